/*
 * Feeds a list widget with menu rows, pairing each MenuRowItem's name with the icon resource at
 * the same index of a separate list. Each row is inflated once and then recycled through a
 * ViewHolder stored in the view's tag.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.MenuRowItem;

import java.util.List;

public class MenusAdapter extends BaseAdapter {

    List<MenuRowItem> modelList;
    Context context;
    LayoutInflater myInflater;
    /**
     * Icon resource ids are matched to modelList by index, so this list needs at least as many
     * entries as modelList or getView throws for the later rows.
     */
    List<Integer> icons;

    public MenusAdapter(Context context, List<MenuRowItem> modelList, List<Integer> icons) {
        this.modelList = modelList;
        this.icons = icons;
        this.context = context;
        myInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // indexOf returns the first equal element, so duplicate rows share the id of the first
        // one. With distinct items this is just i.
        return modelList.indexOf(getItem(i));
    }


    protected class ViewHolder {
        TextView tvMenuName;
        ImageView ivIcon;
        LinearLayout llMenuBackground;
    }

    /**
     * Holds only the holder of the row bound last, and each getView call reassigns it before using
     * it.
     */
    ViewHolder holder;
    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        if (v == null) {
            holder = new ViewHolder();
            v = myInflater.inflate(R.layout.menu_row_item, null);
            holder.ivIcon = v.findViewById(R.id.iv_icon);
            holder.tvMenuName = v.findViewById(R.id.tv_menu_name);
            holder.llMenuBackground = v.findViewById(R.id.ll_menu);
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.tvMenuName.setText(modelList.get(i).getMenuName());
        holder.ivIcon.setImageResource(icons.get(i));

        return v;
    }


}
