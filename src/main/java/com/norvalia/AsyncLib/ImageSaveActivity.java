/*
 * Decodes Base64 content, either into a bitmap shown in a dialog or into a file in the app-named
 * folder under the photo directory. It also finishes a save once a storage permission result
 * arrives. The instance is built with a Context and a FileCallback. onRequestPermissionsResult
 * reads base64Data, fileName, savePathParam and basePage, so these must be set before a result
 * comes in. Request code 1 saves through BasePage as an image and code 2 through saveBase64File.
 * On success, both dismiss the progress dialog and pass the file to the callback.
 */
package com.norvalia.AsyncLib;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.RequestHelper;

import com.norvalia.BasePage;
import com.norvalia.InterfaceLib.FileCallback;
import com.norvalia.LayoutIds;
import com.norvalia.ViewIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.MessageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public final class ImageSaveActivity extends AppCompatActivity  {
public final Context context;
public final FileCallback callback;
    /**
     * The file name goes into the static fileNameParam, shared by all instances; the save paths
     * read fileName instead.
     */
    public ImageSaveActivity(Context context, FileCallback callback,String fileFullname) {
    this.context = context;
    this.callback = callback;
    this.fileNameParam =fileFullname;
}

    /**
     * Payload that both permission branches decode; it must be set before the permission result
     * arrives.
     */
    public String base64Data;
    public static String localImagePath;
    public static String imageAction;
    public static String imageRequest;
    public static String fileNameParam;
    public static String savePathParam;
    /**
     * Name used for every saved file; an existing file with this name is deleted and replaced.
     */
    public static String fileName;
    public File savedFile = null;

    ///==================== DECODE + SHOW IMAGE ===================
    public final void showBase64Image(String base64String) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.image_view_layout);
        dialog.setCancelable(true);

        ImageView image = (ImageView) dialog.findViewById(ViewIds.imageview);

        // Decode Base64 to Bitmap
        byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image, and the view then
        // shows nothing.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        image.setImageBitmap(bitmap);

        dialog.show();
    }

    ///==================== SAVE BASE64 STRING AS FILE ==================
    public final File saveBase64File(String base64String) throws IOException {

        long timeStamp = System.currentTimeMillis();
        byte[] decodedBytes = null;

        // A null string leaves decodedBytes null, so the write below throws a NullPointerException
        // after the file has been opened.
        if (base64String != null) {
            decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
        }
        // basePage has no initial value and must be assigned before this method runs.
        File pdfdir = basePage.getPhotoDirectory();
        StringBuilder dirBuilder = new StringBuilder();
        RequestHelper.appendDirectory(pdfdir, dirBuilder, "/");
        File pdffile = new File(dirBuilder.append(com.selbetix.ubercms_bc_sdk.data.AppSettings.appName).toString());
        if(!pdffile.exists()){
            // When the first mkdirs fails, it is tried once more; a second failure is not reported
            // here.
            if (!pdffile.mkdirs()) {
                pdffile.mkdirs();
            }
        }

        StringBuilder fileBuilder = new StringBuilder();
        RequestHelper.appendDirectory(pdfdir, fileBuilder, "/");
        File imagefile = new File(fileBuilder.append(com.selbetix.ubercms_bc_sdk.data.AppSettings.appName).append("/")
                .append(fileName).toString());
        // Deleting first means the new bytes replace an older file of the same name.
        if(imagefile.exists()){
            imagefile.delete();
        }

        String aDataOrNull = null;
        FileOutputStream outputStream;

        // The bytes are written through pdffile's absolute path plus fileName, while the method
        // returns imagefile, built from the same directory parts and name.
        aDataOrNull = pdffile.getAbsolutePath() +"/" +fileName;
        outputStream = new FileOutputStream(aDataOrNull);

        // The finally block closes the stream even when write or flush throws; the exception still
        // reaches the caller.
        try {
            outputStream.write(decodedBytes);
            outputStream.flush();
        } finally {
            outputStream.close();
        }

        return imagefile;
    }

    public static String EMPTY="";


    public BasePage basePage;
    public JSONObject jsonRequest = null;
    public JSONObject jsonResponse = null;

    ////=============== STORAGE PERMISSION RESULT ===================
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResult) {

        switch (requestCode) {

            case 1: // IMAGE SAVE PERMISSION
                // An empty grantResult, which Android delivers when the request is cancelled, is
                // treated as a denial.
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // The image branch saves through BasePage and passes savePathParam, unlike
                        // the PDF branch.
                        savedFile = basePage.saveBase64Image(base64Data, fileName, savePathParam);
                        BasePage.dismissProgressDialog();
                        callback.run(savedFile);
                    } catch (Exception ex) {
                        // The message is prefixed with code 252 before the localized error text.
                        StringBuilder res = new StringBuilder("252  ");
                        final String errmesg = MessageHelper.appendString(context.getResources(), StringIds.error_occured, res);
                        BasePage.showErrorDialog(DrawableIds.error,context,errmesg);

                        ex.printStackTrace();
                    }
                } else {
                    // On denial only the error dialog is shown; the callback is not called.
                    BasePage.showErrorDialog(DrawableIds.error,context,"Permission Compulsary for Image Save");
                }
                break;

            case 2: // PDF SAVE PERMISSION
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        savedFile = saveBase64File(base64Data);
                        BasePage.dismissProgressDialog();
                        callback.run(savedFile);
                    } catch (Exception ex) {
                        StringBuilder res = new StringBuilder("252  ");
                        final String errmesg = MessageHelper.appendString(context.getResources(), StringIds.error_occured, res);
                        BasePage.showErrorDialog(DrawableIds.error,context,errmesg);

                        ex.printStackTrace();
                    }
                } else {
                    BasePage.showErrorDialog(DrawableIds.error,context,"Permission Compulsary for PDF Save");
                }
                break;
        }
    }

}
