package `in`.torvenor.sdk.gateway.viewmodel

import androidx.lifecycle.ViewModel
import `in`.torvenor.sdk.gateway.ConfigStore
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.model.TorvenorConfig

/** The gateway session shared by the screens of the gateway activity: its config and where it runs. */
class TorvenorViewModel : ViewModel() {
    var config: TorvenorConfig? = ConfigStore.config

    /** The gateway site of the session's environment. */
    val origin: String
        get() = if (config?.environment == TorvenorEnvironment.SANDBOX) "https://ext.torvenor.in" else "https://app.torvenor.in"

    /** Which client the page talks to. */
    val agent: String
        get() = "android"
}
