/*
 * Lists Doctor entries as cards with picture, full name and specialities, forwarding taps to a
 * StepListener by adapter position. Each card reports onStepCompleted when tapped. selectionMode
 * decides which icon appears: in selection mode the call icon shows and reports onStepStarted,
 * otherwise the clear icon shows and reports onStepFailed. The items list is held, not copied, so
 * removeItem edits the caller's list.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.interfaces.StepListener;
import org.fenverex.pak.mepreg.model.Doctor;

public class HealthCareTeamAdapter extends RecyclerView.Adapter<HealthCareTeamAdapter.HealthCareTeamViewHolder> {

    private StepListener listener;
    private List<Doctor> items;
    private Context context;
    /**
     * Read only in the holder constructor, so setSelectionMode must be called before holders are
     * created. Holders already built keep the icons and listeners of the mode that was in force
     * when they were made.
     */
    private boolean selectionMode = false;
    public HealthCareTeamAdapter(Context context, ArrayList<Doctor> items, StepListener listener) {

        this.context = context;
        this.listener = listener;
        this.items = items;

    }

    @Override
    public int getItemCount() {

        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final HealthCareTeamViewHolder holder, final int position) {

        // Assumes a non-null entry with non-null first and last names, which are joined with one
        // space, so "A" and "B" give "A B".
        final Doctor info = items.get(position);

        String fullname = info.getFirstName().concat(" ").concat(info.getLastName());
        holder.nameView.setText(fullname);
        holder.specialityView.setText(info.getSpecialities());

        // The picture value must be non-null. An empty string skips loading and shows the default
        // profile image.
        if (!info.getProfilePicture().equals("")) {

            GlideRequestBuilder<Drawable> requestBuilder = GlideRequestFactory.with(context).load(info.getProfilePicture());
            requestBuilder.placeholder(R.drawable.ic_default_profile);
            // DATA stores the fetched source data in the disk cache rather than decoded or resized
            // results.
            requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
            requestBuilder.into(holder.photoView);
        } else {
            com.bumptech.glide.Glide.with(context).clear(holder.photoView);
            holder.photoView.setImageResource(R.drawable.ic_default_profile);
        }
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public HealthCareTeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(context)
                .inflate(R.layout.item_health_care_team_layout, parent, false);
        HealthCareTeamViewHolder viewHolder = new HealthCareTeamViewHolder(view);
        return viewHolder;
    }

    public class HealthCareTeamViewHolder extends RecyclerView.ViewHolder {

        CircleImageView photoView;
        TextView nameView;
        TextView specialityView;
        ImageView clearIcon;
        ImageView callIcon;
        ConstraintLayout parentLayout;


        public HealthCareTeamViewHolder(View itemView) {
            super(itemView);

            photoView = (CircleImageView) itemView
                    .findViewById(R.id.item_layout_health_team_pic_img);
            nameView = (TextView) itemView
                    .findViewById(R.id.item_layout_health_team_name);
            clearIcon = (ImageView) itemView
                    .findViewById(R.id.item_layout_health_team_clear_img);
            callIcon = (ImageView) itemView
                    .findViewById(R.id.item_layout_health_team_call_img);
            specialityView = (TextView) itemView
                    .findViewById(R.id.item_layout_health_team_speciality);
            parentLayout = (ConstraintLayout) itemView
                    .findViewById(R.id.item_health_care_team_parent_layout);

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onStepCompleted(getAdapterPosition());
                }
            });

            // INVISIBLE rather than GONE keeps the hidden icon's space in the layout, so the
            // visible icon sits in the same place in both modes.
            if (selectionMode) {
                clearIcon.setVisibility(View.INVISIBLE);
                callIcon.setVisibility(View.VISIBLE);
                callIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStepStarted(getAdapterPosition());
                    }
                });
            } else {
                clearIcon.setVisibility(View.VISIBLE);
                callIcon.setVisibility(View.INVISIBLE);
                clearIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStepFailed(getAdapterPosition());
                    }
                });
            }
        }
    }

    public void setSelectionMode(boolean isSelectionMode) {
        this.selectionMode = isSelectionMode;
    }

    /**
     * Removes from the shared list, which throws IndexOutOfBoundsException for a position outside
     * it. items.size() is read after removal, so removing index 2 from 5 items calls
     * notifyItemRemoved(2) and notifyItemRangeChanged(2, 4).
     */
    public void removeItem(int position) {

        items.remove(position);
        this.notifyDataSetChanged();
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, items.size());
    }

    /**
     * Receives clicks on the clear icon and the card layout when HealthCareTeamAdapter_ViewBinding
     * is attached to a view containing those ids, and tells them apart by view id.
     */
    @OnClick({R.id.item_layout_health_team_clear_img, R.id.item_health_care_team_parent_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_layout_health_team_clear_img:
                break;
            case R.id.item_health_care_team_parent_layout:
                break;
        }
    }
}
