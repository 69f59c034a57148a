/*
 * Shows one card per AboutUser in a RecyclerView, each pairing a heading with the text of all its
 * paragraph entries joined together. Every row is inflated from one layout. The list passed to the
 * constructor is kept by reference, so after the adapter is notified the rows reflect later
 * changes to it.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.AboutHeadingdata;
import com.norrinix.netrunclient.model.AboutUser;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

// Adapter for About Us Recyclerview
public class AboutUsAdapter extends RecyclerView.Adapter<AboutUsAdapter.CustomView> {
    String type;
    private LayoutInflater mInflater;
    private Context context;
    private List<AboutUser> aboutUserList;

    public AboutUsAdapter(Context context, List<AboutUser> aboutUserList) {
        this.context = context;
        // The inflater is taken once from the shared helper for this context and reused for every
        // row built in onCreateViewHolder.
        mInflater = InflaterService.getInflater(context);
        this.aboutUserList = aboutUserList;
        this.type = type;
    }

    @Override
    public AboutUsAdapter.CustomView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.custom_about_company_row, parent, false);

        return new AboutUsAdapter.CustomView(view);
    }

    @Override
    public void onBindViewHolder(AboutUsAdapter.CustomView holder, int position) {
        holder.tvHeadingName.setText(aboutUserList.get(position).getHeading());
        StringBuilder data = new StringBuilder();
        // Paragraphs are appended in list order with no separator, so entries "Plans." and
        // "Support." show as "Plans.Support.", and an empty list leaves the text empty.
        for (AboutHeadingdata headingdata : aboutUserList.get(position).getHeadingdata()) {
            data.append(headingdata.getParagraphdata());
        }
        holder.tvParagraph.setText(data.toString());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only hands a recycled holder back
        // to the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return aboutUserList.size();
    }

    class CustomView extends RecyclerView.ViewHolder {
        TextView tvHeadingName, tvParagraph;

        CustomView(View itemView) {
            super(itemView);
            tvHeadingName = itemView.findViewById(R.id.tv_heading);
            tvParagraph = itemView.findViewById(R.id.tv_info);
        }
    }


}
