package com.norvalia.AdapterLib;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one TransactionAdapter row (trnreport_custom_row), looked up once and kept as the
 * row's tag.
 */
public final class TransactionViewHolder {
    public Button complaintButton;
    public ImageView operatorImage;
    public TextView transactionNoView;
    public TextView mobileNoView;
    public TextView dateView;
    public TextView amountView;
    public TextView statusView;
    public TextView operatorIdView;
    public TextView discountAmountView;
    public TextView discountPercentView;
    public LinearLayout discountLayout;
}
