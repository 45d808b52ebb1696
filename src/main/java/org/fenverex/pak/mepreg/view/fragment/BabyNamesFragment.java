/*
 * Shows one tab's list of baby names (ChildInfo) with paging, pull-to-refresh and swipe-left
 * delete. Requests go through the presenter built in onViewCreated and come back to onSuccess or
 * onError tagged with a request code: 1 loads a page that replaces the list, 3 loads the next page
 * and appends it, and 2 deletes one name. currentPage and totalPages are taken from each list
 * response and decide when the endless scroll listener may ask for more. While a load or delete
 * runs, the whole activity window ignores touches, and messages are shown through the parent
 * MyBabyNamesFragment.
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
import org.fenverex.pak.mepreg.account.BabyNameRequests;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.ChildInfo;
import org.fenverex.pak.mepreg.view.adapter.BabyNamesAdapter;
import org.fenverex.pak.mepreg.view.custom.EndlessScrollListener;

public class BabyNamesFragment extends Fragment implements ResponseCallback {
    RecyclerView recyclerView;
    TextView tvNoData;
    SwipeRefreshLayout swipeLayout;
    Button layoutTryAgainBtn;
    ProgressBar progressBar;
    RelativeLayout retryLayout;

    private List<ChildInfo> items;
    private BabyNamesAdapter adapter;
    private BabyNameRequests presenter;
    private AppCompatActivity activity;
    /**
     * Tab sent with each page request; onCreateView sets it from the "selectedTab" argument.
     */
    private int selectedTab = 1;
    /**
     * Adapter position of the row swiped for deletion, or -1 when no delete is waiting; the delete
     * response (code 2) removes this row.
     */
    private int selectedPosition = -1;

    /**
     * Last page the server reported for this list; loadMoreBabyNames advances it before asking,
     * and onError steps it back if that page fails.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest list response; no further page is requested once currentPage
     * reaches it.
     */
    private int totalPages = 1;

    private EndlessScrollListener scrollListener = null;
    Unbinder unbinder;

    /**
     * The tab goes into the arguments under "selectedTab", which onCreateView reads back.
     */
    public static BabyNamesFragment newInstance(int tab) {
        BabyNamesFragment fragment = new BabyNamesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectedTab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs setupRecyclerView to have run, since scrollListener is created there; used by
     * pull-to-refresh and the try-again button.
     */
    public void refreshBabyNames() {
        // Reset pagination and reload data
        currentPage = 1;
        totalPages = 1;
        scrollListener.resetState();
        loadBabyNames(currentPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baby_name, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Get the selected tab from arguments
        if (getArguments() != null) {
            // Bundle.getInt gives 0 when the key is absent, so arguments without "selectedTab" set
            // tab 0, not the default 1.
            selectedTab = getArguments().getInt("selectedTab");
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is the context for the presenter, adapter, dialogs, network checks and window
        // flags below.
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fragment is the presenter's callback, so every response arrives in onSuccess or
        // onError.
        presenter = new BabyNameRequests(this, activity);

        setupRecyclerView();
        loadBabyNames(currentPage);
    }

    private void setupRecyclerView() {
        items = new ArrayList<>();
        adapter = new BabyNamesAdapter(items, activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = createSwipeCallback();
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);

        // The listener's page argument is ignored; loadMoreBabyNames works from currentPage
        // instead.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                loadMoreBabyNames(selectedTab);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshBabyNames();
            }
        });
    }

    private ItemTouchHelper.SimpleCallback createSwipeCallback() {
        // Drag flags are 0 and swipe flags are LEFT, so rows can be swiped only to the left and
        // not dragged.
        return new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                if (viewHolder instanceof BabyNamesAdapter.BabyNameViewHolder) {
                    // The swiped row is not removed here. It stays until the delete succeeds, or
                    // until notifyDataSetChanged rebinds it into place when the user says no or
                    // the device is offline.
                    selectedPosition = viewHolder.getAdapterPosition();
                    int id = items.get(viewHolder.getAdapterPosition()).getChildId();
                    showDeleteConfirmation(id);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Only the row's foregroundLayout moves with the finger; the rest of the item view
                // stays still.
                View view = ((BabyNamesAdapter.BabyNameViewHolder) viewHolder).foregroundLayout;
                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View view = ((BabyNamesAdapter.BabyNameViewHolder) viewHolder).foregroundLayout;
                ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                View view = ((BabyNamesAdapter.BabyNameViewHolder) viewHolder).foregroundLayout;
                ItemTouchHelper.Callback.getDefaultUIUtil().clearView(view);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // ItemTouchHelper passes a null holder when the swipe ends, so only a newly
                // selected row is handled.
                if (viewHolder != null) {
                    View foregroundView = ((BabyNamesAdapter.BabyNameViewHolder) viewHolder).foregroundLayout;
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foregroundView);
                }
            }
        };
    }

    /**
     * Offline swaps the list for the retry layout and returns false; online restores the list and
     * returns true. Both load paths stop on false.
     */
    private boolean checkNetworkAndShowRetry() {
        if (!CommonUtils.isNetworkConnected(activity)) {
            retryLayout.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            return false;
        } else {
            retryLayout.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
            return true;
        }
    }

    private void showLoading() {
        // The flag is set on the activity's window, so the whole screen, not only this fragment,
        // stops taking touches until hideLoading clears it.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        // Also ends a pull-to-refresh spinner, so a refresh load finishes the same way as a normal
        // one.
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    private void showParentMessage(String message, boolean isError) {
        // Messages appear only when this fragment sits inside a parent, which is cast to
        // MyBabyNamesFragment.
        if (getParentFragment() != null) {
            ((MyBabyNamesFragment) getParentFragment()).showMessage(message, isError);
        }
    }

    private void loadBabyNames(int page) {
        if (!checkNetworkAndShowRetry()) {
            return;
        }

        // During pull-to-refresh the refresh spinner already shows, so the progress bar and the
        // touch block are skipped.
        if (swipeLayout != null && !swipeLayout.isRefreshing()) {
            showLoading();
        }

        // Request code 1: onSuccess replaces the whole list with this page.
        presenter.getBabyNames(1, page, selectedTab);
    }

    private void loadMoreBabyNames(int selectedTab) {
        // A first-page load, refresh or delete in progress shows one of these spinners, so no next
        // page is fetched on top of it. The selectedTab parameter shadows the field, but the
        // listener passes the field, so both hold the same value.
        if (swipeLayout.isRefreshing() || progressBar.getVisibility() == View.VISIBLE) {
            return;
        }

        if (!checkNetworkAndShowRetry()) {
            return;
        }

        // Example: currentPage 2 and totalPages 4 move currentPage to 3 and request page 3 with
        // code 3. At 4 of 4 nothing happens. A currentPage above totalPages, as when a response
        // reported 0 pages, only shows the no-more message.
        if (currentPage == totalPages) {
            return;
        } else if (currentPage < totalPages) {
            currentPage++;
            scrollListener.setLoading(true);
            presenter.getBabyNames(3, currentPage, selectedTab);
        } else {
            scrollListener.setLoading(false);
            showParentMessage("There is no more baby name to load", false);
        }
    }

    private void deleteBabyName(int childId) {
        if (!CommonUtils.isNetworkConnected(activity)) {
            hideLoading();
            // Offline: rebinding slides the swiped row back into place and the name is kept.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            showParentMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
            return;
        }

        showLoading();
        // Request code 2; the row stays on screen until onSuccess removes it at selectedPosition.
        presenter.deleteBabyNames(2, String.valueOf(childId));
    }

    private void showDeleteConfirmation(int childId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete");
        // Not cancelable, so the row stays swiped only until the user picks yes or no.
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want to delete baby name?");

        builder.setPositiveButton(activity.getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        deleteBabyName(childId);
                    }
                });

        builder.setNegativeButton(activity.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Rebinding brings the swiped row back, since nothing was deleted.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        if (requestCode == 1) {
            if (response != null && isAdded() && response.getData() != null &&
                    response.getData() instanceof List) {

                Object data = response.getData();
                // A refresh shows the swipe spinner instead of the progress bar, so only that
                // spinner is stopped, and the scroll listener is reset for the new first page.
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                    scrollListener.resetState();
                } else {
                    hideLoading();
                }

                if (data instanceof List) {
                    List<?> dataList = (List<?>) data;
                    if (dataList.size() > 0) {
                        // A list of some other type is ignored, leaving the list and views as they
                        // were.
                        if (!(dataList.get(0) instanceof ChildInfo)) {
                            return;
                        }
                        List<ChildInfo> list = (List<ChildInfo>) dataList;
                        if (list.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            swipeLayout.setVisibility(View.VISIBLE);

                            // Code 1 replaces rather than appends, so a refresh shows only the
                            // returned page.
                            items.clear();
                            items.addAll(list);
                            currentPage = response.getCurrentPage();
                            totalPages = response.getTotalPages();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Reached for an empty list: the empty-state text replaces the list.
                    swipeLayout.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

        } else if (requestCode == 2) {
            // Deletion is judged only by isSuccessful; the response data is not read.
            if (response != null && isAdded() && response.isSuccessful()) {
                hideLoading();
                showParentMessage(response.getMessage(), false);

                if (adapter != null && selectedPosition != -1) {
                    adapter.removeItem(selectedPosition);
                    selectedPosition = -1;
                }

                // Show the empty state once the last name is gone
                if (items.size() == 0) {
                    swipeLayout.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

        } else if (requestCode == 3) {
            if (response != null && isAdded() && response.getData() != null &&
                    response.getData() instanceof List) {

                Object data = response.getData();

                if (data instanceof List) {
                    List<?> dataList = (List<?>) data;
                    if (dataList.size() > 0 && dataList.get(0) instanceof ChildInfo) {
                        if (swipeLayout != null && !swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }

                        List<ChildInfo> list = (List<ChildInfo>) dataList;
                        items.addAll(list);
                        currentPage = response.getCurrentPage();
                        totalPages = response.getTotalPages();
                        // Example: 20 rows plus a page of 10 gives 30 items, so the insert starts
                        // at 30 - 10 = 20 and covers 10 rows.
                        adapter.notifyItemRangeInserted(items.size() - list.size(), list.size());
                        scrollListener.setLoading(false);
                    } else {
                        // An empty page, or one of another type, still clears the loading flag so
                        // scrolling can ask again.
                        scrollListener.setLoading(false);
                    }
                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestCode) {
        if (requestCode == 1 || requestCode == 2) {
            if (errorResponse != null && isAdded()) {
                hideLoading();
                if (errorResponse.getMessage() != null) showParentMessage(errorResponse.getMessage(), true);
            }
        } else if (requestCode == 3) {
            if (errorResponse != null && isAdded() && errorResponse.getMessage() != null) {
                scrollListener.setLoading(false);
                showParentMessage(errorResponse.getMessage(), true);
                // Undoes the increment from loadMoreBabyNames, so a failed page 3 leaves
                // currentPage at 2 and the next scroll asks for page 3 again; page 1 is never
                // reduced to 0.
                if (currentPage != 1) {
                    currentPage--;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Responses are ignored once isAdded is false, so this is the last chance to clear the
        // touch block on the activity window for a request still running.
        hideLoading();
        presenter.fetchAll();
    }

    /**
     * Bound to the try-again button; any other id is ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layout_try_again_btn) {
            refreshBabyNames();
        }
    }
}
