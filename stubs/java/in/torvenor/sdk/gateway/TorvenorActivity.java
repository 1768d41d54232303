package in.torvenor.sdk.gateway;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * The SDK's session screen. The verification service can't be reached here, so a session
 * ends at once, unverified: the result is RESULT_CANCELED with the message below, which the
 * caller receives through onFailure.
 */
public class TorvenorActivity extends AppCompatActivity {

    /** Result code of a session closed from the web page. */
    public static int p0 = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("message", "KYC service not available");
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
