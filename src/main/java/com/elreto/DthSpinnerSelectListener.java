/*
 * Responds to the spinners of the DTH activation screen, chosen by action. Action 0 stores the
 * selected operator and runs a RequestDispatcher for it. Actions 1–3 each set one AppState
 * selection and call startAsyncRequest once circle, region and bank all pass the non-empty check.
 * Any other action handles the offer list, setting selectedState and showing or hiding the offer
 * panel. These AppState values are the ones the submit listener checks before sending.
 */
package com.elreto;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.AppState;
import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.DthOfferBean;
import com.norvalia.BeansLib.ActivationOption;
import com.norvalia.BeansLib.OperatorBean;

public final class DthSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final DTHActivation_connection activity;

    public DthSpinnerSelectListener(DTHActivation_connection activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (action) {
            case 0: {
                DTHActivation_connection activity = this.activity;

                // operator.smsCode and operator.operatorId are stored before the request that follows.
                OperatorBean operator = activity.operatorAdapter.getItem(position);
                BaseActivity.savedMessage = operator.smsCode;
                AppState.selectedOperator = operator.operatorId;

                // A null or empty operatorId stops here with no request, and with no network the
                // request is skipped silently.
                if (AppState.selectedOperator != null && !AppState.selectedOperator.isEmpty()) {
                    try {
                        if (BasePage.isNetworkConnected(activity)) {

                            ResponseCallback callback = new ResponseCallback(activity, 2);
                            String operatorId = AppState.selectedOperator;
                            // The operator id travels in the sessionId field, and a
                            // ResponseCallback with code 2 is handed to the dispatcher.
                            RequestDispatcher request = new RequestDispatcher(0);
                            request.ctid = "";
                            request.container = activity;
                            request.activity = callback;
                            request.sessionId = operatorId;
                            request.execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return;
            }
            case 1:
                // The position indexes AppState.historyList directly, so that list must hold
                // ActivationOption items in the spinner's order. Any other type throws
                // ClassCastException.
                ActivationOption state = (ActivationOption) AppState.historyList.get(position);
                activity.boxRequestHelper = state;
                state = (ActivationOption) activity.boxRequestHelper;
                // The null check covers a null list entry. The value read back is the one just
                // stored.
                if (state != null) {
                    AppState.selectedCircle = state.btId;
                }
                // A null selection is not equal to "", so it passes this check as if set. Only an
                // empty string blocks the request.
                if (!"".equals(AppState.selectedCircle) && !"".equals(AppState.selectedRegion) && !"".equals(AppState.selectedBank)) {
                    DTHActivation_connection.startAsyncRequest(activity);
                } return;
            case 2:
                // Same flow as action 1, with reportList and ctId feeding selectedRegion.
                ActivationOption conn = (ActivationOption) AppState.reportList.get(position);
                activity.connectionRequestHelper = conn;
                conn = (ActivationOption) activity.connectionRequestHelper;
                if (conn != null) {
                    AppState.selectedRegion = conn.ctId;
                }
                if (!"".equals(AppState.selectedCircle) && !"".equals(AppState.selectedRegion) && !"".equals(AppState.selectedBank)) {
                    DTHActivation_connection.startAsyncRequest(activity);
                } return;
            case 3:
                // Same flow, with statementList and lglId feeding selectedBank.
                ActivationOption state1 = (ActivationOption) AppState.statementList.get(position);
                activity.offerRequestHelper = state1;
                state1 = (ActivationOption) activity.offerRequestHelper;
                if (state1 != null) {
                    AppState.selectedBank = state1.lglId;
                }
                if (!"".equals(AppState.selectedCircle) && !"".equals(AppState.selectedRegion) && !"".equals(AppState.selectedBank)) {
                    DTHActivation_connection.startAsyncRequest(activity);
                } return;
            default: {
                // commissionList must hold DthOfferBean items lined up with the spinner positions.
                DthOfferBean hBean = (DthOfferBean) AppState.commissionList.get(position);
                activity.sessionHelper = hBean;
                DthOfferBean session = (DthOfferBean) activity.sessionHelper;
                // An entry named "Select", in any case, hides the offer details; any other entry
                // sets selectedState from cBean.offerId and shows the offer, amount and discount.
                if (session != null && !session.offerName.equalsIgnoreCase("Select")) {
                    DthOfferBean cBean = (DthOfferBean) activity.sessionHelper;

                    AppState.selectedState = cBean.offerId;

                    activity.offerView.setText(cBean.offerName);

                    activity.offerAmountView.setText(cBean.amount);

                    activity.offerDiscountView.setText(cBean.validity);

                    activity.offerLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.offerLayout.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * Clearing the selection changes nothing, and the last AppState values stay.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
