/*
 * Shows a generic list as checkbox rows, but only SpecializationWithSelection items are bound:
 * their value is the title and their selected flag sets the checkbox. A tap flips the flag on the
 * item itself and rebinds every row, so the owner reads the choices back from the list it passed
 * in. Items of any other type leave the row as it was inflated or recycled.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationWithSelection;

public class MultiSelectionAdapter<T> extends RecyclerView.Adapter<MultiSelectionAdapter.MultiSelectionViewHolder> {

    private List<T> items;

    public MultiSelectionAdapter(List<T> items,Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final MultiSelectionAdapter.MultiSelectionViewHolder holder, int position) {

        // Rows for other item types are not touched, so a recycled holder keeps the previous
        // item's title and check state.
        if (items.get(position) instanceof SpecializationWithSelection){

            SpecializationWithSelection s = (SpecializationWithSelection)items.get(position);
            holder.titleView.setText(s.getValue());
            holder.checkBox.setChecked(s.isSelected());
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Selected becomes unselected and the reverse; the full rebind that follows
                    // redraws the checkbox from the new flag.
                    if (s.isSelected()){
                        s.setSelected(false);
                        notifyDataSetChanged();
                    }else {
                        s.setSelected(true);
                        notifyDataSetChanged();
                    }

                }
            });

        }

    }

    @Override
    public MultiSelectionAdapter<T>.MultiSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiselection_list,parent,false);
        return new MultiSelectionViewHolder(view);
    }

    public class MultiSelectionViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private CheckBox checkBox;
        private ConstraintLayout layout;

        MultiSelectionViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.item_multiselection_tv);
            checkBox = (CheckBox) view.findViewById(R.id.item_multiselection_chb);
            layout = (ConstraintLayout)view.findViewById(R.id.item_multiselection_layout);
        }
    }
}
