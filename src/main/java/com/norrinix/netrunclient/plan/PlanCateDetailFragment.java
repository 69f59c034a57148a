/*
 * Shows one plan's price breakdown, builds the payment request for it and then opens the payment
 * screen. onCreateView reads the plan argument and its trimmed coming-from value, then, if the
 * device is online, getPlanDetail posts a plan-by-category request and passes the first returned
 * plan to setData. setData fills the labels, shows the rows whose values are not "0", and creates
 * the shared PaymentRequest. The continue button may first take a typed amount on the
 * "Outstanding" path, then calls payOnline, which hands the request and the origin to
 * PaymentGetwayFragment. setData must have run before continue is tapped, since it is what creates
 * request.
 */
package com.norrinix.netrunclient.plan;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.PaymentRequest;
import com.norrinix.netrunclient.model.PlanCategoryListResponse;
import com.norrinix.netrunclient.model.PlanCategoryListUser;
import com.norrinix.netrunclient.payment.PaymentGetwayFragment;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.DecimalDigitsInputFilter;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanCateDetailFragment extends Fragment implements View.OnClickListener {

    Fragment fragment;
    FragmentManager manager;
    FragmentTransaction transaction;
    /**
     * Created in setData and passed as a parcelable to the payment screen; on the "Outstanding"
     * path onClick may overwrite its amount first.
     */
    PaymentRequest request;
    Bundle bundle;
    LinearLayout llPlanAmount, llDiscount, llSpecialDiscount, llTaxAmount, llValidity, llSellingAmount
            , llAmountPanel;
    /**
     * Holds the absolute plan amount from the response. On the "Outstanding" path a value of 0
     * means the user must type an amount before paying.
     */
    float planAmount;
    /**
     * Trimmed origin tag from the argument. The value "Outstanding" switches getPlanDetail,
     * setData and onClick to the outstanding-dues path.
     */
    String strComingFrom;

    private View view;
    private TextView tvPlanName, tvSubPlanName, tvPlanAmount, tvSellingAmount,
            tvDiscount, tvSpecialDiscount, tvValidity, tvTaxAmount;
    private EditText etAmount;
    private Button btnPickPlan, btnContinue;

    private CustomProgressBar progressBar;
    private PlanCategoryListUser planCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_plan_cate_detail, container, false);
        initUI();
        // The caller must put the plan under Constant.PLAN_CATEGORY_DETAIL. Its coming-from value
        // decides which request shape getPlanDetail sends.
        planCategory = getArguments().getParcelable(Constant.PLAN_CATEGORY_DETAIL);
        if (planCategory != null) {
            strComingFrom = planCategory.getComingFrom().trim();
        }
        // With no connection no request is sent, so the labels keep their layout values and
        // request stays unset.
        if (CheckInternet.isInternet(getActivity()))
            getPlanDetail();
        else
            new ToastMessage(getActivity(), getActivity().getResources().
                    getString(R.string.msg_no_internet));
        return view;
    }

    private void initUI() {

        tvPlanName = view.findViewById(R.id.tv_plan_name);
        tvSubPlanName = view.findViewById(R.id.tv_sub_plan_name);
        tvPlanAmount = view.findViewById(R.id.tv_plan_amount);
        tvSellingAmount = view.findViewById(R.id.tv_selling_amount);
        tvDiscount = view.findViewById(R.id.tv_discount);
        tvSpecialDiscount = view.findViewById(R.id.tv_special_discount);
        tvValidity = view.findViewById(R.id.tv_plan_validity);
        tvTaxAmount = view.findViewById(R.id.tv_tax_amount);
        etAmount = view.findViewById(R.id.et_amount);
        // The filtered text is parsed with Float.valueOf in onClick, only on the "Outstanding"
        // path when the plan amount is 0.
        etAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});

        btnPickPlan = view.findViewById(R.id.btn_pick_plan);
        btnPickPlan.setOnClickListener(this);
        btnContinue = view.findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(this);

        // setData only switches these rows to VISIBLE, or hides the plan and selling rows on the
        // "Outstanding" path, so any other visibility comes from the layout.
        llPlanAmount = view.findViewById(R.id.ll_plan_amount);
        llDiscount = view.findViewById(R.id.ll_discount);
        llSpecialDiscount = view.findViewById(R.id.ll_special_discount);
        llTaxAmount = view.findViewById(R.id.ll_tax_amount);
        llValidity = view.findViewById(R.id.ll_plan_validity);
        llSellingAmount = view.findViewById(R.id.ll_selling_amount);
        llAmountPanel = view.findViewById(R.id.ll_edit_text);
    }

    /**
     * The session user id is parsed with Integer.valueOf. A parse failure, or any other exception
     * while the request is built, is only printed, so no dialog appears and nothing is sent.
     */
    private void getPlanDetail() {

        try {
            BillDetailRequest request = new BillDetailRequest();
            request.setUserid(Integer.valueOf(new SessionData(getActivity()).
                    getString(Constant.U_USER_ID)));
            request.setAmount(Float.valueOf(planCategory.getPlan_amount()));
            // "Outstanding" sends category and plan id "0" with requesttype "1". Any other origin
            // sends the chosen plan's category and plan ids and leaves requesttype unset.
            if (strComingFrom.equals("Outstanding")) {
                request.setCategory("0");
                request.setPlanid("0");
                request.setRequesttype("1");
            } else {
                request.setCategory(planCategory.getPlan_category_id());
                request.setPlanid(planCategory.getPlan_id());
            }

            Call<PlanCategoryListResponse> call = ApiRetrofit.getInstance().create(ApiService.class).getPlanByCategory
                    (SetHeader.getHeaderMap(getActivity()), request);

            // The dialog is created only after the request is built, so an exception above cannot
            // leave it open. Both callbacks close it.
            progressBar = new CustomProgressBar(getActivity());
            progressBar.displayDialog();
            call.enqueue(new Callback<PlanCategoryListResponse>() {
                @Override
                public void onResponse(@NonNull Call<PlanCategoryListResponse> call, @NonNull Response<PlanCategoryListResponse> response) {
                    progressBar.closeDialog();
                    // The null check skips the UI update once the fragment is detached, because
                    // setData reads resources through getActivity.
                    if (response.isSuccessful() && getActivity() != null) {
                        PlanCategoryListResponse model = response.body();
                        if (model != null) {
                            // Only the first returned plan is used. A null or empty list leaves
                            // the screen unfilled and request unset.
                            List<PlanCategoryListUser> users = model.getReturndata().getUser();
                            if (users != null && users.size() > 0) {
                                setData(users.get(0));
                            }
                        }

                    }
                }

                @Override
                public void onFailure(@NonNull Call<PlanCategoryListResponse> call, @NonNull Throwable t) {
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

    /**
     * Fills the labels from the response, then builds the PaymentRequest that payOnline later
     * sends on.
     */
    private void setData(PlanCategoryListUser model) {
        request = new PaymentRequest();

        // These are exact string checks. For example, a discount of "0" keeps its row as the
        // layout has it, while "50" makes it visible.
        if (!model.getDiscount_amount().equals("0"))
            llDiscount.setVisibility(View.VISIBLE);
        if (!model.getSpecial_discount_amount().equals("0"))
            llSpecialDiscount.setVisibility(View.VISIBLE);
        if (!model.getTax_amount().equals("0"))
            llTaxAmount.setVisibility(View.VISIBLE);
        if (!model.getValidity().equals("0"))
            llValidity.setVisibility(View.VISIBLE);

        planAmount = 0;
        tvPlanName.setText(model.getPlan_name());
        tvSubPlanName.setText(model.getSub_plan_name());
        planAmount = Float.valueOf(model.getPlan_amount());
        // A negative amount is flipped to positive, for example -250 becomes 250, and the
        // "Outstanding" layout switch is then skipped. For "Outstanding" with 0, the plan and
        // selling rows are hidden and the typed-amount panel is shown.
        if (planAmount < 0) planAmount = planAmount * -1;
        else if (strComingFrom.equals("Outstanding")) {
            llPlanAmount.setVisibility(View.GONE);
            llSellingAmount.setVisibility(View.GONE);
            llAmountPanel.setVisibility(View.VISIBLE);
        }
        tvPlanAmount.setText(getActivity().getResources().getString(R.string.inr) + " " + planAmount);
        tvDiscount.setText(getActivity().getResources().getString(R.string.inr) + " " +
                model.getDiscount_amount());
        tvSpecialDiscount.setText(getActivity().getResources().getString(R.string.inr) + " " +
                model.getSpecial_discount_amount());
        tvTaxAmount.setText(getActivity().getResources().getString(R.string.inr) + " " +
                model.getTax_amount());
        tvValidity.setText(model.getValidity());
        tvSellingAmount.setText(getActivity().getResources().getString(R.string.inr) + " " +
                model.getSelling_amount());

        // Unlike BillDetailRequest, this request takes the user id as the stored string.
        request.setUserid(new SessionData(getActivity()).getString(Constant.U_USER_ID));
        // "Outstanding" sends plan id 0 and truncates the amount to int, so 250.75 becomes 250;
        // the selling label shows planAmount instead. The other path needs plan id and selling
        // amount as integer strings, because Integer.valueOf parses them.
        if (strComingFrom.equals("Outstanding")) {
            request.setPlanid(0);
            request.setAmount((int) planAmount);
            tvSellingAmount.setText(getActivity().getResources().getString(R.string.inr) + " " + planAmount);
        } else {
            request.setPlanid(Integer.valueOf(model.getPlan_id()));
            request.setAmount(Integer.valueOf(model.getSelling_amount()));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick_plan:
                fragment = new PickUpPlanFragment();
                manager = getActivity().getSupportFragmentManager();
                transaction = manager.beginTransaction();
                // Picks fl_plan_category if it holds a fragment, else fl_pay_out_standing, else
                // fl_renew_category. The transaction uses add with a back-stack entry, so this
                // screen stays underneath and Back returns to it.
                if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_plan_category) != null)
                    transaction.add(R.id.fl_plan_category, fragment)
                            .addToBackStack(PlanCateDetailFragment.class.getName())
                            .commit();
                else if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_pay_out_standing) != null) {
                    transaction.add(R.id.fl_pay_out_standing, fragment)
                            .addToBackStack(PlanCateDetailFragment.class.getName()).commit();
                } else {
                    transaction.add(R.id.fl_renew_category, fragment)
                            .addToBackStack(PlanCateDetailFragment.class.getName()).commit();

                }
                break;
            case R.id.btn_continue:
                String strAmount = etAmount.getText().toString().trim();
                // On "Outstanding" with a plan amount of 0, a typed "120.5" sets planAmount to
                // 120.5 and sends 120, while "0" shows a toast. Because planAmount is overwritten,
                // a later tap skips the prompt and pays the earlier amount.
                if (strComingFrom.equals("Outstanding")) {
                    if (planAmount == 0) {
                        if (strAmount.isEmpty()) {
                            new ToastMessage(getActivity(), "Enter amount");
                        } else {
                            planAmount = Float.valueOf(strAmount);
                            if (planAmount > 0) {
                                request.setAmount((int) planAmount);
                                payOnline();
                            } else
                                new ToastMessage(getActivity(), "Amount should be greater than zero");
                        }
                    } else payOnline();
                } else payOnline();
                break;
            default:
                break;
        }

    }

    /**
     * The bundle carries request and the origin tag to PaymentGetwayFragment. The container is
     * chosen in the same order as for the pick-plan button.
     */
    private void payOnline() {
        bundle = new Bundle();
        bundle.putParcelable(Constant.PAYMENT_DETAIL, request);
        bundle.putString(Constant.COMING_FROM, strComingFrom);
        fragment = new PaymentGetwayFragment();
        fragment.setArguments(bundle);
        manager = getActivity().getSupportFragmentManager();
        transaction = manager.beginTransaction();
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_plan_category) != null)
            transaction.add(R.id.fl_plan_category, fragment)
                    .addToBackStack(PlanCateDetailFragment.class.getName()).commit();
        else if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_pay_out_standing) != null) {
            transaction.add(R.id.fl_pay_out_standing, fragment)
                    .addToBackStack(PlanCateDetailFragment.class.getName()).commit();
        } else {
            transaction.add(R.id.fl_renew_category, fragment)
                    .addToBackStack(PlanCateDetailFragment.class.getName()).commit();
        }
    }

}
