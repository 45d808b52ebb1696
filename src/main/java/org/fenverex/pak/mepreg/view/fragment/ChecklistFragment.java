/*
 * Shows one tab of a pregnancy checklist in a RecyclerView and keeps it in step with ChecklistApi.
 * onViewCreated builds the list and asks for the first page. Every request passes a code (1 for
 * initial load or refresh, 3 for the next page, 2 for delete, 4 for tick), and onSuccess and
 * onError switch on that same code. Paging state lives in currentPage and totalPages, and pending
 * swipe-deletes and ticks live in deletingPosition and tickingPosition; all of these act on the
 * one checklistItems list given to the adapter. Pull-to-refresh and the try-again button both go
 * through reloadChecklist, and scrolling near the end goes through loadMore.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.ChecklistApi;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.FlagCallback;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.ChecklistItem;
import org.fenverex.pak.mepreg.view.adapter.EmpoweredChecklistAdapter;
import org.fenverex.pak.mepreg.view.custom.EndlessScrollListener;

/**
 * Passed to the adapter as this; onToggle is its FlagCallback entry point, and onSuccess/onError
 * are its ResponseCallback entry points.
 */
public class ChecklistFragment extends Fragment implements ResponseCallback, FlagCallback {
    /**
     * Package-private so ChecklistFragment_ViewBinding can assign these views; they are null again
     * after onDestroyView unbinds.
     */
    RecyclerView recyclerView;
    TextView tvNoData;
    SwipeRefreshLayout swipeLayout;
    Button layoutTryAgainBtn;
    ProgressBar progressBar;
    RelativeLayout retryLayout;

    Unbinder unbinder;
    private AppCompatActivity activity;
    private ChecklistApi presenter;
    private EmpoweredChecklistAdapter adapter;
    private List<ChecklistItem> checklistItems;
    /**
     * Tab type sent with each load; the default 1 is replaced by the "selectedTab" argument when
     * arguments are present.
     */
    private int selectedTab = 1;
    /**
     * Adapter position picked by the last allowed swipe, waiting for the delete response; -1 means
     * no delete is pending.
     */
    private int deletingPosition = -1;
    /**
     * Last page taken from a response, or the page loadMore has just asked for; totalPages caps
     * further paging.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * Sent with each load request; it stays 0 unless the "pregnancyId" argument is set.
     */
    private int pregnancyId = 0;
    /**
     * Created in setupRecyclerView; reloadChecklist and the load callbacks use it, so they must
     * run only after setupRecyclerView.
     */
    private EndlessScrollListener scrollListener = null;
    /**
     * Position and requested value of the last tick request, restored if it fails; -1 means none.
     */
    private int tickingPosition = -1;
    private boolean tickingValue = false;

    public ChecklistFragment() {
        // Required empty public constructor
    }

