/*
 * Row holder for a recipient with OTP entry: name, mobile and bank texts, two buttons, two layouts
 * and the OTP field that ActionClickListener reads and clears on submit; the constructor assigns
 * none of them.
 */
package com.solritra.dmrcmnmoneytransfer.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.customView.SmartInputField;

public final class OtpViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout actionLayout;
    public Button firstButton;
    public Button secondButton;
    public TextView nameText;
    public TextView mobileText;
    public TextView bankText;
    public SmartInputField otpField;
    public LinearLayout otpLayout;

    public OtpViewHolder(View itemView) {
        super(itemView);
    }
}
