package com.elreto;

import com.norvalia.InterfaceLib.ResultCallback;

/**
 * Common parent for report screens. Concrete subclasses must implement ResultCallback.
 */
public abstract class ReportBaseActivity extends BaseActivity implements ResultCallback {
}
