/*
 * Shows recordings as image cells whose height is a third of the screen width, with a selection
 * overlay drawn from each Recording's selected flag. Taps, and long presses when enabled at
 * construction, go to the DailyBumpListener given through setListener, which must be set before a
 * cell is tapped. setItems replaces the list and rebinds everything; removeSelected deletes
 * selected recordings from that same list and refreshes.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.Recording;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;

public class DailyBumpAdapter extends RecyclerView.Adapter<DailyBumpAdapter.DailyBumpViewHolder> {

    private List<Recording> items;
    private Context context;
    private DailyBumpListener listener;
    /**
     * Fixed at construction; it decides whether any cell gets a long-press handler.
     */
    private boolean longClickEnabled;

    public DailyBumpAdapter(Context context,boolean longClickEnabled) {
        this.context = context;
        this.longClickEnabled = longClickEnabled;
        // Starts empty, so the adapter shows no cells until setItems is called.
        items = new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Keeps the caller's list itself; removeSelected later removes entries from that same list.
     */
    public void setItems(List<Recording> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final DailyBumpViewHolder holder, int position) {

        final Recording recording = items.get(holder.getAdapterPosition());

        // The file name must not be null. When it is empty, no load starts and the image shows the
        // placeholder.
        if (!recording.getFileName().equals("")) {
            GlideRequestBuilder<Drawable> requestBuilder = GlideRequestFactory.with(context).load(recording.getFileName());
            // The placeholder shows while the load runs; DATA caches the fetched source data
            // rather than resized results.
            requestBuilder.placeholder(R.drawable.ic_blankstate);
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA);
            requestBuilder.into(holder.imageView);
        } else {
            // Cancels any load still pending for this recycled ImageView before the blank image is
            // set.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.ic_blankstate);
        }

        if (recording.isSelected()) {
            holder.selectionLayout.setVisibility(View.VISIBLE);
        }else {
            holder.selectionLayout.setVisibility(View.GONE);
        }

        // The handler is replaced at every bind and always passes true as the tap flag; the
        // listener must be non-null by then.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view,holder.getAdapterPosition(),true);
            }
        });

        // The flag is fixed for the adapter, so either every holder gets the long-press handler or
        // none does.
        if (longClickEnabled) {

            holder.parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view, holder.getAdapterPosition(), true);
                    // Returning true consumes the long press, so the ordinary click is not
                    // delivered as well.
                    return true;
                }
            });

        }
    }

    public void setListener(DailyBumpListener listener) {
        this.listener = listener;
    }

    @Override
    public DailyBumpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_bump_layout, parent, false);
        // For a 1080-pixel-wide display each cell becomes 360 pixels tall.
        view.getLayoutParams().height = getScreenWidth()/3;
        return new DailyBumpViewHolder(view);
    }

    /**
     * Reads the default display size in pixels; without a WindowManager it returns the untouched
     * Point's x, which is 0.
     */
    public int getScreenWidth() {

        Point size = new Point();
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if(w != null)
        {
            w.getDefaultDisplay().getSize(size);

            return size.x;
        }
        else
        {
            return size.x;
        }
    }


    public class DailyBumpViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout selectionLayout;
        private FrameLayout parentLayout;
        private ImageView imageView;

        public DailyBumpViewHolder(View itemView) {
            super(itemView);

            selectionLayout = (FrameLayout)itemView.findViewById(R.id.item_daily_bump_layout_selection_layout);
            parentLayout = (FrameLayout)itemView.findViewById(R.id.item_daily_bump_layout_selection_parent_layout);
            imageView = (ImageView)itemView.findViewById(R.id.item_daily_bump_layout_img);
        }
    }

    public interface DailyBumpListener {
        void onItemClick(View view, int position,boolean isTapped);

        void onItemLongClick(View view, int position,boolean isTapped);
    }

    /**
     * Logs the item count at error level, then triggers a full rebind.
     */
    public void logAndRefresh() {
        Timber.e("Child item count=> %d", items.size());
        notifyDataSetChanged();
    }

    /**
     * With items at 1 and 3 selected out of five, item 1 is removed and reported, the scan
     * restarts, the old item 3 is now at index 2 and is removed, and a last pass finds nothing
     * before the full refresh. Any exception is printed and swallowed.
     */
    public void removeSelected() {
        try {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        items.remove(i);
                        notifyItemRemoved(i);
                        // restart the scan from the first item after each removal
                        i = -1;
                    }
                }
                logAndRefresh();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
