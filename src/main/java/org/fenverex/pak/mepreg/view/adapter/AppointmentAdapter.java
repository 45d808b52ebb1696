/*
 * Binds a list of appointment records to swipeable rows, each showing the appointment date and
 * time, a care-team member's photo, name and specialities, the appointment type, and note, email
 * and call sections shown or hidden by status and content. Rows whose status is not "Completed"
 * can be swiped open to a yes/no choice: yes reports the row's position through the ItemListener's
 * onItemMoved, and no only closes the row. Taps on the call, email and foreground areas report
 * positions through onItemSelected, onItemRemoved and onItemChanged. Open and closed swipe state
 * lives in the mItemManger inherited from RecyclerSwipeAdapter, and each bind ends by registering
 * the row with it.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.AppointmentDetails;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.interfaces.ItemListener;

/**
 * Swipe support comes from the RecyclerSwipeAdapter base class, which supplies mItemManger and
 * needs getSwipeLayoutResourceId to locate each row's SwipeLayout.
 */
public class AppointmentAdapter extends RecyclerSwipeAdapter<AppointmentAdapter.AppointmentViewHolder> {

    /**
     * The constructor keeps the caller's list itself, so getItemCount and each bind read whatever
     * that list currently holds.
     */
    private List<AppointmentDetails> appointments;
    private Context context;

    /**
     * Fixed to Locale.UK so month names and patterns do not follow the device locale; the
     * formatters are shared by every bind.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(CommonUtils.dateFormatMedium, Locale.UK);
    private SimpleDateFormat timeFormat = new SimpleDateFormat(CommonUtils.timeFormat, Locale.UK);
    /**
     * Parses the stored appointment time before it is reformatted by the two formatters above.
     */
    private SimpleDateFormat inputFormat = new SimpleDateFormat(CommonUtils.isoDateTimeFormat, Locale.UK);

    /**
     * Receives adapter positions from the swipe buttons and the row's tap areas.
     */
    ItemListener listener;

    public AppointmentAdapter(List<AppointmentDetails> data, Context context,ItemListener listener) {
        this.appointments = data;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Must match the SwipeLayout id looked up in the view holder, or the swipe library cannot
        // find the row's swipe view.
        return R.id.swipe;
    }

