/*
 * Lists one trimester's bump photos as groups, one per key of the fetched map, each shown as a
 * header row holding a nested list of Recording items. The order of steps is: onCreateView reads
 * the arguments and binds the views, then onViewCreated builds the presenter and adapter and
 * starts the first fetch. Results arrive later through onSuccess or onError, which must undo the
 * touch block that showProgress sets. Adapter callbacks switch selectionMode on, which blocks
 * swipe refresh and opening details. Deletions edit bumpGroups in place and notify both the outer
 * adapter and any visible inner adapters, using the positions that openDailyBumpDetail saved.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.DailyBumpRepository;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.ChecklistGroup;
import org.fenverex.pak.mepreg.model.Recording;
import org.fenverex.pak.mepreg.view.activity.AddPhotoActivity;
import org.fenverex.pak.mepreg.view.activity.DailyBumpDetailActivity;
import org.fenverex.pak.mepreg.view.adapter.DailyBumpAdapter;
import org.fenverex.pak.mepreg.view.adapter.DailyBumpsAdapter;

/**
 * Shows one trimester's daily bump photos in groups. Request codes 11 (fetch) and 22 (delete) go
 * to the presenter and come back through onSuccess or onError. Codes 121 (add) and 33 (detail)
 * come back through onActivityResult. Selection and delete work only when pregnancyId is 0.
 */
