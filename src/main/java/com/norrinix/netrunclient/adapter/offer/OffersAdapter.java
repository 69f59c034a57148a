/*
 * Lists advertisement items in a RecyclerView, loading each item's image into a reused holder with
 * Picasso. Clicks are handled in the holder, which looks up the item at its current adapter
 * position and opens ShowAdvertisementActivity with that item when its URL is long enough. The
 * length threshold here is stricter than the one in the pager adapter of the same package.
 */
package com.norrinix.netrunclient.adapter.offer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.ShowAdvertisementActivity;
import com.norrinix.netrunclient.model.DashboardAdvUser;
import com.norrinix.netrunclient.utility.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.Holder>{


    Context context;
    List<DashboardAdvUser> objectList;
    LayoutInflater mInflater;

    public OffersAdapter(Context context, List<DashboardAdvUser> objectList){
        this.context = context;
        this.objectList = objectList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = mInflater.inflate(R.layout.custom_offer, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // Only the image is rebound here. The click listener is attached once per holder in its
        // constructor, so it reads the position at click time instead.
        Picasso.get().load(objectList.get(position).getImagepath()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return objectList == null ? 0 : objectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default single view type, and onCreateViewHolder ignores viewType in any
        // case.
        return super.getItemViewType(position);
    }

    class Holder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's position at the moment of the click, not
                    // the position it was first bound at. URLs need more than ten characters: an
                    // 11-character URL opens the screen, and a 10-character one does nothing.
                    int position = getAdapterPosition();
                    DashboardAdvUser dashboardAdvUser = objectList.get(position);
                    if(dashboardAdvUser.getUrl() != null && dashboardAdvUser.getUrl().length()>10){
                        Intent it = new Intent(context, ShowAdvertisementActivity.class);
                        it.putExtra(Constant.ADVERTISE_URL, dashboardAdvUser);
                        context.startActivity(it);
                    }
                }
            });
        }
    }
}
