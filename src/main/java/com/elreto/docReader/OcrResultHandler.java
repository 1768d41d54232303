package com.elreto.docReader;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.norvalia.BasePage;
import com.norvalia.SwitchClickListener;
import com.example.commonutils.DrawableIds;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_common.zzmu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzun;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.heartbeatinfo.j;
import com.google.mlkit.common.sdkinternal.h;
import com.google.mlkit.vision.text.internal.g;
import com.elreto.New_KYCUpload;
import com.elreto.ResponseDispatcher;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Handles one of three callbacks chosen by caseId, and owner's type depends on it: a
 * ServiceTaskHandler for 0, a j for 1, a kotlinx.coroutines.sync.h otherwise. A mismatched pair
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
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    com.google.mlkit.vision.common.a inputImage = new com.google.mlkit.vision.common.a(bitmap);
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    int allocationByteCount = bitmap.getAllocationByteCount();
                    // Logs the start time and image size before recognition is queued.
                    zzmu.zza(zzms.zzb("vision-common"), -1, 1, elapsedRealtime, height, width, allocationByteCount,
                            0);
                    com.google.mlkit.vision.text.latin.a options = com.google.mlkit.vision.text.latin.a.c;
                    g recognizerFactory = (g) h.c().a(g.class);
                    com.google.mlkit.vision.text.internal.a recognizerResource = (com.google.mlkit.vision.text.internal.a) recognizerFactory.a.get(options);
                    Executor executor = (Executor) recognizerFactory.b.a.get();
                    zzuc textLogger = zzun.zzb(options.b());
                    // A new recognizer is built on every call, from the shared factory's resource
                    // and executor.
                    com.google.mlkit.vision.text.internal.f recognizer = new com.google.mlkit.vision.text.internal.f(recognizerResource,
                            executor, textLogger, options);
                    Task task;
                    synchronized (recognizer) {
                        Preconditions.checkNotNull(inputImage, "InputImage can not be null");
                        if (recognizer.a.get()) {
                            task = Tasks.forException(new com.google.mlkit.common.a("This detector is already closed!",
                                    14));
                        } else if (inputImage.b >= 32 && inputImage.c >= 32) {
                            task = recognizer.b.a(recognizer.d, new com.google.mlkit.vision.common.internal.f(recognizer, inputImage),
                                    recognizer.c.getToken());
                        } else {
                            task = Tasks.forException(new com.google.mlkit.common.a("InputImage width and height should be at least 32!",
                                    3));
                        }
                    }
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
                ((kotlinx.coroutines.sync.h) this.owner).b();
                return Unit.INSTANCE;
        }
    }
}