public class DailyBumpsFragment extends Fragment implements ResponseCallback,
        DailyBumpsAdapter.BumpHeaderCallback, DailyBumpsAdapter.BumpSelectionCallback {

    /**
     * These view fields are package-private so the binding class in the same package can assign
     * them during onCreateView. Its unbind sets them all to null in onDestroyView, so code running
     * after that must not touch them.
     */
    FloatingActionButton fabAdd;
    FloatingActionButton fabNewAdd;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    LinearLayout blankLayout;
    TextView selectedItemCountTv;
    TextView deleteTv;
    TextView clearTv;
    CardView actionLayout;
    SwipeRefreshLayout swipeLayout;
    CoordinatorLayout parentLayout;

    Unbinder unbinder;

    private AppCompatActivity activity;
    /**
     * The default of 1 holds only without arguments; Bundle.getInt without a default yields 0 if
     * arguments exist but lack the key.
     */
    int selectedTab = 1;// 1 is Trimester 1
    private boolean selectionMode = false;
    private DailyBumpRepository presenter;
    /**
     * Created once in setupRecyclerView and passed to the adapter. Later code only clears, adds to
     * or removes from this list and then notifies the adapter, rather than assigning a new list.
     */
    private List<ChecklistGroup> bumpGroups;
    private DailyBumpsAdapter adapter;
    /**
     * A value of 0 enables editing: the adapter gets true, selection callbacks are honoured and
     * the detail screen gets isEditEnable. Any other value makes the screen read-only.
     */
    private int pregnancyId = 0;
    /**
     * The value -1 means no item is open. openDailyBumpDetail sets both positions, and removeItem
     * uses them and then resets them to -1.
     */
    private int selectedGroupPosition = -1;
    private int selectedChildPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_bumps, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Arguments come from newInstance; pregnancyId falls back to 0, the editable mode.
        if (getArguments() != null) {
            selectedTab = getArguments().getInt("selectedTab");
            pregnancyId = getArguments().getInt("pregnancyId", 0);
        }
        return view;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so are results without data.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null) {
            String message;
            int trimester;
            switch (requestCode) {
                case 121: {
                    message = data.getStringExtra("message");
                    // A missing trimester extra passes -1 to the parent's showTrimester.
                    trimester = data.getIntExtra("trimester", -1);
                    showMessage(message, false);

                    // Switching tabs needs a parent fragment; the cast throws ClassCastException
                    // if the parent is not a MyDailyBumpFragment.
                    if (getParentFragment() == null) break;
                    ((MyDailyBumpFragment) getParentFragment()).showTrimester(trimester);
                    break;
                }
                case 33: {
                    message = data.getStringExtra("message");
                    trimester = data.getIntExtra("trimester", 0);
                    showMessage(message, false);

                    // An item deleted on the detail screen is dropped locally at the saved
                    // positions, with no refetch.
                    if (data.getBooleanExtra("isDelete", false)) {
                        removeItem(selectedGroupPosition, selectedChildPosition);
                        break;
                    }
                    // If the item still belongs to this trimester it may have been edited, so the
                    // whole tab is refetched. If it moved to another trimester it is removed here
                    // and the parent switches to that tab.
                    if (trimester == selectedTab)
                        reloadDailyBumps();
                    else {
                        // remove item from adapter
                        removeItem(selectedGroupPosition, selectedChildPosition);

                        if (getParentFragment() == null) break;
                        ((MyDailyBumpFragment) getParentFragment()).showTrimester(trimester);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null if the host is not an AppCompatActivity; most methods below
        // dereference it without a check.
        if (context instanceof AppCompatActivity)
            activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter reports back through this fragment's ResponseCallback methods. It must
        // exist before fetchDailyBumps calls postDailyBump.
        presenter = new DailyBumpRepository(this, activity);
        setupRecyclerView();
        fetchDailyBumps(selectedTab, pregnancyId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item opens the dialog; both paths return false.
        if (item.getItemId() == R.id.action_info) {
            showInfoDialog("", activity.getResources().getString(R.string.my_daily_bump_info_string));
            return false;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The host menu must contain both items, because findItem returns null for an id it does
        // not hold.
        menu.findItem(R.id.action_info).setVisible(true);
        menu.findItem(R.id.ic_notification_item).setVisible(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the options-menu callbacks above are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // hideProgress runs first to clear any window touch block left by a pending request;
        // cancelAll then runs before the views are unbound.
        if (presenter != null) {
            hideProgress();
            presenter.cancelAll();
        }
        // After this call every bound view field is null.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_daily_bump_add_fab:
            // Both add buttons open the same screen; its result comes back as request 121 in
            // onActivityResult.
            case R.id.frag_daily_bump_add_new_fab: {
                Intent addIntent = new Intent(activity, AddPhotoActivity.class);
                addIntent.putExtra("title", "Add a Photo");
                addIntent.putExtra("isEdit", false);
                addIntent.putExtra("selectedTab", selectedTab);
                startActivityForResult(addIntent, 121);
                break;
            }
            case R.id.frag_daily_bump_selected_item_clear_tv:
                clearSelection();
                break;
            case R.id.frag_daily_bump_selected_item_delete_tv:
                showDeleteConfirmation();
                break;
        }
    }

    /**
     * Unchecks and collapses every group and deselects every Recording. Only inner lists whose
     * header row is currently laid out are refreshed at once; other rows show the cleared state
     * when they are rebound. With an empty or null list nothing changes, including the action bar.
     */
    private void clearSelection() {
        if (bumpGroups != null && bumpGroups.size() > 0) {
            for (int i = 0; i < bumpGroups.size(); i++) {
                bumpGroups.get(i).setChecked(false);
                bumpGroups.get(i).setExpanded(false);
                for (int j = 0; j < bumpGroups.get(i).getItems().size(); ++j) {
                    ((Recording) bumpGroups.get(i).getItems().get(j)).setSelected(false);
                    // findViewHolderForAdapterPosition returns null for rows that are not laid
                    // out, hence the null check.
                    DailyBumpsAdapter.DailyBumpHeaderViewHolder holder =
                            (DailyBumpsAdapter.DailyBumpHeaderViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        holder.getSectionRecyclerView().getAdapter()
                                .notifyItemChanged(j);

                    }
                }
                adapter.notifyItemChanged(i);
            }
            selectedItemCountTv.setText(activity.getResources()
                    .getString(R.string.no_item_selected));
            actionLayout.setVisibility(View.GONE);
            selectionMode = false;
            fabAdd.show();
        }

    }

    /**
     * Sends the adapter's selected ids as request 22 only when at least one is selected and the
     * network is up; otherwise it shows an error snackbar. The progress shown here is cleared in
     * onSuccess or onError.
     */
    private void deleteSelected() {
        String message;

        if (adapter != null) {
            if (adapter.getSelectedIds().size() > 0) {
                if (CommonUtils.isNetworkConnected(activity)) {
                    showProgress();
                    ArrayList<Integer> items = adapter.getSelectedIds();
                    presenter.deleteBumps(22, items);
                    return;
                } else {
                    message = activity.getResources()
                            .getString(R.string.error_no_internet_connection);
                }
            } else {
                message = "Please select at least one item to delete";
            }
            showMessage(message, true);
        }
    }

    private void hideProgress() {
        // The touch flag is cleared before the progressBar check, so the window is released even
        // after the views are unbound. Making blankLayout visible here is undone by onSuccess when
        // data arrives.
        activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
            blankLayout.setVisibility(View.VISIBLE);
            fabAdd.show();
        }
    }

    private void setupRecyclerView() {
        bumpGroups = new ArrayList<>();
        // The adapter's last argument is true only for pregnancyId 0, which enables selection.
        if (pregnancyId == 0) {
            adapter = new DailyBumpsAdapter(activity, this, bumpGroups, true);
        } else {
            adapter = new DailyBumpsAdapter(activity, this, bumpGroups, false);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // While items are selected, pull-to-refresh only stops the spinner, so a
                        // reload cannot wipe the current selection.
                        if (!selectionMode)
                            reloadDailyBumps();
                        else
                            swipeLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * Runs after the server confirms request 22. Groups flagged expanded are removed whole, and
     * the scan restarts because removal shifts indexes. For example, with [A expanded, B, C
     * expanded]: A at 0 is removed and i becomes -1, then 0; B at 0 has its visible inner list
     * pruned; C at 1 is removed and the scan restarts. Groups not flagged expanded drop their
     * selected items only when their header row is laid out.
     */
    private void removeDeletedItems() {
        try {
            if (bumpGroups != null && bumpGroups.size() > 0) {
                for (int i = 0; i < bumpGroups.size(); i++) {
                    if (bumpGroups.get(i).isExpanded()) {
                        bumpGroups.remove(i);
                        adapter.notifyItemRemoved(i);
                        // restart the scan from the first group
                        i = -1;
                        continue;
                    }
                    DailyBumpsAdapter.DailyBumpHeaderViewHolder holder = (DailyBumpsAdapter.DailyBumpHeaderViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        DailyBumpAdapter ad = (DailyBumpAdapter) holder.getSectionRecyclerView().getAdapter();
                        if (ad != null) {
                            ad.removeSelected();
                        }
                    }
                }
            }
            // If groups remain, the selection UI is reset. If none remain, the list is hidden and
            // the empty state with the new-add button is shown.
            if (bumpGroups == null) return;
            if (bumpGroups.size() > 0) {
                clearSelection();
                actionLayout.setVisibility(View.GONE);
                selectionMode = false;
                blankLayout.setVisibility(View.GONE);
                selectedItemCountTv.setText(activity.getResources()
                        .getString(R.string.no_item_selected));
                fabAdd.show();
            } else {
                actionLayout.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.GONE);
                selectionMode = false;
                blankLayout.setVisibility(View.VISIBLE);
                setFabVisibility(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showDeleteConfirmation() {
        // Choosing yes calls deleteSelected; choosing no only dismisses the dialog.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        builder.setMessage("Are you sure want to delete daily bump details?");

        builder.setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteSelected();
                            }
                        });
        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Blocks touches on the whole window. Every path after a presenter call must reach
     * hideProgress (onSuccess, onError or onDestroyView), or the screen stays untouchable.
     */
    private void showProgress() {
        activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            blankLayout.setVisibility(View.GONE);
            fabAdd.hide();
        }
    }

    /**
     * Does nothing if the fragment is not attached. During a pull refresh the spinner is already
     * showing, so the touch-blocking progress is skipped; onSuccess mirrors this by stopping
     * whichever indicator is active. When offline it stops the spinner and shows an error instead.
     */
    private void fetchDailyBumps(int trimester, int pregnancyId) {

        if (activity != null) {
            if (CommonUtils.isNetworkConnected(activity)) {
                if (swipeLayout != null &&
                        !swipeLayout.isRefreshing()) {
                    showProgress();
                }
                presenter.postDailyBump(11, trimester, pregnancyId);
            } else {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                showMessage(activity.getResources()
                        .getString(R.string.error_no_internet_connection), true);
            }
        }
    }

    private void showInfoDialog(String title, String infoList) {
        // The dialog shows the text as one simple block, not as a list, and can be dismissed by
        // the user.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        InfoDialogFragment dialogFragment = new InfoDialogFragment();
        dialogFragment.setCancelable(true);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("isShowAsList", false);
        args.putString("simpleInfo", infoList);
        dialogFragment.setArguments(args);
        dialogFragment.show(ft, "infoDialogFragment");
    }

    private void showMessage(String message, boolean isError) {
        // Messages appear only when this fragment is nested in a parent; standalone, they are
        // dropped silently.
        if (getParentFragment() != null) {
            CommonUtils.showSnackbar(activity, message, parentLayout, isError);
        }
    }

    /**
     * The arguments are read back in onCreateView.
     */
    public static DailyBumpsFragment newInstance(int selectedTab, int pregnancyId) {
        DailyBumpsFragment f = new DailyBumpsFragment();
        Bundle args = new Bundle();
        args.putInt("selectedTab", selectedTab);
        args.putInt("pregnancyId", pregnancyId);
        f.setArguments(args);
        return f;
    }

    /**
     * If the group holds a single item, the whole group is removed. Otherwise the item is removed
     * from the group's list and the inner adapter is given that list again, but only when the
     * group's row is laid out; otherwise the data is left unchanged. The inner catch absorbs index
     * errors, such as position -1 when no detail was opened.
     */
    private void removeItem(int groupPosition, int position) {
        try {
            if (bumpGroups != null && bumpGroups.size() > 0) {
                try {
                    if (bumpGroups.get(groupPosition).getItems().size() == 1) {
                        bumpGroups.remove(groupPosition);
                        adapter.notifyItemRemoved(groupPosition);
                    } else {
                        DailyBumpsAdapter.DailyBumpHeaderViewHolder holder =
                                (DailyBumpsAdapter.DailyBumpHeaderViewHolder) recyclerView.findViewHolderForAdapterPosition(groupPosition);
                        if (holder != null) {
                            DailyBumpAdapter ad =
                                    (DailyBumpAdapter) holder.getSectionRecyclerView()
                                            .getAdapter();
                            if (ad != null) {
                                bumpGroups.get(groupPosition).getItems().remove(position);
                                ad.setItems(bumpGroups.get(groupPosition).getItems());
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Reset so a later result cannot reuse stale positions.
            selectedGroupPosition = -1;
            selectedChildPosition = -1;
            if (bumpGroups.size() > 0) {
                actionLayout.setVisibility(View.GONE);
                selectionMode = false;
                blankLayout.setVisibility(View.GONE);
                selectedItemCountTv.setText(activity.getResources()
                        .getString(R.string.no_item_selected));
                fabAdd.show();
            } else {
                actionLayout.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.GONE);
                selectionMode = false;
                blankLayout.setVisibility(View.VISIBLE);
                setFabVisibility(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sums countSelected over all groups; for example, groups with 1 and 3 selected give "4 item
     * selected".
     */
    private void updateSelectedCount(List<ChecklistGroup> groups) {
        int selectedCount = 0;

        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                selectedCount += groups.get(i).countSelected();
            }
        }
        selectedItemCountTv.setText(selectedCount + " item selected");
    }

    /**
     * true shows the new-add button for the empty state and hides the regular one; false does the
     * reverse. Nothing happens once the views are unbound.
     */
    private void setFabVisibility(boolean isShowami) {
        if (fabNewAdd != null && fabAdd != null) {
            if (isShowami) {
                fabNewAdd.show();
                fabAdd.hide();
            } else {
                fabNewAdd.hide();
                fabAdd.show();
            }
        }
    }

    /**
     * Public so a caller can refetch the current tab with the same pregnancy id.
     */
    public void reloadDailyBumps() {
        fetchDailyBumps(selectedTab, pregnancyId);
    }


    @Override
    public void onSelectionStarted(List<ChecklistGroup> groups) {
        // When pregnancyId is not 0 the screen is read-only, so selection callbacks are ignored.
        if (pregnancyId == 0) {
            selectionMode = true;
            fabAdd.hide();
            actionLayout.setVisibility(View.VISIBLE);
            updateSelectedCount(groups);
        }
    }


    @Override
    public void onSelectionUpdated(List<ChecklistGroup> groups) {
        if (pregnancyId == 0)
            updateSelectedCount(groups);
    }

    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        switch (requestCode) {
            case 11: {
                if (response != null && isAdded() &&
                        response.getData() != null) {
                    // Stops whichever indicator fetchDailyBumps started: the swipe spinner or the
                    // touch-blocking progress.
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    } else {
                        hideProgress();
                    }

                    if (response.getData() instanceof Map) {
                        Object data = response.getData();
                        if (data instanceof Map) {
                            Map map = (Map) data;
                            // A non-empty map shows the list; the regular add button is shown only
                            // when there is a parent fragment. An empty map shows the blank state.
                            if (map.size() > 0) {
                                if (getParentFragment() != null) {
                                    setFabVisibility(false);
                                }
                                blankLayout.setVisibility(View.GONE);
                                swipeLayout.setVisibility(View.VISIBLE);
                                // Only the first value is checked: it must be a non-empty List
                                // whose first element is a Recording. If the check fails,
                                // bumpGroups is left as it was even though the list is shown.
                                // Otherwise each key becomes a group title holding its list, in
                                // the map's key iteration order.
                                if (map.values().iterator().next() instanceof List
                                        && !((List) map.values().iterator().next()).isEmpty()
                                        && ((List) map.values().iterator().next())
                                        .get(0) instanceof Recording) {
                                    bumpGroups.clear();
                                    Set set = map.keySet();
                                    Iterator iterator = set.iterator();
                                    while (iterator.hasNext()) {
                                        String key = (String)iterator.next();

                                        ChecklistGroup newGroup =
                                                new ChecklistGroup(key, (List)map.get(key));
                                        bumpGroups.add(newGroup);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                blankLayout.setVisibility(View.VISIBLE);
                                setFabVisibility(true);
                                swipeLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            }
            case 22: {
                // The delete result is acted on only when isSuccessful is true; removeDeletedItems
                // then drops the selected items locally without a refetch.
                if (response != null && isAdded() && response.isSuccessful()) {
                    hideProgress();
                    showMessage(response.getMessage(), false);
                    removeDeletedItems();
                }
            }
        }
    }

    /**
     * Ignored while selecting. It records both positions so removeItem can act when the detail
     * screen returns as request 33, and edit is enabled only for pregnancyId 0.
     */
    public void openDailyBumpDetail(Recording item, int position, int groupPosition,
                                    String weekNo) {
        if (!selectionMode) {
            selectedChildPosition = position;
            selectedGroupPosition = groupPosition;

            Intent intent = new Intent(activity, DailyBumpDetailActivity.class);
            intent.putExtra("model", item);
            intent.putExtra("trimester", selectedTab);
            intent.putExtra("isEditEnable", pregnancyId == 0);
            intent.putExtra("week", weekNo);
            startActivityForResult(intent, 33);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestCode) {
        switch (requestCode) {
            case 11:
            case 22: {
                if (isAdded()) {
                    hideProgress();
                }
                if (errorResponse != null && isAdded() &&
                        errorResponse.getMessage() != null) {
                    showMessage(errorResponse.getMessage(), true);
                }
                break;
            }
            default:
                break;
        }
    }

}
