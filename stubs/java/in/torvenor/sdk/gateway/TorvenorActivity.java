package in.torvenor.sdk.gateway;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import in.torvenor.sdk.gateway.model.TorvenorConfig;
import in.torvenor.sdk.gateway.ui.WebviewFragment;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * The SDK's session screen: it hosts the gateway's WebviewFragment for the config the app started it
 * with. The page's bridge sets this screen's result and closes it; a session the fragment closes
 * (cancelled, page error) comes back as the fragment result "torvenor_result" and ends with code p0.
 */
public class TorvenorActivity extends AppCompatActivity {

    /** Result code of a session closed from the web page. */
    public static int p0 = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ConfigStore.config = (TorvenorConfig) getIntent().getSerializableExtra("config");
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new androidx.camera.camera2.a(0));
        getSupportFragmentManager().setFragmentResultListener("torvenor_result", this, (key, result) -> {
            setResult(p0, new Intent().putExtras(result));
            finish();
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WebviewFragment()).commit();
        }
    }
}
