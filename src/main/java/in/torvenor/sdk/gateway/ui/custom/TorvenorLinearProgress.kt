package `in`.torvenor.sdk.gateway.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The gateway screen's horizontal page-load progress bar (0 to 100). */
class TorvenorLinearProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr)
