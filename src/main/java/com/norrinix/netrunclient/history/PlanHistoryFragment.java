/*
 * Lists the signed-in user's plan history, fetched from the server once the view exists.
 * onViewCreated calls initUI, which sets up the list and calls getPlanHistory only when
 * CheckInternet reports a connection; otherwise it shows a toast. getPlanHistory sends a
 * BillDetailRequest holding the session user id, shows a progress dialog and enqueues the call. On
 * any non-null body, the response callback toggles the no-data label and shows the records through
 * PlanHistoryListAdapter. On failure it shows a server-error toast.
 */
package com.norrinix.netrunclient.history;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.adapter.PlanHistoryListAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.PlanHistoryResponse;
import com.norrinix.netrunclient.model.PlanHistoryUser;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.SimpleDividerItemDecoration;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plan History fragment for Plan history
 */
public class PlanHistoryFragment extends Fragment {

    private RecyclerView rvPlanHistory;
    private RecyclerView.LayoutManager layoutManager;
    private TextView tvNoDataFound;
    /**
     * Adapter and list are package-private and replaced on each successful response.
     */
    PlanHistoryListAdapter listAdapter;
    List<PlanHistoryUser> planHistoryUserList;
    /**
     * Shared by both callbacks so that the dialog shown before enqueue is the one they close.
     */
    private CustomProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_history, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup waits for onViewCreated so that findViewById runs on the inflated hierarchy.
        initUI(view);
    }

    /**
     * For initialization of UI and variable
     */
    private void initUI(View view) {
        // Vertical linear layout for the history rows.
        layoutManager = new LinearLayoutManager(getActivity());
        rvPlanHistory = view.findViewById(R.id.rv_plan_history);
        rvPlanHistory.setLayoutManager(layoutManager);
        tvNoDataFound = view.findViewById(R.id.tv_no_data);

        // Get the Plan history from webservice
        if (CheckInternet.isInternet(getActivity()))
            getPlanHistory();
        else
            new ToastMessage(getActivity(), getActivity().getResources().getString(R.string.msg_no_internet));
    }

    /**
     * Get Plan history from server
     */
    private void getPlanHistory() {
        try {
            BillDetailRequest request = new BillDetailRequest();
            // A missing or non-numeric stored id makes Integer.valueOf throw. The catch below only
            // logs it, so no dialog appears and no call is made.
            request.setUserid(Integer.valueOf(new SessionData(getActivity()).getString(Constant.U_USER_ID)));
            Call<PlanHistoryResponse> call = ApiRetrofit.getInstance().create(ApiService.class)
                    .getPlanHistory(SetHeader.getHeaderMap(getActivity()), request);

            progressBar = new CustomProgressBar(getActivity());
            // The dialog is shown only after the call is built, so a setup exception never leaves
            // it open.
            progressBar.displayDialog();
            call.enqueue(new Callback<PlanHistoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<PlanHistoryResponse> call, @NonNull Response<PlanHistoryResponse> response) {
                    // Closed before any check, so every response, successful or not, dismisses the
                    // dialog.
                    progressBar.closeDialog();
                    // The getActivity() check drops results that arrive after the fragment has
                    // been detached.
                    if (response.isSuccessful() && getActivity() != null) {
                        final PlanHistoryResponse commonResponse = response.body();
                        // Unlike the payment list, no error code is checked; any non-null body is
                        // used.
                        if (commonResponse != null) {
                            planHistoryUserList = commonResponse.getReturndata().getUser();

                            // A null or empty list shows the no-data label and any other list
                            // hides it, so the label matches the latest response.
                            if (planHistoryUserList == null || planHistoryUserList.size() == 0)
                                tvNoDataFound.setVisibility(View.VISIBLE);
                            else
                                tvNoDataFound.setVisibility(View.GONE);

                            // Set data using recyclerview adapter
                            listAdapter = new PlanHistoryListAdapter(getActivity(), planHistoryUserList);
                            // One divider is added per successful response; the fetch runs only
                            // from initUI, so normally once per view.
                            rvPlanHistory.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
                            rvPlanHistory.setAdapter(listAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PlanHistoryResponse> call, @NonNull Throwable t) {
                    // A network or conversion failure closes the dialog and, if still attached,
                    // shows the server-error toast.
                    progressBar.closeDialog();
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            // Covers only exceptions thrown while building or enqueuing the call; callback errors
            // occur later, outside this block.
            e.printStackTrace();
        }
    }
}
