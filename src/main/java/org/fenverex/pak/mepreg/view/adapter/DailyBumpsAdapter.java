/*
 * Shows ChecklistGroup headers, each with a nested three-column grid of Recording items drawn by a
 * DailyBumpAdapter, and runs a multi-select mode over them. A group's checked flag marks selection
 * mode and shows its checkbox; its expanded flag marks the whole group as selected. Selection
 * starts from a header long press, set only when longClickEnabled, or from an item long-click
 * reported by the grid. Either one sets every group checked and calls the fragment's
 * onSelectionStarted. Later changes call onSelectionUpdated, getSelectedIds collects the chosen
 * record ids, and taps outside selection mode open a recording's detail through the fragment.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.ChecklistGroup;
import org.fenverex.pak.mepreg.model.Recording;
import org.fenverex.pak.mepreg.view.custom.GridSpacingItemDecoration;
import org.fenverex.pak.mepreg.view.fragment.DailyBumpsFragment;

public class DailyBumpsAdapter extends RecyclerView.Adapter<DailyBumpsAdapter.DailyBumpHeaderViewHolder> {

    private Context context;
    private List<ChecklistGroup> groups;
    /**
     * When false, no header long-press or checkbox listener is attached. The same value is passed
     * to every nested DailyBumpAdapter.
     */
    private boolean longClickEnabled;
    /**
     * Receives selection events and detail requests; the adapter calls its methods directly.
     */
    private DailyBumpsFragment fragment;


    public DailyBumpsAdapter(Context c, DailyBumpsFragment f, List<ChecklistGroup> groups, boolean longClickEnabled) {
        this.context = c;
        this.fragment = f;
        this.longClickEnabled = longClickEnabled;
        this.groups = groups;
    }

    @Override
    public DailyBumpHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_daily_bump_header_layout, parent, false);
        return new DailyBumpHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DailyBumpHeaderViewHolder holder, int position) {
        // The group is taken from holder.getAdapterPosition(), and the listeners below capture that index.
        int groupPosition = holder.getAdapterPosition();
        ChecklistGroup item = groups.get(groupPosition);
        // A null group is skipped, so its recycled row keeps the content it showed last.
        if (item != null) {
            holder.titleText.setText(item.getName());
            // The count is shown only for a non-empty group and cleared for an empty one.
            if (item.getItems() != null && item.getItems().size() > 0) {
                String pregnancyName = "(" + item.getItems().size() + ")";
                holder.countText.setText(pregnancyName);
            } else {
                holder.countText.setText("");
            }

            // The old listener is removed before setChecked, so restoring state on a recycled row
            // does not fire a listener left over from another group.
            holder.checkBox.setOnCheckedChangeListener(null);
            // The checkbox is visible only in selection mode, and ticked when the group is
            // expanded. Outside selection mode it is hidden and unticked.
            if (item.isChecked()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                if (item.isExpanded()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.setChecked(false);
            }

            if (longClickEnabled) {
                holder.headerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only a long press on a group not yet checked starts selection; once
                        // groups are checked it does nothing. Returning false leaves the long
                        // click unconsumed.
                        if (!item.isChecked()) {
                            setAllChecked(true);
                            fragment.onSelectionStarted(groups);
                        }
                        return false;
                    }
                });

                // Only groups already in selection mode get a checkbox listener. Others keep the
                // null listener set above.
                if (item.isChecked()) {
                    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // The guard reduces to item.isExpanded(): with E expanded and N
                                // noneSelected, (E || !N) && (E || N) equals E. So ticking an
                                // expanded group returns early; otherwise the group is marked
                                // expanded and all its items are selected below.
                                if ((item.isExpanded() || !item.noneSelected()) && (item.isExpanded() || item.noneSelected())) {
                                    return;
                                }
                                item.setExpanded(true);
                            } else {

                                // Unticking an expanded group whose items are all selected clears
                                // expanded and deselects every item in it.
                                if (item.isExpanded() && item.allSelected()) {
                                    item.setExpanded(false);
                                    applyGroupSelection(item, false, groupPosition, holder.sectionRecyclerView);
                                    return;
                                }
                                if (!item.isExpanded() || item.allSelected()) {
                                    return;
                                }
                                item.setExpanded(false);
                            }
                            // A tick on a group that was not expanded reaches this point and
                            // selects all of its items.
                            applyGroupSelection(item, true, groupPosition, holder.sectionRecyclerView);
                        }
                    });

                }
            }

            holder.sectionRecyclerView.setHasFixedSize(true);
            // Nested scrolling is off, so the inner grid moves with the outer list instead of
            // scrolling on its own.
            holder.sectionRecyclerView.setNestedScrollingEnabled(false);
            DailyBumpAdapter g;
            // A recycled header reuses its existing grid adapter, layout manager and decoration;
            // these are created only on first bind. The decoration count check keeps the spacing
            // from being added twice.
            if (holder.sectionRecyclerView.getAdapter() == null) {
                g = new DailyBumpAdapter(context, longClickEnabled);
                if (holder.sectionRecyclerView.getLayoutManager() == null) {
                    // Three columns, matching the span count passed to GridSpacingItemDecoration.
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                    holder.sectionRecyclerView.setLayoutManager(layoutManager);
                    if (holder.sectionRecyclerView.getItemDecorationCount()==0){
                        holder.sectionRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int)context.getResources().getDimension(R.dimen._3sdp), 3));

                    }
                }
                holder.sectionRecyclerView.setAdapter(g);

            } else {
                g = (DailyBumpAdapter) holder.sectionRecyclerView.getAdapter();
            }
            g.setItems(item.getItems());
            // The listener is replaced on every bind, so its callbacks refer to the group this
            // holder now shows.
            g.setListener(new DailyBumpAdapter.DailyBumpListener() {
                @Override
                public void onItemClick(View v, int position, boolean isLongClickEnabled) {
                    // In selection mode a tap toggles one item, then syncs the group. All items
                    // selected sets expanded and the checkbox; any unselected item clears both.
                    // expanded is changed before setChecked, so the checkbox listener sees the new
                    // state and returns early instead of reapplying the whole group.
                    if (item.isChecked()) {
                        try {
                            boolean selected = !item.getItems().get(position).isSelected();
                            item.getItems().get(position).setSelected(selected);
                            Objects.requireNonNull(holder.getSectionRecyclerView().getAdapter()).notifyItemChanged(position);
                            if (!item.isExpanded() && item.allSelected()) {
                                item.setExpanded(true);
                                holder.checkBox.setChecked(true);
                            } else if (item.isExpanded() && !item.allSelected()) {
                                item.setExpanded(false);
                                holder.checkBox.setChecked(false);

                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        fragment.onSelectionUpdated(groups);
                    } else {
                        // Outside selection mode, a tap opens that recording's detail. The call
                        // passes the recording's index within its group, the group's index and the
                        // group's name.
                        Recording record = item.getItems().get(position);
                        fragment.openDailyBumpDetail(record,position,groupPosition,item.getName());
                    }

                }

                @Override
                public void onItemLongClick(View v, int position, boolean isLongClickEnabled) {
                    // A long press on an item outside selection mode selects that item, syncs the
                    // group flags, then turns on selection mode for all groups. In selection mode
                    // it does nothing.
                    if (!item.isChecked()) {
                        item.getItems().get(position).setSelected(true);
                        Objects.requireNonNull(holder.getSectionRecyclerView().getAdapter()).notifyItemChanged(position);
                        if (!item.isExpanded() && item.allSelected()) {
                            item.setExpanded(true);
                            holder.checkBox.setChecked(true);
                        }else if (item.isExpanded() && !item.allSelected()) {
                            item.setExpanded(false);
                            holder.checkBox.setChecked(false);

                        }
                        setAllChecked(true);
                        fragment.onSelectionStarted(groups);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Sets every item in the group at position to the given selection, refreshes each grid cell,
     * then notifies the fragment. Nothing happens for a group not in selection mode. g is used
     * only for that check; the items come from groups.get(position).
     */
    public void applyGroupSelection(ChecklistGroup g, boolean selected, int position, RecyclerView sectionRecyclerView) {
        if (g.isChecked()) {
            if (groups != null && groups.size() > 0) {
                if (groups.get(position).getItems() != null && groups.get(position).getItems().size() > 0) {
                    for (int i = 0; i < groups.get(position).getItems().size(); i++) {
                        try {
                            groups.get(position).getItems().get(i).setSelected(selected);
                            Objects.requireNonNull(sectionRecyclerView.getAdapter()).notifyItemChanged(i);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
                fragment.onSelectionUpdated(groups);
            }
        }
    }


    public class DailyBumpHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, countText;
        private RecyclerView sectionRecyclerView;
        private CheckBox checkBox;
        private RelativeLayout headerLayout;

        public DailyBumpHeaderViewHolder(View itemView) {
            super(itemView);

            headerLayout = itemView.findViewById(R.id.item_daily_bump_header_parent_layout);
            titleText = itemView.findViewById(R.id.item_daily_bump_header_layout_title_tv);
            countText = itemView.findViewById(R.id.item_daily_bump_header_layout_count_tv);
            checkBox = itemView.findViewById(R.id.item_daily_bump_header_checkbox);
            sectionRecyclerView = itemView.findViewById(R.id.item_daily_bump_section_recyclerview);
        }

        public RecyclerView getSectionRecyclerView() {
            return sectionRecyclerView;
        }
    }


    /**
     * Sets the flag on every group and calls notifyItemChanged(i) for each one. A null or empty list is left
     * alone.
     */
    public void setAllChecked(boolean flag) {
        if (groups != null && groups.size() > 0) {
            try {
                for (int i = 0; i < groups.size(); i++) {
                    groups.get(i).setChecked(flag);
                    notifyItemChanged(i);
                }
            } catch (IndexOutOfBoundsException ignored) {
                ignored.printStackTrace();
            }

        }
    }

    /**
     * Builds a new list on each call. For groups [expanded with ids 1, 2] and [3 selected, 4 not],
     * the result is [1, 2, 3]. A group that is not expanded must have a non-null item list.
     */
    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> selectedIds = new ArrayList<>();
        if (groups != null && groups.size() > 0) {
            for (ChecklistGroup g : groups) {
                // a fully selected group contributes all of its ids at once
                if (g.isExpanded()) {
                    selectedIds.addAll(g.getItemIds());
                } else {
                    for (Recording i : g.getItems()) {
                        if (i.isSelected()) {
                            selectedIds.add(i.getRecordId());
                        }
                    }
                }

            }
        }
        return selectedIds;
    }


    /**
     * Callback for the start of selection; it receives the full group list.
     */
    public interface BumpHeaderCallback {
        void onSelectionStarted(List<ChecklistGroup> groups);

    }

    /**
     * Callback for changes to the selection; it receives the full group list.
     */
    public interface BumpSelectionCallback {
        void onSelectionUpdated(List<ChecklistGroup> groups);
    }
}
