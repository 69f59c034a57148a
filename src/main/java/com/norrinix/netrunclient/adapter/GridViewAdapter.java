/*
 * Supplies a grid widget with one cell per GridViewModel, each cell showing that model's image
 * resource and option name. The constructor stores the list and gets a LayoutInflater. getView
 * inflates a cell only when no recycled view is offered, and caches the cell's two child views in
 * a holder stored as the view's tag.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.GridViewModel;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    List<GridViewModel> viewModels;
    Context context;
    LayoutInflater mInflater;

    public GridViewAdapter(Context context, List<GridViewModel> viewModels) {
        this.context = context;
        this.viewModels = viewModels;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid never asks getView for a position in that
        // case.
        return viewModels == null? 0: viewModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the model, so getItem(3) yields the Integer 3.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    GridViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view already carries its holder as its tag, so findViewById runs only once
        // for each inflated cell.
        if(convertView==null){
            holder = new GridViewHolder();
            convertView = mInflater.inflate(R.layout.custom_gried_view_child, parent, false);
            holder.imageView = convertView.findViewById(R.id.iv_image);
            holder.textView = convertView.findViewById(R.id.tv_option_name);
            convertView.setTag(holder);
        }else {
            holder = (GridViewHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(viewModels.get(position).getImage());
        holder.textView.setText(viewModels.get(position).getOptionName());
        return convertView;
    }

    private class GridViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
