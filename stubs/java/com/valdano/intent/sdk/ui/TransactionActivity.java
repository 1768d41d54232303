package com.valdano.intent.sdk.ui;

public class TransactionActivity {
}
