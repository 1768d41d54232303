// Stand-in for in.co.eko.ekopay.EkoPayActivity (Eko AePS/payment SDK screen, not served by Maven Central).
// No Eko service nor fingerprint device is reachable here: the screen answers at once, unpaid, with a
// StatusCode and Message naming the agent (user_code) the app handed it (never code 102 nor a "Success"
// message), which HomePage reads under its Eko request code. k0 = its progress dialog.
package in.co.eko.ekopay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EkoPayActivity extends AppCompatActivity {
    public Dialog k0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k0 = new Dialog(this);
        Intent result = new Intent();
        result.putExtra("StatusCode", "1");
        result.putExtra("Message", "Eko service not available for agent " + getIntent().getStringExtra("user_code"));
        setResult(RESULT_OK, result);
        finish();
    }
}
