package com.elreto;

public final class QrResultRunnable implements java.lang.Runnable {
    public final BarcodeProcessor processor;
    public final android.util.SparseArray qrCodes;

    public QrResultRunnable(BarcodeProcessor barcodeProcessor, android.util.SparseArray sparseArray) {
        this.processor = barcodeProcessor;
        this.qrCodes = sparseArray;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BarcodeProcessor barcodeProcessor = this.processor;
        barcodeProcessor.activity.valueScan = ((com.google.android.gms.vision.barcode.Barcode) this.qrCodes.valueAt(0)).displayValue;
        java.lang.String[] parts = barcodeProcessor.activity.valueScan.split("pa=");
        if (2 <= parts.length) {
            java.lang.String payload = parts[1].trim();
            barcodeProcessor.activity.textScan = payload.split("&")[0];
            java.lang.String payeeName = payload.split("&")[1].replace("pn=", "");
            if (payeeName.contains("%20")) {
                payeeName = payeeName.replace("%20", " ");
            }
            barcodeProcessor.activity.upiEdt.setText(barcodeProcessor.activity.textScan);
            barcodeProcessor.activity.nameEdt.setText(payeeName);
            barcodeProcessor.activity.ll_upiidscan.setVisibility(8);
            barcodeProcessor.activity.ll_scantext.setVisibility(0);
            barcodeProcessor.activity.verify = java.lang.Boolean.FALSE;
            if (barcodeProcessor.activity.verify.booleanValue()) {
                return;
            }
            barcodeProcessor.activity.txt_verify.setClickable(false);
        }
    }
}
