/*
 * Shows a list of Doctor entries in a RecyclerView, where each entry's getPosition value picks the
 * row kind: 0 gives a doctor card and 1 gives an add card. getItemViewType maps that value to the
 * view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the
 * doctor card. Taps never change adapter state: a card tap goes to the StepListener as
 * onStepCompleted and a call-icon tap as onStepStarted, each with the row's current adapter
 * position. The list passed in is held, not copied, so removeItem changes the caller's list too.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.interfaces.StepListener;
import org.fenverex.pak.mepreg.model.Doctor;

public class AppointmentHealthTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private StepListener listener;
    /**
     * The same list object the constructor received; every lookup indexes it by adapter position.
     */
    private List<Doctor> items;
    private Context context;

    public AppointmentHealthTeamAdapter(Context context, ArrayList<Doctor> items, StepListener listener) {

        this.context = context;
        this.listener = listener;
        this.items = items;

    }

    @Override
    public int getItemCount() {

        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // viewType comes from getItemViewType: 0 inflates the doctor card layout and 1 inflates
        // the add card layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_appointment_health_team_layout, parent, false);
                HealthTeamViewHolder viewHolder = new HealthTeamViewHolder(view);
                return viewHolder;
            case 1:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_appointment_add_health_team, parent, false);
                AddHealthTeamViewHolder addHolder = new AddHealthTeamViewHolder(view);
                return addHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The Doctor's getPosition value, not the adapter position, picks the branch. It matches
        // the type chosen in getItemViewType, so the cast below fits the holder created for this
        // row.
        final Doctor doctor = items.get(position);
        String fullname = "";
        if (doctor != null) {
            switch (doctor.getPosition()) {
                case 0:
                    fullname = doctor.getFirstName().concat(" ").concat(doctor.getLastName());
                    HealthTeamViewHolder healthHolder = (HealthTeamViewHolder) holder;
                    // Both visibilities are set on every bind because holders are reused. Setting
                    // only one would leave a recycled row showing the previous doctor's selection
                    // state.
                    if (doctor.isSelected()) {
                        healthHolder.selectionLayout.setVisibility(View.VISIBLE);
                    } else {
                        healthHolder.selectionLayout.setVisibility(View.GONE);
                    }
                    healthHolder.nameView.setText(fullname);
                    healthHolder.specialityView.setText(doctor.getSpecialities());

                    // An empty picture string skips loading. The pending Glide request on the view
                    // is cleared first so a late load for an earlier doctor cannot land on this
                    // reused image, and then the default profile image is shown.
                    if (!doctor.getProfilePicture().equals("")) {

                        GlideRequestBuilder<Drawable> requestBuilder = GlideRequestFactory.with(context).load(doctor.getProfilePicture());
                        requestBuilder.placeholder(R.drawable.ic_default_profile);
                        // DATA stores the fetched source data in the disk cache rather than
                        // decoded or resized results.
                        requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
                        requestBuilder.into(healthHolder.photoView);
                    } else {
                        com.bumptech.glide.Glide.with(context).clear(healthHolder.photoView);
                        healthHolder.photoView.setImageResource(R.drawable.ic_default_profile);
                    }

                    // The call icon shows only when a work phone number is present, and is hidden
                    // again for recycled rows without one.
                    if (!TextUtils.isEmpty(doctor.getWorkPhoneNumber()))
                        healthHolder.callIcon.setVisibility(View.VISIBLE);
                    else
                        healthHolder.callIcon.setVisibility(View.GONE);
                    break;
                // The add card has no per-doctor data, so nothing is bound for it.
                case 1:

                    break;
            }
        }


    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public void setSelectionMode(boolean isSelectionMode) {
    }

    /**
     * Holds the doctor card's views. Click listeners are attached once here, not on each bind, and
     * they read the adapter position at click time so they follow the row after moves.
     */
    public class HealthTeamViewHolder extends RecyclerView.ViewHolder {

        CircleImageView photoView;
        TextView nameView;
        TextView specialityView;
        CardView cardView;
        ImageView callIcon;
        FrameLayout selectionLayout;


        public HealthTeamViewHolder(View itemView) {
            super(itemView);

            photoView = (CircleImageView) itemView
                    .findViewById(R.id.item_appointment_layout_health_team_pic_img);
            nameView = (TextView) itemView
                    .findViewById(R.id.item_appointment_health_team_name);
            callIcon = (ImageView) itemView
                    .findViewById(R.id.item_appointment_health_team_call_img);
            specialityView = (TextView) itemView
                    .findViewById(R.id.item_appointment_health_team_speciality);
            cardView = (CardView) itemView
                    .findViewById(R.id.item_appointment_health_care_team_parent_card);
            LinearLayout nameLayout = (LinearLayout) itemView
                    .findViewById(R.id.item_appointment_layout_health_team_name_layout);
            selectionLayout = (FrameLayout) itemView
                    .findViewById(R.id.item_appointment_selection_layout);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onStepCompleted(getAdapterPosition());
                }
            });

            callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onStepStarted(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for the add card. Its tap is reported through the same onStepCompleted call as a
     * doctor card tap, carrying only the position.
     */
    public class AddHealthTeamViewHolder extends RecyclerView.ViewHolder {

        CardView addCard;

        public AddHealthTeamViewHolder(View itemView) {
            super(itemView);

            addCard = (CardView) itemView.findViewById(R.id.item_appointment_health_team_add_card);

            addCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onStepCompleted(getAdapterPosition());
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {

        // Maps the Doctor's getPosition value straight to the view type, so 0 and 1 pass through
        // unchanged.
        switch (items.get(position).getPosition()) {
            case 0:
                return 0;
            case 1:
                return 1;
        }
        return -1;
    }

    /**
     * Removes the entry from the shared list and then notifies RecyclerView. The position must be
     * within the list or remove throws IndexOutOfBoundsException. items.size() is read after
     * removal, so removing index 2 from 5 items calls notifyItemRemoved(2) and
     * notifyItemRangeChanged(2, 4).
     */
    public void removeItem(int position) {

        items.remove(position);
        this.notifyDataSetChanged();
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, items.size());
    }
}
