package com.norvalia.ImagePicker;

import android.content.DialogInterface;

import com.elreto.MemberLedger;

/**
 * Button handler of the app's dialogs; kind picks the case. 5: OK of MemberLedger's wallet dialog
 * loads the first ledger page with the chosen wallet.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 5:
                ((MemberLedger) target).loadLedger(1);
                break;
            default:
                break;
        }
    }
}
