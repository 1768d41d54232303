package `in`.torvenor.sdk.gateway.ui

/** The action the web page's fetchLocation() runs on the screen that shows it. */
fun interface LocationFetchAction {
    fun invoke()
}
