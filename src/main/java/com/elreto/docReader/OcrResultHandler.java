package com.elreto.docReader;

import android.graphics.Bitmap;

import com.norvalia.BasePage;
import com.norvalia.SwitchClickListener;
import com.example.commonutils.DrawableIds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.heartbeatinfo.j;
import com.elreto.New_KYCUpload;
import com.elreto.ResponseDispatcher;


import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Handles one of three callbacks chosen by caseId, and owner's type depends on it: a
 * ServiceTaskHandler for 0, a j for 1, a kotlinx.coroutines.sync.Semaphore otherwise. A mismatched pair
 * fails with ClassCastException at the cast.
 */
public final class OcrResultHandler implements Function3 {
    public final int caseId;
    public final Object owner;

    public OcrResultHandler(Object obj, int i) {
        this.caseId = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseId) {
            case 0:
                // Prepared image: run Latin text recognition on it, or report that it could not be loaded
                Bitmap bitmap = (Bitmap) obj;
                String extension = (String) obj2;
                String base64 = (String) obj3;
                com.norvalia.AsyncLib.ServiceTaskHandler serviceTaskHandler = (com.norvalia.AsyncLib.ServiceTaskHandler) this.owner;
                if (bitmap != null) {
                    // Saved on the handler before recognition starts, because the listeners added
                    // below receive the handler and the bitmap, not these strings.
                    serviceTaskHandler.quinaryRef = extension;
                    serviceTaskHandler.owner = base64;
                    BasePage.showProgressDialog((New_KYCUpload) serviceTaskHandler.primaryRef);
                    // The image logs its size when created; images under 32 pixels wide or high fail
                    // the task.
                    com.google.mlkit.vision.common.InputImage inputImage = com.google.mlkit.vision.common.InputImage.fromBitmap(bitmap, 0);
                    com.google.mlkit.vision.text.latin.TextRecognizerOptions options = com.google.mlkit.vision.text.latin.TextRecognizerOptions.DEFAULT_OPTIONS;
                    // A new recognizer is built on every call.
                    com.google.mlkit.vision.text.TextRecognizer recognizer = com.google.mlkit.vision.text.TextRecognition.getClient(options);
                    Task task = recognizer.process(inputImage);
                    j onRecognized = new j(1, serviceTaskHandler, bitmap);
                    // Both outcomes arrive asynchronously. The progress dialog shown above stays
                    // up until one of these listeners runs.
                    task.addOnSuccessListener(new com.google.firebase.crashlytics.internal.common.h(onRecognized, 15))
                            .addOnFailureListener(new com.google.firebase.crashlytics.internal.common.h(serviceTaskHandler, 16));
                } else {
                    ResponseDispatcher responseDispatcher = (ResponseDispatcher) serviceTaskHandler.secondaryRef;
                    DocumentType documentType = (DocumentType) serviceTaskHandler.quaternaryRef;
                    New_KYCUpload new_KYCUpload = (New_KYCUpload) responseDispatcher.target;
                    // The action on the error dialog keeps the document type.
                    BasePage.showDialogWithAction(new_KYCUpload, "Failed to load selected image", DrawableIds.error, new SwitchClickListener(5, new_KYCUpload, documentType));
                }
                return Unit.INSTANCE;
            case 1:
                // Forwards the throwable to the owner unchanged.
                Throwable th = (Throwable) obj;
                ((j) this.owner).invoke(th);
                return Unit.INSTANCE;
            // Any other caseId ignores all three arguments.
            default:
                ((kotlinx.coroutines.sync.Semaphore) this.owner).release();
                return Unit.INSTANCE;
        }
    }
}
