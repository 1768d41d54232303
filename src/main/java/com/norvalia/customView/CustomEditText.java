/*
 * Provides an autocomplete text field that reads a smart input type and flags from XML attributes.
 * It applies shared styling, plus a keyboard type and length filter for each type, and offers
 * stored suggestions for each type. The attribute constructor runs customEditText, which styles
 * the field, sets inputType, chains the focus listeners, loads suggestions and adds a text
 * watcher. loadSuggestions needs both suggestionStore and inputType set first. getCleanText passes
 * the typed text through normalize, which strips grouping characters for some types, and the
 * static patterns give one regex per type.
 */
package com.norvalia.customView;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.res.ResourcesCompat;

import com.norvalia.LayoutIds;
import com.norvalia.ViewIds;
import com.norvalia.MultiTextWatcher;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.FontIds;
import com.example.commonutils.StyleableIds;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class CustomEditText extends AppCompatAutoCompleteTextView {
    /**
     * Only the attribute constructor assigns it in this class, to an empty string, and
     * getStoredValue returns it.
     */
    public String storedValue;
    /**
     * Built in customEditText; loadSuggestions reads its b_3 member as SharedPreferences.
     */
    public com.cashfree.pg.api.a suggestionStore;
    /**
     * Stays null for an instance built with the one-argument constructor; normalize handles that
     * by only trimming.
     */
    public InputType inputType;
    // Patterns
    public static final Pattern panPattern =
            Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
    public static final Pattern aadhaarPattern =
            Pattern.compile("\\d{12}");
    public static final Pattern gstPattern =
            Pattern.compile("\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{1}Z[A-Z\\d]{1}");
    public static final Pattern ifscPattern =
            Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$");
    public static final Pattern creditCardPattern =
            Pattern.compile("^\\d{13,19}$");
    public static final Pattern phonePattern =
            Pattern.compile("^[6-9]\\d{9}$");
    public static final Pattern pincodePattern =
            Pattern.compile("^\\d{6}$");
    public static final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    public static final Pattern namePattern =
            Pattern.compile("^[a-zA-Z ]+$");
    /**
     * Accepts 0, a fraction such as .5 or 0.5, or digits with an optional decimal part such as
     * 1200.75; signs and commas do not match.
     */
    public static final Pattern amountPattern =
            Pattern.compile("^(?:0|0?\\.\\d+|\\d+(?:\\.\\d+)?)$");
    /**
     * Skips customEditText, so no styling, suggestions or type rules are applied and inputType
     * remains null.
     */
    public CustomEditText(Context context) {
        super(context);
    }

    public enum InputType {
        NORMAL,
        PAN,
        AADHAAR,
        GST,
        IFSC,
        CREDIT_CARD,
        PHONE,
        EMAIL,
        PINCODE,
        NAME,
        AMOUNT,
        NUMBER
    }
    /**
     * Assigned by the attribute constructor before customEditText runs, because that method reads
     * resources and attributes through it.
     */
    public Context context;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        storedValue = "";
        inputType = InputType.NORMAL;
        this.context = context;

        // Must come after the context assignment, since customEditText dereferences this.context.
        customEditText(attrs);
    }

    /**
     * Example: AADHAAR ' 1234 5678 9012 ' gives '123456789012', and AMOUNT '1,200.50' gives
     * '1200.50'; every other type is only trimmed. A null input throws NullPointerException.
     */
    public final String normalize(String input) {
        if (inputType == null) {
            return input.trim();
        }

        return switch (inputType) {
            case AADHAAR, CREDIT_CARD ->
                    input.replace(" ", "").trim();
            case AMOUNT ->
                    input.replace(",", "").trim();
            default -> input.trim();
        };
    }

    /**
     * Runs once from the attribute constructor. With attributes it applies styling and type rules;
     * without them it applies only the shared styling. Both paths then set up suggestions.
     */
    public final void customEditText(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CustomEditText);

            int typeValue = typedArray.getInt(StyleableIds.CustomEditText_smartInputType, 0);
            // The attribute value is used as an enum ordinal, so 0 is NORMAL and 3 is GST; a value
            // of 12 or more, or a negative one, throws ArrayIndexOutOfBoundsException.
            InputType inputType = InputType.values()[typeValue];

            boolean isReq = typedArray.getBoolean(StyleableIds.CustomEditText_isRequired, false);

            if (isReq) {
                // The required-field listener (mode 0) is set here and captured later as
                // previousListener, so adding the suggestion listener does not drop it.
                setOnFocusChangeListener(new CustomEditTextFocusListener(this,0));
            }
            // ============= DEFAULT STYLING =============

            setBackground(context.getDrawable(DrawableIds.ic_bg_common_editext_bg));
            int padding = (int) context.getResources().getDimension(com.intuit.sdp.R.dimen._8sdp);
            int vpadding = (int) context.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp));
            setTextColor(context.getResources().getColor(ColorResIds.black));
            setHintTextColor(context.getResources().getColor(ColorResIds.gray_txt));
            setPadding(padding, vpadding, padding, vpadding);
            setTypeface(ResourcesCompat.getFont(context, FontIds.rajdhani_semi_bold));
            // IME_ACTION_DONE offers a done action on this field; otherwise the action moves to
            // the next field.
            boolean isKeyboardClose = typedArray.getBoolean(StyleableIds.CustomEditText_isKeyboardClose, false);
            if (isKeyboardClose)
                setImeOptions(EditorInfo.IME_ACTION_DONE);
            else
                setImeOptions(EditorInfo.IME_ACTION_NEXT);

            // Stored before the switch and before loadSuggestions, which uses this value as its
            // preference key.
            this.inputType = inputType;

            // ============= INPUT TYPE HANDLING =============
            switch (inputType) {
                case NORMAL:
                    break;

                case PAN:
                    // Each setFilters call replaces the whole filter array, so the length limit
                    // becomes the only filter.
                    setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    break;

                case AADHAAR:
                    // The limit counts every character in the field, including spaces, and
                    // normalize removes spaces for this type.
                    setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                    addTextChangedListener(new GroupingTextWatcher(0,this));
                    break;

                case GST:
                    setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    break;

                case IFSC:
                    setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    break;

                case CREDIT_CARD:
                    // The 19-character limit includes any spaces, while creditCardPattern allows
                    // up to 19 digits once spaces are removed.
                    setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                    setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                    addTextChangedListener(new GroupingTextWatcher(0,this));

                    break;

                case PHONE:
                    setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    setInputType(android.text.InputType.TYPE_CLASS_PHONE);
                    break;

                case EMAIL:
                    setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;

                case PINCODE:
                    setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                    break;

                case NAME:
                    setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                    break;

                case AMOUNT:
                    setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // Eight characters include the decimal point, as in 12345.67.
                    setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    break;
                case NUMBER:
                    setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    break;
            }
            // typedArray must not be read after this recycle.
            typedArray.recycle();

        }else {
            // The styling matches the attribute branch, but inputType keeps the NORMAL value set
            // by the constructor, and the IME action is always NEXT.
            setBackground(context.getDrawable(DrawableIds.ic_bg_common_editext_bg));
            int padding = (int) context.getResources().getDimension(com.intuit.sdp.R.dimen._8sdp);
            int vpadding = (int) context.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp));
            setTextColor(context.getResources().getColor(ColorResIds.black));
            setHintTextColor(context.getResources().getColor(ColorResIds.gray_txt));
            setPadding(padding, vpadding, padding, vpadding);
            setTypeface(ResourcesCompat.getFont(context, FontIds.rajdhani_semi_bold));
            setImeOptions(EditorInfo.IME_ACTION_NEXT);

        }

        // Must exist before loadSuggestions, which reads its b_3 member.
        suggestionStore = new com.cashfree.pg.api.a(context, new com.airbnb.lottie.network.ResponseCallbacks(this, 20));
        // setOnFocusChangeListener keeps only one listener, so the combined lambda calls any
        // earlier listener first and then the suggestion listener.
        OnFocusChangeListener previousListener = getOnFocusChangeListener();
        OnFocusChangeListener suggestionListener = new CustomEditTextFocusListener(this,1);
        setOnFocusChangeListener((v, hasFocus) -> {
            if (previousListener != null) previousListener.onFocusChange(v, hasFocus);
            suggestionListener.onFocusChange(v, hasFocus);
        });
        loadSuggestions();
        // Added after any type-specific GroupingTextWatcher, so it runs after that watcher on each
        // text change.
        addTextChangedListener(new MultiTextWatcher(this,1));
    }

    /**
     * Reads the string set stored under the type's name (for example key 'PHONE') and attaches it
     * as the dropdown adapter. An empty or missing set returns early and leaves any existing
     * adapter in place.
     */
    public final void loadSuggestions() {
        // Suggestions are stored per input type
        LinkedHashSet<String> defaults = new LinkedHashSet<>();
        Set<String> data = ((SharedPreferences) suggestionStore.b_3).getStringSet(inputType + "", defaults);
        // The adapter gets its own list, so it never holds the set returned by SharedPreferences,
        // which must not be modified.
        List<String> suggestions = new ArrayList<>(data);

        if(suggestions.isEmpty())
            return;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(),
                LayoutIds.listview_raw,
                ViewIds.desc,
                suggestions
        );
        setAdapter(adapter);
    }

    public String getCleanText() {
        // A null Editable becomes an empty string, so normalize never receives null from here.
        String value = super.getText() != null ? super.getText().toString() : "";
        return normalize(value);
    }

    public String getStoredValue(){
        return storedValue;
    }
}
