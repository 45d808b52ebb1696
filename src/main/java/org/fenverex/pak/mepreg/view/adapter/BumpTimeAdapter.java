/*
 * Lists ArticleLink tracks. Each row shows a title plus state icons set from the item's viewed,
 * saved and selected flags. Binding sets the visibility of a progress bar, an animated play GIF
 * and a pause image. It also attaches a click handler that marks an unviewed item as selected and
 * reports the tap through the FlagCallback. The adapter shares its list with the caller and
 * changes its items' selected flag in place.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.interfaces.FlagCallback;
import org.fenverex.pak.mepreg.model.ArticleLink;

import pl.droidsonroids.gif.GifImageView;

public class BumpTimeAdapter extends RecyclerView.Adapter<BumpTimeAdapter.BumpTimeViewHolder> {
    private List<ArticleLink> articleLinks;
    FlagCallback listener;
    /**
     * Used only to resolve text colours during binding.
     */
    private Context context ;
    public BumpTimeAdapter(List<ArticleLink> articleLinks, Context c,FlagCallback listener) {
        this.articleLinks = articleLinks;
        context=c;
        this.listener=listener;
    }

    @NonNull
    @Override
    public BumpTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_bump_time, parent, false);
        return new BumpTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BumpTimeViewHolder holder, int position) {
        // The item is looked up by holder.getAdapterPosition(), while the click handler below uses the bind-time
        // position.
        ArticleLink item = articleLinks.get(holder.getAdapterPosition());
        holder.titleText.setText(item.getTitle());
        // A viewed item gets the colorPrimary title and exactly one icon: pauseImage when saved,
        // playGif when not. An unviewed item hides both icons and uses the normal text colour.
        if (item.isViewed()) {
            holder.progressBar.setVisibility(View.GONE);
            if (item.isSaved()) {
                holder.playGif.setVisibility(View.GONE);
                holder.pauseImage.setVisibility(View.VISIBLE);
            } else {
                holder.playGif.setVisibility(View.VISIBLE);
                holder.pauseImage.setVisibility(View.GONE);
            }
            holder.titleText.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.pauseImage.setVisibility(View.GONE);
            holder.playGif.setVisibility(View.GONE);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.primary_text_color));
        }

        // The selected flag is applied last, so it overrides the progress bar visibility set in
        // the branches above. A viewed, selected item ends up with the bar visible.
        if (item.isSelected()) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }


        holder.parentLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selected is true only for an item not yet viewed, and this is the flag
                        // sent to the listener.
                        boolean selected=!item.isViewed();
                       ArticleLink articleLink= articleLinks.get(position);
                        // For an unviewed item, the bar is shown at once and the item is recorded
                        // as selected. A later rebind therefore keeps the bar visible through the
                        // isSelected check above.
                        if (!articleLink.isViewed()){
                            item.setSelected(true);
                            holder.progressBar.setVisibility(View.VISIBLE);
                        }
                        // The listener receives holder.getAdapterPosition(), not the captured position.
                        listener.onToggle(selected,holder.getAdapterPosition());
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return articleLinks.size();
    }


    class BumpTimeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private ProgressBar progressBar;
        /**
         * Animated view from the pl.droidsonroids GIF library, used as the play indicator.
         */
        private GifImageView playGif;
        private ImageView pauseImage;
        private RelativeLayout parentLayout;

        BumpTimeViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_bump_time_track_name_tv);
            progressBar = itemView.findViewById(R.id.item_bump_time_track_progressbar);
            playGif = itemView.findViewById(R.id.item_bump_time_track_name_play_img);
            pauseImage = itemView.findViewById(R.id.item_bump_time_track_name_pause_img);
            parentLayout = itemView.findViewById(R.id.item_bump_time_parent_layout);
        }
    }
}
