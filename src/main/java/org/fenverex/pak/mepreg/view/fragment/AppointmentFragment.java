/*
 * Lists the user's appointments for one tab, fetching them page by page through
 * AppointmentRequests and adding more as the user scrolls. setupViews builds the list and its
 * scroll and refresh listeners, then fires the first request. Replies come back through onSuccess
 * and onError, which replace or extend the shared appointments list and update currentPage and
 * totalPages. Row callbacks from the adapter and from dialogs open a call, an email, the notes
 * screen or the edit screen, and removals change the same list by position. onAttach must set
 * activity before onViewCreated, because the presenter and most helpers use it.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.AppointmentRequests;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ItemListener;
import org.fenverex.pak.mepreg.helper.interfaces.MessageListener;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.AppointmentDetails;
import org.fenverex.pak.mepreg.view.activity.AddAppointmentActivity;
import org.fenverex.pak.mepreg.view.activity.EditAppointmentNotesActivity;
import org.fenverex.pak.mepreg.view.adapter.AppointmentSwipeAdapter;
import org.fenverex.pak.mepreg.view.custom.EndlessScrollListener;

/**
 * Shows one tab of appointments (upcoming or past) with paging, pull-to-refresh and per-row
 * actions. Presenter replies arrive in onSuccess/onError keyed by request code: 1 for the first
 * page, 3 for the next page. Child screens report back in onActivityResult: 2 for edit or delete,
 * 4 for notes.
 */
public class AppointmentFragment extends Fragment implements ResponseCallback, ItemListener, MessageListener {

    /**
     * Created in onViewCreated with this fragment as its callback, and told to sendAll in
     * onDetach.
     */
    private AppointmentRequests presenter;
    /**
     * Backs the adapter. Every pos from a callback indexes into it, so each removal is paired with
     * notifyItemRemoved at the same index.
     */
    private List<AppointmentDetails> appointments;
    private AppointmentSwipeAdapter adapter;
    /**
     * setupViews sets this to empty, and it goes out with every request.
     */
    private String filter;
    /**
     * Holds "upcoming" or "past", set in onCreateView from the arguments. It stays empty when no
     * arguments were given.
     */
    private String tab = "";
    /**
     * currentPage and totalPages come from each reply, and refresh resets both to 1. Example:
     * after a reply of page 2 of 5, scrolling to the end asks for page 3.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private EndlessScrollListener scrollListener = null;
    private AppCompatActivity activity;
    /**
     * Picks the adapter's row mode, and whether a tapped row opens the detail dialog or the notes
     * screen.
     */
    private boolean isUpcoming = true;
    /**
     * onItemSelected keeps the number here so onRequestPermissionsResult can still show the dialog
     * once the grant arrives. Empty means no call is pending.
     */
    private String phoneNumber = "";
    /**
     * These views are filled in by AppointmentFragment_ViewBinding and set back to null when
     * onDestroyView unbinds.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeLayout;
    TextView tvNoData;
    Button layoutTryAgainBtn;
    ProgressBar progressBar;
    RelativeLayout retryLayout;
    Unbinder unbinder;

    /**
     * The framework needs a no-argument constructor to recreate the fragment, so settings travel
     * in the arguments Bundle instead.
     */
    public AppointmentFragment() {}

    /**
     * onCreateView reads back only isUpcoming; this class never reads selectedTab.
     */
    public static AppointmentFragment newInstance(int selectedTab, boolean isUpcoming) {
        AppointmentFragment appointmentFragment = new AppointmentFragment();
        Bundle args = new Bundle();
        args.putInt("selectedTab", selectedTab);
        args.putBoolean("isUpcoming", isUpcoming);
        appointmentFragment.setArguments(args);
        return appointmentFragment;
    }

