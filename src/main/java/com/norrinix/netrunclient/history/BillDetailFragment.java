/*
 * Shows one bill record passed in the fragment arguments as a parcelable under
 * Constant.BILL_DETAIL. It displays the name, date, number, status and four amounts, each amount
 * prefixed with the R.string.inr text. When the record has a long enough bill path, a download
 * icon is shown. Tapping the icon starts a DownloadPDF for that path, loads the path into the
 * embedded WebView viewer and also opens DownloadPdfActivity. All binding happens in initUI, which
 * onCreateView calls once the layout is inflated.
 */
package com.norrinix.netrunclient.history;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinix.netrunclient.DownloadPdfActivity;
import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.BillDetailUser;
import com.norrinix.netrunclient.model.DashboardAdvUser;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.DownloadPDF;

public class BillDetailFragment extends Fragment {


    View view;
    TextView tvUserName, tvTxnDate, tvBillNo, tvStatus, tvTxnAmount, tvDiscount, tvTaxAmount, tvFinalAmount;
    ImageView ivDownload;
    WebView webView;

    Bundle readBundle;

    BillDetailUser user;
    public BillDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in a field because initUI looks every child view up through it.
        view  = inflater.inflate(R.layout.fragment_bill_detail, container, false);
        initUI();
        return view;
    }

    private void initUI(){
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvTxnDate = view.findViewById(R.id.tv_txn_date);
        tvBillNo = view.findViewById(R.id.tv_bill_no);
        tvStatus = view.findViewById(R.id.tv_status);
        tvTxnAmount = view.findViewById(R.id.tv_txn_amount);
        tvDiscount = view.findViewById(R.id.tv_discount);
        tvTaxAmount = view.findViewById(R.id.tv_tax_amount);
        tvFinalAmount = view.findViewById(R.id.tv_final_amount);
        ivDownload = view.findViewById(R.id.ic_download);
        webView = view.findViewById(R.id.wv_invoice);

        readBundle = getArguments();

        if(readBundle != null){
           // Callers must pass the record in the arguments, because the bindings below read user
           // unconditionally.
           user = readBundle.getParcelable(Constant.BILL_DETAIL);
        }

        tvUserName.setText(user.getUsername());
        tvTxnDate.setText(user.getTransactiondate());

        // When the bill number is null, the receipt number fills the same field. An empty string
        // still counts as present.
        if(user.getBillnumber() == null){
            tvBillNo.setText(user.getReceiptnumber());
        }else {
            tvBillNo.setText(user.getBillnumber());
        }

        // The path must be longer than five characters to count, so an empty or very short path
        // hides the icon and with it the download action.
        if(user.getBillpath() != null && user.getBillpath().length() > 5){
            ivDownload.setVisibility(View.VISIBLE);
        }else {
            ivDownload.setVisibility(View.GONE);
        }

        tvStatus.setText(user.getStatus());
        // Each amount shows as the inr string, one space, then the value as the getter returns it.
        tvTxnAmount.setText(getActivity().getResources().getString(R.string.inr)+" "+user.getTransaction_amount() );
        tvDiscount.setText(getActivity().getResources().getString(R.string.inr)+" "+user.getDiscount());
        tvTaxAmount.setText(getActivity().getResources().getString(R.string.inr)+" "+user.getTaxamount());
        tvFinalAmount.setText(getActivity().getResources().getString(R.string.inr)+" "+user.getFinalamount());

        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new DownloadPDF(getActivity(), user.getBillpath(),"bill_detail");
                showPdf(user.getBillpath());

                // The bill path travels in the imagepath field of a DashboardAdvUser under the
                // ADVERTISE_URL key, the same extra shape the advertisement screens use.
                DashboardAdvUser dashboardAdvUser = new DashboardAdvUser();
                dashboardAdvUser.setImagepath(user.getBillpath());
                Intent it = new Intent(getActivity(), DownloadPdfActivity.class);
                it.putExtra(Constant.ADVERTISE_URL, dashboardAdvUser);
                getActivity().startActivity(it);
            }
        });

    }

    /**
     * Displays the PDF through the Google Drive embedded viewer. The path is trimmed, encoded and
     * appended as the url parameter.
     */
    private void showPdf (String fullpath){
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        // Trimming runs before encoding, so surrounding whitespace does not end up encoded inside
        // the url parameter.
        webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(fullpath.trim()));
    }

}
