/*
 * Runs on the UI thread and turns the first detected barcode into payee fields on the scan screen.
 * It stores the barcode's display value and takes the text after "pa=" up to the next "&" as the
 * address. The field after that, with "pn=" removed, becomes the name. It then fills both text
 * fields, swaps the scan layout for the text layout and makes the verify text unclickable.
 */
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
        // Only the first barcode is used; BarcodeProcessor posts this runnable only for non-empty
        // arrays.
        barcodeProcessor.activity.scannedValue = ((com.google.android.gms.vision.barcode.Barcode) this.qrCodes.valueAt(0)).displayValue;
        java.lang.String[] parts = barcodeProcessor.activity.scannedValue.split("pa=");
        // A value without "pa=" leaves the screen unchanged, although scannedValue has already
        // been stored.
        if (2 <= parts.length) {
            java.lang.String payload = parts[1].trim();
            barcodeProcessor.activity.scannedText = payload.split("&")[0];
            // Worked example: a payload of "abc@bank&pn=Jo%20Ann&am=5" gives the address
            // "abc@bank" and the name "Jo Ann". Whatever field follows the address is used as the
            // name, and %20 is the only escape decoded.
            java.lang.String payeeName = payload.contains("&") ? payload.split("&", -1)[1].replace("pn=", "") : "";
            if (payeeName.contains("%20")) {
                payeeName = payeeName.replace("%20", " ");
            }
            barcodeProcessor.activity.upiEditText.setText(barcodeProcessor.activity.scannedText);
            barcodeProcessor.activity.nameEditText.setText(payeeName);
            barcodeProcessor.activity.scanDataLayout.setVisibility(android.view.View.GONE);
            barcodeProcessor.activity.scanTextLayout.setVisibility(android.view.View.VISIBLE);
            // clickable is set to false just before it is tested, so whenever this branch runs the
            // verify text ends up unclickable.
            barcodeProcessor.activity.clickable = java.lang.Boolean.FALSE;
            if (barcodeProcessor.activity.clickable.booleanValue()) {
                return;
            }
            barcodeProcessor.activity.verifyText.setClickable(false);
        }
    }
}
