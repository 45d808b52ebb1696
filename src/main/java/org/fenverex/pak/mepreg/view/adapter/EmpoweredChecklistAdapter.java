/*
 * Shows checklist items as rows with a title and a checkbox, greying the text of ticked items.
 * Tapping a row does not change the item: it passes the opposite of the current tick state and the
 * position to FlagCallback.onToggle, so the owner must update the item and notify the adapter
 * before the checkbox changes. removeItem deletes an entry from the list passed in and animates
 * its removal.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.ChecklistItem;
import org.fenverex.pak.mepreg.helper.interfaces.FlagCallback;

public class EmpoweredChecklistAdapter extends RecyclerView.Adapter<EmpoweredChecklistAdapter.ChecklistViewHolder> {

    private List<ChecklistItem> items;
    private Context context;
    FlagCallback listener;

    public EmpoweredChecklistAdapter(List<ChecklistItem> s, Context context, FlagCallback listener) {
        this.items = s;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ChecklistViewHolder holder, int position) {
        final ChecklistItem s = items.get(position);
        holder.textView.setText(s.getTitle());
        // Both branches set the checkbox and the text color, so a recycled row never keeps the
        // previous item's state.
        if (s.isTicked()){
            holder.checkBox.setChecked(true);
            holder.textView.setTextColor(context.getResources().getColor(R.color.grey));
        }else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.primary_text_color));
            holder.checkBox.setChecked(false);
        }

        holder.foregroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Computed from the item captured at bind time: a ticked item sends false, an
                // unticked one sends true.
                boolean newState = !s.isTicked();
                listener.onToggle(newState,holder.getAdapterPosition());
            }
        });


    }

    @Override
    public ChecklistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empowered_checklist, parent, false);
        return new ChecklistViewHolder(view);
    }


    public class ChecklistViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public RelativeLayout foregroundLayout;
        private CheckBox checkBox;

        ChecklistViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.item_empowered_checklist_text_tv);
            ImageView deleteIcon = (ImageView) view.findViewById(R.id.item_empowered_checklist_delete_icon);
            checkBox = (CheckBox) view.findViewById(R.id.item_empowered_checklist_chb);
            RelativeLayout backgroundLayout = (RelativeLayout) view.findViewById(R.id.item_empowered_checklist_view_background);
            foregroundLayout = (RelativeLayout) view.findViewById(R.id.item_empowered_checklist_view_forground);
        }
    }


    /**
     * The position must lie within the list; the entry is removed from the caller's own list, then
     * the removal is animated.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }




}
