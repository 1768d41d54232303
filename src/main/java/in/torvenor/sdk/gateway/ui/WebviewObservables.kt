package `in`.torvenor.sdk.gateway.ui

import android.view.View
import androidx.databinding.Observable

// The gateway screen follows its view model's fields through these callbacks.

/** loading: the progress bar shows while a page loads; pull-to-refresh ends with it. */
class ProgressChangeObservable(private val fragment: WebviewFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val loading = fragment.viewModel.loading.get()
        fragment.binding?.progressBarLayout?.visibility = if (loading) View.VISIBLE else View.GONE
        if (!loading) {
            fragment.binding?.hardRefresh?.isRefreshing = false
        }
    }
}

/** url: "about:blank" clears the page (its start sets the gateway url again), any other url is loaded. */
class LoadUrlObservable(private val fragment: WebviewFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val binding = fragment.binding ?: return
        binding.torvenorErrorScreen.errorPage.visibility = View.GONE
        if (fragment.viewModel.url.get() == "about:blank") {
            binding.torvenorWebView.loadUrl("about:blank")
        } else {
            fragment.loadWebviewWithGivenUrl()
        }
    }
}

/** loadingMessage: shown under the progress bar. */
class LoadingMsgObservable(private val fragment: WebviewFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        fragment.binding?.loadingMsgTxtV?.text = fragment.viewModel.loadingMessage.get()
    }
}

/** internet: the no-internet banner shows while there is no connection (set from a network thread). */
class InternetObservable(private val fragment: WebviewFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val connected = fragment.viewModel.internet.get()
        fragment.activity?.runOnUiThread {
            fragment.binding?.internetView?.visibility = if (connected) View.GONE else View.VISIBLE
        }
    }
}

/** progress: the page's load progress in percent. */
class ProgressObservable(private val fragment: WebviewFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        fragment.binding?.progressBar?.progress = fragment.viewModel.progress.get()
    }
}
