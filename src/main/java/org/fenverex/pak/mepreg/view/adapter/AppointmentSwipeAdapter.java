/*
 * Binds AppointmentDetails entries to swipeable rows from the daimajia swipe library, each showing
 * date, time and the healthcare team member's picture, name and specialities, plus the appointment
 * type. The swipeEnabled flag set in the constructor picks one of two modes. When it is true, rows
 * can be swiped open to reveal yes and no controls, and pre-notes decide whether a description
 * block shows. When it is false, swiping is off and post-notes decide which completion marker and
 * notes block show. Row, call, email and yes taps are forwarded to the ItemListener with the row's
 * current position, and the inherited mItemManger tracks open swipe layouts for every bound row.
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
import java.util.List;
import java.util.Locale;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.interfaces.ItemListener;
import org.fenverex.pak.mepreg.model.AppointmentDetails;

public class AppointmentSwipeAdapter extends RecyclerSwipeAdapter<AppointmentSwipeAdapter.AppointmentViewHolder> {

    /**
     * Held, not copied, so the adapter reads whatever the caller's list holds at bind time.
     */
    private List<AppointmentDetails> appointments;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat parseFormat;
    private Context context;
    ItemListener listener;
    /**
     * Defaults to true, but the constructor overwrites it with its argument.
     */
    boolean swipeEnabled = true;

    public AppointmentSwipeAdapter(List<AppointmentDetails> apppointment, Context context, ItemListener listener, boolean swipeEnabled) {


        // Three formatters are built once per adapter. parseFormat reads the stored appointment
        // time, and dateFormat and timeFormat render its date and clock parts. Locale.UK fixes
        // month names and symbols whatever the device locale is.
        this.dateFormat = new SimpleDateFormat(CommonUtils.dateFormatMedium, Locale.UK);
        this.timeFormat = new SimpleDateFormat(CommonUtils.timeFormat, Locale.UK);
        this.parseFormat = new SimpleDateFormat(CommonUtils.isoDateTimeFormat, Locale.UK);

        this.appointments = apppointment;
        this.context = context;
        this.swipeEnabled = swipeEnabled;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, which the library uses to find the swipe layout
        // inside each item view.
        return R.id.swipe;
    }

    @Override
    public void onBindViewHolder(final AppointmentViewHolder appointmentViewHolder, int position) {

        AppointmentDetails appointment = appointments.get(position);

        // Swipe settings and the yes/no listeners are reapplied on every bind because holders are
        // reused across rows and modes.
        if (swipeEnabled) {
            appointmentViewHolder.swipeLayout.setSwipeEnabled(true);
            // LayDown keeps the revealed controls fixed underneath while the surface slides over
            // them.
            appointmentViewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            appointmentViewHolder.completedYesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A yes tap first drops this layout from the manager's open set, then reports
                    // onItemMoved with the current position, and then closes every open row. As a
                    // result, no row is left open after the listener changes the list.
                    mItemManger.removeShownLayouts(appointmentViewHolder.swipeLayout);
                    listener.onItemMoved(appointmentViewHolder.getAdapterPosition());
                    mItemManger.closeAllItems();
                }
            });
            appointmentViewHolder.completedNoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A no tap only closes the row. The listener hears nothing.
                    mItemManger.removeShownLayouts(appointmentViewHolder.swipeLayout);
                    appointmentViewHolder.swipeLayout.close();
                    mItemManger.closeAllItems();

                }
            });
        } else {
            appointmentViewHolder.swipeLayout.setSwipeEnabled(false);
        }

        // A null entry leaves the row's views as they were, but the row still registers with the
        // item manager below.
        if (appointment != null) {

            // The stored time is parsed with parseFormat, the resulting LocalDateTime is passed
            // through CommonUtils.convertToLocalZone, and the same value is formatted twice, once
            // as a date and once as a time. On a ParseException only a stack trace is printed, and
            // both text views keep their previous text.
            if (!TextUtils.isEmpty(appointment.getAppointmentTime())) {
                try {
                    org.joda.time.LocalDateTime zoneDateTime = org.joda.time.LocalDateTime.fromDateFields(parseFormat.parse(appointment.getAppointmentTime()));
                    zoneDateTime = CommonUtils.convertToLocalZone(zoneDateTime);
                    String appointmentDate = this.dateFormat.format(zoneDateTime.toDate());
                    String appointmentTime = this.timeFormat.format(zoneDateTime.toDate());
                    appointmentViewHolder.dateView.setText(appointmentDate);
                    appointmentViewHolder.timeView.setText(appointmentTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // An empty or null time clears both views so a reused row does not show an earlier
                // appointment's date.
                appointmentViewHolder.dateView.setText("");
                appointmentViewHolder.timeView.setText("");
            }

            // Without a healthcare team member, the picture, name, specialities, type and the
            // visibility of the notes, email and call blocks are all left untouched.
            if (appointment.getUserHealthcareTeam() != null) {

                // An empty or null picture clears the Glide request before the default image is
                // set, so a pending load cannot replace it later.
                if (!TextUtils.isEmpty(appointment.getUserHealthcareTeam().getProfilePicture())) {
                    GlideRequestBuilder<Drawable> requestBuilder = GlideRequestFactory.with(context).load(appointment.getUserHealthcareTeam().getProfilePicture());
                    // placeholderDrawable takes a Drawable, here the default profile image loaded
                    // through the context's resources.
                    requestBuilder.placeholderDrawable(context.getResources().getDrawable(R.drawable.ic_default_profile));
                    requestBuilder.into(appointmentViewHolder.imageView);
                } else {
                    GlideRequestFactory.with(context).clear(appointmentViewHolder.imageView);
                    appointmentViewHolder.imageView.setImageResource(R.drawable.ic_default_profile);
                }

                appointmentViewHolder.nameView.setText(appointment.getUserHealthcareTeam().getFullName());
                appointmentViewHolder.specialistView.setText(appointment.getUserHealthcareTeam().getSpecialities());
                appointmentViewHolder.typeView.setText(appointment.getAppointmentType());

                // Swipe mode shows the description block only when pre-notes exist. Non-swipe mode
                // uses post-notes instead: when present, the notes block and completed marker
                // show; when absent, the not-completed marker shows. Each branch sets only its own
                // views, so the other mode's views keep their layout defaults.
                if (swipeEnabled) {

                    if (!TextUtils.isEmpty(appointment.getPreNotes())) {
                        appointmentViewHolder.descLayout.setVisibility(View.VISIBLE);
                    } else {
                        appointmentViewHolder.descLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(appointment.getPostNotes())) {
                        appointmentViewHolder.notesLayout.setVisibility(View.VISIBLE);
                        appointmentViewHolder.notCompletedView.setVisibility(View.GONE);
                        appointmentViewHolder.completedView.setVisibility(View.VISIBLE);
                    } else {
                        appointmentViewHolder.completedView.setVisibility(View.GONE);
                        appointmentViewHolder.notCompletedView.setVisibility(View.VISIBLE);
                        appointmentViewHolder.notesLayout.setVisibility(View.GONE);
                    }
                }

                // The email and call blocks each show only when an address or number is present.
                // They are set on every bind so recycled rows drop stale visibility.
                if (!TextUtils.isEmpty(appointment.getUserHealthcareTeam().getEmailAddress())) {
                    appointmentViewHolder.emailLayout.setVisibility(View.VISIBLE);
                } else {
                    appointmentViewHolder.emailLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(appointment.getUserHealthcareTeam().getWorkPhoneNumber())) {
                    appointmentViewHolder.callLayout.setVisibility(View.VISIBLE);
                } else {
                    appointmentViewHolder.callLayout.setVisibility(View.GONE);
                }

            }

        }
        // Runs for every position, including null entries, so the item manager can restore each
        // swipe layout's open or closed state when views are recycled.
        mItemManger.bindView(appointmentViewHolder.itemView, position);
    }


    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one. A single layout serves
        // every row because there is only one view type.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_appointments, parent, false);
        return new AppointmentViewHolder(view);
    }

    /**
     * Looks up all row views once. The listeners set here read the adapter position at click time,
     * so they follow the row after moves.
     */
    public class AppointmentViewHolder extends RecyclerView.ViewHolder {

        public SwipeLayout swipeLayout;
        TextView dateView;
        TextView timeView;
        TextView nameView;
        TextView completedYesView;
        TextView completedNoView;
        TextView specialistView;
        TextView typeView;
        ImageView imageView;
        View completedView;
        View notCompletedView;

        LinearLayout descLayout;
        LinearLayout callLayout;
        LinearLayout emailLayout;
        LinearLayout notesLayout;

        RelativeLayout foregroundView;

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

            completedView = (View) itemView.findViewById(R.id.item_appointment_completed_view);
            notCompletedView = (View) itemView.findViewById(R.id.item_appointment_not_completed_view);

            RelativeLayout backgroundView = (RelativeLayout) itemView.findViewById(R.id.item_appointment_view_background);
            foregroundView = (RelativeLayout) itemView.findViewById(R.id.item_appointment_view_forground);

            // The call block maps to onItemSelected, the email block to onItemRemoved and the row
            // foreground to onItemChanged, each called with the current adapter position.
            callLayout.setOnClickListener(view -> listener.onItemSelected(getAdapterPosition()));
            emailLayout.setOnClickListener(view -> listener.onItemRemoved(getAdapterPosition()));
            foregroundView.setOnClickListener(view -> listener.onItemChanged(getAdapterPosition()));

        }


    }

}
