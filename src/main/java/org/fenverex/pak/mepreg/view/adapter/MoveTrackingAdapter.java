/*
 * Shows one read-only row per MoveRecord, with its movement count, time and time gap as text. The
 * adapter keeps the list it is given and attaches no click handling, so it only displays what the
 * owner stores.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.MoveRecord;

public class MoveTrackingAdapter extends RecyclerView.Adapter<MoveTrackingAdapter.MoveTrackingViewHolder> {
    private Context context;
    private ArrayList<MoveRecord> items;

    public MoveTrackingAdapter(Context context,ArrayList<MoveRecord> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MoveTrackingViewHolder holder, int position) {


        final MoveRecord moveRecord = items.get(position);

        // The count goes through String.valueOf because setText with a bare int would treat it as
        // a string resource id.
        holder.counterView.setText(String.valueOf(moveRecord.getMoveCount()));
        holder.timerView.setText(moveRecord.getMoveTime());
        holder.gapView.setText(moveRecord.getMoveTimeGap());


    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows shift.
        return position;
    }



    @Override
    public MoveTrackingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's, while still
        // taking layout parameters from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_move_baby_move_tracking_layout, parent, false);
        return new MoveTrackingViewHolder(view);
    }


    public class MoveTrackingViewHolder extends RecyclerView.ViewHolder {

        private TextView counterView;
        private TextView timerView;
        private TextView gapView;

        public MoveTrackingViewHolder(View itemView) {
            super(itemView);
            counterView = (TextView)itemView.findViewById(R.id.item_move_baby_move_move_counter_tv);
            timerView = (TextView)itemView.findViewById(R.id.item_move_baby_move_move_timer_tv);
            gapView = (TextView)itemView.findViewById(R.id.item_move_baby_move_move_timer_gap_tv);
        }
    }


}
