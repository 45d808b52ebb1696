/*
 * Shows a paged list of WeeklyNotification items fetched through PregnancyApi, with
 * pull-to-refresh, endless scrolling and a retry screen when there is no network.
 * setupRecyclerView wires the adapter to the shared notifications list and asks for the first
 * page. Replies come back through onSuccess and onError, keyed by request code. Code 1 is a first
 * or reloaded page that replaces the list, and code 3 is a next page that is appended to it.
 * currentPage and totalPages are copied from each reply and decide whether scrolling asks for
 * more.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.PregnancyApi;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.WeeklyNotification;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.view.adapter.TextListAdapter;
import org.fenverex.pak.mepreg.view.custom.EndlessScrollListener;

public class NotificationActivity extends AppCompatActivity implements ResponseCallback {

    TextView toolbarTitle;

    Toolbar toolbar;

    RecyclerView recyclerView;

    String title;

    TextListAdapter<WeeklyNotification> adapter;

    private LinearLayoutManager layoutManager;
    /**
     * Backing list shared with the adapter and assigned only in setupRecyclerView; replies change
     * it in place and then notify the adapter.
     */
    ArrayList<WeeklyNotification> notifications;

    PregnancyApi presenter;
    /**
     * Page numbers are 1-based. totalPages starts at 1, so no next page is requested before the
     * first reply reports the real count.
     */
    private int currentPage = 1;
    private int totalPages = 1;

    LinearLayout parentLayout;

    TextView tvNoData;

    /**
     * Click target of the retry button. It reloads currentPage through loadPage, and the code 1
     * reply replaces the list with that single page.
     */
    public void onViewClicked() {
        loadPage(currentPage);
    }

    Button tryAgainBtn;

    RelativeLayout retryLayout;

    ProgressBar progressBar;

    SwipeRefreshLayout swipeLayout;

    private void showMessage(String message, boolean isError) {
        CommonUtils.showSnackbar(this, message, parentLayout, isError);
    }

    /**
     * Every page loaded here uses code 1, so its reply goes through the replacing branch of
     * onSuccess. When offline, nothing is requested and the retry layout is shown.
     */
    private void loadPage(int pageNo) {
        if (checkConnection()) {
            showProgress();
            presenter.loadNotification(1, pageNo);
        }
    }

    /**
     * Shows either the retry layout or the swipe layout, never both, and returns whether a request
     * may be sent.
     */
    private boolean checkConnection() {
        if (!CommonUtils.isNetworkConnected(this)) {
            retryLayout.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            return false;
        } else {
            retryLayout.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void setupRecyclerView() {
        notifications = new ArrayList<>();

        presenter = new PregnancyApi(this, this);
        adapter = new TextListAdapter<>(this, notifications);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        // onLoadMore's page argument is ignored. Paging follows currentPage, and no request is
        // made once currentPage reaches totalPages.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {

                if (currentPage < totalPages) {
                    loadNextPage();
                }
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        loadPage(currentPage);
    }
    /**
     * Field initializers run when the activity is constructed, before onCreate. This null is
     * therefore set before setupRecyclerView assigns the listener, and it does not overwrite that
     * assignment.
     */
    private EndlessScrollListener scrollListener = null;

    /**
     * Runs only when neither the swipe spinner nor the progress bar is showing, so scrolling
     * during a reload starts no second request.
     */
    private void loadNextPage() {

        if (!swipeLayout.isRefreshing() && progressBar.getVisibility() != View.VISIBLE) {
            if (CommonUtils.isNetworkConnected(this)) {

                if (currentPage >= totalPages) {
                    scrollListener.setLoading(false);
                    showMessage("There is no more notification to load", false);
                } else {
                    // The page is advanced before the request. For example, currentPage 2 of 5
                    // becomes 3, and page 3 is requested with code 3; onError steps it back if
                    // that load fails with a message.
                    currentPage += 1;
                    scrollListener.setLoading(true);
                    presenter.loadNotification(3, currentPage);
                }
            } else {
                hideProgress();
                swipeLayout.setRefreshing(false);
                showMessage(getResources().getString(R.string.error_no_internet_connection), true);
            }
        }
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts over from page 1 and resets the scroll listener. The swipe spinner is turned off by
     * the code 1 reply or by code 1 error handling.
     */
    public void refresh() {
        currentPage = 1;
        totalPages = 1;
        scrollListener.resetState();
        loadPage(currentPage);
    }

    /**
     * Response data is cast to a list without a type check on its elements beyond the first one.
     * Replies for codes other than 1 and 3 are dropped.
     */
    @Override
    public void onSuccess(ApiResponse response, int code) {

        switch (code) {
            case 1:

                if (response != null) {
                    hideProgress();

                    if (response.getData() != null && response.getData() instanceof List) {
                        List<WeeklyNotification> notifications = (List<WeeklyNotification>) response.getData();

                        // Only the first element's type is checked. An empty page shows the
                        // no-data view.
                        if (notifications.isEmpty() || notifications.get(0) instanceof WeeklyNotification) {
                            if (swipeLayout != null && swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                                scrollListener.resetState();
                            } else {
                                hideProgress();
                            }

                            if (notifications.size() > 0) {

                                if (tvNoData != null)
                                    tvNoData.setVisibility(View.GONE);

                                if (swipeLayout != null)
                                    swipeLayout.setVisibility(View.VISIBLE);

                                this.notifications.clear();
                                this.notifications.addAll(notifications);
                                // Paging state comes from the reply. For example, a refresh that
                                // returns page 1 of 4 lets scrolling load pages 2 to 4.
                                currentPage = response.getCurrentPage();
                                totalPages = response.getTotalPages();
                                adapter.notifyDataSetChanged();
                            } else {

                                // An empty first page leaves currentPage and totalPages unchanged
                                // and hides the list behind the no-data text.
                                if (tvNoData != null)
                                    tvNoData.setVisibility(View.VISIBLE);

                                if (swipeLayout != null)
                                    swipeLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                break;
            case 3:

                if (response != null && response.getData() != null && response.getData() instanceof List) {

                    if (response.getData() instanceof List) {

                        List<WeeklyNotification> notifications = (List<WeeklyNotification>) response.getData();

                        // An empty next page changes nothing, including the scroll listener's
                        // loading flag.
                        if (notifications.size() > 0 && notifications.get(0) instanceof WeeklyNotification) {

                            if (swipeLayout != null && !swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                            }

                            this.notifications.addAll(notifications);
                            currentPage = response.getCurrentPage();
                            totalPages = response.getTotalPages();
                            // The insert range starts at the old size. With 10 items and a page of
                            // 10 added, the size is 20, so rows 10 to 19 are announced.
                            adapter.notifyItemRangeInserted(this.notifications.size() - notifications.size(), notifications.size());

                            scrollListener.setLoading(false);
                        }
                    }
                }
        }
    }

    @Override
    public void onError(ErrorResponse error, int code) {

        switch (code) {
            case 1:

                // Errors with no message show no snackbar.
                hideProgress();
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
                if (error != null && error.getMessage() != null) {
                    showMessage(error.getMessage(), true);
                }
                break;
            // The loading flag and the page number are restored only when the error carries a
            // message, and the step back stops at page 1.
            case 3:

                if (error != null && error.getMessage() != null) {
                    scrollListener.setLoading(false);
                    showMessage(error.getMessage(), true);

                    if (currentPage != 1) {
                        currentPage -= 1;
                    }
                }
        }
    }

    @Override
    public void onBackPressed() {

        this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        CommonUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        }

        toolbarTitle.setText(title);
        toolbarTitle.setSelected(true);

        // Runs after ButterKnife.bind because setup uses the bound recycler view and swipe layout;
        // it also starts the first load.
        setupRecyclerView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
