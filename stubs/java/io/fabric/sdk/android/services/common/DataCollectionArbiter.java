// Stand-in for io.fabric.sdk.android.services.common.DataCollectionArbiter (Fabric, not served):
// b() = data collection enabled; always true.
package io.fabric.sdk.android.services.common;

import android.content.Context;

public class DataCollectionArbiter {
    private static final DataCollectionArbiter INSTANCE = new DataCollectionArbiter();

    public static DataCollectionArbiter getInstance(Context context) {
        return INSTANCE;
    }

    public boolean b() {
        return true;
    }
}
