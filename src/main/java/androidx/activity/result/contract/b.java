package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

import com.canhub.cropper.CropImageContract;

/**
 * The merged result contracts: the int picks the real contract, which does the work.
 * 1 = request permissions (String[]), 2 = start an activity (Intent), 3 = start an intent sender
 * (IntentSenderRequest), 4 = take a picture (Uri), 6 = crop an image (CropImageContractOptions).
 */
public final class b extends ActivityResultContract<Object, Object> {
    public final int a;
    public final ActivityResultContract contract;

    public b(int type) {
        this.a = type;
        switch (type) {
            case 1:
                contract = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 3:
                contract = new ActivityResultContracts.StartIntentSenderForResult();
                break;
            case 4:
                contract = new ActivityResultContracts.TakePicture();
                break;
            case 6:
                contract = new CropImageContract();
                break;
            default:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
