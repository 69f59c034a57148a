/*
 * Shows complaint history in a RecyclerView, one row per ComplaintHistoryUser, with its user name,
 * status, complaint number and date each placed in its own text view. Rows are inflated from one
 * layout and bound by position from the list, which is kept by reference.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.ComplaintHistoryUser;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

// Adapter for Complaint History Recyclerview
public class ComplaintHistoryAdapter extends RecyclerView.Adapter<ComplaintHistoryAdapter.CustomView> {
    String type;
    private LayoutInflater mInflater;
    private Context context;
    private List<ComplaintHistoryUser> historyUsers;

    /**
     * The list is stored, not copied, so the row count and the bound values follow whatever the
     * list holds when the adapter is next asked.
     */
    public ComplaintHistoryAdapter(Context context, List<ComplaintHistoryUser> historyUsers, String type) {
        this.context = context;
        mInflater = InflaterService.getInflater(context);
        this.historyUsers = historyUsers;
        this.type = type;
    }

    @Override
    public ComplaintHistoryAdapter.CustomView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.custom_complaint_row, parent, false);

        return new ComplaintHistoryAdapter.CustomView(view);
    }

    @Override
    public void onBindViewHolder(ComplaintHistoryAdapter.CustomView holder, int position) {
        // Each value is shown exactly as the model returns it, with no formatting or fallback
        // text.
        holder.tvUserName.setText(historyUsers.get(position).getUsername());
        holder.tvStatus.setText(historyUsers.get(position).getComplaintstatus());
        holder.tvComplaintNo.setText(historyUsers.get(position).getComplaintnumber());
        holder.tvComplaintDate.setText(historyUsers.get(position).getComplaintdate());
    }


    @Override
    public int getItemViewType(int position) {
        // With one view type per position, a holder is only reused for the position it was first
        // created for.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count is the stored list's size, so an empty list shows no rows.
        return historyUsers.size();
    }

    class CustomView extends RecyclerView.ViewHolder {
        TextView tvUserName, tvStatus, tvComplaintNo, tvComplaintDate;
        View view;

        /**
         * The text views are looked up once per holder, so rebinding needs no further searches of
         * the row layout.
         */
        CustomView(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view_status);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvComplaintNo = itemView.findViewById(R.id.tv_complaint_no);
            tvComplaintDate = itemView.findViewById(R.id.tv_complaint_date);
        }

    }
}
