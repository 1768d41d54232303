/*
 * One TextWatcher class serves many screens and views. The constructor stores a target object and
 * an integer kind. Each of the three TextWatcher callbacks switches on kind, casts target to the
 * type that kind expects and reacts to the edit. The reactions include filtering lists as the user
 * types, checking phone, UPI and card input to enable pay buttons, shortening pasted phone
 * numbers, starting an operator lookup or a DTH info fetch, and hiding stale result panels. The
 * class holds only kind and target, both final; all other state lives on the target.
 */
package com.norvalia;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filter;

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ChildUser;
import com.norvalia.BeansLib.OperatorBean;
import com.norvalia.customView.CustomEditText;
import com.norvalia.kmpautotextview.KMPAutoComplTextView;
import com.norvalia.kmpautotextview.Suggestion;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.cashfree.pg.core.hidden.utils.ValidationUtil;
import com.example.commonutils.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elreto.Chat_main_Activity;
import com.elreto.DTH;
import com.elreto.DiscountMatrix;
import com.elreto.LoginActivity;
import com.elreto.MemberList;
import com.elreto.OperatorGrid;
import com.elreto.PrepaidResponseHandler;
import com.elreto.Prepaid;
import com.elreto.ROfferRecharge;
import com.elreto.adapter.DiscountAdapter;
import com.elreto.adapter.OprGridViewAdapter;
import com.elreto.fingpayaeps.FNPAeps;
import com.solritra.nppmoneytransfer.MixedCallbackHandler;
import com.selbetix.ubercms_bc_sdk.BajajAgentScreen;
import com.selbetix.ubercms_bc_sdk.BajajAutoFinanceScreen;
import com.selbetix.ubercms_bc_sdk.BajajFinanceCustomerScreen;
import com.selbetix.ubercms_bc_sdk.CmsDvaraScreen;
import com.selbetix.ubercms_bc_sdk.CmsMidlandScreen;
import com.selbetix.ubercms_bc_sdk.CmsMuthootScreen;
import com.selbetix.ubercms_bc_sdk.CmsSamastaBranchScreen;
import com.selbetix.ubercms_bc_sdk.CmsSamastaCustomersScreen;
import com.selbetix.ubercms_bc_sdk.CmsSamastaGroupScren;
import com.selbetix.ubercms_bc_sdk.CmsSatyaScreen;
import com.selbetix.ubercms_bc_sdk.CmsScreen;
import com.selbetix.ubercms_bc_sdk.CmsSvatantraNewScreen;
import com.selbetix.ubercms_bc_sdk.LntScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Precondition: target must have the type that kind's case casts to. A mismatch throws
 * ClassCastException the first time a callback runs a case that uses target. Cases that only break
 * never touch target, so a wrong pairing can stay unnoticed until another callback runs.
 */
public final class MultiTextWatcher implements TextWatcher {

    /**
     * Picks the branch in every callback. Values 0 to 28 have their own cases in afterTextChanged.
     * Any other value runs its default branch, which casts target to LntScreen.
     */
    public final int kind;

    /**
     * Held as Object and cast inside each case, so whether kind and target belong together is only
     * checked at run time.
     */
    public final Object target;

    /**
     * Neither argument is validated here; a mismatched pair fails later, when a callback first
     * casts target.
     */
    public MultiTextWatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    // Empty text-change hooks for the watcher kinds that ignore an event.
    private final void dynamicDetailBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void customEditTextBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void autoCompleteBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void bankSearchBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void phoneEntryBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void upiEntryBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void otherPhoneEntryBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void savedCardBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void chatBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void dthBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void discountBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void loginBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void prepaidBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void rOfferBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void aepsBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void bajajAgentBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void bajajAutoFinanceBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void bajajFinanceCustomerBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void dvaraBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void midlandBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void muthootBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void samastaBranchBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void samastaCustomersBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void samastaGroupBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void satyaBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void cmsBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void dynamicDetailAfterTextChanged(Editable editable) {
    }

    private final void svatantraBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void upiEntryAfterTextChanged(Editable editable) {
    }

    private final void lntBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void savedCardAfterTextChanged(Editable editable) {
    }

    private final void customEditTextOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void dthAfterTextChanged(Editable editable) {
    }

    private final void discountAfterTextChanged(Editable editable) {
    }

    private final void loginAfterTextChanged(Editable editable) {
    }

    private final void memberListAfterTextChanged(Editable editable) {
    }

    private final void operatorGridAfterTextChanged(Editable editable) {
    }

    private final void prepaidAfterTextChanged(Editable editable) {
    }

    private final void rOfferAfterTextChanged(Editable editable) {
    }

    private final void aepsAfterTextChanged(Editable editable) {
    }

    private final void cmsAfterTextChanged(Editable editable) {
    }

