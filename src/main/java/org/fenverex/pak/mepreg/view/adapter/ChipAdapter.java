/*
 * Shows a list of strings as removable chips, each with a clear icon. Tapping the icon deletes
 * that string from the list passed in. It then sends a copy of the remaining list, with the
 * listPosition given at construction, to the ListCallback. listPosition is passed back unchanged
 * with every update.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.interfaces.ListCallback;

public class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.ChipViewHolder> {
    private Context context;
    private ListCallback listener;
    /**
     * Set once in the constructor and returned with each callback; this adapter never changes it.
     */
    private int listPosition;
    private ArrayList<String> items;

    public ChipAdapter(Context mContext, ArrayList<String> objects, ListCallback listener, int listPosition) {
        context = mContext;
        this.listener = listener;
        this.listPosition = listPosition;
        // The caller's list is held directly, so removeChip changes it in place.
        this.items = objects;
    }

    @Override
    public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chip_layout, parent, false);
        return new ChipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChipViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // The handler captures the bind-time position, so it removes the index this row had when
        // it was last bound.
        holder.clearImage.setOnClickListener(view -> {
            removeChip(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Removes from the shared list and refreshes the rows. It then reports an ArrayList.clone
     * shallow copy, so later removals here do not change the list the receiver got. pos must be a
     * valid index, or remove throws before anything is reported.
     */
    private void removeChip(int pos) {
        items.remove(pos);
        notifyDataSetChanged();
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, items.size());
        ArrayList<String> clonedItems = (ArrayList<String>) items.clone();
        listener.onListLoaded(clonedItems, listPosition);

    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes whenever chips are removed.
        return position;
    }

    public class ChipViewHolder extends RecyclerView.ViewHolder {

        private ImageView clearImage;
        private TextView textView;

        public ChipViewHolder(View itemView) {
            super(itemView);
            clearImage = itemView.findViewById(R.id.item_chip_clear_img);
            textView = itemView.findViewById(R.id.item_chip_text_tv);
        }

    }
}
