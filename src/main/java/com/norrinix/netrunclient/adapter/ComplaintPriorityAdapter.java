/*
 * Supplies the rows of a Spinner of Priority entries, showing each entry's setting name in both
 * the closed spinner and its drop-down list. getView and getDropDownView follow the same path.
 * Each reuses the recycled row if one is given; otherwise it inflates spinner_item and caches its
 * text view in a holder stored as the view's tag. It then writes the name for the position.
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
import com.norrinix.netrunclient.model.Priority;
import com.norrinix.netrunclient.utility.InflaterService;

import java.util.List;

// Adapter for Complaint Priority Spinner
public class ComplaintPriorityAdapter extends ArrayAdapter<Priority> {
    private List<Priority> objects;
    /**
     * This field is overwritten on every getView and getDropDownView call and only read within
     * that call.
     */
    private ContactHolder contactHolder;
    private Context context;
    private LayoutInflater mInflater;


    /**
     * ArrayAdapter also receives the list and uses it for counts and items, while this class reads
     * names from the same list, so both index identical entries. textViewResourceId only reaches
     * the parent, because rows here come from spinner_item.
     */
    public ComplaintPriorityAdapter(Context context, int textViewResourceId,
                                    List<Priority> objects) {
        super(context, textViewResourceId, objects);
        this.objects = objects;
        mInflater = InflaterService.getInflater(context);

    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View mView = convertView;

        // Views inflated here always carry their holder as the tag, so the cast in the else branch
        // finds it when such a view is recycled.
        if (mView == null) {
            contactHolder = new ContactHolder();
            mView = mInflater.inflate(R.layout.spinner_item, parent, false);
            contactHolder.textView = mView.findViewById(R.id.tv_spinner_value);
            mView.setTag(contactHolder);
        } else {
            contactHolder = (ContactHolder) mView.getTag();
        }

        // Only the setting name is shown, read from the stored list at the given position.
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
        // The drop-down rows use the same layout and text as the closed spinner, so both look
        // alike.
        contactHolder.textView.setText(objects.get(position).getSetting_name());
        return mView;
    }

    private class ContactHolder {
        TextView textView;
    }
}
