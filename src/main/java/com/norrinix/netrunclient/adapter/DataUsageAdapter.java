/*
 * Lists data usage sessions in a RecyclerView, one row per DataUsageUser, showing its accounting
 * start and stop times and its upload and download figures as given. Rows come from one layout.
 * Binding copies the four values by position from the list, which is held by reference.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.DataUsageUser;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

// Adapter for Data Usage Recyclerview
public class DataUsageAdapter extends RecyclerView.Adapter<DataUsageAdapter.CustomView> {
    String type;
    private LayoutInflater mInflater;
    private Context context;
    private List<DataUsageUser> historyUsers;

    /**
     * The list is stored, not copied, so rows reflect its contents when the adapter next binds or
     * counts.
     */
    public DataUsageAdapter(Context context, List<DataUsageUser> historyUsers, String type) {
        this.context = context;
        mInflater = InflaterService.getInflater(context);
        this.historyUsers = historyUsers;
        this.type = type;
    }

    @Override
    public DataUsageAdapter.CustomView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.custom_data_usage, parent, false);

        return new DataUsageAdapter.CustomView(view);
    }

    @Override
    public void onBindViewHolder(DataUsageAdapter.CustomView holder, int position) {
        // Values go straight to the text views without conversion, so units and time format are
        // whatever the model holds.
        holder.tvStartTime.setText(historyUsers.get(position).getAcctstarttime());
        holder.tvStopTime.setText(historyUsers.get(position).getAcctstoptime());
        holder.tvUpload.setText(historyUsers.get(position).getUpload());
        holder.tvDownload.setText(historyUsers.get(position).getDownload());
    }


    @Override
    public int getItemViewType(int position) {
        // One view type per position means each holder is only reused for its own position.
        return position;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return historyUsers.size();
    }

    class CustomView extends RecyclerView.ViewHolder {
        View view;
        TextView tvStartTime, tvStopTime, tvUpload, tvDownload;

        /**
         * The four text views are found once per holder, so binding only sets text.
         */
        CustomView(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view_status);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvStopTime = itemView.findViewById(R.id.tv_stop_time);
            tvUpload = itemView.findViewById(R.id.tv_upload);
            tvDownload = itemView.findViewById(R.id.tv_download);
        }

    }
}
