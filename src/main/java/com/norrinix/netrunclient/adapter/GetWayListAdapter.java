/*
 * Lists the available payment gateways in a RecyclerView and, when one is tapped, completes the
 * shared PaymentRequest and passes it to PaymentGetwayFragment. The click decides which payment
 * flow is running by checking which container in the hosting activity holds a fragment. It then
 * sets the gateway id, the api type and the activate-now flag to match that flow. The request
 * given to the constructor is changed on every tap, so a later tap overwrites the values of an
 * earlier one.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.PaymentModeUser;
import com.norrinix.netrunclient.model.PaymentRequest;
import com.norrinix.netrunclient.payment.PaymentGetwayFragment;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

// Adapter for Paymentgetway Recyclerview
public class GetWayListAdapter extends RecyclerView.Adapter<GetWayListAdapter.CustomView> {

    private LayoutInflater mInflater;
    private Context context;
    private List<PaymentModeUser> paymentModes;
    private PaymentRequest request;

    /**
     * The request is kept by reference; it is the object edited on each click and handed on, so
     * the caller sees those changes too.
     */
    public GetWayListAdapter(Context context, List<PaymentModeUser> paymentModes, PaymentRequest request) {
        this.context = context;
        mInflater = InflaterService.getInflater(context);
        this.paymentModes = paymentModes;
        this.request = request;
    }

    @Override
    public GetWayListAdapter.CustomView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.custom_getway_row, parent, false);

        return new GetWayListAdapter.CustomView(view);
    }

    //    BIND THE VALUE ACCORDING TO POSITION
    @Override
    public void onBindViewHolder(GetWayListAdapter.CustomView holder, int position) {
        // Each row is bound with the gateway's name only.
        holder.tvGetwayName.setText(paymentModes.get(position).getApiname());
    }


    @Override
    public int getItemViewType(int position) {
        // A separate view type per position keeps each holder bound to a single position.
        return position;
    }

    @Override
    public int getItemCount() {
        return paymentModes.size();
    }

    /**
     * Callback shape taking a context and a completed request, the same pair the click passes to
     * PaymentGetwayFragment.onItemClick.
     */
    public interface OnItemClick {
        void onItemClick(Context context, PaymentRequest paymentRequest);
    }

    // Custom class for Recyclerview items
    class CustomView extends RecyclerView.ViewHolder {
        TextView tvGetwayName;
        ImageView ivGetwayIcon;

        CustomView(View itemView) {
            super(itemView);
            tvGetwayName = itemView.findViewById(R.id.tv_getway_name);
            ivGetwayIcon = itemView.findViewById(R.id.iv_getway_icon);

//            SET ONITEMCLICK LISTENER
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fragmentSelection;
                    // Order matters: fl_plan_category is checked before fl_pay_out_standing, so if
                    // both hold fragments the flow is "View Plan". If neither does, it is "Renew
                    // Plan". Context must be a FragmentActivity.
                    if (((FragmentActivity) context)
                            .getSupportFragmentManager()
                            .findFragmentById(R.id.fl_plan_category) != null)
                        fragmentSelection = "View Plan";
                    else if (((FragmentActivity) context)
                            .getSupportFragmentManager()
                            .findFragmentById(R.id.fl_pay_out_standing) != null)
                        fragmentSelection = "Pay Outstanding";
                    else
                        fragmentSelection = "Renew Plan";

                    Bundle bundle = new Bundle();
                    // The gateway id arrives as text and is parsed; a non-numeric id throws
                    // NumberFormatException and the click ends before the request is handed on.
                    request.setPaymentgetway(Integer.valueOf(paymentModes.get(getAdapterPosition()).getPaymentapiid()));
                    // "View Plan" sets an empty api type and leaves activatenow unchanged. "Pay
                    // Outstanding" sets "0" with activatenow 1, and "Renew Plan" sets "1" with
                    // activatenow 0.
                    if (fragmentSelection.equals("View Plan")) {
                        request.setApitype("");
                    } else if (fragmentSelection.equals("Pay Outstanding")) {
                        request.setApitype("0");
                        request.setActivatenow(1);
                    } else if (fragmentSelection.equals("Renew Plan")) {
                        request.setApitype("1");
                        request.setActivatenow(0);
                    }
                    bundle.putParcelable(Constant.PAYMENT_DETAIL, request);
                    // Control passes to the onItemClick of a new PaymentGetwayFragment instance,
                    // with the activity context and the updated request; that fragment is not
                    // added to any fragment manager here.
                    new PaymentGetwayFragment().onItemClick(context, request);
                }
            });

        }
    }


}