    /**
     * Swaps the retry layout and the list. A false result makes the caller return before any
     * request is sent.
     */
    private boolean checkInternet() {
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

    /**
     * FLAG_NOT_TOUCHABLE blocks every touch on the window until hideProgress clears it. Each path
     * that shows progress must reach hideProgress on success, on error, or in onDetach.
     */
    private void showProgress() {
        // The same value is passed as both flags and mask, so only FLAG_NOT_TOUCHABLE changes.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing a flag that is not set changes nothing, so onError and onDetach can call this even
     * when progress was never shown.
     */
    private void hideProgress() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Progress is shown only when swipeLayout.isRefreshing() is false. onSuccess case 1 uses the same check
     * to choose between setRefreshing(false) and hideProgress, so the two must stay matched.
     */
    private void loadAppointments(int page, String tab) {
        // check internet availability
        if (!checkInternet()) {
            return;
        }

        // During a pull-to-refresh the spinner already shows activity, so the blocking progress
        // bar is skipped.
        if (swipeLayout != null) {
            if (!swipeLayout.isRefreshing()) {
                showProgress();
            }
        }
        // request code 1: first page
        presenter.getAppointments(1, page, tab, filter);
    }

    /**
     * ACTION_CALL needs the CALL_PHONE permission; callPhone checks it before reaching this
     * dialog.
     */
    private void showCallDialog(final String phoneNumber) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setMessage(phoneNumber);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL starts the call at once rather than opening the dialer.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }


    /**
     * The message/rfc822 type limits the chooser to mail apps. If no app can handle it, the user
     * gets an error message instead of a crash.
     */
    private void sendEmail(String title, String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail for appointment..."));
        } catch (ActivityNotFoundException ex) {
            showMessage("There are no email clients installed.", true);
        }
    }

    /**
     * Messages go to getParentFragment(), cast to MyAppointmentsFragment. When getParentFragment() is null the message is dropped.
     */
    private void showMessage(String message, boolean isError) {
        if (getParentFragment() != null) {
            ((MyAppointmentsFragment) getParentFragment()).showMessage(message, isError);
        }
    }

    /**
     * The result comes back in onActivityResult case 4, where editedItemPos picks the row to
     * update.
     */
    private void openEditNotes(AppointmentDetails appointmentDetails, int pos) {
        Intent notesIntent = new Intent(activity, EditAppointmentNotesActivity.class);
        notesIntent.putExtra("title", "Edit Notes");
        notesIntent.putExtra("model", appointmentDetails);
        notesIntent.putExtra("editedItemPos", pos);
        // request code 4: edit notes
        startActivityForResult(notesIntent, 4);
    }

    /**
     * After this runs, appointments is changed only in place (clear, addAll, remove), and the
     * adapter is notified after each change.
     */
    private void setupViews() {
        appointments = new ArrayList<>();
        filter = "";
        adapter = new AppointmentSwipeAdapter(appointments, activity, this, isUpcoming);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // Single mode keeps at most one row swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        recyclerView.setAdapter(adapter);

        // The page argument is ignored; loadNextPage works out the next page from currentPage.
        scrollListener = new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int page) {
                // load more only while pages are left
                if (AppointmentFragment.this.currentPage != AppointmentFragment.this.totalPages
                        && AppointmentFragment.this.currentPage < AppointmentFragment.this.totalPages) {
                    loadNextPage(AppointmentFragment.this.tab);
                }
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        // pull to refresh settings
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // get appointments of current user
        // pass page as 1 for initial pull and pass current selected tab
        loadAppointments(currentPage, tab);
    }

    /**
     * Resets the paging cursor and the scroll listener state so endless loading can fire again
     * from the top. Pull-to-refresh, the try-again button and a returned edit all call it.
     */
    public void refresh() {
        currentPage = 1;
        totalPages = 1;
        scrollListener.resetState();
        loadAppointments(currentPage, tab);
    }

