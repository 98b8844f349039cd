/*
 * Adapts a list of header titles and a map from header title to child titles into the groups and
 * rows of an expandable list. A group position indexes the header list, and that header string is
 * then the key into the child map, so the two must stay in step. getChildView reads a stored
 * language position on every bind and hides children 0 to 3 of group 4 when that position is 1.
 * getGroupView calls getChildrenCount and hides the arrow icon for any group whose child list is
 * missing or empty.
 */
package com.dalvovel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvovel.R;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter implements Utils {

    /**
     * Overwritten from preferences on every getChildView call, defaulting to 3 when nothing is
     * stored, and used only by the hide rule there.
     */
    int defaultlanguage;
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    /**
     * Keeps references to the caller's list and map rather than copies, so later edits to them
     * change what the adapter reports.
     */
    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }



    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two-step lookup: position to header title, then header title to child list; the list
        // only asks for children below getChildrenCount, so a group with no map entry (count 0)
        // never reaches this call.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Read on each bind, so a changed language setting takes effect on the next redraw without
        // rebuilding the adapter.
        defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
        final String childText = (String) getChild(groupPosition, childPosition);

        // A recycled row view is reused as is; only a fresh one is inflated.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.ex_list_item, null);
        }

        TextView txtListChild = convertView.findViewById(R.id.lblListItem);

        txtListChild.setText(childText);
        ShowLogToast.ShowLog("defaultlanguage--" + defaultlanguage + "groupPosition--" + groupPosition + "childPosition--" + childPosition);

        // Example: language 1, group 4, child 2 hides the row; language 1, group 4, child 4, or
        // language 3 at any position, keeps it visible.
        if (defaultlanguage == 1 && groupPosition == 4 && childPosition == 0) {
            txtListChild.setVisibility(View.GONE);
        } else if (defaultlanguage == 1 && groupPosition == 4 && childPosition == 1) {
            txtListChild.setVisibility(View.GONE);
        } else if (defaultlanguage == 1 && groupPosition == 4 && childPosition == 2) {
            txtListChild.setVisibility(View.GONE);
        } else if (defaultlanguage == 1 && groupPosition == 4 && childPosition == 3) {
            txtListChild.setVisibility(View.GONE);
         }  else {
            txtListChild.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the child map counts as an empty group instead of failing on
        // size().
        if ( this._listDataChild.get(this._listDataHeader.get(groupPosition))==null) {
            return 0;
        } else
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader =  convertView
                .findViewById(R.id.lblListHeader);
        // A null typeface with BOLD style applies bold to the default font.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        ImageView imageView = convertView.findViewById(R.id.iv_down_arrow);

        // Groups with nothing to expand show no arrow, for example a header mapped to an empty
        // list or to no list at all.
        if (getChildrenCount(groupPosition)==0){
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they cannot be stable once the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