    /**
     * Returns whether the network is connected. As a side effect it shows the retry layout in
     * place of the list when offline, or the list when online; callers skip their request on
     * false.
     */
    private boolean toggleConnectionView() {
        if (!CommonUtils.isNetworkConnected(activity)) {  // If network is not connected
            retryLayout.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            return false;
        }
        retryLayout.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * SimpleCallback(0, LEFT) enables no drag directions and only left swipes. Each drawing hook
     * passes the holder's foregroundLayout instead of the whole item view, so only that inner
     * layout moves with the finger. The casts assume every holder is a ChecklistViewHolder.
     */
    private ItemTouchHelper.SimpleCallback createSwipeCallback() {
        return new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                EmpoweredChecklistAdapter.ChecklistViewHolder holder = (EmpoweredChecklistAdapter.ChecklistViewHolder) viewHolder;
                RelativeLayout foregroundLayout = holder.foregroundLayout;

                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(canvas, recyclerView, foregroundLayout, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (viewHolder != null) {
                    // Only deletable items (getAllowDelete() == 1) get the selected state on their
                    // foreground. A null holder, which comes when the swipe goes idle, is ignored.
                    if (checklistItems.get(viewHolder.getAdapterPosition()).getAllowDelete() == 1) {
                        EmpoweredChecklistAdapter.ChecklistViewHolder holder = (EmpoweredChecklistAdapter.ChecklistViewHolder) viewHolder;
                        RelativeLayout foregroundLayout = holder.foregroundLayout;
                        ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foregroundLayout);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Reset the foreground view of the item
                EmpoweredChecklistAdapter.ChecklistViewHolder holder = (EmpoweredChecklistAdapter.ChecklistViewHolder) viewHolder;
                RelativeLayout foregroundLayout = holder.foregroundLayout;
                ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundLayout);
            }

            @Override
            public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                EmpoweredChecklistAdapter.ChecklistViewHolder holder = (EmpoweredChecklistAdapter.ChecklistViewHolder) viewHolder;
                RelativeLayout foregroundLayout = holder.foregroundLayout;
                ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(canvas, recyclerView, foregroundLayout, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // onMove only matters for dragging, which the constructor leaves disabled. It
                // returns false for deletable items and true otherwise; an out-of-range position
                // is logged and also gives true.
                if (checklistItems != null) {
                    try {
                        if (checklistItems.get(viewHolder.getAdapterPosition()).getAllowDelete() == 1) {
                            return false;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Remove the item
                if (viewHolder instanceof EmpoweredChecklistAdapter.ChecklistViewHolder) {
                    // A deletable row records its position and opens the confirmation dialog; the
                    // dialog's answer then either deletes the row or redraws it.
                    if (checklistItems.get(viewHolder.getAdapterPosition()).getAllowDelete() == 1) {
                        deletingPosition = viewHolder.getAdapterPosition();
                        int checklistId = checklistItems.get(viewHolder.getAdapterPosition()).getId();
                        confirmDelete(checklistId);

                    } else {
                        // Restore the view and animation
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        showMessage("You can only delete checklist added by you.", false);
                    }
                }
            }
        };
    }
    
    /**
     * Clears the FLAG_NOT_TOUCHABLE set by showProgress so the whole activity window takes touches
     * again. progressBar is null-checked because this also runs from onDetach, after the views may
     * have been unbound.
     */
    private void hideProgress() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void setupRecyclerView() {
        // The list is created once here and later refilled in place, so this instance stays the
        // one handed to the adapter.
        checklistItems = new ArrayList<>();

        adapter = new EmpoweredChecklistAdapter(checklistItems, activity, this);
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        // Swipe
        ItemTouchHelper.SimpleCallback swipeCallback = createSwipeCallback();
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeCallback);
        // Now register the recyclerview to the callback
        touchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);

        // When scrolling nears the end the listener calls onLoadMore. Its page argument is
        // ignored; loadMore works from currentPage instead.
        scrollListener = new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page) {
                loadMore(selectedTab);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload the checklist
                reloadChecklist();
            }
        });

    }

    /**
     * Sets FLAG_NOT_TOUCHABLE on the activity window, which blocks every touch, not only this
     * fragment's, until hideProgress clears it. loadMore also reads this bar's visibility to avoid
     * overlapping requests.
     */
    private void showProgress() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of ChecklistFragment.
     */
    public static ChecklistFragment newInstance(int sTab, int pId) {
        ChecklistFragment fragment = new ChecklistFragment();
        Bundle args = new Bundle();
        // onCreateView reads these back under the same keys.
        args.putInt("selectedTab", sTab);
        args.putInt("pregnancyId", pId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_checklist, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without arguments the defaults stay: tab 1 and pregnancy id 0.
        if (getArguments() != null) {
            selectedTab = getArguments().getInt("selectedTab");
            pregnancyId = getArguments().getInt("pregnancyId");
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host is not an AppCompatActivity; progress, dialogs and
        // network checks all use it.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    private void showMessage(String message, boolean isError) {
        // Messages are shown by the parent fragment, which is cast to
        // MyEmpoweredChecklistFragment; with no parent fragment the message is dropped.
        if (getParentFragment() != null) {
            ((MyEmpoweredChecklistFragment) getParentFragment()).showMessage(message, isError);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter needs activity, so this must run after onAttach, and it must exist before
        // the first fetch below.
        presenter = new ChecklistApi(this, activity);

        setupRecyclerView();
        fetchChecklist(currentPage, selectedTab, pregnancyId);
    }

    /**
     * The page is sent with the request, but the request code is always 1, so the result replaces
     * the list instead of appending to it. The progress overlay is skipped during pull-to-refresh
     * because the refresh spinner is already showing.
     */
    private void fetchChecklist(int page, int tabType, int pregnancyId) {
        if (toggleConnectionView()) {
            if (swipeLayout != null && !swipeLayout.isRefreshing()) {
                showProgress();
            }

            presenter.loadChecklist(1, page, tabType, pregnancyId);
        }
    }

    @Override
    public void onSuccess(ApiResponse response, int requestType) {
        switch (requestType) {
            case 1: // Initial load
                {
                    // Responses that come after the fragment is detached, or that carry no data,
                    // are dropped.
                    if (response == null || !isAdded() || response.getData() == null) {
                        return;
                    }

                    if (!(response.getData() instanceof List)) {
                        return;
                    }

                    List<?> items = (List<?>) response.getData();
                    if (!(response.getData() instanceof List)) {
                        return;
                    }
                    // Only the first element's type is checked before the unchecked cast, so an
                    // empty list passes straight through.
                    if (items.size() > 0 && !(items.get(0) instanceof ChecklistItem)) {
                        return;
                    }
                    List<ChecklistItem> temp = (List<ChecklistItem>) items;
                    // A pull-to-refresh has its own spinner, so that spinner is stopped instead of
                    // the overlay, and the scroll listener is reset for the new first page.
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        // If we are loading new items
                        swipeLayout.setRefreshing(false);
                        scrollListener.resetState();
                    } else {
                        hideProgress();
                    }

                    // An empty first page shows the no-data text and hides the list. It returns
                    // before touching checklistItems, so any earlier items stay in it.
                    if (temp.size() <= 0) {
                        if (tvNoData != null) {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        if (swipeLayout != null) {
                            swipeLayout.setVisibility(View.GONE);
                        }
                        return;
                    } else {
                        if (tvNoData != null) {
                            tvNoData.setVisibility(View.GONE);
                        }
                        if (swipeLayout != null) {
                            swipeLayout.setVisibility(View.VISIBLE);
                        }

                        // The page counters then come from the response, for example currentPage 1
                        // and totalPages 4, which lets loadMore fetch pages 2 to 4.
                        checklistItems.clear();
                        checklistItems.addAll(temp);
                        currentPage = response.getCurrentPage();
                        totalPages = response.getTotalPages();
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 3: // Load more
                {
                    // Try lo load more
                    if (response == null || !isAdded() || response.getData() == null) {
                        return;
                    }

                    if (!(response.getData() instanceof List)) {
                        return;
                    }

                    List<?> items = (List<?>) response.getData();

                    // An empty page adds nothing and returns early.
                    if (items.size() <= 0) {
                        return;
                    }
                    if (!(items.get(0) instanceof ChecklistItem)) {
                        return;
                    }
                    List<ChecklistItem> temp = (List<ChecklistItem>) items;

                    if (swipeLayout != null && !swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }

                    // The old size is the first inserted position: 20 items plus a page of 10
                    // gives notifyItemRangeInserted(20, 10), positions 20 to 29, so the existing
                    // rows are not rebound.
                    int insertStart = checklistItems.size();
                    checklistItems.addAll(temp);
                    currentPage = response.getCurrentPage();
                    totalPages = response.getTotalPages();

                    adapter.notifyItemRangeInserted(insertStart, temp.size());
                    // Clearing the loading flag lets the scroll listener trigger the next page.
                    scrollListener.setLoading(false);
                }
                break;
            case 2: // Delete
                {
                    // Only a successful delete removes the row. deletingPosition is then reset to
                    // -1, so a repeated response removes nothing.
                    if (response == null || !isAdded() || !response.isSuccessful()) {
                        return;
                    }
                    hideProgress();
                    showMessage(response.getMessage(), false);
                    if (adapter != null) {
                        if (deletingPosition != -1) {
                            adapter.removeItem(deletingPosition);
                            deletingPosition = -1;
                        }
                    }
                }
                break;

            case 4: // Tick
                {
                    if (response == null || !isAdded() || !response.isSuccessful()) {
                        return;
                    }
                    // The local tick made in onToggle is kept, so only the pending marker is
                    // cleared before rebinding.
                    tickingPosition = -1;
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * setCancelable(false) forces a Yes or No answer, so the swiped row can't be left unresolved
     * by dismissing the dialog. Yes sends the delete and No redraws the row.
     */
    private void confirmDelete(int checklistId) {
        AlertDialog.Builder u8ShowDialog = new AlertDialog.Builder(activity);
        u8ShowDialog.setTitle("Delete");
        u8ShowDialog.setCancelable(false);
        u8ShowDialog.setMessage("Are you sure you want to delete checklist?");
        u8ShowDialog.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                deleteChecklist(checklistId);
            }
        });
        u8ShowDialog.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Restore the view and animation
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
        u8ShowDialog.show();
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestType) {
        switch (requestType) {
            case 1: // Initial load
                {
                    // A failed initial load clears both the overlay and any refresh spinner. The
                    // message is shown only when the error carries one.
                    if (errorResponse == null || !isAdded()) {
                        return;
                    }
                    hideProgress();
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        // If we are loading new items
                        swipeLayout.setRefreshing(false);
                        scrollListener.resetState();
                    }
                    if (errorResponse.getMessage() != null) showMessage(errorResponse.getMessage(), true);
                }
                break;
            case 3: // Load more
                {
                    if (errorResponse == null || !isAdded() || errorResponse.getMessage() == null) {
                        return;
                    }
                    scrollListener.setLoading(false);
                    showMessage(errorResponse.getMessage(), true);
                    // loadMore advanced currentPage before asking, so a failure steps it back. If
                    // page 3 fails, currentPage returns to 2 and the next scroll asks for 3 again.
                    // Page 1 is never decremented.
                    if (currentPage != 1) {
                        currentPage = currentPage - 1;
                    }
                }
                break;
            case 2: // Delete
                {
                    // On failure the row stays in the list and deletingPosition keeps its value
                    // until the next allowed swipe overwrites it.
                    if (errorResponse == null || !isAdded()) {
                        return;
                    }
                    hideProgress();
                    if (errorResponse.getMessage() != null) showMessage(errorResponse.getMessage(), true);
                }
                break;
            case 4: // Tick
                {
                    // revertTick undoes the local change made in onToggle.
                    if (!isAdded()) {
                        return;
                    }
                    revertTick();
                }
                break;
        }

    }

    /**
     * Runs only when no refresh and no progress overlay is active, so it doesn't overlap an
     * initial load. It advances currentPage before sending request code 3. At the last page it
     * only clears the loading flag and reports that nothing is left. For example, page 2 of 3 asks
     * for page 3, while page 3 of 3 asks for nothing.
     */
    private void loadMore(int tabType) {
        // If we are currently loading other items
        // If we are not already fetching any
        // if we are connected to the internet
        if (!swipeLayout.isRefreshing() && progressBar.getVisibility() != View.VISIBLE) {
            if (toggleConnectionView()) {
                if (currentPage < totalPages) {
                    currentPage++;
                    scrollListener.setLoading(true);
                    presenter.loadChecklist(3, currentPage, tabType, pregnancyId);
                } else {
                    // Turn off loading
                    scrollListener.setLoading(false);
                    showMessage("There is no more checklist to load", false);
                }
            }
        }

    }

    /**
     * Resetting to one page of one means loadMore finds nothing to fetch until the new response
     * sets totalPages. It then fetches page 1 with request code 1.
     */
    public void reloadChecklist() {
        currentPage = 1;
        totalPages = 1;
        scrollListener.resetState();

        fetchChecklist(currentPage, selectedTab, pregnancyId);
    }

    @Override
    public void onDestroyView() {
        // After unbind the view fields are null, so pending requests are cancelled through the
        // presenter, and each callback also checks isAdded before touching views.
        super.onDestroyView();
        unbinder.unbind();
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    @Override
    public void onDetach() {
        // Clearing the window flag here keeps the activity from staying untouchable if the
        // fragment leaves while a request is running.
        super.onDetach();
        hideProgress();
    }


    /**
     * Request code 2 sends the delete through deleteBabyName with the checklist id. When offline,
     * only the no-connection message is shown.
     */
    private void deleteChecklist(int checklistId) {
        if (CommonUtils.isNetworkConnected(activity)) {
            showProgress();
            presenter.deleteBabyName(2, checklistId);
        } else {
            hideProgress();
            showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    /**
     * The ticked value is set to the opposite of what was asked for, so a failed tick of true goes
     * back to 0. The bounds check covers a list that was refilled or shortened since the toggle.
     */
    private void revertTick() {
        if (tickingPosition != -1 && checklistItems != null && tickingPosition < checklistItems.size()) {
            checklistItems.get(tickingPosition).setTicked(tickingValue ? 0 : 1);
            adapter.notifyItemChanged(tickingPosition);
        }
        tickingPosition = -1;
    }

    /**
     * ChecklistFragment_ViewBinding wires this to the try-again button; it reloads from page 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_try_again_btn:
                reloadChecklist();
                break;
        }
    }

    @Override
    public void onToggle(boolean value, int position) {
        if (position == -1) {
            return;
        }
        if (presenter == null) {
            return;
        }
        if (checklistItems == null || checklistItems.size() <= 0) {
            return;
        }
        try {
            // The local ticked value is set before the request and is reverted if the request
            // fails.
            tickingPosition = position;
            tickingValue = value;
            if (value) {
                checklistItems.get(position).setTicked(1);
            } else {
                checklistItems.get(position).setTicked(0);
            }

            // The id goes to updateHealthCareTeam as a string, with request code 4.
            int checklistId = checklistItems.get(position).getId();
            presenter.updateHealthCareTeam(4, String.valueOf(checklistId), value);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

}