    @Override
    public void onBindViewHolder(final AppointmentViewHolder holder, int position) {
        AppointmentDetails s = appointments.get(position);
        // The check ignores case, so "completed" also counts. Only unfinished appointments get
        // swipe turned on and the yes/no handlers; completed rows have swipe turned off.
        if (!s.getAppointmentStatus().equalsIgnoreCase("Completed")) {
            holder.swipeLayout.setSwipeEnabled(true);
            // LayDown keeps the bottom view in place while the surface slides off it.
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            holder.completedYesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is dropped from the manager's open set first; its position is read
                    // at click time, so it reflects any moves since this bind, then every other
                    // open row is closed.
                    mItemManger.removeShownLayouts(holder.swipeLayout);
                    listener.onItemMoved(holder.getAdapterPosition());
                    mItemManger.closeAllItems();

                }
            });

            holder.completedNoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemManger.removeShownLayouts(holder.swipeLayout);
                    // Choosing no reports nothing to the listener; it only closes this row and any
                    // other open ones.
                    holder.swipeLayout.close();
                    mItemManger.closeAllItems();
                }
            });
        }else {
            holder.swipeLayout.setSwipeEnabled(false);
        }

        // The stored time is parsed once and shown twice: as a medium date and as a time. An empty
        // value clears both views; an unparsable one leaves their previous text.
        if (!TextUtils.isEmpty(s.getAppointmentTime())) {
            try {
                Date date = null;
                // The stored string is parsed with inputFormat, wrapped as a Joda LocalDateTime,
                // passed through CommonUtils.convertToLocalZone and turned back into a Date for
                // formatting.
                date = CommonUtils.convertToLocalZone(org.joda.time.LocalDateTime.fromDateFields(inputFormat.parse(s.getAppointmentTime()))).toDate();
                String dateForm = dateFormat.format(date);
                String timeForm = timeFormat.format(date);
                holder.dateView.setText(dateForm);
                holder.timeView.setText(timeForm);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.dateView.setText("");
            holder.timeView.setText("");
        }

        // Photo, texts and section visibility are set only when a care-team entry exists; with
        // none, these views keep what the recycled row last showed.
        if (s.getUserHealthcareTeam() != null) {
            if (!TextUtils.isEmpty(s.getUserHealthcareTeam().getProfilePicture())) {
                GlideRequestBuilder<Drawable> requestBuilder = GlideRequestFactory.with(context).load(s.getUserHealthcareTeam().getProfilePicture());
                requestBuilder.placeholderDrawable(context.getResources().getDrawable(R.drawable.ic_default_profile));
                requestBuilder.into(holder.imageView);
            } else {
                // Clearing cancels any pending load into this recycled ImageView, so an earlier
                // row's picture cannot replace the default icon afterwards.
                GlideRequestFactory.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.ic_default_profile);
            }
            holder.nameView.setText(s.getUserHealthcareTeam().getFullName());
            holder.specialistView.setText(s.getUserHealthcareTeam().getSpecialities());
            holder.typeView.setText(s.getAppointmentType());

            // For a completed row, pre-notes show the description, but post-notes hide it again:
            // pre "a", post "" gives description and not-completed marker visible with notes
            // hidden; post "b" gives notes and completed marker visible with description hidden.
            if (s.getAppointmentStatus().equalsIgnoreCase("Completed")) {
                if (!TextUtils.isEmpty(s.getPreNotes())) {
                    holder.descLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.descLayout.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(s.getPostNotes())) {
                    holder.completedView.setVisibility(View.GONE);
                    holder.notCompletedView.setVisibility(View.VISIBLE);
                    holder.notesLayout.setVisibility(View.GONE);
                } else {
                    holder.notesLayout.setVisibility(View.VISIBLE);
                    holder.descLayout.setVisibility(View.GONE);
                    holder.notCompletedView.setVisibility(View.GONE);
                    holder.completedView.setVisibility(View.VISIBLE);
                }
            } else {
                // Unfinished rows never touch descLayout, so it keeps the visibility of whichever
                // row last used this holder.
                if (TextUtils.isEmpty(s.getPostNotes())) {
                    holder.completedView.setVisibility(View.GONE);
                    holder.notCompletedView.setVisibility(View.VISIBLE);
                    holder.notesLayout.setVisibility(View.GONE);
                } else {
                    holder.notesLayout.setVisibility(View.VISIBLE);
                    holder.notCompletedView.setVisibility(View.GONE);
                    holder.completedView.setVisibility(View.VISIBLE);
                }
            }

            // The email and call areas, and so their tap handlers, are reachable only when the
            // address or number is present.
            if (!TextUtils.isEmpty(s.getUserHealthcareTeam().getEmailAddress())) {
                holder.emailLayout.setVisibility(View.VISIBLE);
            } else {
                holder.emailLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(s.getUserHealthcareTeam().getPhoneNumber())) {
                holder.callLayout.setVisibility(View.VISIBLE);
            } else {
                holder.callLayout.setVisibility(View.GONE);
            }
        }

        // Registers the row with the swipe manager for this position so its open or closed state
        // is restored on recycling.
        mItemManger.bindView(holder.itemView, position);
    }


    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, since
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointments, parent, false);
        return new AppointmentViewHolder(view);
    }

    /**
     * Inner rather than static so its click handlers can reach the adapter's listener.
     */
    public class AppointmentViewHolder extends RecyclerView.ViewHolder {

        TextView dateView, nameView, specialistView, typeView, timeView,completedYesView,completedNoView;
        LinearLayout callLayout, emailLayout, notesLayout, descLayout;
        ImageView imageView;
        View completedView, notCompletedView;
        RelativeLayout foregroundLayout;
        public SwipeLayout swipeLayout;


        AppointmentViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            dateView = (TextView) itemView.findViewById(R.id.item_appointment_date);
            timeView = (TextView) itemView.findViewById(R.id.item_appointment_time);
            nameView = (TextView) itemView.findViewById(R.id.item_appointment_name);
            completedYesView = (TextView) itemView.findViewById(R.id.item_appointment_completed_yes);
            completedNoView = (TextView) itemView.findViewById(R.id.item_appointment_completed_no);
            descLayout = (LinearLayout) itemView.findViewById(R.id.item_appointment_desc_layout);
            callLayout = (LinearLayout) itemView.findViewById(R.id.item_appointment_call_layout);
            emailLayout = (LinearLayout) itemView.findViewById(R.id.item_appointment_email_layout);
            notesLayout = (LinearLayout) itemView.findViewById(R.id.item_appointment_notes_layout);
            specialistView = (TextView) itemView.findViewById(R.id.item_appointment_specialist);
            typeView = (TextView) itemView.findViewById(R.id.item_appointment_type);
            imageView = (ImageView) itemView.findViewById(R.id.item_appointment_imageview);
            completedView = itemView.findViewById(R.id.item_appointment_completed_view);
            notCompletedView = itemView.findViewById(R.id.item_appointment_not_completed_view);
            RelativeLayout backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.item_appointment_view_background);
            foregroundLayout = (RelativeLayout) itemView.findViewById(R.id.item_appointment_view_forground);
            // Handlers are set once per holder and read the position only when tapped, so they
            // stay correct as the holder is reused.
            callLayout.setOnClickListener(view -> listener.onItemSelected(getAdapterPosition()));
            emailLayout.setOnClickListener(view -> listener.onItemRemoved(getAdapterPosition()));
            foregroundLayout.setOnClickListener(view -> listener.onItemChanged(getAdapterPosition()));
        }
    }
}
