package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.PermissionRequest;
import android.widget.ImageView;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.selbetix.ubercms_bc_sdk.CameraActivity;
import com.selbetix.ubercms_bc_sdk.CameraScreen;
import com.selbetix.ubercms_bc_sdk.PayByCashOnBoarding;
import com.selbetix.ubercms_bc_sdk.WebPage;
import com.selbetix.ubercms_bc_sdk.WebViewForNewFlows;
import com.selbetix.ubercms_bc_sdk.WebViewJsBridge;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The CMS module's web pages (the terms, the new flows with their bridge) and its camera screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CmsPagesTest.CameraDevice.class)
public class CmsPagesTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theBajajTermsOpenInTheModulesWebPageFromTheirHost() throws Exception {
        Activity bajaj = CmsTest.corporate("Bajaj Finance Agencies");
        AppFlow.tap(bajaj.findViewById(R.id.tv_terms));
        WebPage page = AppFlow.open(WebPage.class, AppFlow.awaitStarted(bajaj));
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("https://docs.example/terms.pdf", web.getLastLoadedUrl());
        assertEquals(View.GONE, page.webView.getVisibility());
        String document = fetch(web.getLastLoadedUrl()); // what the WebView's engine fetches from the host
        assertTrue(document.startsWith("%PDF") && document.contains("credited to its account"));
        web.getWebChromeClient().onProgressChanged(page.webView, 100);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://docs.example/terms.pdf#page=2"));
        assertEquals("https://docs.example/terms.pdf#page=2", web.getLastLoadedUrl());
    }

    /** No module screen starts the new flows' page: opened as the module would, with the page's URL. */
    @Test
    public void theNewFlowsPageAsksForTheCameraAndItsOkButtonClosesIt() throws Exception {
        WebViewForNewFlows flow = AppFlow.open(WebViewForNewFlows.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewForNewFlows.class).putExtra("URL", "https://docs.example/terms.pdf"));
        assertEquals(123, shadowOf(flow).getLastRequestedPermission().requestCode);
        ShadowWebView web = shadowOf(flow.webView);
        assertEquals("https://docs.example/terms.pdf", web.getLastLoadedUrl());
        web.getWebChromeClient().onProgressChanged(flow.webView, 100);
        assertEquals(View.VISIBLE, flow.webView.getVisibility());
        // The page asks for the camera: granted to the page opened; another site's camera and microphone are refused.
        assertEquals("[" + PermissionRequest.RESOURCE_VIDEO_CAPTURE + "]", ask(web, "https://docs.example/",
                PermissionRequest.RESOURCE_VIDEO_CAPTURE));
        assertEquals("denied", ask(web, "https://other.example/", PermissionRequest.RESOURCE_VIDEO_CAPTURE,
                PermissionRequest.RESOURCE_AUDIO_CAPTURE));
        // The page's OK button calls AndroidInterface.onOkButtonClicked() on the WebView's own thread.
        Thread page = new Thread(((WebViewJsBridge) web.getJavascriptInterface("AndroidInterface"))::onOkButtonClicked);
        page.start();
        page.join();
        ShadowLooper.idleMainLooper();
        assertTrue(flow.isFinishing());
    }

    /** A page's permission request as the WebView's engine hands it on: what was granted, or "denied". */
    private static String ask(ShadowWebView web, String origin, String... resources) {
        String[] answer = {null};
        web.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            @Override
            public String[] getResources() {
                return resources;
            }

            @Override
            public void grant(String[] granted) {
                answer[0] = java.util.Arrays.toString(granted);
            }

            @Override
            public void deny() {
                answer[0] = "denied";
            }
        });
        return answer[0];
    }

    @Test
    public void theNewFlowsPageWithoutAnAddressSaysSo() throws Exception {
        WebViewForNewFlows flow = AppFlow.open(WebViewForNewFlows.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewForNewFlows.class));
        assertEquals("Incorrect URL", CmsTest.awaitMessage());
        assertEquals(null, shadowOf(flow.webView).getLastLoadedUrl());
    }

    /** The module's camera, as a collection's photo screen starts it for a result: the picture comes back as a file. */
    @Test
    public void aPictureTakenWithTheModulesCameraIsHandedBackAsItsFile() throws Exception {
        CameraDevice.picture = jpeg(64, 48);
        CameraActivity camera = camera();
        AppFlow.tap(camera.findViewById(R.id.button_capture));
        ShadowCamera device = shadowOf(camera.camera);
        assertTrue(device.hasRequestedAutoFocus());
        device.invokeAutoFocusCallback(true, camera.camera); // the lens has focused
        ShadowLooper.idleMainLooper(); // the shot's JPEG comes
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Uri file = shadowOf(camera).getResultIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        assertEquals(64, picture.getWidth());
        assertTrue(device.isPreviewing());
    }

    /** The picture screen: "Take Picture" asks the camera app for a photo at a new media entry, then shows it. */
    @Test
    public void thePictureScreenShowsThePhotoTheCameraAppSaved() throws Exception {
        CameraScreen screen = AppFlow.open(CameraScreen.class, new Intent(RuntimeEnvironment.getApplication(), CameraScreen.class));
        AppFlow.tap(screen.findViewById(R.id.btn));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri saved = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(saved, screen.imageUri);
        // The camera app (a device) saved its photo there; Robolectric's media store hands its picture back.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(screen.imageView.getDrawable() instanceof BitmapDrawable); // the placeholder is a shape
    }

    /** The onboarding's upload sheet: the shop's photo from the gallery; the camera row without its permission asks for it. */
    @Test
    public void theShopPhotoPickedFromTheGalleryShowsAsAThumbnailThatOpensIt() throws Exception {
        PayByCashOnBoarding boarding = CmsHistoryTest.onboarding(false);
        AppFlow.tap(boarding.findViewById(R.id.upload));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_files));
        ShadowActivity.IntentForResult pick = shadowOf(boarding).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(boarding).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ImageView thumbnail = boarding.findViewById(R.id.shrunk_image);
        assertEquals(50, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        AppFlow.tap(thumbnail);
        ImageView full = boarding.imageDialog.findViewById(R.id.popupImageView);
        assertEquals(boarding.photo, ((BitmapDrawable) full.getDrawable()).getBitmap());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        AppFlow.tap(boarding.findViewById(R.id.upload));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_camera));
        assertEquals(100, shadowOf(boarding).getLastRequestedPermission().requestCode);
    }

    /** The module's camera, as a collection's photo screen starts it, its preview shown (Robolectric makes no surface). */
    private static CameraActivity camera() {
        CameraActivity camera = AppFlow.open(CameraActivity.class, new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class));
        camera.preview.surfaceCreated(camera.preview.holder);
        return camera;
    }

    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1565C0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static String fetch(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * The camera (a device): Robolectric's, whose shot is the picture the test puts before the lens. As a device's
     * (Camera.takePicture), a shot needs the preview running and stops it; its JPEG comes later on the looper the
     * camera was opened on, and until then the preview cannot start again.
     */
    @Implements(Camera.class)
    public static class CameraDevice extends ShadowCamera {
        static byte[] picture;
        private boolean capturing;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (!isPreviewing() || capturing) {
                throw new RuntimeException("takePicture failed");
            }
            stopPreview();
            capturing = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                capturing = false;
                jpeg.onPictureTaken(picture, null);
            });
        }

        @Implementation
        protected void startPreview() {
            if (capturing) {
                throw new RuntimeException("startPreview failed");
            }
            super.startPreview();
        }
    }
}
