/*
 * Android activity for counting collected cash by denomination and photographing the notes, with a
 * separate photo list for notes marked as fake. Each of the nine count inputs has its own text
 * watcher, and updateTotalCount sums the nine per-denomination total labels into the total field.
 * Photos come back through onActivityResult: request code 0 reloads a captured image from
 * imageUri, and request code 1 decodes a picked gallery image. Either way the bitmap is made
 * upright and appended to fakeimages or images, depending on the fake-notes checkbox, and the
 * matching refresh method redraws that list. A static instance reference, set in onCreate and
 * cleared in onDestroy, lets the static helpers and the image loader reach the live screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvalia.DialogClickHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbetix.ubercms_bc_sdk.cmsdata.BitmapLoader;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CmsIciciDenominationsScreen extends Activity {


	 /**
	  * Cleared in onDestroy only when it still refers to the screen being destroyed, so tearing
	  * down an older screen never wipes a newer one's reference.
	  */
	 public static CmsIciciDenominationsScreen instance;

	 public TextView screenNameText, versionText;
	 public TextView loanNumText;


	 public CheckBox fakenotesCheckBox;
	 public EditText mobileInput;

	 public LinearLayout imagesLayout,fakeImagesLayout;
	 public ListView imagesList,fakeImagesList;
	 public TextView longClickText,longClickText2;

	 /**
	  * The plain and fake adapters share a row layout but wrap different lists and take different
	  * final flags (1 and 0).
	  */
	 public ImageGridAdapter imageAdapter,fakeimageAdapter;
	 public RelativeLayout imagePopupLayout,popup_Layout2;

	 public ImageView imageView;

	 /**
	  * Base64 text of the last gallery-picked image, encoded before the upright turn; empty until
	  * a pick succeeds and replaced by each later pick.
	  */
	 public String base64Image = "";


	/**
	 * Photos of regular notes; appended by onActivityResult when the fake-notes checkbox is
	 * unchecked.
	 */
	public final ArrayList<Bitmap> images = new ArrayList<>();
	/**
	 * Photos of fake notes; appended instead of images while the fake-notes checkbox is checked.
	 */
	public final ArrayList<Bitmap> fakeimages = new ArrayList<>();

	public EditText tenInput, twentyInput, fiftyInput, hundredInput, fiveHundredInput;
	public EditText oneInput, twoInput, fiveInput, twoHundredInput;

	public EditText fake1Input, fake2Input;
	public EditText fakedenomination1Input, fakedenomination2Input,fakedenomination3Input;

	public TextView 	oneTotalText, twoTotalText, fiveTotalText,
			tenTotalText, twentyTotalText, fiftyTotalText, hundredTotalText
					,twoHundredTotalText, fiveHundredTotalText;

	public EditText e3;
	public TextView total;

	public Bitmap imagebitmap =null;
	public Bitmap fakeimagebitmap=null;

	/**
	 * Must be set before a request-code-0 result arrives, because that branch calls toString on it
	 * without a null check.
	 */
	public Uri imageUri;

	public CmsIciciDenominationsScreen() {
		new ArrayList<>();
		new Gson();
		new GsonBuilder().disableHtmlEscaping().create();
	}

	// Adds up the per-denomination totals and shows the sum in the total field.
	public static void updateTotalCount(CmsIciciDenominationsScreen screen) {
		String fiveHundredTotal = androidx.navigation.RequestHelper.trimmedText(screen.fiveHundredTotalText);
		String twoHundredTotal = androidx.navigation.RequestHelper.trimmedText(screen.twoHundredTotalText);
		String hundredTotal = androidx.navigation.RequestHelper.trimmedText(screen.hundredTotalText);
		String fiftyTotal = androidx.navigation.RequestHelper.trimmedText(screen.fiftyTotalText);
		String twentyTotal = androidx.navigation.RequestHelper.trimmedText(screen.twentyTotalText);
		String tenTotal = androidx.navigation.RequestHelper.trimmedText(screen.tenTotalText);
		String fiveTotal = androidx.navigation.RequestHelper.trimmedText(screen.fiveTotalText);
		String twoTotal = androidx.navigation.RequestHelper.trimmedText(screen.twoTotalText);
		String oneTotal = androidx.navigation.RequestHelper.trimmedText(screen.oneTotalText);
		// Blank totals count as zero: a 500-total of "1500" and a 100-total of "300" with all
		// others blank give 1800, which is passed to CmsUtils.formatAmount. Each non-blank total
		// must parse as a plain integer, or parseInt throws NumberFormatException.
		int totalAmount;
		if (CmsUtils.isNotBlank(fiveHundredTotal)) {
			totalAmount = Integer.parseInt(fiveHundredTotal);
		} else {
			totalAmount = 0;
		}
		if (CmsUtils.isNotBlank(twoHundredTotal)) {
			totalAmount += Integer.parseInt(twoHundredTotal);
		}
		if (CmsUtils.isNotBlank(hundredTotal)) {
			totalAmount += Integer.parseInt(hundredTotal);
		}
		if (CmsUtils.isNotBlank(fiftyTotal)) {
			totalAmount += Integer.parseInt(fiftyTotal);
		}
		if (CmsUtils.isNotBlank(twentyTotal)) {
			totalAmount += Integer.parseInt(twentyTotal);
		}
		if (CmsUtils.isNotBlank(tenTotal)) {
			totalAmount += Integer.parseInt(tenTotal);
		}
		if (CmsUtils.isNotBlank(fiveTotal)) {
			totalAmount += Integer.parseInt(fiveTotal);
		}
		if (CmsUtils.isNotBlank(twoTotal)) {
			totalAmount += Integer.parseInt(twoTotal);
		}
		if (CmsUtils.isNotBlank(oneTotal)) {
			totalAmount += Integer.parseInt(oneTotal);
		}
		// A zero sum is written as the literal "0" instead of going through formatAmount.
		if (totalAmount != 0) {
			screen.total.setText(CmsUtils.formatAmount(totalAmount));
			return;
		}
		screen.total.setText("0");
	}

	public static void showImagePickerDialog(CmsIciciDenominationsScreen screen) {
		// The dialog is built on the static instance rather than on the screen argument, so a live
		// screen must be registered; its single option comes from the take_picture string and is
		// handled by a DialogClickHandler.
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setItems(new String[]{screen.getString(R.string.take_picture)}, new DialogClickHandler(screen, 28));
		builder.create().show();
	}

	/**
	 * Redraws the regular photo list and shows its long-click hint only while images holds at
	 * least one bitmap.
	 */
	public final void refreshImages() {
		if (imageAdapter != null) {
			imageAdapter.notifyDataSetChanged();
		}
		if (CmsUtils.hasItems(images)) {
			longClickText.setVisibility(View.VISIBLE);
			return;
		}
		longClickText.setVisibility(View.GONE);
	}

	/**
	 * Same as refreshImages, but for the fake-note list, its adapter and the second hint text.
	 */
	public final void refreshFakeImages() {
		if (fakeimageAdapter != null) {
			fakeimageAdapter.notifyDataSetChanged();
		}
		if (CmsUtils.hasItems(fakeimages)) {
			longClickText2.setVisibility(View.VISIBLE);
			return;
		}
		longClickText2.setVisibility(View.GONE);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result is ignored outright; otherwise request code 0 takes the camera branch
		// further down and request code 1 takes the gallery branch.
		if (resultCode != Activity.RESULT_CANCELED) {
			ArrayList<Bitmap> images = this.images;
			ArrayList<Bitmap> fakeimages = this.fakeimages;
			if (requestCode != 0) {
				// The gallery branch also needs RESULT_OK and a non-null data intent; any other
				// non-zero code falls through with nothing added.
				if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
					Uri selectedImage = data.getData();
					// The media store's _data column holds the file path of the picked image,
					// which BitmapFactory then decodes directly.
					String[] filePathColumn = {"_data"};
					if (selectedImage != null) {
						Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
						if (cursor != null) {
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							// With no row or no _data column, the cursor is closed and nothing is
							// added.
							if (!cursor.moveToFirst() || columnIndex < 0) {
								cursor.close();
								return;
							}
							// Sorted newest first, the first row's orientation column gives the
							// rotation in degrees; a missing cursor or an empty result means 0.
							Cursor orientationCursor = getContentResolver()
									.query(selectedImage, new String[]{"orientation"}, null, null, "date_added desc");
							int orientation;
							if (orientationCursor != null && orientationCursor.getCount() != 0 && orientationCursor.moveToNext()) {
								orientation = orientationCursor.getInt(0);
							} else {
								orientation = 0;
							}
							if (orientationCursor != null) {
								orientationCursor.close();
							}
							selectedImage.getPath();
							Bitmap bitmap = BitmapFactory.decodeFile(cursor.getString(columnIndex));
							if (bitmap != null) {
								Bitmap orientedBitmap;
								// A non-zero orientation such as 90 rotates into a new bitmap and
								// recycles the decoded original; at 0 the decoded bitmap is used
								// as is.
								if (orientation != 0) {
									Matrix matrix = new Matrix();
									matrix.postRotate(orientation);
									orientedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
											matrix, true);
									bitmap.recycle();
								} else {
									orientedBitmap = bitmap;
								}
								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								orientedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
								// Base64.NO_WRAP gives a string with no line breaks. The
								// JPEG is written at quality 100.
								base64Image = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
								int width = orientedBitmap.getWidth();
								int height = orientedBitmap.getHeight();
								Matrix matrix = new Matrix();
								// After orientation correction, an image that is still landscape
								// is turned 90 degrees, so 4000 x 3000 becomes 3000 x 4000 before
								// it is stored.
								if (width > height) {
									matrix.postRotate(90.0F);
								}
								Bitmap resized = Bitmap.createBitmap(orientedBitmap, 0, 0, width, height, matrix, true);
								// The fake-notes checkbox, read at the moment the result arrives,
								// chooses which list and hint get refreshed.
								if (fakenotesCheckBox.isChecked()) {
									fakeimages.add(resized);
									refreshFakeImages();
								} else {
									images.add(resized);
									refreshImages();
								}
							}
							// Reached whether or not the file decoded, so the path cursor is
							// closed on both outcomes.
							cursor.close();
							CmsUtils.isNotBlank(base64Image);
							return;
						}
					}
				}
			} else if (resultCode == Activity.RESULT_OK) {
				// Camera branch: the image written to imageUri is reloaded through BitmapLoader
				// with the static instance as context, then gets the same landscape turn and list
				// choice as a gallery pick.
				String imageUrl = imageUri.toString();
				try {
					Bitmap thumbnail = BitmapLoader.loadBitmap(instance, Uri.parse(imageUrl));
					if (thumbnail != null) {
						int width = thumbnail.getWidth();
						int height = thumbnail.getHeight();
						Matrix matrix = new Matrix();
						if (width > height) {
							matrix.postRotate(90.0F);
						}
						Bitmap resized = Bitmap.createBitmap(thumbnail, 0, 0, width, height, matrix, true);
						if (fakenotesCheckBox.isChecked()) {
							fakeimages.add(resized);
							refreshFakeImages();
							return;
						}
						images.add(resized);
						refreshImages();
						return;
					}
				} catch (IOException e) {
					// the captured image could not be loaded; it is skipped
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cms_icici_denominations_screen);

		// Registered first so that the adapters below, and any later static helper, work against
		// this screen.
		instance= this;
		new com.google.firebase.messaging.LocalStore(this);

		screenNameText = findViewById(R.id.tv_screen_name);
		screenNameText.setText("Cash Collect Portal");
		versionText = findViewById(R.id.tv_version);

		if (CmsUtils.isNotBlank("8.2")) {
			versionText.setText("Version : "+"8.2");

		}

		TextView clintNameText = findViewById(R.id.tv_client_name);
		TextView totalAmountText = findViewById(R.id.tv_total_amount);
		TextView totalAmountTxt =  findViewById(R.id.total_amount_txt);
		TextView totalAmountTxtColon =findViewById(R.id.total_amount_txt_colon);
		NonScrollableListView denominationList = findViewById(R.id.lv_denominations);
		CheckBox totalCheckBox = findViewById(R.id.cb_total);
		CheckBox notesCheckBox = findViewById(R.id.cb_notes);

		// The notes and fake-notes checkboxes get separate VisibilityToggleListener objects, built
		// with flags 0 and 1.
		notesCheckBox.setOnCheckedChangeListener(notesCheckedListener);
		fakenotesCheckBox = findViewById(R.id.cb_fakenotes);
		fakenotesCheckBox.setOnCheckedChangeListener(fakeNotesCheckedListener);

		imagesLayout = findViewById(R.id.layout_images);
		fakeImagesLayout =findViewById(R.id.layout_fakeimages);
		longClickText = findViewById(R.id.tv_long_click);
		longClickText2 = findViewById(R.id.tv_long_click_fake);
		ImageView iv_add = (ImageView)findViewById(R.id.iv_add);

		// One listener instance serves both add-image views, the collect button and both popup OK
		// buttons.
		ScreenClickListener2 clickListener = this.clickListener;
		iv_add.setOnClickListener(clickListener);
		ImageView iv_fakeadd = (ImageView)findViewById(R.id.iv_fakeadd);
		iv_fakeadd.setOnClickListener(clickListener);

		imagesList = this.findViewById(R.id.lv_cap_images);
		fakeImagesList =this.findViewById(R.id.lv_cap_fakeimages);

		// Equals this, since instance was assigned at the start of onCreate.
		CmsIciciDenominationsScreen activity = this.instance;
		ArrayList items = this.images;
		// Each adapter receives the very list that onActivityResult appends to, so a notify is
		// enough to show new photos.
		imageAdapter = new ImageGridAdapter(this,  activity,  R.layout.image_child, items,1);
		imagesList.setAdapter(imageAdapter);

		fakeimageAdapter = new ImageGridAdapter(this,  activity,  R.layout.image_child, fakeimages,0);

		fakeImagesList.setAdapter(fakeimageAdapter);

		Button collectButton = findViewById(R.id.btn_collect);
		collectButton.setOnClickListener(clickListener);

		imagePopupLayout = this.findViewById(R.id.layout_image_popup);
		View blurImageView = this.findViewById(R.id.view_blur_image);
		blurImageView.setOnTouchListener(new BlurTouchListener(1));
		popup_Layout2 = this.findViewById(R.id.layout_fakeimage_popup);
		View blurImageView2 = this.findViewById(R.id.view_blur_image_fake);
		blurImageView2.setOnTouchListener(new BlurTouchListener(2));

		// Each denomination input gets its own watcher object; the watchers are field
		// initialisers, so they already exist here.
		fiveHundredInput = findViewById(R.id.et_fivehundred);
		fiveHundredInput.addTextChangedListener(fiveHundredWatcher);

		twoHundredInput = findViewById(R.id.et_twohundred);
		twoHundredInput.addTextChangedListener(twoHundredWatcher);

		hundredInput = findViewById(R.id.et_hundred);
		hundredInput.addTextChangedListener(hundredWatcher);

		fiftyInput = findViewById(R.id.et_fifty);
		fiftyInput.addTextChangedListener(fiftyWatcher);

		twentyInput = findViewById(R.id.et_twenty);
		twentyInput.addTextChangedListener(twentyWatcher);

		tenInput = findViewById(R.id.et_ten);
		tenInput.addTextChangedListener(tenWatcher);

		fiveInput = findViewById(R.id.et_five);
		fiveInput.addTextChangedListener(fiveWatcher);

		twoInput = findViewById(R.id.et_two);
		twoInput.addTextChangedListener(twoWatcher);

		oneInput = findViewById(R.id.et_one);
		oneInput.addTextChangedListener(oneWatcher);

		// These nine labels are the values updateTotalCount reads and adds up.
		fiveHundredTotalText = findViewById(R.id.tv_500);
		twoHundredTotalText = findViewById(R.id.tv200);
		hundredTotalText = findViewById(R.id.tv100);
		fiftyTotalText = findViewById(R.id.tv50);
		twentyTotalText = findViewById(R.id.tv20);
		tenTotalText = findViewById(R.id.tv10);
		fiveTotalText = findViewById(R.id.tv5);
		twoTotalText = findViewById(R.id.tv2);
		oneTotalText = findViewById(R.id.tv1);
		loanNumText = findViewById(R.id.tv_loan_num);

		fakedenomination1Input= (EditText)findViewById(R.id.et_fakedenomination);
		fakedenomination2Input= (EditText)findViewById(R.id.et_fakedenomination2);
		fakedenomination3Input= (EditText)findViewById(R.id.et_fakedenomination3);

		fake1Input = (EditText)findViewById(R.id.fake_count1);
		fake2Input = (EditText)findViewById(R.id.fake_count2);
		e3 = (EditText)findViewById(R.id.fake_count3);
		total = (TextView)findViewById(R.id.tv_total_count);

		imageView = findViewById(R.id.iv_image_view);
		Button okButton = (Button)this.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(clickListener);

		ImageView imageView2 =(ImageView)findViewById(R.id.iv_image_view_fake);
		Button okButton2 = (Button)this.findViewById(R.id.btn_ok_fake);
		okButton2.setOnClickListener(clickListener);

		mobileInput = findViewById(R.id.et_mobile);
		Intent intent = this.getIntent();
		if (intent != null) {
			intent.getStringExtra("MERCHANT_ID");
			intent.getStringExtra("IMEI");
			// SUPER_MERCHANTID must be present and numeric, since parseInt throws on null or
			// non-numeric text; 1099 selects a different screen title, and any other value keeps
			// the default.
			if(Integer.parseInt(intent.getStringExtra("SUPER_MERCHANTID")) == 1099){
				screenNameText.setText("Sample Finance");
			}else{
				screenNameText.setText("Cash Collect Portal");
			}

			// When this flag extra is present, the loan number and mobile number are prefilled
			// from the intent and the fake-notes checkbox is hidden.
			if(intent.hasExtra("IS_FROM_TATA_CAPITAL")){
				intent.getSerializableExtra("TATA_CAPITAL_MODEL");
				intent.getStringExtra("OD_AMOUNT");
				intent.getStringExtra("OD_CHARGES");
				intent.getStringExtra("EMAIL_ID");
				loanNumText.setText(intent.getStringExtra("LOAN_ACC_NUM"));
				mobileInput.setText(intent.getStringExtra("MOBILE_NUMBER"));
				intent.getDoubleExtra("LATITUDE", 0);
				intent.getDoubleExtra("LONGITUDE", 0);
				fakenotesCheckBox.setVisibility(View.GONE);
			}
		}

		getIntent().hasExtra("IS_FROM_TATA_CAPITAL");
	}

	/**
	 * Built at construction time with this screen and a distinct small index per watcher; the
	 * index order does not follow the field order.
	 */
	public final IciciDenominationTextWatcher fiveHundredWatcher = new IciciDenominationTextWatcher(this, 2);

	public final IciciDenominationTextWatcher twoHundredWatcher = new IciciDenominationTextWatcher(this, 3);

	public final IciciDenominationTextWatcher hundredWatcher = new IciciDenominationTextWatcher(this, 4);

	 public final IciciDenominationTextWatcher fiftyWatcher = new IciciDenominationTextWatcher(this, 5);

	 public final IciciDenominationTextWatcher twentyWatcher = new IciciDenominationTextWatcher(this, 6);

	 public final IciciDenominationTextWatcher tenWatcher = new IciciDenominationTextWatcher(this, 7);

	 public final IciciDenominationTextWatcher fiveWatcher = new IciciDenominationTextWatcher(this, 8);

	 public final IciciDenominationTextWatcher twoWatcher = new IciciDenominationTextWatcher(this, 0);

	 public final IciciDenominationTextWatcher oneWatcher = new IciciDenominationTextWatcher(this, 1);



	public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 11);

	public final VisibilityToggleListener notesCheckedListener = new VisibilityToggleListener(this, 0);

	public final VisibilityToggleListener fakeNotesCheckedListener = new VisibilityToggleListener(this, 1);

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}


}
