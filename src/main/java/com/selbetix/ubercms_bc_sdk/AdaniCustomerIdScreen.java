/*
 * Collects a customer id and remarks, keeps the location passed in by the previous screen, and
 * hands the Next press to a shared ClickDispatcher. onCreate inflates the layout, reads the extras
 * and binds the views into public fields.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elreto.ClickDispatcher;

public class AdaniCustomerIdScreen extends Activity {

	public EditText customerIdField;
	public EditText remarksField;
	public TextView versionText;
	public AdaniCustomerIdScreen activity;
	public final Gson gson = new Gson();
	public Double latitude;
	public Double longitude;
	public com.selbetix.ubercms_bc_sdk.custom.CustomDialog customerDialog;
	public static final int DEFAULT_CODE = 0x00;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.adani_customer_screen);
		activity = AdaniCustomerIdScreen.this;

		new com.google.firebase.messaging.LocalStore(activity);
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras fall back to DEFAULT_CODE, widened from int 0 to 0.0; without an
			// intent both fields stay null.
			latitude = intent.getDoubleExtra("LATITUDE", DEFAULT_CODE);
			longitude = intent.getDoubleExtra("LONGITUDE", DEFAULT_CODE);
		}
		customerIdField = (EditText) findViewById(IdRes.et_cust_id);
		remarksField = (EditText) findViewById(IdRes.et_remarks);

		Button nextButton = (Button) findViewById(IdRes.btn_next);
		nextButton.setOnClickListener(nextClickListener);
		versionText = (TextView) findViewById(IdRes.tv_version);
		if (com.selbetix.ubercms_bc_sdk.utils.CmsUtils.isNotBlank("8.2")) {
			versionText.setText("Version : 8.2");
		}
	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener already exists
	 * when the Next button registers it.
	 */
	public final ClickDispatcher nextClickListener = new ClickDispatcher(this, 22);
}