    private final void autoCompleteOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void bankSearchOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void bajajAgentOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void bajajAutoFinanceOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void bajajFinanceCustomerOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void dvaraOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void midlandOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void muthootOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void samastaBranchOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void samastaCustomersOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void samastaGroupOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void satyaOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void svatantraOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void lntOnTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Declared outside the switch and shared by cases. phoneNumber stays null unless kind 4 or
        // 6 shortens a long entry. patternPos is the cursor for the KMP table in case 2, and that
        // case resets it to 0 after each candidate.
        String phoneNumber = null;
        int patternPos = 0;
        // Android calls beforeTextChanged, then onTextChanged, then this method for each edit, so
        // editable already holds the text after the change.
        switch(this.kind) {
            case 0:
                break;
            case 1:
                // Each edit trims the text, runs it through CustomEditText.normalize and stores
                // the result in storedValue, so storedValue follows the field keystroke by
                // keystroke.
                String panText = editable.toString().trim();
                Pattern pattern = CustomEditText.panPattern;
                CustomEditText customEditText = (CustomEditText) this.target;
                customEditText.storedValue = customEditText.normalize(panText);
                break;
            case 2:
                String query = editable.toString();
                KMPAutoComplTextView autoCompleteView = (KMPAutoComplTextView) this.target;
                ArrayList sourceItems = autoCompleteView.sourceItems;
                // Filtering runs only for non-empty text and a non-empty source list. Otherwise
                // suggestionAdapter keeps the items of the last search, and the drop-down check
                // below works on those earlier items.
                if (!TextUtils.isEmpty(query) && sourceItems != null && sourceItems.size() != 0) {
                    ArrayList matches = new ArrayList();
                    ArrayList matchTexts = new ArrayList();
                    // Each Suggestion is tested on its own: the typed text is the KMP pattern and
                    // the suggestion text is searched. Only the first occurrence in each candidate
                    // is recorded.
                    Iterator sourceIterator = sourceItems.iterator();
                    while (sourceIterator.hasNext()) {
                        Suggestion suggestion = (Suggestion) sourceIterator.next();
                        String candidate = suggestion.text;
                        boolean ignoreCase = autoCompleteView.ignoreCase;
                        int patternLength = query.length();
                        int candidateLength = candidate.length();
                        char[] patternChars = query.toString().toCharArray();
                        char[] candidateChars = candidate.toString().toCharArray();
                        // KMP failure table of the typed text
                        int[] failure = new int[patternChars.length];
                        // failure[i] is the pattern index to resume at after a mismatch at i; -1
                        // means the candidate cursor should move on. When the next two characters
                        // are equal, this variant stores failure[prefixPos] instead of prefixPos,
                        // which skips a comparison that would fail again. For "aab" the table
                        // comes out as [-1, -1, 1].
                        failure[0] = -1;
                        int prefixPos = -1;
                        // The table is only correct if patternPos is 0 here. The reset after each
                        // candidate keeps that true for every candidate after the first.
                        while (patternPos < patternChars.length - 1) {
                            if (prefixPos == -1 || patternChars[patternPos] == patternChars[prefixPos]) {
                                patternPos++;
                                prefixPos++;
                                char current = patternChars[patternPos];
                                char prefixChar = patternChars[prefixPos];
                                if (current != prefixChar) {
                                    failure[patternPos] = prefixPos;
                                } else {
                                    failure[patternPos] = failure[prefixPos];
                                }
                            } else {
                                prefixPos = failure[prefixPos];
                            }
                        }
                        // On a mismatch, matchPos falls back through failure while candidatePos
                        // stays put. At -1, both cursors advance, so matching restarts at pattern
                        // index 0 on the next candidate character. Example: "aab" in "aaab"
                        // mismatches at pattern index 2, falls back to 1, then matches until
                        // matchPos is 3 and candidatePos is 4.
                        int candidatePos = 0;
                        int matchPos = 0;
                        // The loop stops when the candidate is used up or the whole pattern has
                        // matched. An empty candidate never enters the loop and gives no match,
                        // because the query is non-empty in this branch.
                        while (candidatePos <= candidateLength - 1 && matchPos <= patternLength - 1) {
                            // The failure table is built case-sensitively. Case folding applies
                            // only to this character comparison, through equalsIgnoreCase on
                            // one-character strings, so a typed "A" matches an "a" in the
                            // candidate.
                            if (ignoreCase) {
                                if (matchPos != -1) {
                                    char candidateChar = candidateChars[candidatePos];
                                    char typedChar = patternChars[matchPos];
                                    if (candidateChar != typedChar) {
                                        if (!String.valueOf(candidateChar).equalsIgnoreCase(String.valueOf(typedChar))) {
                                            matchPos = failure[matchPos];
                                            continue;
                                        }
                                    }
                                }
                                candidatePos++;
                                matchPos++;
                            } else {
                                if (matchPos != -1) {
                                    char candidateChar = candidateChars[candidatePos];
                                    char typedChar = patternChars[matchPos];
                                    if (candidateChar != typedChar) {
                                        matchPos = failure[matchPos];
                                        continue;
                                    }
                                }
                                candidatePos++;
                                matchPos++;
                            }
                        }
                        // A match exists only when matchPos reached the pattern length. Its start
                        // is then candidatePos minus that length: 4 - 3 = 1 for "aab" in "aaab".
                        // The end is the start plus the query length, which gives 4.
                        int matchStart = matchPos < patternLength ? -1 : candidatePos - patternLength;
                        if (-1 != matchStart) {
                            int matchEnd = query.length() + matchStart;
                            // The new Suggestion carries the source text plus the start and end of
                            // the matched range. The same text also goes into the plain list that
                            // the adapter displays.
                            Suggestion match = new Suggestion();
                            String matchText = match.text = suggestion.text;
                            match.start = matchStart;
                            match.end = matchEnd;
                            matches.add(match);
                            matchTexts.add(matchText);
                        }
                        patternPos = 0;
                    }
                    // matchedItems gets a new list of match objects, and the adapter's items are
                    // replaced by the matching texts. Both keep source order, so the two lists
                    // stay index-aligned.
                    ArrayList matchedItems = new ArrayList();
                    autoCompleteView.matchedItems = matchedItems;
                    matchedItems.clear();
                    autoCompleteView.matchedItems.addAll(matches);
                    autoCompleteView.suggestionAdapter.items.clear();
                    autoCompleteView.suggestionAdapter.items.addAll(matchTexts);
                }
                // An empty adapter list hides the drop-down. In the other branch the list has at
                // least one item, so the condition before showDropDown always holds and the
                // drop-down is shown after the adapter is notified.
                if (autoCompleteView.suggestionAdapter.items.size() == 0) {
                    autoCompleteView.dismissDropDown();
                } else {
                    autoCompleteView.suggestionAdapter.notifyDataSetChanged();
                    if (!autoCompleteView.isPopupShowing() || autoCompleteView.suggestionAdapter.items.size() > 0) {
                        autoCompleteView.showDropDown();
                    }
                }
                break;
            case 3:
                com.cashfree.pg.ui.hidden.checkout.dialog.BankSearchDialog bankSearchDialog = (com.cashfree.pg.ui.hidden.checkout.dialog.BankSearchDialog) this.target;
                // Any change to the search text first clears the chosen bank and disables the pay
                // button. The user must then pick again from the newly filtered list.
                bankSearchDialog.bankAdapter.selectedId = null;
                bankSearchDialog.payButton.setEnabled(false);
                String bankQuery = editable.toString();
                ArrayList filteredBanks = new ArrayList();
                Iterator bankIterator = bankSearchDialog.banks.iterator();
                while (bankIterator.hasNext()) {
                    PaymentOption paymentOption = (PaymentOption) bankIterator.next();
                    // A bank stays when its display name or nick contains the query, both
                    // lower-cased in the default locale. An empty query keeps every bank, because
                    // every string contains the empty string.
                    if (paymentOption.getDisplay().toLowerCase(Locale.getDefault()).contains(bankQuery.toLowerCase(Locale.getDefault())) || paymentOption.getNick().toLowerCase(Locale.getDefault()).contains(bankQuery.toLowerCase(Locale.getDefault()))) {
                        filteredBanks.add(paymentOption);
                    }
                }
                com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter paymentOptionAdapter = bankSearchDialog.bankAdapter;
                ArrayList adapterOptions = paymentOptionAdapter.items;
                // The adapter's own list is cleared and refilled in place before
                // notifyDataSetChanged, so the adapter keeps the same list object.
                adapterOptions.clear();
                adapterOptions.addAll(filteredBanks);
                paymentOptionAdapter.notifyDataSetChanged();
                break;
            case 4:
                // Text of 10 characters or fewer is left as it is. For longer text, a leading
                // "+91" is dropped; otherwise a leading "0" is dropped; otherwise the text is cut
                // to its first 10 characters. "+91" plus 10 digits gives those 10 digits, and 12
                // digits with neither prefix keep the first 10. A "0" followed by 11 digits still
                // leaves 11 characters.
                String phoneText = editable.toString();
                com.cashfree.pg.ui.hidden.checkout.subview.payment.n phoneEntryView = (com.cashfree.pg.ui.hidden.checkout.subview.payment.n) this.target;
                phoneEntryView.getClass();
                // Strip a country or trunk prefix from a pasted number
                if (phoneText.length() > 10) {
                    if (phoneText.startsWith("+91")) {
                        phoneNumber = phoneText.substring(3);
                    } else if (phoneText.startsWith("0")) {
                        phoneNumber = phoneText.substring(1);
                    } else {
                        phoneNumber = phoneText.substring(0, 10);
                    }
                }
                // Only a shortened number is written back, into field q of the target. When no
                // rule applied, phoneNumber is still null and the field is not rewritten.
                if (phoneNumber != null) {
                    ((TextInputEditText) phoneEntryView.q).setText(phoneNumber);
                    break;
                }
                break;
            case 5:
                break;
            case 6:
                // Same shortening rules as kind 4, but the result goes into field r of the target.
                String otherPhoneText = editable.toString();
                com.cashfree.pg.ui.hidden.checkout.subview.payment.n otherPhoneEntryView = (com.cashfree.pg.ui.hidden.checkout.subview.payment.n) this.target;
                otherPhoneEntryView.getClass();
                if (otherPhoneText.length() > 10) {
                    if (otherPhoneText.startsWith("+91")) {
                        phoneNumber = otherPhoneText.substring(3);
                    } else if (otherPhoneText.startsWith("0")) {
                        phoneNumber = otherPhoneText.substring(1);
                    } else {
                        phoneNumber = otherPhoneText.substring(0, 10);
                    }
                }
                if (phoneNumber != null) {
                    ((TextInputEditText) otherPhoneEntryView.r).setText(phoneNumber);
                    break;
                }
                break;
            case 7:
                break;
            case 8:
                int messageLength = editable.length();
                Chat_main_Activity chatActivity = (Chat_main_Activity) this.target;
                // The send button shows the plain icon for an empty message and the active icon
                // for any other length.
                if (messageLength == 0) {
                    chatActivity.sendButton.setImageResource(R.drawable.ic_chat_send);
                } else {
                    chatActivity.sendButton.setImageResource(R.drawable.ic_chat_send_active);
                }
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                break;
            case 17:
                BajajAgentScreen bajajAgentScreen = (BajajAgentScreen) this.target;
                // For kinds 17 to 23, 26, 28 and the
                // default, any edit hides the result panels and clears fields taken from the old
                // input, so results never sit next to text they were not fetched for.
                if (bajajAgentScreen.agentMlLayout.getVisibility() == View.VISIBLE) {
                    bajajAgentScreen.agentMlLayout.setVisibility(View.GONE);
                }
                if (bajajAgentScreen.amountLayout.getVisibility() == View.VISIBLE) {
                    bajajAgentScreen.amountLayout.setVisibility(View.GONE);
                }
                break;
            case 18:
                // Only visible panels are touched. A visible containerLayout2 is hidden and
                // emptied of its child views, and a visible amount panel is hidden with its amount
                // field cleared. Panels that are already hidden keep whatever they hold.
                BajajAutoFinanceScreen bajajAutoFinanceScreen = (BajajAutoFinanceScreen) this.target;
                if (bajajAutoFinanceScreen.containerLayout2.getVisibility() == View.VISIBLE) {
                    bajajAutoFinanceScreen.containerLayout2.setVisibility(View.GONE);
                    bajajAutoFinanceScreen.containerLayout2.removeAllViews();
                }
                if (bajajAutoFinanceScreen.amountLayout.getVisibility() == View.VISIBLE) {
                    bajajAutoFinanceScreen.amountLayout.setVisibility(View.GONE);
                    bajajAutoFinanceScreen.amountField.setText("");
                }
                break;
            case 19:
                BajajFinanceCustomerScreen bajajFinanceCustomerScreen = (BajajFinanceCustomerScreen) this.target;
                // Same as kind 18, except that containerLayout3 is emptied too, and only when
                // containerLayout2 was visible.
                if (bajajFinanceCustomerScreen.containerLayout2.getVisibility() == View.VISIBLE) {
                    bajajFinanceCustomerScreen.containerLayout2.setVisibility(View.GONE);
                    bajajFinanceCustomerScreen.containerLayout2.removeAllViews();
                    bajajFinanceCustomerScreen.containerLayout3.removeAllViews();
                }
                if (bajajFinanceCustomerScreen.amountLayout.getVisibility() == View.VISIBLE) {
                    bajajFinanceCustomerScreen.amountLayout.setVisibility(View.GONE);
                    bajajFinanceCustomerScreen.amountField.setText("");
                }
                break;
            case 20:
                // Unlike kinds 17 to 19, this case clears the amount and hides all three panels on
                // every edit, whether or not they were visible.
                CmsDvaraScreen cmsDvaraScreen = (CmsDvaraScreen) this.target;
                cmsDvaraScreen.amountInput.setText("");
                cmsDvaraScreen.customerMlLayout.setVisibility(View.GONE);
                cmsDvaraScreen.agentMlLayout.setVisibility(View.GONE);
                cmsDvaraScreen.amountMobileLayout.setVisibility(View.GONE);
                break;
            case 21:
                // The amount is cleared on every edit. The three panels and nextButton are hidden
                // only if visible, which leaves them in the same state as hiding them outright.
                CmsMidlandScreen cmsMidlandScreen = (CmsMidlandScreen) this.target;
                cmsMidlandScreen.amountInput.setText("");
                if (cmsMidlandScreen.customerLayout.getVisibility() == View.VISIBLE) {
                    cmsMidlandScreen.customerLayout.setVisibility(View.GONE);
                }
                if (cmsMidlandScreen.agentLayout.getVisibility() == View.VISIBLE) {
                    cmsMidlandScreen.agentLayout.setVisibility(View.GONE);
                }
                if (cmsMidlandScreen.amountMobileLayout.getVisibility() == View.VISIBLE) {
                    cmsMidlandScreen.amountMobileLayout.setVisibility(View.GONE);
                }
                if (cmsMidlandScreen.nextButton.getVisibility() == View.VISIBLE) {
                    cmsMidlandScreen.nextButton.setVisibility(View.GONE);
                    break;
                }
                break;
            case 22:
                // Every edit clears the amount, the receipt number and the receipt date text, and
                // hides the employee panel, the amount panel and the next button.
                CmsMuthootScreen cmsMuthootScreen = (CmsMuthootScreen) this.target;
                cmsMuthootScreen.amountInput.setText("");
                cmsMuthootScreen.employeeLayout.setVisibility(View.GONE);
                cmsMuthootScreen.amountLayout.setVisibility(View.GONE);
                cmsMuthootScreen.nextButton.setVisibility(View.GONE);
                cmsMuthootScreen.receiptInput.setText("");
                cmsMuthootScreen.receiptDateText.setText("");
                break;
            case 23:
                // The amount field is cleared on every edit, and each of the three panels is
                // hidden if it is visible.
                CmsSamastaBranchScreen cmsSamastaBranchScreen = (CmsSamastaBranchScreen) this.target;
                cmsSamastaBranchScreen.amountField.setText("");
                if (cmsSamastaBranchScreen.agentMlLayout.getVisibility() == View.VISIBLE) {
                    cmsSamastaBranchScreen.agentMlLayout.setVisibility(View.GONE);
                }
                if (cmsSamastaBranchScreen.customerLayout.getVisibility() == View.VISIBLE) {
                    cmsSamastaBranchScreen.customerLayout.setVisibility(View.GONE);
                }
                if (cmsSamastaBranchScreen.amountMobileLayout.getVisibility() == View.VISIBLE) {
                    cmsSamastaBranchScreen.amountMobileLayout.setVisibility(View.GONE);
                    break;
                }
                break;
            case 24:
                String customerQuery = editable.toString().trim();
                // When UiHelper.hasText accepts the trimmed query, demands whose customer name or loan account
                // contains it, ignoring case, are grouped by customer name. Otherwise the screen
                // gets the full group list.
                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(customerQuery)) {
                    int customersFlag = CmsSamastaCustomersScreen.DEFAULT_FLAG;
                    CmsSamastaCustomersScreen cmsSamastaCustomersScreen = (CmsSamastaCustomersScreen) this.target;
                    cmsSamastaCustomersScreen.getClass();
                    ArrayList groups = new ArrayList();
                    ArrayList matchedCustomers = new ArrayList();
                    // Both customerName and loanAccountNo are lower-cased with the default locale
                    // and searched for the trimmed query. A field that UiHelper.hasText rejects is
                    // skipped rather than matched.
                    ArrayList allCustomers = cmsSamastaCustomersScreen.allCustomers;
                    if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems(allCustomers)) {
                        Iterator customerIterator = allCustomers.iterator();
                        while (customerIterator.hasNext()) {
                            com.selbetix.ubercms_bc_sdk.cmsdata.DemandData customer = (com.selbetix.ubercms_bc_sdk.cmsdata.DemandData) customerIterator.next();
                            String groupName = customer.customerName;
                            String customerName = customer.loanAccountNo;
                            if ((com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(groupName) && groupName.toLowerCase().contains(customerQuery.toLowerCase())) || (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(customerName) && customerName.toLowerCase().contains(customerQuery.toLowerCase()))) {
                                matchedCustomers.add(customer);
                            }
                        }
                    }
                    if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems(matchedCustomers)) {
                        matchedCustomers.toString();
                        // Group the matches by their group key
                        HashMap groupedCustomers = new HashMap();
                        Iterator matchIterator = matchedCustomers.iterator();
                        while (matchIterator.hasNext()) {
                            com.selbetix.ubercms_bc_sdk.cmsdata.DemandData matchedCustomer = (com.selbetix.ubercms_bc_sdk.cmsdata.DemandData) matchIterator.next();
                            String groupKey = matchedCustomer.customerName;
                            List groupMembers;
                            // Members of one group keep the order they had in allCustomers. The
                            // order of the groups follows HashMap iteration, not input order.
                            if (groupedCustomers.containsKey(groupKey)) {
                                groupMembers = (List) groupedCustomers.get(groupKey);
                            } else {
                                groupMembers = new ArrayList();
                            }
                            groupMembers.add(matchedCustomer);
                            groupedCustomers.put(groupKey, groupMembers);
                        }
                        if (!groupedCustomers.isEmpty()) {
                            Iterator entryIterator = groupedCustomers.entrySet().iterator();
                            while (entryIterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) entryIterator.next();
                                String groupTitle = (String) entry.getKey();
                                List members = (List) entry.getValue();
                                com.selbetix.ubercms_bc_sdk.cmsdata.CustomerGroup customerGroup = new com.selbetix.ubercms_bc_sdk.cmsdata.CustomerGroup();
                                customerGroup.customerName = groupTitle;
                                // Every group was created with at least one member, so get(0)
                                // always finds one. The group's customerCode comes only from this
                                // first member, and only when UiHelper.hasText accepts it. A blank
                                // code on the first member leaves the group without a code even if
                                // later members have one.
                                com.selbetix.ubercms_bc_sdk.cmsdata.DemandData firstMember = (com.selbetix.ubercms_bc_sdk.cmsdata.DemandData) members.get(0);
                                String groupLabel = firstMember.customerCode;
                                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(groupLabel)) {
                                    customerGroup.customerCode = groupLabel;
                                }
                                customerGroup.demands = members;
                                groups.add(customerGroup);
                            }
                        }
                    }
                    // When nothing matches, the screen gets an empty list, not the full one.
                    if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems(groups)) {
                        cmsSamastaCustomersScreen.setCustomerData(groups);
                    } else {
                        cmsSamastaCustomersScreen.setCustomerData(new ArrayList());
                    }
                } else {
                    CmsSamastaCustomersScreen allCustomersScreen = (CmsSamastaCustomersScreen) this.target;
                    allCustomersScreen.setCustomerData(allCustomersScreen.customerGroups);
                }
                break;
            case 25:
                CmsSamastaGroupScren cmsSamastaGroupScren = (CmsSamastaGroupScren) this.target;
                // This is the only case that checks editable for null. A null or blank text takes
                // the else branch.
                if (editable != null && com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(editable.toString())) {
                    com.selbetix.ubercms_bc_sdk.cmsdata.DemandGroup selectedDemand = com.selbetix.ubercms_bc_sdk.cmsdata.CmsSelections.selectedDemand;
                    if (selectedDemand != null) {
                        String demandId = selectedDemand.a;
                        if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(demandId)) {
                            // Groups are looked up through the handler with the demand id, 326 and
                            // the typed text. With no selected demand, an id that UiHelper.hasText rejects, or
                            // no result, the list on screen stays as it was.
                            ArrayList matchedGroups = ((MixedCallbackHandler) cmsSamastaGroupScren.dbHelper.e_2).queryGroups(demandId, String.valueOf(326), editable.toString());
                            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasItems(matchedGroups)) {
                                cmsSamastaGroupScren.showGroups(matchedGroups);
                                break;
                            }
                        }
                    }
                } else {
                    // When the text is null, empty or rejected by UiHelper.hasText, the full group list CmsSelections.groups is
                    // shown again.
                    ArrayList allGroups = com.selbetix.ubercms_bc_sdk.cmsdata.CmsSelections.groups;
                    int groupFlag = CmsSamastaGroupScren.DEFAULT_FLAG;
                    cmsSamastaGroupScren.showGroups(allGroups);
                    break;
                }
                break;
            case 26:
                CmsSatyaScreen cmsSatyaScreen = (CmsSatyaScreen) this.target;
                // The amount is cleared on every edit, and each of the three panels is hidden if
                // visible, as in kind 23.
                cmsSatyaScreen.amountInput.setText("");
                if (cmsSatyaScreen.customerMlLayout.getVisibility() == View.VISIBLE) {
                    cmsSatyaScreen.customerMlLayout.setVisibility(View.GONE);
                }
                if (cmsSatyaScreen.agentMlLayout.getVisibility() == View.VISIBLE) {
                    cmsSatyaScreen.agentMlLayout.setVisibility(View.GONE);
                }
                if (cmsSatyaScreen.amountMobileLayout.getVisibility() == View.VISIBLE) {
                    cmsSatyaScreen.amountMobileLayout.setVisibility(View.GONE);
                    break;
                }
                break;
            case 27:
                break;
            case 28:
                CmsSvatantraNewScreen cmsSvatantraNewScreen = (CmsSvatantraNewScreen) this.target;
                // Every edit clears the selection in amountRadioGroup and the mobile input, then
                // hides whichever of the agent details, mobile and next-agent views is visible.
                cmsSvatantraNewScreen.amountRadioGroup.clearCheck();
                cmsSvatantraNewScreen.mobileInput.setText("");
                if (cmsSvatantraNewScreen.agentDetailsLayout.getVisibility() == View.VISIBLE) {
                    cmsSvatantraNewScreen.agentDetailsLayout.setVisibility(View.GONE);
                }
                if (cmsSvatantraNewScreen.mobileLayout.getVisibility() == View.VISIBLE) {
                    cmsSvatantraNewScreen.mobileLayout.setVisibility(View.GONE);
                }
                if (cmsSvatantraNewScreen.nextAgentButton.getVisibility() == View.VISIBLE) {
                    cmsSvatantraNewScreen.nextAgentButton.setVisibility(View.GONE);
                    break;
                }
                break;
            default:
                // Every kind outside 0 to 28 lands here, so such a watcher needs an LntScreen as
                // its target. A visible containerLayout2 is hidden and emptied. A visible amount
                // panel is hidden and its input cleared.
                LntScreen lntScreen = (LntScreen) this.target;
                if (lntScreen.containerLayout2.getVisibility() == View.VISIBLE) {
                    lntScreen.containerLayout2.setVisibility(View.GONE);
                    lntScreen.containerLayout2.removeAllViews();
                }
                if (lntScreen.amountLayout.getVisibility() == View.VISIBLE) {
                    lntScreen.amountLayout.setVisibility(View.GONE);
                    lntScreen.amountInput.setText("");
                    break;
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Only kinds 12 and 13 act before a change; every other kind does nothing here.
        switch(this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                break;
            case 12:
                // Each edit makes the search field focusable again, just before onTextChanged
                // filters the list for the same kind.
                MemberList memberList = (MemberList) this.target;
                memberList.searchField.setFocusable(true);
                break;
            case 13:
                OperatorGrid operatorGrid = (OperatorGrid) this.target;
                operatorGrid.input_search.setFocusable(true);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Used by kinds 4 and 6 to hold the pay button's enabled state.
        Boolean enabled;
        switch(this.kind) {
            case 0:
                OSerDynamicDetail oSerDynamicDetail = (OSerDynamicDetail) this.target;
                // When v.C returns true for the CCF field, the total amount is shown alone.
                // Otherwise the CCF amount is added: total 500 and CCF 10 show 510.
                // If a parsed field is empty or non-numeric, the shown amount is cleared.
                try {
                // The branch is chosen by RequestHelper.isBlank on the ccfAmount field. Both
                // fields are parsed as int, so a decimal such as 10.5, or a value beyond int
                // range, throws NumberFormatException and clears the shown amount.
                if (androidx.navigation.RequestHelper.isBlank(oSerDynamicDetail.ccfAmount)) {
                    oSerDynamicDetail.amountafterccf.setText(String.valueOf(Integer.parseInt(oSerDynamicDetail.totalAmount.getText().toString())));
                    break;
                } else {
                    int ccfAmount = Integer.parseInt(oSerDynamicDetail.ccfAmount.getText().toString());
                    int totalAmount = Integer.parseInt(oSerDynamicDetail.totalAmount.getText().toString()) + ccfAmount;
                    oSerDynamicDetail.amountafterccf.setText(String.valueOf(totalAmount));
                    break;
                }
                } catch (NumberFormatException e) {
                    oSerDynamicDetail.amountafterccf.setText("");
                    break;
                }
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                // At exactly 10 characters, a LengthFilter of 10 is installed on field q. At any
                // other length, every filter on q is removed. The error on r is cleared on every
                // change.
                int phoneLength = charSequence.length();
                com.cashfree.pg.ui.hidden.checkout.subview.payment.n phoneEntryView = (com.cashfree.pg.ui.hidden.checkout.subview.payment.n) this.target;
                if (phoneLength == 10) {
                    ((TextInputEditText) phoneEntryView.q).setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                } else {
                    ((TextInputEditText) phoneEntryView.q).setFilters(new InputFilter[0]);
                }
                ((TextInputLayout) phoneEntryView.r).setError("");
                ((TextInputLayout) phoneEntryView.r).setErrorEnabled(false);
                // Button n is enabled only at exactly 10 characters and only if n carries a tag.
                // Nine or eleven characters, or a missing tag, disable it.
                if (charSequence.length() == 10 && phoneEntryView.n.getTag() != null) {
                    enabled = Boolean.TRUE;
                } else {
                    enabled = Boolean.FALSE;
                }
                phoneEntryView.n.setEnabled(enabled.booleanValue());
                break;
            case 5:
                // On every change, a new UPI collect request holding the current text is put in
                // the button's tag, even while the text is invalid. The button itself is enabled
                // only when the text is non-empty and ValidationUtil.isUpiVpaValid accepts it.
                String vpa = charSequence.toString();
                com.cashfree.pg.ui.hidden.checkout.subview.payment.t upiEntryView = (com.cashfree.pg.ui.hidden.checkout.subview.payment.t) this.target;
                upiEntryView.i.setError("");
                upiEntryView.i.setErrorEnabled(false);
                upiEntryView.m.setTag(new com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiPaymentRequest(PaymentMode.UPI_COLLECT, vpa, null, "UPI"));
                upiEntryView.m.setEnabled(!TextUtils.isEmpty(vpa) && ValidationUtil.isUpiVpaValid(vpa));
                break;
            case 6:
                // Mirrors kind 4 with the fields swapped: filters go on r, the error is cleared on
                // p, and the same 10-character and tag rule drives n.
                int otherPhoneLength = charSequence.length();
                com.cashfree.pg.ui.hidden.checkout.subview.payment.n otherPhoneEntryView = (com.cashfree.pg.ui.hidden.checkout.subview.payment.n) this.target;
                if (otherPhoneLength == 10) {
                    ((TextInputEditText) otherPhoneEntryView.r).setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                } else {
                    ((TextInputEditText) otherPhoneEntryView.r).setFilters(new InputFilter[0]);
                }
                ((TextInputLayout) otherPhoneEntryView.p).setError("");
                ((TextInputLayout) otherPhoneEntryView.p).setErrorEnabled(false);
                if (charSequence.length() == 10 && otherPhoneEntryView.n.getTag() != null) {
                    enabled = Boolean.TRUE;
                } else {
                    enabled = Boolean.FALSE;
                }
                otherPhoneEntryView.n.setEnabled(enabled.booleanValue());
                break;
            case 7:
                com.cashfree.pg.ui.hidden.checkout.subview.savedcards.b savedCardView = (com.cashfree.pg.ui.hidden.checkout.subview.savedcards.b) this.target;
                // Enabled only at exactly three characters; two or four characters disable it.
                savedCardView.h.setEnabled(charSequence.toString().length() == 3);
                break;
            case 8:
                // For a non-empty message the plain icon is set here. afterTextChanged runs after
                // this callback and sets the icon again by length, so its choice is the one left
                // showing after the edit.
                if (!((Chat_main_Activity) this.target).messageInput.getText().toString().equals("")) {
                    ((Chat_main_Activity) this.target).sendButton.setImageResource(R.drawable.ic_chat_send);
                    break;
                }
                break;
            case 9:
                String dthNumber = charSequence.toString().trim();
                DTH dth = (DTH) this.target;
                // The first three digits decide the expected number length
                if (dthNumber.length() == 3) {
                    // A prefix containing "30", "11", "12", "13" or "10" expects 10 characters and
                    // hides infoButton. Otherwise "025", "015" or a prefix containing "82" expects
                    // 11 and hides it. Any other prefix expects 11 and shows it. Examples: "301"
                    // gives 10, "015" gives 11 with the button hidden, and "456" gives 11 with the
                    // button shown.
                    if (!dthNumber.contains("30") && !dthNumber.contains("11") && !dthNumber.contains("12") && !dthNumber.contains("13") && !dthNumber.contains("10")) {
                        if (dthNumber.equals("025") || dthNumber.equals("015") || dthNumber.contains("82")) {
                            dth.pendingIndex = 11;
                            dth.infoButton.setVisibility(View.GONE);
                            break;
                        }
                    } else {
                        dth.pendingIndex = 10;
                        dth.infoButton.setVisibility(View.GONE);
                        break;
                    }
                    dth.infoButton.setVisibility(View.VISIBLE);
                    dth.pendingIndex = 11;
                }
                // The fetch runs when the length equals pendingIndex and is at least 8. The only
                // three-character pass that reaches this test is the show-info case, and it fails
                // the length check. After "301", the tenth character triggers fetchDthInfo once,
                // and an eleventh triggers nothing. pendingIndex changes only while the text is
                // three characters long, so pasted text keeps the earlier value.
                if (dthNumber.length() >= 8 && dthNumber.length() == dth.pendingIndex) {
                    DTH.fetchDthInfo(dth);
                    break;
                }
                break;
            case 10:
                // Filtering is handed to the adapter's android.widget.Filter, which runs the work
                // off the main thread and publishes the result later. Nothing happens while
                // discountAdapter is null.
                DiscountAdapter discountAdapter = ((DiscountMatrix) this.target).discountAdapter;
                if (discountAdapter != null) {
                    Filter discountFilter = discountAdapter.getFilter();
                    discountFilter.filter(charSequence);
                    break;
                }
                break;
            case 11:
                Boolean hasBlockedChar = Boolean.FALSE;
                String password = charSequence.toString();
                LoginActivity loginActivity = (LoginActivity) this.target;
                // Every character in quoteChars is looked for in the whole text. While any is
                // present, the message is shown once per change, and the text itself is not
                // altered.
                for (char quoteChar : loginActivity.quoteChars) {
                    if (password.contains(Character.toString(quoteChar))) {
                        hasBlockedChar = Boolean.TRUE;
                    }
                }
                if (hasBlockedChar.booleanValue()) {
                    String errorMessage = loginActivity.getResources().getString(R.string.pwd_errormsg);
                    BasePage.showMessage(R.drawable.error, loginActivity, errorMessage);
                    break;
                }
                break;
            case 12:
                String memberQuery = charSequence.toString();
                // A non-empty query with a non-empty members list filters. When nothing matches,
                // the adapter is not updated and keeps its previous rows. An empty query hands the
                // full members list back to the adapter.
                if (!memberQuery.isEmpty() && !((MemberList) this.target).members.isEmpty()) {
                    ArrayList matchedMembers = new ArrayList();
                    Iterator memberIterator = ((MemberList) this.target).members.iterator();
                    while (memberIterator.hasNext()) {
                        ChildUser childUser = (ChildUser) memberIterator.next();
                        // memberName, mobileNo and firmName are each lower-cased and searched with
                        // contains. A hit in any one of them keeps the member, in list order.
                        if (!childUser.memberName.toLowerCase().contains(memberQuery.toLowerCase()) && !childUser.mobileNo.toLowerCase().contains(memberQuery.toLowerCase()) && !childUser.firmName.toLowerCase().contains(memberQuery.toLowerCase())) {
                        } else {
                            matchedMembers.add(childUser);
                        }
                    }
                    if (!matchedMembers.isEmpty() && ((MemberList) this.target).memberAdapter != null) {
                        ((MemberList) this.target).memberAdapter.onFilterData(matchedMembers);
                        break;
                    }
                } else if (!((MemberList) this.target).members.isEmpty() && ((MemberList) this.target).memberAdapter != null) {
                    ((MemberList) this.target).memberAdapter.onFilterData(((MemberList) this.target).members);
                    break;
                }
                break;
            case 13:
                String operatorQuery = charSequence.toString().trim();
                operatorQuery.getClass();
                // Text that is empty after trimming does nothing, so clearing the search leaves
                // the last filtered grid in place.
                if (operatorQuery.isEmpty()) {
                    break;
                } else {
                    OperatorGrid operatorGrid = (OperatorGrid) this.target;
                    if (operatorGrid.serviceOprlist != null) {
                        // Two parallel lists are built: the matched operator and the oprLognBeanes
                        // entry at the same index. oprLognBeanes must therefore have at least as
                        // many entries as serviceOprlist.
                        ArrayList<OperatorBean> matchedOperators = new ArrayList<>();
                        ArrayList<String> matchedPending = new ArrayList<>();
                        int index = 0;
                        while (index < operatorGrid.serviceOprlist.size()) {
                            if (((OperatorBean) operatorGrid.serviceOprlist.get(index)).serviceName.toLowerCase().contains(operatorQuery.toLowerCase())) {
                                matchedOperators.add((OperatorBean) operatorGrid.serviceOprlist.get(index));
                                matchedPending.add((String) operatorGrid.oprLognBeanes.get(index));
                            }
                            index++;
                        }
                        // No match restores the full operator and oprLognBeanes lists instead of
                        // showing an empty grid.
                        if (!matchedOperators.isEmpty()) {
                            OprGridViewAdapter oprGridViewAdapter = operatorGrid.adp;
                            if (oprGridViewAdapter != null) {
                                oprGridViewAdapter.filterData(matchedOperators, matchedPending);
                                break;
                            }
                        } else {
                            operatorGrid.adp.filterData(operatorGrid.serviceOprlist, operatorGrid.oprLognBeanes);
                            break;
                        }
                    }
                }
                break;
            case 14:
                Prepaid prepaid = (Prepaid) this.target;
                // This case reads mobno, not the changed text. One operator-check request is sent
                // for every change made while mobno holds exactly 10 characters.
                if (prepaid.mobno.getText().toString().length() == 10) {
                    String mobileNumber = prepaid.mobno.getText().toString();
                    try {
                        BasePage.showProgressDialog(prepaid);
                        // The SOAP body carries the stored login mobile number and SMS password
                        // from AppPrefs, plus the typed number. The asynchronous reply goes to
                        // PrepaidResponseHandler with kind 1.
                        String request = BasePage.buildSoapRequest("<MRREQ><REQTYPE>MOPRCH</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><MOBNO>" + mobileNumber + "</MOBNO></MRREQ>", "MobileOperatorCheck");
                        AndroidNetworking.post("https://www.recharge-service.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(request.getBytes()).setTag("MobileOperatorCheck").setPriority(Priority.HIGH).build().getAsString(new PrepaidResponseHandler(prepaid, 1));
                        break;
                    } catch (Exception e) {
                        prepaid.tv_operator_name.setText("Other");
                        BasePage.closeProgressDialog();
                        e.printStackTrace();
                        String errorMessage = prepaid.getResources().getString(R.string.error_occured);
                        BasePage.showMessage(R.drawable.error, prepaid, errorMessage);
                        break;
                    }
                }
                break;
            case 15:
                ROfferRecharge rOfferRecharge = (ROfferRecharge) this.target;
                // The proceed label is the recharge string, then " ₹ ", then the current amount
                // text, so it follows every edit. An empty amount leaves the label ending in the
                // currency sign.
                rOfferRecharge.proceedButton.setText(rOfferRecharge.getResources().getString(R.string.recharge) + " ₹ " + rOfferRecharge.amountText.getText().toString());
                break;
            case 16:
                FNPAeps aeps = (FNPAeps) this.target;
                // Any change discards captureData and hides doneImg, so a stored capture never
                // outlives an edit to this field.
                aeps.captureData = "";
                aeps.doneImg.setVisibility(View.GONE);
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            case 20:
                break;
            case 21:
                break;
            case 22:
                break;
            case 23:
                break;
            case 24:
                break;
            case 25:
                break;
            case 26:
                break;
            case 27:
                CmsScreen cmsScreen = (CmsScreen) this.target;
                // Filtering runs only when ScreenHelper.trimmedLength reports something besides
                // whitespace. The match itself uses the untrimmed lower-cased text, so a trailing
                // space stays part of the search. Blank text restores the full
                // CmsSelections.corporates list.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(cmsScreen.searchInput) > 0) {
                    String search = cmsScreen.searchInput.getText().toString().toLowerCase();
                    ArrayList corporates = com.selbetix.ubercms_bc_sdk.cmsdata.CmsSelections.corporates;
                    ArrayList filteredCorporates = new ArrayList();
                    Iterator corporateIterator = corporates.iterator();
                    while (corporateIterator.hasNext()) {
                        com.selbetix.ubercms_bc_sdk.data.CorporateModel corporate = (com.selbetix.ubercms_bc_sdk.data.CorporateModel) corporateIterator.next();
                        if (corporate.name.toLowerCase().contains(search)) {
                            filteredCorporates.add(corporate);
                        }
                    }
                    CmsScreen.updateCorporateList(cmsScreen, filteredCorporates);
                    break;
                } else {
                    CmsScreen.updateCorporateList(cmsScreen, com.selbetix.ubercms_bc_sdk.cmsdata.CmsSelections.corporates);
                    break;
                }
            case 28:
                break;
            default:
                break;
        }
    }
}
