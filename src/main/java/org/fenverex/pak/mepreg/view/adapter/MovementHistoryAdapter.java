/*
 * Shows a two-level expandable list with the bignerdranch ExpandableRecyclerAdapter. Each
 * MovementHistory is a parent row showing its move count, tracking duration and formatted end
 * time. Its KickRecord children are rows with a kick number, duration and gap. The library calls
 * the create and bind methods for each level. The parent holder turns its own click into
 * expandView or collapseView, and updates its child header and arrow in onExpansionToggled. Dates
 * are parsed and formatted with three SimpleDateFormat instances, built once per adapter from
 * CommonUtils patterns with the UK locale.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.model.KickRecord;
import org.fenverex.pak.mepreg.model.MovementHistory;

public class MovementHistoryAdapter extends com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter<MovementHistory, KickRecord, MovementHistoryAdapter.MovementHistoryParentViewHolder, MovementHistoryAdapter.MoveTrackingViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Built once in the constructor and shared by every bind. SimpleDateFormat keeps mutable
     * state, so these should be used from one thread only.
     */
    SimpleDateFormat shortDateTimeFormat, isoDateTimeFormat, timeFormat;

    public MovementHistoryAdapter(Context context, @NonNull List<MovementHistory> parentList) {
        super(parentList);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Locale.UK fixes the locale used for any names and markers in the patterns, whatever the
        // device locale is.
        timeFormat = new SimpleDateFormat(CommonUtils.timeFormat, Locale.UK);
        shortDateTimeFormat = new SimpleDateFormat(CommonUtils.shortDateTimeFormat, Locale.UK);
        isoDateTimeFormat = new SimpleDateFormat(CommonUtils.isoDateTimeFormat, Locale.UK);

    }

    /**
     * Returns "Today, " plus the upper-cased time when the parsed moment falls on the current day;
     * otherwise it returns the short date-time. A string that fails to parse gives an empty
     * string.
     */
    public String formatTrackingDate(String date) {
        try {
            Date isoDate = isoDateTimeFormat.parse(date);
            // DateUtils.isToday compares against the device's current date in its default time
            // zone.
            if (DateUtils.isToday(isoDate.getTime())) {
                return "Today, " + timeFormat.format(isoDate).toUpperCase();
            }
            return shortDateTimeFormat.format(isoDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public MoveTrackingViewHolder onCreateChildViewHolder(ViewGroup parentViewGroup, int viewType) {
        // Child rows use the move-tracking layout, one for each KickRecord shown under an expanded
        // parent.
        View view = inflater.inflate(R.layout.item_move_baby_move_tracking_layout, parentViewGroup, false);
        return new MoveTrackingViewHolder(view);
    }

    @Override
    public MovementHistoryParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_movement_history_parent_layout, parentViewGroup, false);
        return new MovementHistoryParentViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(@NonNull MoveTrackingViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull KickRecord kickRecord) {
        childViewHolder.bind(kickRecord);
    }

    @Override
    public void onBindParentViewHolder(@NonNull MovementHistoryParentViewHolder parentViewHolder, int parentPosition, @NonNull MovementHistory movementHistory) {
        // These visuals must stay in step with onExpansionToggled(expand). When isExpanded() is false the child header is
        // hidden and the down arrow shows; when it is true the header is visible and the up arrow
        // shows.
        if (!parentViewHolder.isExpanded()) {
            parentViewHolder.childLayoutHeader.setVisibility(View.GONE);
            parentViewHolder.arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dropdown_arrow_blue));
        } else {
            parentViewHolder.childLayoutHeader.setVisibility(View.VISIBLE);
            parentViewHolder.arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dropup_arrow_blue));
        }
        // The header and arrow are set before the text, and a recycled holder gets both from its
        // current expansion state.
        parentViewHolder.bind(movementHistory);
    }


    public class MovementHistoryParentViewHolder extends ParentViewHolder {
        private TextView datetimeText, timeText, movesText;
        private ImageView arrowImage;
        private LinearLayout childLayoutHeader, parentLayout;

        public MovementHistoryParentViewHolder(View view) {
            super(view);
            datetimeText = view.findViewById(R.id.item_movement_history_datetime_tv);
            timeText = view.findViewById(R.id.item_movement_history_time_tv);
            movesText = view.findViewById(R.id.item_movement_history_moves_tv);
            arrowImage = view.findViewById(R.id.item_movement_history_arrow_img);
            childLayoutHeader = view.findViewById(R.id.item_movement_history_child_layout_header);
            parentLayout = view.findViewById(R.id.item_movement_history_parent_layout);
            // The header starts hidden until binding or onExpansionToggled() sets it.
            childLayoutHeader.setVisibility(View.GONE);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap calls collapseView() when isExpanded() is true and expandView() otherwise.
                    if (isExpanded()) {
                        collapseView();
                    } else {
                        expandView();
                    }
                }
            });
        }

        @Override
        public boolean shouldItemViewClickToggleExpansion() {
            // Returning false stops the library from toggling on an item-view click, so only the
            // parentLayout listener above expands or collapses the row.
            return false;
        }

        @Override
        public void onExpansionToggled(boolean expand) {
            // The super call lets the library run its own expansion handling before the visuals
            // change.
            super.onExpansionToggled(expand);
            // Here expand true hides the child header and shows the down arrow. These are the same
            // visuals that binding uses when isExpanded() is false.
            if (expand) {
                childLayoutHeader.setVisibility(View.GONE);
                arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dropdown_arrow_blue));
            } else {
                childLayoutHeader.setVisibility(View.VISIBLE);
                arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dropup_arrow_blue));
            }
        }

        public void bind(MovementHistory movementHistory) {
            // Numbers go through String.valueOf because setText with a bare int is read as a
            // resource id.
            movesText.setText(String.valueOf(movementHistory.getMoves()));
            timeText.setText(movementHistory.getTrackingDuration());
            // The end time passes through formatTrackingDate and is upper-cased, so a parse
            // failure leaves the date empty.
            datetimeText.setText(formatTrackingDate(movementHistory.getTrackingEndTime()).toUpperCase());
        }
    }

    public class MoveTrackingViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {

        private TextView counterText, timerText, timerGapText;

        public MoveTrackingViewHolder(View view) {
            super(view);
            timerGapText = view.findViewById(R.id.item_move_baby_move_move_timer_gap_tv);
            timerText = view.findViewById(R.id.item_move_baby_move_move_timer_tv);
            counterText = view.findViewById(R.id.item_move_baby_move_move_counter_tv);
        }

        public void bind(KickRecord kickRecord) {
            // The kick number is converted to text; duration and gap are shown exactly as the
            // record returns them.
            counterText.setText(String.valueOf(kickRecord.getKickNumber()));
            timerText.setText(kickRecord.getDuration());
            timerGapText.setText(kickRecord.getGap());
        }
    }
}
