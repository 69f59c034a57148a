/*
 * Shows the plans of one category in a RecyclerView, binding each PlanCategoryListUser's name,
 * amount, discount, special discount and validity into five text views. A tap marks the chosen
 * plan as coming from "Renew", wraps it in a Bundle and adds a PlanCateDetailFragment on the back
 * stack. The target container is chosen at click time: fl_plan_category when a fragment already
 * sits there, otherwise fl_renew_category. This lets the same adapter serve either layout.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.PlanCategoryListUser;
import com.norrinix.netrunclient.plan.PlanCateDetailFragment;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

public class PlanCategoryListAdapter extends RecyclerView.Adapter<PlanCategoryListAdapter.CustomView> {


    private Context context;
    private LayoutInflater mInflater;
    private List<PlanCategoryListUser> planCategoryList;

    public PlanCategoryListAdapter(Context context, List<PlanCategoryListUser> planCategoryList){
        this.context = context;
        mInflater = InflaterService.getInflater(context);
        this.planCategoryList = planCategoryList;
    }

    @Override
    public CustomView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.custom_plan_category,parent,false);
        return new CustomView(view);
    }

    @Override
    public void onBindViewHolder(CustomView holder, int position) {

        // All five fields are rewritten on every bind, so no text from an earlier item stays in a
        // reused row.
        holder.tvPlanName.setText(planCategoryList.get(position).getPlan_name());
        holder.tvPlanAmount.setText(planCategoryList.get(position).getPlan_amount());
        holder.tvPlanDiscount.setText(planCategoryList.get(position).getDiscount_amount());
        holder.tvSpecialDiscount.setText(planCategoryList.get(position).getSpecial_discount_amount());
        holder.tvPlanValidity.setText(planCategoryList.get(position).getValidity());

    }

    @Override
    public int getItemCount() {
        return planCategoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each row view tied to a single index.
        return position;
    }

    class CustomView extends RecyclerView.ViewHolder{

        TextView tvPlanName,tvPlanAmount,tvPlanDiscount,tvSpecialDiscount,tvPlanValidity;
        CustomView(View view){
            super(view);
            tvPlanName = view.findViewById(R.id.tv_plan_name);
            tvPlanAmount = view.findViewById(R.id.tv_plan_amount);
            tvPlanDiscount = view.findViewById(R.id.tv_plan_discount);
            tvSpecialDiscount = view.findViewById(R.id.tv_special_discount);
            tvPlanValidity = view.findViewById(R.id.tv_plan_validity);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlanCategoryListUser planCategoryUser = planCategoryList.get(getAdapterPosition());
                    // The flag is set on the list's own object, so the item in the list keeps the
                    // "Renew" mark after the tap as well.
                    planCategoryUser.setComingFrom("Renew");
                    Bundle bundle = new Bundle();
                    // Fetches the same element again, so the parcelled item carries the "Renew"
                    // flag set just above.
                    bundle.putParcelable(Constant.PLAN_CATEGORY_DETAIL,planCategoryList.get(getAdapterPosition()));
                    Fragment fragment = new PlanCateDetailFragment();
                    // The cast needs the adapter's context to be a FragmentActivity; any other
                    // Context throws ClassCastException on tap.
                    FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    fragment.setArguments(bundle);
                    // Show the detail in whichever container the current screen hosts
                    if( ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.fl_plan_category) != null){
                        // When findFragmentById finds a fragment in fl_plan_category, such as the
                        // category list that PlanCategoryAdapter adds there, the detail is stacked
                        // on top of it in that same container.
                        fragmentTransaction.add(R.id.fl_plan_category, fragment).addToBackStack(null).commit();
                    }else {
                        // A null lookup means fl_plan_category holds no fragment, so the detail
                        // goes to fl_renew_category instead. That container must exist in the
                        // current layout for the transaction to succeed.
                        fragmentTransaction.add(R.id.fl_renew_category, fragment).addToBackStack(null).commit();
                    }
                }
            });

        }
    }
}
