/*
 * Builds a labeled input field: a vertical LinearLayout inflated with a label, an autocomplete
 * text box and an error text, plus a helper text added in code. The constructor reads the same
 * attribute set as CustomEditText. It sets the label, hint, text size, length, lines, enabled
 * state and styling, then applies keyboard and length rules for each type. It can also add
 * required-field focus handling and clipboard watching for OTP fields. getText returns the
 * trimmed, de-grouped value, and validate checks it against the type's pattern, reporting failures
 * in errorView through showError. Most View setters forward to inputView.
 */
package com.norvalia.customView;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvalia.LayoutIds;
import com.norvalia.ViewIds;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StyleableIds;
import com.google.firebase.messaging.LocalStore;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

public class SmartInputField extends LinearLayout {

    /**
     * Uses the same order as CustomEditText.InputType with PASSWORD appended, so the shared
     * smartInputType ordinals 0 to 11 mean the same types and 12 means PASSWORD here.
     */
    public enum InputType {
        NORMAL, PAN, AADHAAR, GST, IFSC, CREDIT_CARD, PHONE, EMAIL, PINCODE, NAME, AMOUNT, NUMBER, PASSWORD
    }

    /**
     * Found in the inflated layout; if an id is missing from view_labeled_edittext, findViewById
     * leaves the field null.
     */
    public final TextView labelView;
    public final AutoCompleteTextView inputView;
    public final TextView errorView;
    public TextView helperView;
    /**
     * Filled by addTextWatcher; the constructor puts the AADHAAR and CREDIT_CARD grouping watchers
     * here instead of on inputView.
     */
    public final ArrayList<TextWatcher> textWatchers=new ArrayList<>();

