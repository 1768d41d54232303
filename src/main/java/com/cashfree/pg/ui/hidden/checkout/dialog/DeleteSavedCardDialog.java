/*
 * Shows a bottom sheet that asks the user to confirm deleting one saved card. The dialog keeps the
 * card, the theme and the listener from its constructor. It builds its views in onCreate, colours
 * them from the theme and shows the card's masked display text. It then gives the close icon, the
 * cancel button and the confirm button a DeleteCardClickListener each, with actions 0, 1 and 2.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.subview.savedcards.SavedCardsListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

public final class DeleteSavedCardDialog extends BottomSheetDialog {

    /**
     * DeleteCardClickListener casts this to the checkout activity when the user confirms.
     */
    public final SavedCardsListener listener;
    /**
     * The card being deleted; its instrument ID goes into the delete request and its display text
     * is shown.
     */
    public final SavedCardsResponse.SavedCards savedCard;
    public final CFTheme theme;
    /**
     * The view fields stay null until onCreate runs, which happens when the dialog is first shown.
     */
    public MaterialButton confirmButton;
    public MaterialButton cancelButton;
    public AppCompatImageView closeIcon;
    public AppCompatTextView maskedCardText;
    public DeleteSavedCardDialog(Context context,
			  CFTheme theme,
                          SavedCardsResponse.SavedCards savedCard,
                          SavedCardsListener listener) {
        super(context, R.style.CFBottomSheetDialog);
        this.theme = theme;
        this.savedCard = savedCard;
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_saved_card_delete_dialog);
        maskedCardText = findViewById(R.id.tv_masked_card_number);
        closeIcon = findViewById(R.id.iv_dialog_close);
        cancelButton = findViewById(R.id.btn_delete_cancel);
        confirmButton = findViewById(R.id.btn_delete_confirm);

        // Each state row pairs with the colour at the same index: enabled takes the theme colour,
        // and not-enabled takes the fixed fallback.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };
        // Color.parseColor throws IllegalArgumentException if the theme's colour string cannot be
        // parsed.
        int[] colors = new int[]{
                Color.parseColor(theme.getButtonBackgroundColor()),
                Color.GRAY
        };

        int[] textColors2 = new int[]{
                Color.parseColor(theme.getButtonTextColor()),
                Color.WHITE
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        ColorStateList textColorsList = new ColorStateList(states, textColors2);

        confirmButton.setBackgroundTintList(colorStateList);
        confirmButton.setTextColor(textColorsList);

        // The cancel button reuses the background colour list for its text and stroke, so it looks
        // outlined while confirm looks filled.
        cancelButton.setTextColor(colorStateList);
        cancelButton.setStrokeColor(colorStateList);

        // The sheet can be closed by back press or an outside tap, and neither path sends a delete
        // request.
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        maskedCardText.setText(savedCard.getInstrumentDisplay());
        closeIcon.setOnClickListener(new DeleteCardClickListener(this,0));
        cancelButton.setOnClickListener(new DeleteCardClickListener(this,1));
        confirmButton.setOnClickListener(new DeleteCardClickListener(this,2));
    }
}
