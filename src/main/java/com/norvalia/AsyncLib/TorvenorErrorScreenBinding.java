/*
 * Holds references to the six views of the error panel so callers reach them without repeated
 * lookups.
 */
package com.norvalia.AsyncLib;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the KYC gateway screen's page-load error panel. */
public final class TorvenorErrorScreenBinding {
    public final AppCompatTextView errorCodeText;
    public final AppCompatTextView errorDescriptionText;
    public final AppCompatTextView errorHeadingText;
    public final AppCompatImageView errorPageIcon;
    public final ConstraintLayout errorPage;
    public final Button reloadButton;

    /**
     * Stores each argument unchecked; the fields are final, so a binding always points at the
     * views it was built with.
     */
    public TorvenorErrorScreenBinding(AppCompatTextView errorCodeText, AppCompatTextView errorDescriptionText,
            AppCompatTextView errorHeadingText, AppCompatImageView errorPageIcon, ConstraintLayout errorPage,
            Button reloadButton) {
        this.errorCodeText = errorCodeText;
        this.errorDescriptionText = errorDescriptionText;
        this.errorHeadingText = errorHeadingText;
        this.errorPageIcon = errorPageIcon;
        this.errorPage = errorPage;
        this.reloadButton = reloadButton;
    }
}
