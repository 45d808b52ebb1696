/*
 * Shows rows of single-line grey text, taking Strings as they are and WeeklyNotification items by
 * their title. A null list is rejected at construction, so getItemCount can always read its size.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.WeeklyNotification;

public class TextListAdapter<T> extends RecyclerView.Adapter<TextListAdapter.TextViewHolder> {

    private Context context;
    private ArrayList<T> items;


    public TextListAdapter(Context context,ArrayList<T> items){
        // Rejected here because getItemCount and each bind use the list without checking it.
        if (items == null) {
            throw new IllegalArgumentException("Cannot set `null` item to the Recycler adapter");
        }

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {


        final T item = items.get(position);
        // Only these two types set the text; any other item keeps whatever text the recycled row
        // last showed.
        if (item instanceof String){
            String s = (String)item;
            holder.textView.setText(s);
        }else if (item instanceof WeeklyNotification){
            WeeklyNotification weeklyNotification = (WeeklyNotification)item;
            holder.textView.setText(weeklyNotification.getTitle());
        }

        // The color is set for every row regardless of item type.
        holder.textView.setTextColor(context.getResources().getColor(R.color.message_grey));

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever items are inserted or removed.
        return position;
    }



    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_textview, parent, false);
        return new TextViewHolder(view);
    }


    /**
     * Static because it needs nothing from the adapter, only its own text view.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.layout_item_textView);
        }
    }


}
