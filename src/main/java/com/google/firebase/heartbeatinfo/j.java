/*
 * Implements Kotlin Function1 callbacks whose behaviour depends on a kind. Kind 1 takes ML Kit
 * recognised text and has ServiceTaskHandler.extractDocumentFields parse it for the document type
 * stored in the handler. It then fills the result with the bitmap, the raw text and two handler
 * strings, copies the number, image and strings into the matching New_KYCUpload fields, and closes
 * the progress dialog. Any other kind releases the Mutex held in b. Both branches return Unit.
 */
package com.google.firebase.heartbeatinfo;

import android.graphics.Bitmap;

import android.view.View;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.elreto.New_KYCUpload;
import com.elreto.ResponseDispatcher;
import com.elreto.docReader.DocumentResult;
import com.elreto.docReader.DocumentType;

import kotlin.text.StringsKt;

// One lambda body per value of a
public final class j implements kotlin.jvm.functions.Function1 {
    public final int a;
    /**
     * For kind 1 this is the ServiceTaskHandler; for any other kind it is the Mutex to unlock.
     */
    public final Object b;
    /**
     * For kind 1 this is the Bitmap of the scanned image; for other kinds it is only checked for
     * null.
     */
    public final Object c_3;

    public j(int kind, Object owner, Object payload) {
        this.a = kind;
        this.b = owner;
        this.c_3 = payload;
    }
    @Override
    public final Object invoke(Object obj) {
        // Only 1 has its own body, so 0 and any other value take the mutex branch.
        switch (a) {
            case 1:
                com.google.mlkit.vision.text.Text result = (com.google.mlkit.vision.text.Text) obj;
                String name = result.getText();
                ServiceTaskHandler serviceTaskHandler = (ServiceTaskHandler) this.b;
                // The handler's quaternaryRef must hold the DocumentType to parse for, or the cast
                // fails.
                DocumentResult documentResult = ServiceTaskHandler.extractDocumentFields(name, (DocumentType) serviceTaskHandler.quaternaryRef);
                String rawNumber = documentResult.idNumber;
                // All spaces are removed from the number, so "AB 12 CD" becomes "AB12CD" before it
                // reaches any field.
                documentResult.idNumber = StringsKt.replace(rawNumber, " ", "", false);
                // The bitmap goes into the result and into a local variable, and the AADHAAR_BACK
                // branch reads the local.
                Bitmap bitmap = documentResult.bitmap = (Bitmap) this.c_3;
                documentResult.rawText = name;
                // quinaryRef becomes extType and owner becomes base64, and each branch below
                // copies these two into its own pair of New_KYCUpload member fields.
                documentResult.extType = (String) serviceTaskHandler.quinaryRef;
                documentResult.base64 = (String) serviceTaskHandler.owner;
                // The screen is reached through the dispatcher in the handler's secondaryRef,
                // whose target must be a New_KYCUpload.
                New_KYCUpload new_KYCUpload = (New_KYCUpload) ((ResponseDispatcher) serviceTaskHandler.secondaryRef).target;
                DocumentType documentType = documentResult.documentType;
                // Every listed type except AADHAAR_BACK also sets its number field and makes it
                // visible, while AADHAAR_BACK sets only the image and the two strings.
                if (documentType == DocumentType.AADHAAR) {
                    // Appending "" turns a null number into the text "null" instead of throwing.
                    new_KYCUpload.aadhaarNumberField.setText(documentResult.idNumber + "");
                    new_KYCUpload.proofAadhaarImage.setImageBitmap(documentResult.bitmap);
                    new_KYCUpload.aadhaarNumberField.setVisibility(View.VISIBLE);
                    new_KYCUpload.memberemail = documentResult.extType;
                    new_KYCUpload.memberaddress = documentResult.base64;
                } else {
                    String base64 = documentResult.base64;
                    if (documentType == DocumentType.AADHAAR_BACK) {
                        new_KYCUpload.proofAadhaarBackImage.setImageBitmap(bitmap);
                        new_KYCUpload.memberGSTHolder = documentResult.extType;
                        new_KYCUpload.memberdob = base64;
                    } else if (documentType == DocumentType.PAN) {
                        new_KYCUpload.panNumberField.setText(documentResult.idNumber + "");
                        new_KYCUpload.proofPanImage.setImageBitmap(documentResult.bitmap);
                        new_KYCUpload.panNumberField.setVisibility(View.VISIBLE);
                        new_KYCUpload.membermobile = documentResult.extType;
                        new_KYCUpload.memberName = base64;
                    } else if (documentType == DocumentType.DRIVING_LICENSE) {
                        new_KYCUpload.drivingNumberField.setText(documentResult.idNumber + "");
                        new_KYCUpload.proofDrivingImage.setImageBitmap(documentResult.bitmap);
                        new_KYCUpload.drivingNumberField.setVisibility(View.VISIBLE);
                        new_KYCUpload.memberstateinfo = documentResult.extType;
                        new_KYCUpload.memberstate = base64;
                    } else if (documentType == DocumentType.VOTER_ID) {
                        new_KYCUpload.electionNumberField.setText(documentResult.idNumber + "");
                        new_KYCUpload.proofElectionImage.setImageBitmap(documentResult.bitmap);
                        new_KYCUpload.electionNumberField.setVisibility(View.VISIBLE);
                        new_KYCUpload.membercityinfo = documentResult.extType;
                        new_KYCUpload.membercity = base64;
                    } else if (documentType == DocumentType.GST) {
                        new_KYCUpload.gstNumberField.setText(documentResult.idNumber + "");
                        new_KYCUpload.proofGstImage.setImageBitmap(documentResult.bitmap);
                        new_KYCUpload.gstNumberField.setVisibility(View.VISIBLE);
                        new_KYCUpload.memberpincodeinfo = documentResult.extType;
                        new_KYCUpload.memberpincode = base64;
                    }
                }
                // Runs for every document type, so a type matching no branch leaves the screen
                // unchanged but still closes the dialog.
                BasePage.dismissProgressDialog();
                // Function1 must return a value, so both branches return Unit.
                return kotlin.Unit.INSTANCE;
            default:
                Object entry = this.c_3;
                // getClass() acts as a null check, so a null c_3 throws here before unlock is
                // reached.
                entry.getClass();
                ((kotlinx.coroutines.sync.Mutex) this.b).unlock(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
