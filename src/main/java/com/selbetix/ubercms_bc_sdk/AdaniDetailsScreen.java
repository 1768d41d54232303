/*
 * Shows the bill of a found customer and collects a name, number and amount before the Pay press,
 * which goes to a shared ClickDispatcher. onCreate reads a preset amount from the intent, decides
 * from it whether the amount can be edited, and fills the customer and bill labels from the
 * JsonObject in SessionData.session, so that object must be stored before this screen opens.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.elreto.ClickDispatcher;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class AdaniDetailsScreen extends Activity {

	public String amountText;
	public TextView versionText;
	public EditText nameField;
	public EditText numberField;
	public EditText amountField;

	{
		new Gson();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.details_adani_screen);

		new com.google.firebase.messaging.LocalStore(this);
		Intent intent = getIntent();
		if (intent != null) {
			amountText = intent.getStringExtra("AMOUNT");
			intent.getDoubleExtra("LATITUDE", 0.0);
			intent.getDoubleExtra("LONGITUDE", 0.0);
		}
		TextView emailId = (TextView) findViewById(IdRes.tv_email_id);
		TextView billNum = (TextView) findViewById(IdRes.tv_bill_num);
		TextView billDate = (TextView) findViewById(IdRes.tv_bill_date);
		TextView dueDate = (TextView) findViewById(IdRes.tv_due_date);
		TextView coa = (TextView) findViewById(IdRes.tv_coa);
		TextView partnerType = (TextView) findViewById(IdRes.tv_partner_type);
		TextView messageFlag = (TextView) findViewById(IdRes.tv_message_flag);
		TextView message = (TextView) findViewById(IdRes.tv_message);
		TextView timeDiff = (TextView) findViewById(IdRes.tv_time_diff);
		TextView fpidText = (TextView) findViewById(IdRes.tv_fpid);
		TextView customerId = (TextView) findViewById(IdRes.tv_customer_id);
		TextView customerName = (TextView) findViewById(IdRes.tv_cust_name);
		nameField = (EditText) findViewById(IdRes.et_name);
		numberField = (EditText) findViewById(IdRes.et_num);
		amountField = (EditText) findViewById(IdRes.et_amount);
		Button payButton = (Button) findViewById(IdRes.btn_pay);
		payButton.setOnClickListener(payClickListener);
		// A non-blank AMOUNT extra is shown and locked, disabled and dimmed to half opacity;
		// otherwise the field stays editable at full opacity. For example 250 arrives fixed, while
		// a missing extra leaves the amount to the user.
		if (CmsUtils.isNotBlank(amountText)) {
			amountField.setText(amountText);
			amountField.setEnabled(false);
			amountField.setAlpha(.5f);
		} else {
			amountField.setEnabled(true);
			amountField.setAlpha(1f);
		}
		versionText = (TextView) findViewById(IdRes.tv_version);
		if (com.selbetix.ubercms_bc_sdk.utils.CmsUtils.isNotBlank("8.2")) {
			versionText.setText("Version : 8.2");
		}
		// The bill the customer id found (SessionData.session).
		JsonObject bill = (JsonObject) SessionData.session;
		// The session value must be a JsonObject whose key and name members are present and not
		// JSON null, or these lines throw; billNo and dueDate may be missing and then show as
		// empty text.
		customerId.setText(bill.get("key").getAsString());
		customerName.setText(bill.get("name").getAsString());
		billNum.setText(bill.has("billNo") ? bill.get("billNo").getAsString() : "");
		dueDate.setText(bill.has("dueDate") ? bill.get("dueDate").getAsString() : "");
	}

	/**
	 * Created at construction, before onCreate registers it on the Pay button.
	 */
	public final ClickDispatcher payClickListener = new ClickDispatcher(this, 24);
}
