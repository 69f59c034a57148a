/*
 * Adapts plan categories for a spinner, showing each PlanCategoryUser's category name both in the
 * closed view and in the drop-down list. Both overridden methods inflate spinner_item and reuse
 * recycled rows through a holder stored in the view's tag. The layout id given to the constructor
 * is only passed on to ArrayAdapter.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.PlanCategoryUser;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

public class RenewPlanCategoryAdapter extends ArrayAdapter<PlanCategoryUser> {
    /**
     * Holds the same list instance passed to the constructor, which both view methods index by
     * position.
     */
    private List<PlanCategoryUser> objects;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Shared by both view methods, it holds only the holder of the row bound most recently.
     */
    private ContactHolder contactHolder;

    public RenewPlanCategoryAdapter(Context context, int resource, List<PlanCategoryUser> objects) {
        super(context, resource,objects);
        this.objects = objects;
        mInflater = InflaterService.getInflater(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {

            contactHolder = new ContactHolder();
            convertView = mInflater.inflate(R.layout.spinner_item,parent,false);
            contactHolder.textView = convertView.findViewById(R.id.tv_spinner_value);
            convertView.setTag(contactHolder);
        } else {
            contactHolder = (ContactHolder) convertView.getTag();
        }
        contactHolder.textView.setText(objects.get(position).getCategoryname());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            contactHolder = new ContactHolder();
            convertView = mInflater.inflate(R.layout.spinner_item,parent,false);
            contactHolder.textView = convertView.findViewById(R.id.tv_spinner_value);
            convertView.setTag(contactHolder);
        } else {
            contactHolder = (ContactHolder) convertView.getTag();
        }
        contactHolder.textView.setText(objects.get(position).getCategoryname());
        return convertView;
    }


    private class ContactHolder {
        TextView textView;

    }

}
