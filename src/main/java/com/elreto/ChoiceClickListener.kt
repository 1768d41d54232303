/*
 * Handles a tap on a dialog list row: kind 0 copies the chosen number into the LoginActivity user
 * ID field, and any other kind hands the Ref.BooleanRef owner, the WebviewFragment payload, the
 * dialog and the row index to WebviewFragment.T.
 */
package com.elreto

import android.content.DialogInterface
import `in`.torvenor.sdk.gateway.ui.WebviewFragment

class ChoiceClickListener(val kind: Int, val owner: Any, val payload: Any?) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (kind) {
            0 -> {
                val items = payload as ArrayList<String>
                // i is the tapped row, so payload must be the same list the dialog shows; a
                // 12-character entry starting with "91" keeps its last 10 characters, while a
                // 10-character one is kept whole.
                val choice = items[i]
                // Drops a leading "91" country code from longer numbers
                val digits = if (choice.startsWith("91") && choice.length > 10) choice.substring(2) else choice
                (owner as LoginActivity).userIdField.setText(digits)
            }
            else -> WebviewFragment.T(owner as kotlin.jvm.internal.Ref.BooleanRef, payload as WebviewFragment, di, i)
        }
    }
}
