/*
 * Backs an expandable list of terms. Each TnCUser is a group shown by its heading, and each entry
 * of its headingdata list is a child showing an inner heading above its inner text. Counts, items
 * and views all index the same list, first by group and then by child. Every group header shows
 * the one image resource passed to the constructor.
 */
package com.norrinix.netrunclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinix.netrunclient.R;
import com.norrinix.netrunclient.model.TnCUser;

import java.util.List;

public class ExpListAdapter extends BaseExpandableListAdapter {

    int image;
    LayoutInflater mInflater;
    Context context;

    List<TnCUser> dataList;

    /**
     * imagePath is a drawable resource id, set as the icon background of every group row.
     */
    public ExpListAdapter(Context context, List<TnCUser> list, int imagePath) {
        super();
        this.context = context;
        this.dataList = list;
        this.image = imagePath;
        // The inflater comes straight from the system service for this context.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its headingdata list, so an empty list expands to
        // nothing; the list must not be null.
        return dataList.get(groupPosition).getHeadingdata().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getHeadingdata().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so ids do not identify entries across
        // data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as is, but with no holder its views are looked up again on
        // every call.
        if (vi == null)
            vi = mInflater.inflate(R.layout.list_group, parent, false);
        ImageView imageView = vi.findViewById(R.id.ic_header);
        imageView.setBackgroundResource(image);
        TextView tvHeaderTitle = vi.findViewById(R.id.tv_header);
        tvHeaderTitle.setText(dataList.get(groupPosition).getHeading());
        return vi;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null)
            vi = mInflater.inflate(R.layout.list_item, parent, false);

        // Both texts come from the same child entry, found by group position and then child
        // position.
        TextView tvSubHeading = vi.findViewById(R.id.tv_subheading);
        TextView tvInnerData = vi.findViewById(R.id.tv_innerdata);

        tvSubHeading.setText(dataList.get(groupPosition).getHeadingdata().get(childPosition).getInnerheading());
        tvInnerData.setText(dataList.get(groupPosition).getHeadingdata().get(childPosition).getInnerdata());

        return vi;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list delivers child click events.
        return true;
    }
}
