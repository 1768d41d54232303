package `in`.torvenor.sdk.gateway.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the gateway's fragments: keeps the view it inflated once, so that a fragment coming
 * back from the back stack shows the same view (and web page) instead of a new one.
 */
open class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /** Set by the fragment once it has set up the kept view. */
    var hasInitializedRootView = false

    private var persistentView: View? = null

    fun getPersistentView(inflater: LayoutInflater, container: ViewGroup?, @LayoutRes layout: Int): View? {
        val view = persistentView
        if (view == null) {
            persistentView = inflater.inflate(layout, container, false)
        } else {
            (view.parent as? ViewGroup)?.removeView(view)
        }
        return persistentView
    }
}
