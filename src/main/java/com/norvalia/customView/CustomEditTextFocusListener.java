/*
 * Validates a CustomEditText when it loses focus, or records its digits as a suggestion history
 * entry, depending on the mode given at construction. In mode 0 the field's stored value is
 * checked for emptiness, then against a pattern chosen by the input type's ordinal, and a failed
 * check sets an error on the field. Any other mode strips non-digits from the visible text, moves
 * them to the front of a per-input-type string set in SharedPreferences, and then asks the
 * CustomEditText reached through the store to reload its suggestions. Gaining focus does nothing
 * in either mode.
 */
package com.norvalia.customView;

import android.content.SharedPreferences;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CustomEditTextFocusListener implements View.OnFocusChangeListener
{
    public final int mode;
    public final CustomEditText editText;

    public CustomEditTextFocusListener(CustomEditText customEditText, int i) {
        mode = i;
        this.editText = customEditText;
    }



    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0:
                CustomEditText customEditText = this.editText;
                // Work happens only on focus loss, so errors and history entries appear after the
                // user leaves the field, not while typing.
                if (z) {
                    return;
                }
                String storedValue = customEditText.getStoredValue();
                // An empty value gets this error whatever the input type, and no format check runs
                // on it.
                if (storedValue.isEmpty()) {
                    customEditText.setError("This field cannot be empty");
                } else {
                    // Cases match the enum's ordinal, so reordering the input-type constants
                    // changes which check applies; ordinal 0 and ordinals above 11 get no check
                    // beyond non-empty.
                    switch (customEditText.inputType.ordinal()) {
                        case 1:
                            if (!CustomEditText.panPattern.matcher(storedValue).matches()) {
                                customEditText.setError("Invalid PAN format (e.g., ABCDE1234F)");
                                return;
                            }
                            return;
                        case 2:
                            if (!CustomEditText.aadhaarPattern.matcher(storedValue).matches()) {
                                customEditText.setError("Aadhaar must be 12 digits");
                                return;
                            }
                            return;
                        case 3:
                            if (!CustomEditText.gstPattern.matcher(storedValue).matches()) {
                                customEditText.setError("Invalid GST number");
                                return;
                            }
                            return;
                        case 4:
                            if (!CustomEditText.ifscPattern.matcher(storedValue).matches()) {
                                customEditText.setError("Invalid IFSC code");
                                return;
                            }
                            return;
                        case 5:
                            if (!CustomEditText.creditCardPattern.matcher(storedValue).matches()) {
                                customEditText.setError("Credit card must be between 13 to 19 digits");
                                return;
                            }
                            return;
                        case 6:
                            if (!CustomEditText.phonePattern.matcher(storedValue).matches()) {
                                customEditText.setError("Enter valid 10-digit mobile number");
                                return;
                            }
                            return;
                        case 7:
                            if (!CustomEditText.emailPattern.matcher(storedValue).matches()) {
                                customEditText.setError("Enter valid email address");
                                return;
                            }
                            return;
                        case 8:
                            if (!CustomEditText.pincodePattern.matcher(storedValue).matches()) {
                                customEditText.setError("Pincode must be 6 digits");
                                return;
                            }
                            return;
                        case 9:
                            if (!CustomEditText.namePattern.matcher(storedValue).matches()) {
                                customEditText.setError("Name can only contain letters and spaces");
                                return;
                            }
                            return;

                        case 10:
                            // A pattern mismatch sets "Enter a valid data"; a value that passes
                            // the pattern is then parsed, and a negative result or a parse failure
                            // sets "Enter a valid value" instead.
                            if(!CustomEditText.amountPattern.matcher(storedValue).matches())
                                customEditText.setError("Enter a valid data");
                            else
                            {
                                try{
                                    double amount=Double.parseDouble(storedValue);
                                    if(amount<0) {
                                        customEditText.setError("Enter a valid value");
                                        return;
                                }

                                    if (storedValue.equals(".")){
                                        customEditText.setError("Enter a valid value");
                                        return;
                                    }

                                    if (storedValue.trim().isEmpty()) {
                                        customEditText.setError("Enter a valid value");
                                        return;
                                    }

                                    if (storedValue.trim().startsWith(".")) {
                                        customEditText.setError("Enter a valid value");
                                        return;
                                    }
                                }catch(Exception e){customEditText.setError("Enter a valid value");}
                            }
                            return;
                        case 11:
                            // No pattern runs here, so validity rests on parsing alone: "abc"
                            // throws, and the catch sets the error, while "12.5" passes every
                            // check and sets nothing.
                            try{
                                double amount=Double.parseDouble(storedValue);
                                if(amount<0) {
                                    customEditText.setError("Enter a valid value");
                                    return;
                                }

                                if (storedValue.equals(".")){
                                    customEditText.setError("Enter a valid value");
                                    return;
                                }

                                if (storedValue.trim().isEmpty()) {
                                    customEditText.setError("Enter a valid value");
                                    return;
                                }

                                // A leading dot is rejected even though it parses, for example
                                // ".5" reads as 0.5 yet still sets the error.
                                if (storedValue.trim().startsWith(".")) {
                                    customEditText.setError("Enter a valid value");
                                    return;
                                }
                            }catch(Exception e){customEditText.setError("Enter a valid value");}



                    }
                }
                return;
            default:
                CustomEditText customEditText2 = this.editText;
                if (z) {
                    return;
                }
                // Non-digits are dropped, so "98-765 43" is stored as "9876543"; text with no
                // digits records nothing.
                String digits = customEditText2.getText().toString().trim().replaceAll("\\D+", "");
                if (digits.isEmpty()) {
                    return;
                }
                // The store's b_3 holds the SharedPreferences the history lives in, and its c_3
                // leads to the CustomEditText whose suggestions are reloaded after the write.
                com.cashfree.pg.api.a store = customEditText2.suggestionStore;
                String key = customEditText2.inputType + "";
                if (digits.trim().isEmpty()) {
                    return;
                }

                SharedPreferences sharedPreferences = (SharedPreferences) store.b_3;
                // A missing key yields an empty set, so the first entry starts a new history for
                // that input type.
                Set<String> stringSet = sharedPreferences.getStringSet(key, new LinkedHashSet<>());

                // Most recent entry first, at most 50 kept
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                // The new digits go in first and the loop skips their old copy, so a repeat moves
                // to the front instead of appearing twice: stored ["111","222"] plus new "222"
                // gives ["222","111"].
                linkedHashSet.add(digits);

                for (String str : stringSet) {
                    if (!str.equals(digits)) {
                        linkedHashSet.add(str);
                    }
                    // The size check runs after each add, so the set holds the new entry plus at
                    // most 49 older ones.
                    if (linkedHashSet.size() >= 50) {
                        break;
                    }
                }
                sharedPreferences.edit().putStringSet(key, linkedHashSet).apply();
                ((CustomEditText) ((com.airbnb.lottie.network.ResponseCallbacks) store.c_3).target).loadSuggestions();
                return;
        }
    }
}
