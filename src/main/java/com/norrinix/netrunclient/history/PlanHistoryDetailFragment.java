/*
 * Shows the details of one plan-history record passed in through the fragment's arguments.
 * onCreateView only inflates the layout; onViewCreated then calls initUI, which looks up the eight
 * labels. When the arguments bundle holds a PlanHistoryUser under Constant.PLAN_HISTORY_DETAIL,
 * initUI copies its fields into the labels through setData. With no arguments or no record, the
 * labels keep the text from the layout.
 */
package com.norrinix.netrunclient.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.PlanHistoryUser;
import com.norrinix.netrunclient.utility.Constant;

/**
 * Plan History Detail fragment for Show plan history details
 */

public class PlanHistoryDetailFragment extends Fragment {

    /**
     * Package-private label fields, each filled from one PlanHistoryUser getter in setData.
     */
    TextView tvUserName, tvPlanName, tvSubPlanName, tvAdvacneTopup, tvTopupPlan, tvTxnDate, tvRenewDate, tvExpiryDate;
    Bundle readBundle;
    PlanHistoryUser historyUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_plan_history_detail, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs here rather than in onCreateView so that it receives the finished view
        // hierarchy to search.
        initUI(view);
    }

    /**
     * For initialization of UI and variable
     */
    private void initUI(View view) {
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvPlanName = view.findViewById(R.id.tv_plan_name);
        tvSubPlanName = view.findViewById(R.id.tv_sub_plan_name);
        tvAdvacneTopup = view.findViewById(R.id.tv_advance_plan);
        tvTopupPlan = view.findViewById(R.id.tv_top_up_plan);
        tvTxnDate = view.findViewById(R.id.tv_txn_date);
        tvRenewDate = view.findViewById(R.id.tv_renew_date);
        tvExpiryDate = view.findViewById(R.id.tv_expiry_date);

        // Get the bundle and show data
        readBundle = getArguments();
        // With no arguments set, every label stays as laid out.
        if (readBundle != null) {
            // getParcelable returns null when the key is absent, which the next check handles.
            historyUser = readBundle.getParcelable(Constant.PLAN_HISTORY_DETAIL);
            if (historyUser != null)
                setData(historyUser);
        }
    }

    /**
     * Set data of show plan history details
     *
     * @param planHistoryUser PlanHistoryUser model object
     */
    private void setData(PlanHistoryUser planHistoryUser) {
        // Each label takes exactly one getter's value; the order of these calls does not matter.
        tvUserName.setText(planHistoryUser.getUsername());
        tvPlanName.setText(planHistoryUser.getPlanname());
        tvSubPlanName.setText(planHistoryUser.getSubplanname());
        tvAdvacneTopup.setText(planHistoryUser.getAdvanceplan());
        tvTopupPlan.setText(planHistoryUser.getTopupplan());
        tvTxnDate.setText(planHistoryUser.getTransactiondate());
        tvRenewDate.setText(planHistoryUser.getRenewdate());
        tvExpiryDate.setText(planHistoryUser.getExpirydate());
    }
}
