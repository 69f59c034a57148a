/*
 * Renders plan history entries in a RecyclerView, one row per PlanHistoryUser with plan name,
 * sub-plan name, transaction date and expiry date. Tapping a row puts that entry into a Bundle as
 * a Parcelable. It then adds a PlanHistoryDetailFragment for the entry to the fl_plan_history
 * container, on the back stack, so Back returns to the list.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.history.PlanHistoryDetailFragment;
import com.norrinix.netrunclient.model.PlanHistoryUser;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

public class PlanHistoryListAdapter extends RecyclerView.Adapter<PlanHistoryListAdapter.CustomView> {


    private Context context;
    private LayoutInflater mInflater;
    private List<PlanHistoryUser> planHistoryList;
    public PlanHistoryListAdapter(Context context, List<PlanHistoryUser> planHistoryList){
        this.context = context;
        mInflater = InflaterService.getInflater(context);
        this.planHistoryList = planHistoryList;
    }

    @Override
    public CustomView onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the row's layout params are resolved against it.
        View view = mInflater.inflate(R.layout.custom_plan_history_row,parent,false);
        return new CustomView(view);
    }

    @Override
    public void onBindViewHolder(CustomView holder, int position) {

        holder.tvPlanName.setText(planHistoryList.get(position).getPlanname());
        holder.tvPSubPlanName.setText(planHistoryList.get(position).getSubplanname());
        holder.tvTxnDate.setText(planHistoryList.get(position).getTransactiondate());
        holder.tvExpiryDate.setText(planHistoryList.get(position).getExpirydate());

    }

    @Override
    public int getItemCount() {
        return planHistoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so rows are not shared between positions.
        return position;
    }

    class CustomView extends RecyclerView.ViewHolder{

        TextView tvPlanName,tvPSubPlanName,tvTxnDate,tvPlanValidity,tvExpiryDate;
        CustomView(View view){
            super(view);
            tvPlanName = view.findViewById(R.id.tv_plan_name);
            tvPSubPlanName = view.findViewById(R.id.tv_sub_plan_name);
            tvTxnDate = view.findViewById(R.id.tv_txn_date);
            tvExpiryDate = view.findViewById(R.id.tv_expiry_date);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The entry is looked up when the click fires, because this listener is set
                    // once in the holder's constructor rather than on each bind.
                    bundle.putParcelable(Constant.PLAN_HISTORY_DETAIL,planHistoryList.get(getAdapterPosition()));
                    Fragment fragment = new PlanHistoryDetailFragment();
                    fragment.setArguments(bundle);
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.fl_plan_history,fragment).addToBackStack(null).commit();
                }
            });

        }
    }
}
