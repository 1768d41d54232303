package `in`.torvenor.sdk.gateway.model

/** An object the gateway page reaches under name (WebView.addJavascriptInterface). */
data class JSInterface(val name: String, val obj: Any)
