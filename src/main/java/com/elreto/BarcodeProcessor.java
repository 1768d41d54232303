/*
 * Receives barcode detections from the vision detector and passes any non-empty result to the scan
 * activity through a QrResultRunnable. When the detector is released, it tells the user with a
 * short toast.
 */
package com.elreto;

public final class BarcodeProcessor implements com.google.android.gms.vision.Detector.Processor {
    public final ScanQRBarcodeActivity activity;

    public BarcodeProcessor(ScanQRBarcodeActivity scanQRBarcodeActivity) {
        this.activity = scanQRBarcodeActivity;
    }

    @Override // com.google.android.gms.vision.Detector.Processor
    public final void receiveDetections(com.google.android.gms.vision.Detector.Detections detections) {
        final android.util.SparseArray detectedItems = detections.getDetectedItems();
        // Frames with no barcode are ignored, so the runnable always has an item at index 0 to
        // read.
        if (detectedItems.size() != 0) {
            // View.post queues the runnable on the UI thread, where the activity's text fields and
            // layouts can be changed.
            this.activity.barcodeValueText.post(new QrResultRunnable(this, detectedItems));
        }
    }

    @Override // com.google.android.gms.vision.Detector.Processor
    public final void release() {
        android.widget.Toast.makeText(this.activity.getApplicationContext(), "To prevent memory leaks barcode scanner has been stopped", android.widget.Toast.LENGTH_SHORT).show();
    }
}
