/*
 * Lists the plans within one chosen category. When the device is online, initUI reads the category
 * from the arguments and getPlanList posts the user id and its category id to the plan-by-category
 * endpoint. Each returned plan is stamped with that category id before going into a
 * PlanCategoryListAdapter. The error code is not checked, so any non-null body fills the list. A
 * failed call shows a server-error toast.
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
import com.norrinix.netrunclient.adapter.PlanCategoryListAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.PlanCategoryListResponse;
import com.norrinix.netrunclient.model.PlanCategoryListUser;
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

public class PlanCategoryListFragment extends Fragment {

    private View view;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private PlanCategoryListAdapter listAdapter;
    private CustomProgressBar progressBar;
    private PlanCategoryUser categoryUser;
    private TextView tvNoDataFound;

    /**
     * Arguments must hold the chosen category under Constant.PLAN_CATEGORY_LIST.
     */
    private Bundle readBundle;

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
        readBundle = getArguments();
        if (CheckInternet.isInternet(getActivity())) {
            // categoryUser is read only in the online branch. Offline it stays unset, and
            // getPlanList never runs.
            categoryUser = readBundle.getParcelable(Constant.PLAN_CATEGORY_LIST);
            getPlanList();
        } else
            new ToastMessage(getActivity(), getActivity().getResources().
                    getString(R.string.msg_no_internet));
    }

    private void getPlanList() {
        try {
            BillDetailRequest request = new BillDetailRequest();
            request.setUserid(Integer.valueOf(new SessionData(getActivity()).
                    getString(Constant.U_USER_ID)));
            // Only user and category are set here. Plan id and requesttype stay unset, unlike the
            // request PlanCateDetailFragment sends.
            request.setCategory(categoryUser.getCategoryid());

            Call<PlanCategoryListResponse> call = ApiRetrofit.getInstance().create(ApiService.class).getPlanByCategory
                    (SetHeader.getHeaderMap(getActivity()), request);

            progressBar = new CustomProgressBar(getActivity());
            progressBar.displayDialog();
            call.enqueue(new Callback<PlanCategoryListResponse>() {
                @Override
                public void onResponse(@NonNull Call<PlanCategoryListResponse> call, @NonNull Response<PlanCategoryListResponse> response) {
                    progressBar.closeDialog();
                    if (response.isSuccessful() && getActivity() != null) {
                        PlanCategoryListResponse model = response.body();
                        if (model != null) {
                            List<PlanCategoryListUser> users = model.getReturndata().getUser();
                            // The label is toggled between INVISIBLE and VISIBLE, so it keeps its
                            // layout space even while hidden.
                            if (users != null && users.size() != 0) {
                                tvNoDataFound.setVisibility(View.INVISIBLE);
                            } else {
                                tvNoDataFound.setVisibility(View.VISIBLE);
                            }
                            // The chosen category id is copied onto each plan.
                            // PlanCateDetailFragment later reads getPlan_category_id from its
                            // argument when it builds its request.
                            if (users != null) {
                                for (int i = 0; i < users.size(); i++) {
                                    users.get(i).setPlan_category_id(categoryUser.getCategoryid());
                                }
                            }
                            // The adapter is set even when users is null or empty, and the no-data
                            // label covers that case.
                            listAdapter = new PlanCategoryListAdapter(getActivity(), users);
                            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
                            recyclerView.setAdapter(listAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PlanCategoryListResponse> call, @NonNull Throwable t) {
                    // The dialog is closed first, and the toast is shown only while the fragment
                    // is attached.
                    progressBar.closeDialog();
                    t.printStackTrace();
                    if (getActivity() != null)
                        new ToastMessage(getContext(), getActivity().getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
