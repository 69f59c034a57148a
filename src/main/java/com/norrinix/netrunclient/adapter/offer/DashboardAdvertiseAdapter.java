/*
 * Feeds a ViewPager with one page per advertisement item: each page is an inflated image layout
 * whose picture Picasso loads from the item's image path, showing a placeholder until the image
 * arrives. Tapping a page opens ShowAdvertisementActivity with the whole item as an extra, but
 * only when the item's URL is long enough.
 */
package com.norrinix.netrunclient.adapter.offer;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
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

public class DashboardAdvertiseAdapter extends PagerAdapter {

    Context context;
    List<DashboardAdvUser> objects;
    LayoutInflater layoutInflater;

    public DashboardAdvertiseAdapter(Context context, List<DashboardAdvUser> objectList){
        this.context = context;
        this.objects = objectList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager can be set up before any list exists.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough to match a page to its key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View view = layoutInflater.inflate(R.layout.custom_image, container, false);
        final ImageView imageView = view.findViewById(R.id.iv_image);
        Picasso.get().load(objects.get(position).getImagepath()).placeholder(R.drawable.ic_user).into(imageView);
        container.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the page is created. The URL must be non-null and
                // longer than five characters, so "a.com" (5) is ignored while "ab.com" (6) opens
                // the screen.
                if(objects.get(position).getUrl()!=null && objects.get(position).getUrl().length()>5){
                    Intent it = new Intent(context, ShowAdvertisementActivity.class);
                    it.putExtra(Constant.ADVERTISE_URL, objects.get(position));
                    context.startActivity(it);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
