/*
 * Feeds an expandable navigation menu in which groups are StatusItems and each group's children
 * are looked up in a map keyed by that group item. Primary text is the label and secondary text
 * names a drawable resource, resolved by getDrawableId and loaded through Glide. Group headers
 * show a divider for three named entries and an expand arrow when the group has children. The baby
 * movement tracker entry is greyed, with a disabled icon, according to the current week read from
 * PreferenceStore.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.StatusItem;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.PreferenceStore;

public class MenuExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<StatusItem> groups;
    /**
     * Looked up by the group StatusItem objects, so keys must match those items under StatusItem's
     * equals and hashCode; a group with no entry has no children.
     */
    private HashMap<StatusItem,List<StatusItem>> children;

    public MenuExpandableAdapter(Context context, List<StatusItem> groups, HashMap<StatusItem, List<StatusItem>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    public int getDrawableId(String icon) {
        // Resolves a drawable by its name in this app's package; getIdentifier returns 0 when no
        // drawable has that name.
        return context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
    }

    @Override
    public StatusItem getChild(int groupPosition, int childPosition) {
        // Expects the group to have a map entry; callers ask only for children that
        // getChildrenCount reported, which is 0 for a group without one.
        return this.children.get(this.groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return childPosition;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final StatusItem childItem = getChild(groupPosition, childPosition);
        final String childText = getChild(groupPosition, childPosition).getPrimaryText();

        // Reuses the recycled row when one is given; otherwise inflates a new one.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_child, null);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.child_menu_icon);

        // The icon is resolved from the child's secondary text at every bind.
        GlideRequestBuilder<Drawable> requestBuilder = GlideRequestFactory.with(context).load(getDrawableId(childItem.getSecondaryText()));
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA);
        requestBuilder.into(imageView);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group missing from the map counts as having zero children instead of failing the
        // lookup.
        if (children.get(this.groups.get(groupPosition)) != null)
        return this.children.get(this.groups.get(groupPosition)).size();

        return 0;
    }

    @Override
    public StatusItem getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        final StatusItem groupItem = getGroup(groupPosition);
        String headerTitle = groupItem.getPrimaryText();

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_header, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);

        ImageView imageHeaderView = (ImageView) convertView.findViewById(R.id.group_icon);
        ImageView menuIcon = (ImageView) convertView.findViewById(R.id.menu_icon);
        View v = convertView.findViewById(R.id.header_divider);
        // The choice goes by icon name; INVISIBLE rather than GONE keeps the divider's space, so
        // every header has the same height.
        if (groupItem.getIconName().equals("My Weekly Bump") || groupItem.getIconName().equals("Settings") ||
                groupItem.getIconName().equals("Logout")){
            v.setVisibility(View.VISIBLE);
        }else {
            v.setVisibility(View.INVISIBLE);
        }

        // The movement tracker entry is shown disabled up to week 28
        if (PreferenceStore.getCurrentWeek(context)<= 28 && groupItem.getIconName().equals("My Baby Movement Tracker")){

            lblListHeader.setTextColor(context.getResources().getColor(R.color.white_38));
            GlideRequestBuilder<Drawable> requestBuilder = GlideRequestFactory.with(context).load(getDrawableId("ic_nav_move_baby_move_disable"));
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA);
            requestBuilder.into(menuIcon);

        }else {
            // Any other entry, including the tracker from week 29 onward, uses the brighter text
            // color and its own icon; both branches set the color so a recycled header does not
            // stay greyed.
            lblListHeader.setTextColor(context.getResources().getColor(R.color.white_74));
            GlideRequestBuilder<Drawable> requestBuilder = GlideRequestFactory.with(context).load(getDrawableId(groupItem.getSecondaryText()));
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA);
            requestBuilder.into(menuIcon);
        }


        // The arrow shows only for groups with children and points according to isExpanded.
        if (getChildrenCount(groupPosition) > 0) {
            imageHeaderView.setVisibility(View.VISIBLE);
            imageHeaderView.setImageResource(isExpanded ? R.drawable.ic_expand_less_white_24dp : R.drawable.ic_expand_white_24dp);
        } else {

            imageHeaderView.setVisibility(View.GONE);
        }

        lblListHeader.setText(headerTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child taps reach the list's child click listener.
        return true;
    }
}
