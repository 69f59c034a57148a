/*
 * Lists plan categories in a RecyclerView, one row per PlanCategoryUser showing its category name.
 * Tapping a row puts that category into a Bundle as a Parcelable and adds a
 * PlanCategoryListFragment carrying it to the fl_plan_category container. The fragment goes on the
 * back stack, so Back returns to this list. The context passed in must be a FragmentActivity,
 * because the click handler casts it to reach the support fragment manager.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.PlanCategoryUser;
import com.norrinix.netrunclient.plan.PlanCategoryListFragment;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

public class PlanCategoryAdapter extends RecyclerView.Adapter<PlanCategoryAdapter.CustomView> {


    private Context context;
    private LayoutInflater mInflater;
    private List<PlanCategoryUser> planCategoryList;
    String type;

    public PlanCategoryAdapter(Context context, List<PlanCategoryUser> planCategoryList){
        this.context = context;
        mInflater = InflaterService.getInflater(context);
        this.planCategoryList = planCategoryList;
        this.type = type;
    }

    @Override
    public CustomView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.custom_single_item, parent, false);
        return new CustomView(view);
    }

    @Override
    public void onBindViewHolder(CustomView holder, int position) {

        holder.tvPlanName.setText(planCategoryList.get(position).getCategoryname());

    }

    @Override
    public int getItemCount() {
        return planCategoryList.size();
    }

    /**
     * Each position is reported as its own view type, so a row view is reused only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class CustomView extends RecyclerView.ViewHolder{

        TextView tvPlanName;
        CustomView(View view){
            super(view);
            tvPlanName = view.findViewById(R.id.tv_plan_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The index is read when the click happens, because the listener is attached
                   // once in the holder's constructor and not on each bind.
                   PlanCategoryUser planCategoryUser = planCategoryList.get(getAdapterPosition());
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(Constant.PLAN_CATEGORY_LIST,planCategoryUser);
                    Fragment fragment = new PlanCategoryListFragment();
                    fragment.setArguments(bundle);
                    // add keeps the category list underneath instead of replacing it, and
                    // addToBackStack(null) lets Back pop the new fragment off again.
                    fragmentTransaction.add(R.id.fl_plan_category, fragment).addToBackStack(null).commit();
                }
            });

        }
    }
}
