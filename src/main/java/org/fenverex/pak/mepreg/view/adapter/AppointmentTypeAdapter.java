/*
 * Shows a list of StatusEntry rows as selectable appointment types in a RecyclerView. Each row is
 * drawn from its entry's active flag and label. A tap on a row's parent layout reports through the
 * FlagCallback, which the caller supplies together with the list. The adapter keeps a reference to
 * the caller's list, so what it shows follows changes to that list once the adapter is notified.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.interfaces.FlagCallback;
import org.fenverex.pak.mepreg.model.StatusEntry;

public class AppointmentTypeAdapter extends RecyclerView.Adapter<AppointmentTypeAdapter.AppointmentTypeViewHolder> {
    private Context context;
    private FlagCallback listener;
    /**
     * This is the caller's own list, not a copy. getItemCount and onBindViewHolder read it
     * directly, so its size sets the number of rows.
     */
    private List<StatusEntry> items;

    public AppointmentTypeAdapter(Context mContext, ArrayList<StatusEntry> items, FlagCallback listener) {
        context = mContext;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public AppointmentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's. attachToRoot is false because
        // RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_appointment_type, parent, false);
        return new AppointmentTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppointmentTypeViewHolder holder, int position) {
        StatusEntry entry = items.get(position);
        // A null entry is skipped. Its recycled row keeps whatever image, colour and text it
        // showed last.
        if (entry != null) {
            // An active entry shows the selection image with the full text colour. An inactive one
            // hides the image with INVISIBLE, which keeps its space so the title does not shift,
            // and uses the 54 colour.
            if (entry.isActive()) {
                holder.selectionImage.setVisibility(View.VISIBLE);
                holder.titleText.setTextColor(context.getResources().getColor(R.color.primary_text_color));
            } else {
                holder.selectionImage.setVisibility(View.INVISIBLE);
                holder.titleText.setTextColor(context.getResources().getColor(R.color.primary_text_color_54));
            }
            holder.titleText.setText(entry.getLabel());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes whenever rows move.
        return position;
    }


    public class AppointmentTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView selectionImage;
        TextView titleText;
        RelativeLayout parentLayout;

        public AppointmentTypeViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and then reused on every bind.
            selectionImage = itemView.findViewById(R.id.item_select_appointment_type_selection_img);
            titleText = itemView.findViewById(R.id.item_select_appointment_type_tv);
            parentLayout = itemView.findViewById(R.id.item_select_appointment_type_parent_layout);

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap passes true with getAdapterPosition(). This adapter never changes an entry's active
                    // flag, so the row only redraws when the list is updated and bound again.
                    listener.onToggle(true, getAdapterPosition());
                }
            });
        }
    }
}
