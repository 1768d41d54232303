package `in`.torvenor.sdk.gateway.ui

import android.net.ConnectivityManager
import android.net.Network

/** Tells the gateway screen's view model whether a network with internet is there. */
class WebviewNetworkCallback(private val fragment: WebviewFragment) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        fragment.viewModel.internet.set(true)
    }

    override fun onLost(network: Network) {
        fragment.viewModel.internet.set(fragment.isConnected())
    }
}