    /**
     * Skips the request while a first-page load shows progress or while swipeLayout.isRefreshing() holds.
     * currentPage is raised before the request, and onError case 3 lowers it again. Example: page
     * 2 of 5 requests page 3; on failure currentPage returns to 2.
     */
    private void loadNextPage(String tab) {
        if (swipeLayout.isRefreshing())
            return;

        // A visible progress bar means a first-page request is still in flight, and its reply
        // would replace the list.
        if (progressBar.getVisibility() == View.VISIBLE)
            return;

        if (!checkInternet())
            return;

        if (currentPage < totalPages) {
            currentPage++;
            // Keeps the scroll listener from firing again until onSuccess or onError clears the
            // flag.
            scrollListener.setLoading(true);
            // request code 3: next page
            presenter.getAppointments(3, currentPage, tab, filter);
        } else {
            scrollListener.setLoading(false);
            showMessage("There is no more appointment to load", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills the view fields, which onViewCreated and setupViews use right afterwards.
        View rootView = inflater.inflate(R.layout.fragment_appointment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        if (getArguments() != null) {
            isUpcoming = getArguments().getBoolean("isUpcoming");
            tab = isUpcoming ? "upcoming" : "past";
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // instantiate the presenter
        presenter = new AppointmentRequests(this, activity);
        setupViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set only when the host is an AppCompatActivity.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent is ignored, even with RESULT_OK.
        if (data != null) {
            switch (requestCode) {
                case 4: {
                    // notes edited
                    if (resultCode == Activity.RESULT_OK) {
                        String message = data.getStringExtra("message");
                        String notes = data.getStringExtra("notes");
                        int pos = data.getIntExtra("editedItemPos", -1);
                        // The size check does not prove pos is in range. An index past the end
                        // throws, is caught, and the list stays unchanged.
                        if (pos != -1 && appointments.size() > 0) {
                            try {
                                appointments.get(pos).setPostNotes(notes);
                                // Saving notes also marks the appointment completed.
                                appointments.get(pos).setAppointmentStatus("completed");
                                if (adapter != null) {
                                    adapter.notifyItemChanged(pos);
                                }
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                        showMessage(message, false);
                    }
                    break;
                }
                case 2: {
                    // appointment edited or deleted
                    if (resultCode == Activity.RESULT_OK) {
                        showMessage(data.getStringExtra("message"), false);
                        boolean isDelete = data.getBooleanExtra("isDelete", false);
                        // A delete drops the row locally with no request; an edit reloads the
                        // first page through refresh.
                        if (isDelete) {
                            int pos = data.getIntExtra("selectedItemPos", -1);
                            if (pos != -1 && appointments.size() > 0) {
                                try {
                                    appointments.remove(pos);
                                    if (adapter != null) {
                                        adapter.notifyItemRemoved(pos);
                                    }
                                    // When the last row is removed, the empty-state text replaces
                                    // the list.
                                    if (appointments.size() == 0) {
                                        swipeLayout.setVisibility(View.GONE);
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            refresh();
                        }
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void onSuccess(ApiResponse apiResponse, int requestCode) {
        switch (requestCode) {
            case 1: {
                // Responses are dropped unless isAdded() holds.
                if (apiResponse != null && isAdded()) {
                    if (apiResponse.getData() != null) {
                        // If this was a pull-to-refresh, the spinner is stopped and scroll state
                        // reset; otherwise the progress bar from loadAppointments is hidden.
                        if (swipeLayout != null && swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                            scrollListener.resetState();
                        } else {
                            hideProgress();
                        }

                        Object object = apiResponse.getData();
                        // Only a non-empty list whose first element is an AppointmentDetails
                        // replaces the contents. An empty list or any other type shows the no-data
                        // text and leaves the old items in appointments.
                        if (object instanceof List<?>) {
                            List<?> itemList = (List<?>) object;
                            if (itemList.size() > 0 && itemList.get(0) instanceof AppointmentDetails) {
                                if (itemList.size() > 0) {
                                    if (tvNoData != null) tvNoData.setVisibility(View.GONE);
                                    if (swipeLayout != null) swipeLayout.setVisibility(View.VISIBLE);
                                    appointments.clear();
                                    appointments.addAll((List<AppointmentDetails>) itemList);
                                    // The reply sets the cursor. Example: currentPage 1 with
                                    // totalPages 3 lets two more pages load on scroll.
                                    currentPage = apiResponse.getCurrentPage();
                                    totalPages = apiResponse.getTotalPages();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (swipeLayout != null) swipeLayout.setVisibility(View.GONE);
                                    if (tvNoData != null) tvNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (swipeLayout != null) swipeLayout.setVisibility(View.GONE);
                                if (tvNoData != null) tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            }
            // Next-page replies append to the list and do not replace it.
            case 3: {
                if (apiResponse != null && isAdded()) {
                    if (apiResponse.getData() != null) {
                        Object object = apiResponse.getData();
                        if (object instanceof List<?>) {
                            List<?> itemList = (List<?>) object;
                            if (itemList.size() > 0 && itemList.get(0) instanceof AppointmentDetails) {
                                if (swipeLayout != null && !swipeLayout.isRefreshing()) {
                                    swipeLayout.setRefreshing(false);
                                }
                                // The insert starts at the old size. Example: 10 rows plus 10 new
                                // ones gives notifyItemRangeInserted(10, 10), which covers
                                // positions 10 to 19.
                                int start = appointments.size();
                                if (itemList != null) appointments.addAll((List<AppointmentDetails>) itemList);
                                currentPage = apiResponse.getCurrentPage();
                                totalPages = apiResponse.getTotalPages();
                                adapter.notifyItemRangeInserted(start, itemList.size());
                                scrollListener.setLoading(false);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestCode) {
        switch (requestCode) {
            case 1: {
                // The progress bar is hidden whichever way the load was started.
                if (errorResponse != null && isAdded()) {
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    hideProgress();
                    if (errorResponse.getMessage() != null) {
                        showMessage(errorResponse.getMessage(), true);
                    }
                }
                break;
            }
            case 3: {
                if (errorResponse != null && isAdded()) {
                    if (errorResponse.getMessage() != null) {
                        scrollListener.setLoading(false);
                        showMessage(errorResponse.getMessage(), true);
                        if (currentPage != 1) currentPage--;
                    }
                }
                break;
            }
        }
    }

    /**
     * Without the permission it asks for it, and onRequestPermissionsResult resumes with the
     * stored phoneNumber.
     */
    public void callPhone(String phoneNumber) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // request code 5: call permission
            requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, 5);
        } else {
            showCallDialog(phoneNumber);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            // permission granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!phoneNumber.equals("")) {
                    showCallDialog(phoneNumber);
                }
            } else {
                showMessage("Permission Denied", true);
            }
        }
    }

    @Override
    public void showMessage(String message, int pos) {
        if (pos != -1) {
            showMessage(message, false);

            try {
                appointments.remove(pos);
                adapter.notifyItemRemoved(pos);
                if (appointments.size() == 0) {
                    swipeLayout.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
                if (getParentFragment() != null) {
                    ((MyAppointmentsFragment) getParentFragment()).refresh();
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showWarning(String message, int pos) {
        if (pos != -1) {
            showMessage(message, false);

            try {
                appointments.remove(pos);
                adapter.notifyItemRemoved(pos);
                if (appointments.size() == 0) {
                    swipeLayout.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAppointment(AppointmentDetails appointment, int pos) {
        if (appointment != null && pos != -1) {
            Intent intent = new Intent(activity, AddAppointmentActivity.class);
            intent.putExtra("title", "Schedule Appointment");
            intent.putExtra("tab", tab);
            intent.putExtra("isEdit", true);
            intent.putExtra("model", appointment);
            intent.putExtra("editedItemPos", pos);
            // request code 2: schedule appointment
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onItemSelected(int pos) {
        if (pos != -1 && appointments.size() > 0) {
            try {
                String phone = appointments.get(pos).getUserHealthcareTeam().getPhoneNumber();
                if (!TextUtils.isEmpty(phone)) {
                    phoneNumber = phone;
                    callPhone(phoneNumber);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemRemoved(int pos) {
        if (pos != -1 && appointments.size() > 0) {
            try {
                String email = appointments.get(pos).getUserHealthcareTeam().getEmailAddress();
                String title = appointments.get(pos).getAppointmentTitle();
                if (!TextUtils.isEmpty(email)) {
                    sendEmail(title, email);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemMoved(int pos) {
        if (appointments != null && appointments.size() > 0 && pos != -1) {
            try {
                showSaveNotesDialog(appointments.get(pos).getId(), pos);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemChanged(final int pos) {
        if (appointments != null && appointments.size() > 0 && pos != -1) {
            try {
                if (isUpcoming) showDetailDialog(appointments.get(pos), pos);
                else openEditNotes(appointments.get(pos), pos);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    private void showSaveNotesDialog(int appointmentId, int pos) {
        FragmentTransaction _fTransaction = activity.getSupportFragmentManager().beginTransaction();
        _fTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        SaveNotesDialogFragment saveNotesDialogFragment = new SaveNotesDialogFragment();
        // The dialog reports back to this fragment through MessageListener.
        saveNotesDialogFragment.setNotesListener(this);
        Bundle args = new Bundle();
        args.putInt("appointment_id", appointmentId);
        args.putInt("itemPos", pos);
        saveNotesDialogFragment.setArguments(args);
        saveNotesDialogFragment.show(_fTransaction, "saveNotesDialogFragment");
    }

    private void showDetailDialog(AppointmentDetails appointment, int pos) {
        FragmentTransaction _fTransaction = activity.getSupportFragmentManager().beginTransaction();
        _fTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        AppointmentDetailDialogFragment appointmentDetailDialogFragment = new AppointmentDetailDialogFragment();
        // The detail dialog reports back to this fragment through its callback.
        appointmentDetailDialogFragment.setCallback(this);
        Bundle args = new Bundle();
        args.putInt("itemPos", pos);
        args.putParcelable("model", appointment);
        appointmentDetailDialogFragment.setArguments(args);
        appointmentDetailDialogFragment.show(_fTransaction, "appointmentDetailDialogFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so later code must not touch them.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears any touch block left by a request still in flight when the fragment leaves its
        // activity.
        hideProgress();

        presenter.sendAll();
    }

    /**
     * The view binding calls this when the try-again button is clicked.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_try_again_btn) {
            refresh();
        }
    }
}
