/*
 * Supplies the rows of a Spinner of complaint Type entries, showing each entry's setting name both
 * when closed and in the drop-down list. Both view methods share one path. They reuse a recycled
 * row and its tagged holder, or else inflate spinner_item and tag a new holder. Then they write
 * the name for the position.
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
import com.norrinix.netrunclient.model.Type;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

// Adapter for Complaint Type Spinner
public class ComplaintTypeAdapter extends ArrayAdapter<Type> {
    private List<Type> objects;
    /**
     * This holder field is reassigned on each view call and only used within that call.
     */
    private ContactHolder contactHolder;
    private Context context;
    private LayoutInflater mInflater;


    /**
     * The same list backs ArrayAdapter's count and items and this class's name lookups, so
     * positions line up. The resource id is passed only to the parent, because rows here are
     * inflated from spinner_item.
     */
    public ComplaintTypeAdapter(Context context, int textViewResourceId,
                                List<Type> objects) {
        super(context, textViewResourceId, objects);
        this.objects = objects;
        mInflater = InflaterService.getInflater(context);

    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View mView = convertView;

        // The text view is looked up only when a row is first inflated; a recycled row supplies it
        // through the tag.
        if (mView == null) {
            contactHolder = new ContactHolder();
            mView = mInflater.inflate(R.layout.spinner_item, parent, false);
            contactHolder.textView = mView.findViewById(R.id.tv_spinner_value);
            mView.setTag(contactHolder);
        } else {
            contactHolder = (ContactHolder) mView.getTag();
        }

        contactHolder.textView.setText(objects.get(position).getSetting_name());

        return mView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View mView = convertView;

        if (mView == null) {
            contactHolder = new ContactHolder();
            mView = mInflater.inflate(R.layout.spinner_item, parent, false);
            contactHolder.textView = mView.findViewById(R.id.tv_spinner_value);
            mView.setTag(contactHolder);
        } else {
            contactHolder = (ContactHolder) mView.getTag();
        }
        // Drop-down rows get the same layout and setting name as the closed view.
        contactHolder.textView.setText(objects.get(position).getSetting_name());
        return mView;
    }

    private class ContactHolder {
        TextView textView;
    }
}
