/*
 * Supplies the rows of a Spinner of Subtype entries, showing each entry's setting name in both the
 * closed spinner and the drop-down list. Both view methods reuse a recycled row through the holder
 * kept in its tag, or inflate spinner_item and attach a new holder. Then they set the name at the
 * position.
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
import com.norrinix.netrunclient.model.Subtype;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

// Adapter for Complaint Subtype Spinner
public class ComplaintSubTypeAdapter extends ArrayAdapter<Subtype> {
    private List<Subtype> objects;
    /**
     * This field only holds the holder for the call in progress and is replaced on every call to
     * either view method.
     */
    private ContactHolder contactHolder;
    private Context context;
    private LayoutInflater mInflater;


    /**
     * The list goes both to ArrayAdapter, which counts and returns items from it, and to this
     * field for reading names, so every position refers to the same entry in both. The passed
     * resource id is used only by the parent; rows here come from spinner_item.
     */
    public ComplaintSubTypeAdapter(Context context, int textViewResourceId,
                                   List<Subtype> objects) {
        super(context, textViewResourceId, objects);
        this.objects = objects;
        mInflater = InflaterService.getInflater(context);

    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View mView = convertView;

        // A null convertView means a fresh row: its text view is found once and stored in the tag
        // so later reuse skips the lookup.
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
        // The drop-down list repeats the closed spinner's layout and text for each position.
        contactHolder.textView.setText(objects.get(position).getSetting_name());
        return mView;
    }

    private class ContactHolder {
        TextView textView;
    }
}
