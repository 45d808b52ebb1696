/*
 * Lists archived Pregnancy items as rows, each with a numbered title and a start-end date range.
 * Binding reads each Pregnancy from the list passed in. A tap on a row's parent layout hands that
 * Pregnancy and its adapter position to the ValueCallback. The Context argument is accepted but
 * not stored.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.interfaces.ValueCallback;
import org.fenverex.pak.mepreg.model.Pregnancy;

public class ArchivedPregnancyAdapter extends RecyclerView.Adapter<ArchivedPregnancyAdapter.ArchivedPregnancyViewHolder> {
    private List<Pregnancy> items;
    ValueCallback<Pregnancy> listener;

    /**
     * The list is stored by reference, so getItemCount and the click handler see later changes the
     * caller makes to it.
     */
    public ArchivedPregnancyAdapter(List<Pregnancy> archivedPregnancies, Context c, ValueCallback<Pregnancy> clickedGestationListener) {
        items = archivedPregnancies;
        listener = clickedGestationListener;
    }

    @NonNull
    @Override
    public ArchivedPregnancyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context. attachToRoot is false because RecyclerView attaches
        // the view.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_archived_pregnancy, parent, false);
        return new ArchivedPregnancyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArchivedPregnancyViewHolder holder, int position) {
        Pregnancy arc = items.get(position);
        // The number comes from holder.getAdapterPosition() plus one, so a value of 2 gives "Pregnancy 3".
        String pregnancyName = "Pregnancy " + (holder.getAdapterPosition() + 1);
        holder.titleText.setText(pregnancyName);
        // Joins the two date strings with a hyphen, so start "A" and end "B" give "A-B". Both
        // dates must be non-null, since concat is called on the start and with the end.
        String pregnancyDate = arc.getStartDate().concat("-").concat(arc.getEndDate());
        holder.dateText.setText(pregnancyDate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ArchivedPregnancyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView dateText;
        private RelativeLayout parentLayout;

        ArchivedPregnancyViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_archived_preg_name_tv);
            dateText = itemView.findViewById(R.id.item_archived_preg_date_tv);
            parentLayout = itemView.findViewById(R.id.item_archived_preg_parent_layout);
            parentLayout.setOnClickListener((view) -> {
                // Nothing is sent unless both a listener and a list are present. The position is
                // read at tap time, so it reflects the row's current place in the list.
                if (listener != null && items != null) {
                    listener.onValue(items.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }
    }
}
