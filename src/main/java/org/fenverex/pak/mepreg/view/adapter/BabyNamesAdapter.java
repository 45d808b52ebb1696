/*
 * Shows ChildInfo names as a numbered list, and lets the owner drop a row with removeItem. Each
 * row is bound from the item at its position and numbered from 1. The holder's text views and
 * foreground layout are public fields. The Context argument is not stored.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.ChildInfo;

public class BabyNamesAdapter extends RecyclerView.Adapter<BabyNamesAdapter.BabyNameViewHolder> {
    private List<ChildInfo> items;

    public BabyNamesAdapter(List<ChildInfo> archivedPregnancies, Context c) {
        items = archivedPregnancies;
    }

    @NonNull
    @Override
    public BabyNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_baby_names, parent, false);
        return new BabyNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BabyNameViewHolder holder, int position) {
        ChildInfo item = items.get(position);
        holder.nameText.setText(item.getName());
        // The number is position + 1, so the first row shows "1". After a removal, the rows below
        // must be rebound before their numbers change.
        holder.numberText.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BabyNameViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView numberText;
        public RelativeLayout foregroundLayout;

        BabyNameViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_baby_names_text_tv);
            ImageView deleteIcon = itemView.findViewById(R.id.item_baby_name_delete_icon);
            numberText = itemView.findViewById(R.id.item_baby_names_number_tv);
            RelativeLayout backgroundLayout = itemView.findViewById(R.id.item_baby_name_view_background);
            foregroundLayout = itemView.findViewById(R.id.item_baby_names_view_forground);
        }

    }

    /**
     * Removes the item from the shared list first, then tells RecyclerView which row went away.
     * The position must be a valid index, or List.remove throws.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds from position onward so the numbers shift down. For example, removing index 1 of
        // 4 leaves 3 items and asks to refresh 3 items starting at index 1.
        notifyItemRangeChanged(position, items.size());

    }

}
