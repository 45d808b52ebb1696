/*
 * Shows a list whose elements may be SpecializationItem, Specialization or String, each as one
 * line of text in a single text-view row layout. The constructor keeps the passed list and a
 * layout inflater, and getCount and getView read that list directly. getView recycles rows through
 * a ViewHolder stored in each row's tag.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationItem;
import org.fenverex.pak.mepreg.model.database.entity.Specialization;

/**
 * To make a listwith specialization and specialization item
 */

public class MixedListAdapter<T> extends ArrayAdapter<T> {

    /**
     * Held per instance, with an inflater from this adapter's own context.
     */
    private LayoutInflater inflater;
    /**
     * Same list reference handed to the superclass; getCount and getView read this field rather
     * than going through ArrayAdapter's accessors.
     */
    private List<T> items;

    public MixedListAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        try {
            items = objects;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {
            // A row is inflated only when there is none to recycle; its holder is cached in the
            // tag so reused rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_textview, null);
                holder = new ViewHolder();
                holder.textView = convertView.findViewById(R.id.layout_item_textView);
                convertView.setTag(holder);

            } else
                holder = (ViewHolder) convertView.getTag();

            // These type checks choose the text source; an element of any other type leaves a
            // recycled row showing its previous text.
            if (items.get(position) instanceof SpecializationItem) {
                SpecializationItem s = (SpecializationItem) items.get(position);
                holder.textView.setText(s.getValue());
            }
            if (items.get(position) instanceof Specialization) {
                Specialization s = (Specialization) items.get(position);
                holder.textView.setText(s.getValue());
            }
            if (items.get(position) instanceof String) {
                String s = (String) items.get(position);
                holder.textView.setText(s);
            }

        } catch (Exception e) {

        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
