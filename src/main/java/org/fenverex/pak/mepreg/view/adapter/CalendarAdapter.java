/*
 * Shows SessionInfo days as equal-width cells, seven to a screen width, with each flagged day
 * drawn on the round_shape_blue background with white text. Selection lives in two places that
 * must agree: the selectedPosition field and each day's flagged state. updateDays replaces the
 * list and may set both, and a tap moves the flag from the old selection to the tapped day.
 * ModelCallback.onModelLoaded then receives the tapped day and its position.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.interfaces.ModelCallback;
import org.fenverex.pak.mepreg.model.SessionInfo;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MyViewHolder> {

    /**
     * These adapter-level fields are filled by CalendarAdapter_ViewBinding. Row binding goes
     * through MyViewHolder's own fields instead.
     */
    @BindView(R.id.calendar_list_item_date_tv) TextView calendarListItemDateTv;
    @BindView(R.id.calendar_list_item_day_tv) TextView calendarListItemDayTv;
    @BindView(R.id.calendar_list_item_layout) LinearLayout calendarListItemLayout;

    /**
     * The list given to the constructor is kept and later mutated in place by updateDays, so the
     * caller's list changes too.
     */
    private ArrayList<SessionInfo> days = null;
    private ModelCallback listener;
    /**
     * Held per instance, so each CalendarAdapter keeps its own selection, starting from 0.
     */
    private int selectedPosition = 0;

    private Context context;

    public CalendarAdapter(ArrayList<SessionInfo> days, Context context, ModelCallback modelCallback) {

        this.days = days;
        this.listener = modelCallback;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        return this.days.size();
    }

    /**
     * For example, updateDays(newDays, 3) copies newDays in, sets selectedPosition to 3 and flags
     * day 3. Passing -1 resets the field to 0 without flagging anything. Flags already set on the
     * incoming days are kept, and any index other than -1 must lie within the new list.
     */
    public void updateDays(ArrayList<SessionInfo> days, int selectdposition) {

        this.days.clear();
        this.days.addAll(days);
        if (selectdposition != -1) {
            selectedPosition = selectdposition;
            this.days.get(selectedPosition).setFlagged(true);
        } else {
            selectedPosition = 0;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        MyViewHolder viewHolder = (MyViewHolder) holder;

        // Reads through holder.getAdapterPosition() rather than the position argument.
        viewHolder.tvDay.setText((this.days.get(holder.getAdapterPosition()).getKey()));
        viewHolder.tvDate.setText(this.days.get(holder.getAdapterPosition()).getValue());

        // Both branches set all three styles because holders are reused. The unflagged branch
        // restores black text and a transparent background.
        if (days.get(holder.getAdapterPosition()).isFlagged() == true) {

            holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.tvDate.setBackground(ContextCompat.getDrawable(context,R.drawable.round_shape_blue));
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {

            holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.tvDate.setBackground(ContextCompat.getDrawable(context,android.R.drawable.screen_background_light_transparent));
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Ignores taps on a row that is being removed or not yet laid out.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Take selectedPosition 2 and a tap on day 5: day 2 is unflagged and redrawn, the
                // field becomes 5, day 5 is flagged and redrawn, and the callback gets day 5 with
                // position 5. Tapping the already selected day flags it again and calls the
                // callback again. If selectedPosition is -1, neither branch runs and the tap does
                // nothing.
                if (selectedPosition != -1 && selectedPosition != holder.getAdapterPosition()) {

                    days.get(selectedPosition).setFlagged(false);
                    notifyItemChanged(selectedPosition);
                    selectedPosition = holder.getAdapterPosition();
                    days.get(holder.getAdapterPosition()).setFlagged(true);
                    notifyItemChanged(holder.getAdapterPosition());
                    if (listener != null)
                        listener.onModelLoaded(days.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                } else {

                    if (selectedPosition != -1 && selectedPosition == holder.getAdapterPosition()) {
                        selectedPosition = holder.getAdapterPosition();
                        days.get(holder.getAdapterPosition()).setFlagged(true);
                        notifyItemChanged(holder.getAdapterPosition());
                        if (listener != null)
                            listener.onModelLoaded(days.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                }

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calendar_list_item, parent, false);
        // seven days share the screen width

        view.getLayoutParams().width = getScreenWidth() / 7;
        return new MyViewHolder(view);
    }

    /**
     * Reads the default display's size in pixels. If the window service is unavailable, the size
     * stays 0 and every cell gets width 0.
     */
    public int getScreenWidth() {

        Point size = new Point();
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (w != null) {
            w.getDefaultDisplay().getSize(size);
        }
        return size.x;
    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor through
     * CalendarAdapter$MyViewHolder_ViewBinding.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.calendar_list_item_day_tv) TextView tvDay;
        @BindView(R.id.calendar_list_item_date_tv) TextView tvDate;
        @BindView(R.id.calendar_list_item_layout) LinearLayout itemLayout;

        MyViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Writes this adapter's field, so it changes the selection for this instance only. No day is flagged
     * and nothing is redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {

        this.selectedPosition = selectedPosition;
    }
}
