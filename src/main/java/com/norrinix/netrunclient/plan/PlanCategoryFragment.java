/*
 * Lists the plan categories for the session user. initUI sets up the list and, if the device is
 * online, getPlanDetails posts the user id to the plan-category endpoint. When the response has a
 * body with error code "0", its users go into a PlanCategoryAdapter. A failed call shows a
 * server-error toast, and an offline start shows a toast and leaves the list empty.
 */
package com.norrinix.netrunclient.plan;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.adapter.PlanCategoryAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.PlanCategoryResponse;
import com.norrinix.netrunclient.model.PlanCategoryUser;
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

public class PlanCategoryFragment extends Fragment {

    private View view;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private PlanCategoryAdapter categoryAdapter;
    private List<PlanCategoryUser> planCategories;
    private TextView tvNoDataFound;

    private CustomProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_plans, container, false);
        initUI();
        return view;
    }

    private void initUI() {

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.rv_plan_category);
        recyclerView.setLayoutManager(layoutManager);
        tvNoDataFound = view.findViewById(R.id.tv_no_data);
        // The fetch starts from initUI, so every new view creation fetches the categories again.
        if (CheckInternet.isInternet(getActivity()))
            getPlanDetails();
        else
            new ToastMessage(getActivity(), getActivity().getResources().
                    getString(R.string.msg_no_internet));
    }

    private void getPlanDetails() {

        try {
            BillDetailRequest request = new BillDetailRequest();
            // A user id that does not parse as an integer lands in the catch and is only printed,
            // so no dialog appears and no request is sent.
            request.setUserid(Integer.valueOf(new SessionData(getActivity()).
                    getString(Constant.U_USER_ID)));

            Call<PlanCategoryResponse> call = ApiRetrofit.getInstance().create(ApiService.class).getPlanCategory
                    (SetHeader.getHeaderMap(getActivity()), request);

            progressBar = new CustomProgressBar(getActivity());
            progressBar.displayDialog();
            call.enqueue(new Callback<PlanCategoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<PlanCategoryResponse> call, @NonNull Response<PlanCategoryResponse> response) {
                    progressBar.closeDialog();
                    // Skips the UI update when the call did not succeed or the fragment is
                    // detached. The dialog has already been closed either way.
                    if (response.isSuccessful() && getActivity() != null) {
                        PlanCategoryResponse model = response.body();
                        // Only error code "0" fills the list. Any other code leaves it empty and
                        // shows no message.
                        if (model != null && model.getReturndata().getErrorcode().equals("0")) {
                            planCategories = model.getReturndata().getUser();
                            // A null or empty list shows the no-data label, but the adapter is
                            // still built with that list. This screen never hides the label again.
                            if (planCategories != null && planCategories.size() != 0) {

                            } else {
                                tvNoDataFound.setVisibility(View.VISIBLE);
                            }
                            categoryAdapter = new PlanCategoryAdapter(getActivity(), planCategories);
                            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
                            recyclerView.setAdapter(categoryAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PlanCategoryResponse> call, @NonNull Throwable t) {
                    // The dialog is closed before the toast, and the toast is shown only while the
                    // fragment is attached.
                    t.printStackTrace();
                    progressBar.closeDialog();
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
