/*
 * Lists bills or receipts in a RecyclerView and opens a detail screen for the tapped entry. The
 * type string given at construction sets the mode for every row. "bill" in any letter case shows
 * the bill number and colours the status strip for inactive bills. Any other value shows the
 * receipt number under a "Receipt No." title and hides the strip. Tapping a row parcels that row's
 * BillDetailUser into a BillDetailFragment added over the hosting activity.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.history.BillDetailFragment;
import com.norrinix.netrunclient.model.BillDetailUser;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

// Adapter for Bill details Recyclerview
public class BillDetailsAdapter extends RecyclerView.Adapter<BillDetailsAdapter.CustomView> {

    String type;
    private LayoutInflater mInflater;
    private Context context;
    private List<BillDetailUser> billDetails;

    /**
     * Type must not be null, because onBindViewHolder lowercases it for every row.
     */
    public BillDetailsAdapter(Context context, List<BillDetailUser> billDetails, String type) {
        this.context = context;
        mInflater = InflaterService.getInflater(context);
        this.billDetails = billDetails;
        this.type = type;
    }

    @Override
    public BillDetailsAdapter.CustomView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.custom_bill_details, parent, false);

        return new BillDetailsAdapter.CustomView(view);
    }

    @Override
    public void onBindViewHolder(BillDetailsAdapter.CustomView holder, int position) {
        holder.tvUserName.setText(billDetails.get(position).getUsername());
        holder.tvTxnDate.setText(billDetails.get(position).getTransactiondate());
        holder.tvFinalAmount.setText(billDetails.get(position).getFinalamount());

        // The comparison ignores case, so "Bill" and "BILL" take the bill branch, while "receipt"
        // or any other value takes the else branch.
        if (type.toLowerCase().equals("bill")) {
            holder.tvBillNo.setText(billDetails.get(position).getBillnumber());

            // In bill mode the status must be non-null. Only "active" in any case keeps the
            // strip's layout colour; any other value, such as "expired", paints it red.
            if (!billDetails.get(position).getStatus().toLowerCase().equals("active"))
                holder.view.setBackgroundColor(Color.parseColor("#FF2400"));
        } else {
            holder.view.setVisibility(View.GONE);
            holder.tvBillNo.setText(billDetails.get(position).getReceiptnumber());
            holder.tvBillTitle.setText("Receipt No.");
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Because each position has its own view type, a holder painted red or hidden for one row
        // is only rebound to that same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return billDetails.size();
    }

    class CustomView extends RecyclerView.ViewHolder {
        TextView tvUserName, tvTxnDate, tvBillNo, tvFinalAmount, tvBillTitle;
        View view;

        CustomView(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view_status);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvTxnDate = itemView.findViewById(R.id.tv_txn_date);
            tvBillNo = itemView.findViewById(R.id.tv_bill_no);
            tvFinalAmount = itemView.findViewById(R.id.tv_final_amount);
            tvBillTitle = itemView.findViewById(R.id.tv_bill_title);

            // The listener is set once per holder and reads getAdapterPosition at click time, so
            // it opens the entry the holder currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The selected BillDetailUser travels to the detail screen as a Parcelable
                    // under the BILL_DETAIL key.
                    bundle.putParcelable(Constant.BILL_DETAIL, billDetails.get(getAdapterPosition()));
                    Fragment fragment = new BillDetailFragment();
                    // Context must be a FragmentActivity whose layout holds fl_details. The
                    // fragment is added over the existing content rather than replacing it, and
                    // addToBackStack lets Back remove it.
                    fragment.setArguments(bundle);
                    ((FragmentActivity) context)
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.fl_details, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });
        }

    }
}