    public InputType inputType = InputType.NORMAL;
    /**
     * Assigned only when the isOTP attribute is true; otherwise it stays null.
     */
    public LocalStore otpClipboardHelper;
    public static final Pattern panPattern =
            Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
    public static final Pattern aadhaarPattern =
            Pattern.compile("\\d{12}");
    /**
     * Anchored 15-character form: two digits, five capitals, four digits, a capital, a capital or
     * digit, the letter Z, then a capital or digit.
     */
    public static final Pattern gstPattern =
            Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][A-Z0-9]Z[A-Z0-9]$");
    public static final Pattern ifscPattern =
            Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$");
    public static final Pattern creditCardPattern =
            Pattern.compile("^\\d{13,19}$");
    /**
     * Ten digits beginning with 6 to 9, such as 9876543210; a leading 0 or +91 fails.
     */
    public static final Pattern phonePattern =
            Pattern.compile("^[6-9]\\d{9}$");
    public static final Pattern pincodePattern =
            Pattern.compile("^\\d{6}$");
    public static final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    public static final Pattern namePattern =
            Pattern.compile("^[a-zA-Z ]+$");
    public static final Pattern amountPattern =
            Pattern.compile("^(?:0|0?\\.\\d+|\\d+(?:\\.\\d+)?)$");
    public SmartInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Inflates into this layout, so the three views found below are its children, and
        // helperView is appended after them.
        inflate(context, LayoutIds.view_labeled_edittext, this);
        labelView = findViewById(ViewIds.labelText);
        inputView = findViewById(ViewIds.inputEditText);
        errorView = findViewById(ViewIds.errorText);
        // helperView has no initializer and is still null here, so a helper view is created on
        // every construction.
        if (helperView == null) {
            helperView = new TextView(context);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams
                            .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // 4 dp in pixels with rounding; at density 2.75 this is 11.0 + 0.5 = 11.5, truncated
            // to 11.
            p.topMargin = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
            helperView.setLayoutParams(p);
            // The size is 12 in scaled pixels, the default unit of setTextSize.
            helperView.setTextSize(12);
            helperView.setVisibility(GONE);
            addView(helperView);
        }
        // Used below as the input's normal text color, not for errorView.
        int errorColor = ContextCompat.getColor(context,
                ColorResIds.black_effective);
        float defaultTextSizePx = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp);

        // 10 dp in pixels; at density 3 this is 30.0 + 0.5, truncated to 30.
        int defaultPaddingPx = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);

        Drawable defaultBg = ContextCompat.getDrawable(context,
                DrawableIds.ic_bg_common_editext_bg);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CustomEditText);
            int typeValue = a.getInt(StyleableIds.CustomEditText_smartInputType, 0);
            // Ordinal lookup: 0 is NORMAL and 12 is PASSWORD; any value outside 0 to 12 throws
            // ArrayIndexOutOfBoundsException.
            InputType type = InputType.values()[typeValue];
            boolean isRequired = a.getBoolean(StyleableIds.CustomEditText_isRequired, false);
            boolean isReqLabel = a.getBoolean(StyleableIds.CustomEditText_isReqLabel, false);

            if (isRequired) {
                // The focus listener is set directly on inputView, with this field and mode 0.
                inputView.setOnFocusChangeListener(new FieldFocusListener(this, 0));
            }
            boolean isOtp = a.getBoolean(StyleableIds.CustomEditText_isOTP, false);
            if (isOtp) {
                // Created only for OTP fields; the listener registration below depends on its e_2
                // member.
                otpClipboardHelper = new LocalStore(
                        context,
                        new com.google.firebase.platforminfo.c(this, 20)
                );
                // Register the clipboard listener only once
                if (otpClipboardHelper.e_2 == null) {
                    // The listener is stored in e_2 before it is added to b_3, which is used as
                    // the ClipboardManager for primary clip changes.
                    OtpClipboardListener clipListener = new OtpClipboardListener(otpClipboardHelper);
                    otpClipboardHelper.e_2 = clipListener;
                    ((ClipboardManager) otpClipboardHelper.b_3).addPrimaryClipChangedListener(clipListener);
                }
            }


            // The android:hint attribute becomes the label text; the input's own hint comes from
            // smartHint.
            String hint = a.getString(StyleableIds.CustomEditText_android_hint);
            // Colons are removed first, so hint 'Name:' becomes 'Name', then a red asterisk and
            // one trailing colon, rendered through Html.fromHtml.
            if (isReqLabel) {
                String txt = "";
                if (!TextUtils.isEmpty(hint))
                    txt = hint.replace(":", "") + "<font color='#FF0000'>*</font>:";
                else
                    txt = "Label:";
                labelView.setText(Html.fromHtml(txt));

            } else if (!TextUtils.isEmpty(hint)) {
                // For example, 'City' and 'City:' both become 'City:'.
                hint = hint.replace(":", "") + ":";
                labelView.setText(hint);
            } else {
                labelView.setText("Label");
            }
            String smartHint = a.getString(
                    StyleableIds.CustomEditText_smartHint
            );
            // A missing or blank smartHint clears the input hint.
            if (smartHint == null || smartHint.trim().isEmpty()) {
                inputView.setHint("");
            } else {
                inputView.setHint(smartHint);
            }
            inputView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(
                            StyleableIds.CustomEditText_android_textSize,
                            defaultTextSizePx
                    )
            );
            // Defaults to 200 characters without android:maxLength; the type switch replaces this
            // filter for every type except NORMAL and EMAIL.
            int maxLength = a.getInt(
                    StyleableIds.CustomEditText_android_maxLength,
                    200
            );
            inputView.setFilters(
                    new InputFilter[]{
                            new InputFilter.LengthFilter(maxLength)
                    }
            );
            inputView.setMinLines(
                    a.getInt(StyleableIds.CustomEditText_android_minLines, 1)
            );
            inputView.setMaxLines(
                    a.getInt(
                            StyleableIds.CustomEditText_android_maxLines,
                            1
                    )
            );

            boolean enabled = a.getBoolean(
                    StyleableIds.CustomEditText_android_enabled,
                    true
            );
            // One flag drives enabled, activated and focusable together, so a disabled field
            // cannot take focus.
            inputView.setEnabled(enabled);
            inputView.setActivated(enabled);
            inputView.setFocusable(enabled);

            inputView.setTextColor(errorColor);
            inputView.setBackground(defaultBg);
            // TYPE_CLASS_TEXT is the base type; the switch replaces it for every type except
            // NORMAL.
            inputView.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
            inputView.setPadding(defaultPaddingPx, defaultPaddingPx, defaultPaddingPx, defaultPaddingPx);
            // drawableStart and drawableEnd go to the left and right slots; an absent attribute
            // yields null, so that side has no drawable.
            inputView.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(StyleableIds.CustomEditText_android_drawableStart), null, a.getDrawable(StyleableIds.CustomEditText_android_drawableEnd), null);
            // Defaults to the _4sdp dimension, and the value is truncated to whole pixels.
            int dpValue = (int) a.getDimension(StyleableIds.CustomEditText_android_drawablePadding, getResources().getDimension(com.intuit.sdp.R.dimen._4sdp));
            inputView.setCompoundDrawablePadding(dpValue);
            boolean isKeyboardClose = a.getBoolean(StyleableIds.CustomEditText_isKeyboardClose, false);
            if (isKeyboardClose)
                inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            else
                inputView.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            // Set before the switch; getText and validate branch on it later.
            this.inputType = type;

            // NORMAL has no case, so it keeps TYPE_CLASS_TEXT and the maxLength-based filter from
            // above.
            switch (type) {

                case PAN:
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    break;

                case PHONE:
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
                    break;
                case AADHAAR:
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                    addTextWatcher(new GroupingTextWatcher(1, this));
                    break;

                case NAME:
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    break;

                case AMOUNT:
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    break;

                case GST:
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    break;

                case IFSC:
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    break;

                case CREDIT_CARD:
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                    addTextWatcher(new GroupingTextWatcher(1, this));
                    break;

                case EMAIL:
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;

                case PINCODE:
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                    break;
                case NUMBER:
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // NUMBER allows 16 characters here, against 7 in CustomEditText.
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    break;
                case PASSWORD:
                    // TYPE_TEXT_VARIATION_PASSWORD masks the typed characters.
                    inputView.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                    break;
            }

            // a must not be read after this recycle.
            a.recycle();
        } else {
            // Without attributes, inputType stays NORMAL, the label is the literal 'Label', and no
            // length filter is set.
            labelView.setText("Label");
            inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizePx);
            inputView.setTextColor(errorColor);
            inputView.setBackground(defaultBg);
            inputView.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
            inputView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            inputView.setPadding(
                    defaultPaddingPx,
                    defaultPaddingPx,
                    defaultPaddingPx,
                    defaultPaddingPx
            );
        }

        // Smart input listener
        inputView.addTextChangedListener(new SmartInputFieldWatcher(this));
    }

    /**
     * Takes android.text.InputType flags, not this class's enum, and replaces the type the
     * constructor applied.
     */
    public void setInputType(int inputType) {
        inputView.setInputType(inputType);
    }

    /**
     * Only inputView changes; super is not called, so this layout's own enabled state and the
     * label are left as they were.
     */
    @Override
    public void setEnabled(boolean enabled) {
        inputView.setEnabled(enabled);
    }

    public Drawable[] getCompoundDrawables() {
        return inputView.getCompoundDrawables();
    }

    public void setText(String text) {
        inputView.setText(text);
    }

    /**
     * Unlike showError, this always requests focus; the message stays visible until a later
     * validate passes.
     */
    public void setError(String message) {
        errorView.setVisibility(VISIBLE);
        errorView.setText(message);
        inputView.requestFocus();
    }

    /**
     * Changes the label text, not the input's hint.
     */
    public void setHint(String value) {
        labelView.setText(value);
    }

    /**
     * Appends to textWatchers; it does not call addTextChangedListener on inputView.
     */
    public final void addTextWatcher(TextWatcher watcher){
        textWatchers.add(watcher);
    }

    /**
     * A null inputType throws NullPointerException. For example, CREDIT_CARD '4111 1111 1111 1111'
     * returns '4111111111111111', and AMOUNT '1,250.5' returns '1250.5'; other types keep inner
     * spaces.
     */
    public String getText() {
        if (Objects.requireNonNull(inputType) == InputType.CREDIT_CARD || Objects.requireNonNull(inputType) == InputType.AADHAAR)
            return inputView.getText().toString().trim().replace(" ", "");
        else if(Objects.requireNonNull(inputType) == InputType.AMOUNT)
            return inputView.getText().toString().trim().replace(",", "");
        else
            return inputView.getText().toString().trim();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setOnTouchListener(OnTouchListener listener){
        inputView.setOnTouchListener(listener);
    }

    public EditText getEditText() {
        return inputView;
    }
    /**
     * Clears the Editable in place, so attached text watchers see the change.
     */
    public final void clearText(){
        inputView.getText().clear();
    }

    /**
     * An empty value fails first for every type, so this also acts as a required check; NORMAL and
     * PASSWORD have no case and pass once non-empty. isRequestFocus decides whether a failure
     * moves focus, and a pass hides errorView.
     */
    public final boolean validate(boolean isRequestFocus) {
        String value = getText();
        if (value.isEmpty()) {
            showError("This field cannot be empty",isRequestFocus);
            return false;
        }

        switch (inputType) {

            // getText does not uppercase, so 'abcde1234f' fails even though the keyboard is set to
            // capitals.
            case PAN:
                if (!panPattern.matcher(value).matches()) {
                    showError("Invalid PAN format (e.g., ABCDE1234F)",isRequestFocus);
                    return false;
                }
                break;

            case AADHAAR:
                if (!aadhaarPattern.matcher(value).matches()) {
                    showError("Aadhaar must be 12 digits",isRequestFocus);
                    return false;
                }
                break;

            case GST:
                if (!gstPattern.matcher(value).matches()) {
                    showError("Invalid GST number",isRequestFocus);
                    return false;
                }
                break;

            case IFSC:
                if (!ifscPattern.matcher(value).matches()) {
                    showError("Invalid IFSC code",isRequestFocus);
                    return false;
                }
                break;

            case CREDIT_CARD:
                if (!creditCardPattern.matcher(value).matches()) {
                    showError("Credit card must be between 13 to 19 digits",isRequestFocus);
                    return false;
                }
                break;

            case PHONE:
                if (!phonePattern.matcher(value).matches()) {
                    showError("Enter valid 10-digit mobile number",isRequestFocus);
                    return false;
                }
                break;

            case EMAIL:
                if (!emailPattern.matcher(value).matches()) {
                    showError("Enter valid email address",isRequestFocus);
                    return false;
                }
                break;

            case PINCODE:
                if (!pincodePattern.matcher(value).matches()) {
                    showError("Pincode must be 6 digits",isRequestFocus);
                    return false;
                }
                break;

            case NAME:
                if (!namePattern.matcher(value).matches()) {
                    showError("Name can only contain letters and spaces",isRequestFocus);
                    return false;
                }
                break;
            case AMOUNT:
                // getText has already removed commas, so '1,250.75' is tested as '1250.75'.
                if (!amountPattern.matcher(value).matches()) {
                    showError("Enter a valid data",isRequestFocus);
                    return false;
                }
                try {
                    double number = Double.parseDouble(value);

                    if (number < 0) {
                        showError("Enter a valid value",isRequestFocus);
                        return false;
                    }
                    if(value.equals(".")){
                        showError("Enter a valid value",isRequestFocus);
                        return false;
                    }
                    if(value.trim().isEmpty()){
                        showError("Enter a valid value",isRequestFocus);
                        return false;
                    }
                    if(value.trim().startsWith(".")){
                        showError("Enter a valid value",isRequestFocus);
                        return false;
                    }
                } catch (Exception e) {
                    showError("Enter a valid value",isRequestFocus);
                    return false;
                }
                break;

            // No pattern is used here; Double.parseDouble decides. '1e3' parses to 1000.0 and
            // passes, while '-5' parses but fails the negative check.
            case NUMBER:
                try {
                    double number = Double.parseDouble(value);

                    if (number < 0) {
                        showError("Enter a valid value",isRequestFocus);
                        return false;
                    }
                    if(value.equals(".")){
                        showError("Enter a valid value",isRequestFocus);
                        return false;
                    }
                    if(value.trim().isEmpty()){
                        showError("Enter a valid value",isRequestFocus);
                        return false;
                    }
                    if(value.trim().startsWith(".")){
                        showError("Enter a valid value",isRequestFocus);
                        return false;
                    }
                } catch (Exception e) {
                    // Any parse failure, such as '12.3.4', shows this same message.
                    showError("Enter a valid value",isRequestFocus);
                    return false;
                }
                break;

        }
        // Reached only when every check passed; it hides any earlier message.
        errorView.setVisibility(GONE);
        return true;
    }

    /**
     * The message stays visible until validate succeeds; validate calls this for each failure.
     */
    public final void showError(String message,boolean isRequestFocus) {
        errorView.setVisibility(VISIBLE);
        errorView.setText(message);
        if(isRequestFocus)
        inputView.requestFocus();
    }
}
