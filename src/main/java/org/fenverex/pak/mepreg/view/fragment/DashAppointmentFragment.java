/*
 * Shows a paged list of appointments loaded through AppointmentRequests, with pull-to-refresh, a
 * retry panel when offline and a button for adding an appointment. onAttach stores the host
 * activity, onCreateView binds the views and reads selectedDate, and onViewCreated builds the
 * presenter and the list, which starts the first load. Results come back through onSuccess and
 * onError, filtered on request id 1. Row actions from the adapter arrive through the ItemListener
 * callbacks. Dialogs and child activities report back through MessageListener or onActivityResult,
 * which either change the shared appointments list in place or reload from page 1.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.adapter.AppointmentAdapter;

/**
 * Serves as its own response, item and message listener, so the presenter, the adapter and the
 * dialog fragments all call back into this one instance.
 */
public class DashAppointmentFragment extends Fragment implements ResponseCallback,
        ItemListener,
        MessageListener {

    /**
     * Filled by DashAppointmentFragment_ViewBinding and set to null again on unbind, so these
     * fields hold views only between onCreateView and onDestroyView.
     */
    RecyclerView recyclerView;
    TextView tvNoData;
    SwipeRefreshLayout swipeLayout;
    Button layoutTryAgainBtn;
    ProgressBar progressBar;
    RelativeLayout retryLayout;
    RelativeLayout parentLayout;
    FloatingActionButton addFab;
    Unbinder unbinder;

    private String selectedDate;
    /**
     * Sent unchanged with every load and passed as the string "tab" extra when adding an
     * appointment.
     */
    private String tab = "";
    private AppointmentRequests presenter;
    /**
     * Shared with the adapter and changed in place so the adapter sees every update; the int ids
     * that the ItemListener and MessageListener callbacks receive are positions in this list.
     */
    private List<AppointmentDetails> appointments;
    private AppointmentAdapter adapter;
    /**
     * Reset to 1 by refresh and replaced by the current page reported in each successful response.
     */
    private int page = 1;
    /**
     * Remembers the number to call while the CALL_PHONE permission is being requested, so
     * onRequestPermissionsResult can still show the call dialog after it is granted.
     */
    private String pendingPhone = "";

    /**
     * Set in onAttach and used as the Context for intents, dialogs, the presenter and the window
     * flags.
     */
    private AppCompatActivity activity;

    /**
     * Restarts at the first page; the swipe gesture, the retry button and several edit and add
     * results all reload through here.
     */
    public void refresh() {
        this.page = 1;
        loadAppointments(page, tab);
    }

    /**
     * Switches the visible panel as a side effect on both outcomes: the retry layout when offline,
     * and the list again once a connection is back.
     */
    private boolean hasInternet() {
        if (!CommonUtils.isNetworkConnected(activity)) {
            retryLayout.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            return false;
        }
        retryLayout.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks touches on the whole window while a load runs, so each call needs
     * a matching hideProgress, as done in onSuccess, onError and onDetach.
     */
    private void showProgress() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wired by the view binding to both the try-again button and the add button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_try_again_btn:
                this.refresh();
                break;
            case R.id.frag_appointment_add_fab:
                openAddAppointment();
                break;
        }
    }

    private void openAddAppointment() {
        Intent intent = new Intent(activity, AddAppointmentActivity.class);
        intent.putExtra("title", "Schedule Appointment");
        intent.putExtra("tab", tab);
        intent.putExtra("isEdit", false);
        // Request code 5 sends the result to the add-appointment branch of onActivityResult.
        startActivityForResult(intent, 5);
    }

    /**
     * Creates the list and its adapter once per view. Single mode keeps at most one row's swipe
     * layout open at a time, and the method ends by starting the first load.
     */
    private void setupRecyclerView() {
        appointments = new ArrayList<>();
        adapter = new AppointmentAdapter(appointments, activity, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        adapter.setMode(Attributes.Mode.Single);
        recyclerView.setAdapter(adapter);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        loadAppointments(page, tab);
    }

    private void loadAppointments(int page, String tab) {
        // When offline, the retry panel is already shown by hasInternet and no request is sent.
        if (!hasInternet()) return;

        // The spinner is shown only for loads that are not started by a pull, since the swipe
        // gesture shows its own indicator; onSuccess makes the same check to hide the right one.
        if (swipeLayout != null && !swipeLayout.isRefreshing()) {
            showProgress();
        }
        // The leading 1 is the request id that onSuccess and onError filter on. selectedDate
        // comes from the fragment arguments and is sent with every load.
        presenter.getAppointments(1, page, tab, selectedDate);
    }

    @Override
    public void onItemSelected(int id) {
        // The id is a row position. The call targets the phone number of that row's healthcare
        // team member, and an empty number does nothing.
        if (id != -1 && appointments.size() > 0) {
            try {
                String phone = appointments.get(id).getUserHealthcareTeam().getPhoneNumber();
                if (!TextUtils.isEmpty(phone)) {
                    pendingPhone = phone;

                    callPhone(phone);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Without the permission this only requests it, with request code 5, and returns; the dialog
     * then comes from onRequestPermissionsResult using pendingPhone.
     */
    public void callPhone(String phone) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CALL_PHONE},
                    5);
        } else {
            showCallDialog(phone);
        }
    }

    private void showCallDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(phone);
        builder.setPositiveButton(getResources().getString(R.string.call),
                (dialog, which) -> {
                    // The CALL action places the call directly instead of opening the dialer,
                    // which is why the CALL_PHONE check comes before this dialog.
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                    startActivity(intent);
                });
        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onItemChanged(int id) {
        // A status of "completed", in any case, opens the notes editor; any other status opens the
        // detail dialog for that row.
        if (appointments != null && appointments.size() > 0 && id != -1) {
            try {
                if (appointments.get(id).getAppointmentStatus().equalsIgnoreCase("completed")) {
                    openEditNotes(this.appointments.get(id), id);
                } else {
                    showAppointmentDetail(this.appointments.get(id), id);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(String message, int id) {
        // Called by the dialogs with the row position; -1 means there is nothing to act on.
        // Otherwise the message is shown and the list reloads from page 1.
        if (id != -1) {
            showMessage(message, false);
            this.refresh();
        }
    }

    @Override
    public void showWarning(String message, int id) {
        // Removes the row locally without a reload. For example, with 3 rows and id 2, the list
        // shrinks to 2 and the adapter animates the removal at position 2; removing the last row
        // swaps the list for the no-data text.
        if (id != -1) {
            this.showMessage(message, false);
            try {
                appointments.remove(id);
                adapter.notifyItemRemoved(id);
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
    public void showAppointment(AppointmentDetails appointmentDetails, int id) {
        // Opens the editor in edit mode with request code 2. Here "tab" is an int, 1 for completed
        // and 0 otherwise, whereas openAddAppointment puts the string tab field.
        if (appointmentDetails != null && id != -1) {
            Intent intent = new Intent(activity, AddAppointmentActivity.class);
            intent.putExtra("title", "Schedule Appointment");

            if (appointmentDetails.getAppointmentStatus().equalsIgnoreCase("Completed")) {
                intent.putExtra("tab", 1);
            } else {
                intent.putExtra("tab", 0);
            }
            intent.putExtra("isEdit", true);
            intent.putExtra("model", appointmentDetails);
            intent.putExtra("editedItemPos", id);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onItemMoved(int id) {
        // Passes both the server id of the appointment and its row position, so the save-notes
        // dialog can report back with the position.
        if (appointments != null && appointments.size() > 0 && id != -1) {
            try {
                int appId = appointments.get(id).getId();
                showSaveNotesDialog(appId, id);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    private void openEditNotes(AppointmentDetails appointmentDetails, int id) {
        Intent intent = new Intent(activity, EditAppointmentNotesActivity.class);
        intent.putExtra("title", "Edit Notes");
        intent.putExtra("model", appointmentDetails);
        intent.putExtra("editedItemPos", id);
        // Request code 4 leads to the notes branch of onActivityResult, which patches this row
        // using editedItemPos.
        startActivityForResult(intent, 4);
    }

    private void showAppointmentDetail(AppointmentDetails appointmentDetails, int position) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out);

        AppointmentDetailDialogFragment newFragment = new AppointmentDetailDialogFragment();
        newFragment.setCallback((MessageListener) this);
        Bundle bundle = new Bundle();
        // The position travels as "itemPos" so the dialog's MessageListener callbacks can name the
        // same row in the list.
        bundle.putInt("itemPos", position);
        bundle.putParcelable("model", appointmentDetails);
        newFragment.setArguments(bundle);

        newFragment.show(ft, "appointmentDetailDialogFragment");
    }

    private void showSaveNotesDialog(int id, int position) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out);

        SaveNotesDialogFragment newFragment = new SaveNotesDialogFragment();
        newFragment.setNotesListener((MessageListener) this);
        Bundle bundle = new Bundle();
        bundle.putInt("appointment_id", id);
        bundle.putInt("itemPos", position);
        newFragment.setArguments(bundle);

        newFragment.show(ft, "saveNotesDialogFragment");
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, int id) {
        // Only results for request id 1, the list load, are handled. Null data or a fragment that
        // is no longer added ends the call before any indicator is cleared.
        if (id != 1) return;
        if (apiResponse == null) return;
        if (!isAdded() || apiResponse.getData() == null) {
            return;
        }

        // Hides whichever indicator loadAppointments chose: the swipe spinner if a pull is active,
        // otherwise the window-blocking progress bar.
        if (swipeLayout != null && swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);
        else {
            hideProgress();
        }

        if (apiResponse.getData() instanceof List) {
            Object obj = apiResponse.getData();

            if (obj instanceof List) {
                List<?> result = (List<?>) obj;

                // The list is replaced only when the first element is an AppointmentDetails, and
                // the cast trusts that element. An empty list, for example size 0, takes the else
                // branch and shows the no-data text instead.
                if (result.size() > 0 && (result.get(0) instanceof AppointmentDetails)) {
                    if (tvNoData != null)
                        tvNoData.setVisibility(View.GONE);
                    if (swipeLayout != null)
                        swipeLayout.setVisibility(View.VISIBLE);
                    // Clearing before adding means each load replaces the shown rows rather than
                    // adding to them.
                    appointments.clear();
                    appointments.addAll((List<AppointmentDetails>) result);

                    this.page = apiResponse.getCurrentPage();
                    int totalPages = apiResponse.getTotalPages();

                    // refreshing recycler view
                    adapter.notifyDataSetChanged();
                } else {
                    if (swipeLayout != null)
                        swipeLayout.setVisibility(View.GONE);
                    if (tvNoData != null)
                        tvNoData.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int id) {
        // Filters on request id 1 like onSuccess. Both indicators are cleared without checking
        // which one was shown, and a non-null message appears as an error snackbar.
        if (id != 1) return;
        if (errorResponse == null) return;
        if (!isAdded()) {
            return;
        }

        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        hideProgress();

        if (errorResponse.getMessage() != null) showMessage(errorResponse.getMessage(), true);
    }

    /**
     * The snackbar is anchored to parentLayout; isError is passed on to CommonUtils to choose its
     * style.
     */
    private void showMessage(String message, boolean isError) {
        CommonUtils.showSnackbar(activity, message, parentLayout, isError);
    }

    private void sendEmail(String title, String email) {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to mail apps; the subject is the appointment
        // title and the single recipient is the given address.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        try {
            startActivity(Intent.createChooser(i, "Send mail for appointment..."));
        } catch (ActivityNotFoundException ex) {
            showMessage("There are no email clients installed.", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_appointment, container, false);

        // Binding fills the view fields and must happen before any of them is used, including
        // addFab just below.
        unbinder = ButterKnife.bind(this, view);

        // selectedDate, the add button and the tab reset depend on arguments being set; without
        // them selectedDate stays null.
        if (getArguments() != null) {
            selectedDate = getArguments().getString("selectedDate");
            boolean upComing = getArguments().getBoolean("isPast");

            addFab.show();
            tab = "";
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without data are ignored for every request code.
        if (data == null) return;
        switch (requestCode) {
            case 2: // edit appointment
                // Only RESULT_OK is handled. A delete removes the row at "selectedItemPos"
                // locally, and any other edit reloads the list.
                if (resultCode != Activity.RESULT_OK) return;

                String message = data.getStringExtra("message");

                boolean isDelete = data.getBooleanExtra("isDelete", false);

                showMessage(message, false);
                if (isDelete) {
                    int itemPos = data.getIntExtra("selectedItemPos", -1);
                    // A position of -1, or an empty list, skips the local removal; a position past
                    // the end is caught as IndexOutOfBoundsException.
                    if (itemPos != -1 && appointments.size() > 0) {
                        try {
                            appointments.remove(itemPos);
                            if (adapter != null)
                                adapter.notifyItemRemoved(itemPos);
                            if (appointments.size() == 0) {
                                swipeLayout.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    this.refresh();
                }

                break;

            case 4: // edit notes
                // Patches the edited row in place, setting its new notes and the status
                // "completed", and redraws only that row instead of reloading.
                if (resultCode == Activity.RESULT_OK) {
                    String msg = data.getStringExtra("message");
                    String notes = data.getStringExtra("notes");
                    int itemPos = data.getIntExtra("editedItemPos", -1);

                    if (itemPos != -1 && appointments.size() > 0) {
                        try {
                            appointments.get(itemPos).setPostNotes(notes);
                            appointments.get(itemPos).setAppointmentStatus("completed");
                            if (adapter != null) {
                                adapter.notifyItemChanged(itemPos);
                            }
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }

                    showMessage(msg, false);
                }
                break;

            case 5: // add appointment
                // The result code is not checked for this branch: any returned data shows its
                // message and reloads from page 1.
                String msgRefresh = data.getStringExtra("message");

                showMessage(msgRefresh, false);
                this.refresh();

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            // This 5 is the permission request code from callPhone, a separate namespace from the
            // activity request code 5 used for adding.
            case 5: // call permission

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // An empty pendingPhone means no call was waiting on the permission.
                    if (!pendingPhone.equals("")) {
                        showCallDialog(pendingPhone);
                    }
                } else {
                    showMessage("Permission Denied", true);
                }

                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is assigned only when the host is an AppCompatActivity.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must exist before setupRecyclerView, because that method ends by starting
        // the first load through it.
        presenter = new AppointmentRequests(this, activity);

        setupRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null; onSuccess and the load path check some of
        // them for null.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Casts the host to MainActivity to restore its toolbar title, then lifts any touch block
        // left by a pending load before calling the presenter's sendAll.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).updateToolbarTitle();
        }
        hideProgress();
        presenter.sendAll();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the toolbar title every time the fragment resumes; onDetach asks MainActivity to
        // update it again on the way out.
        if (getActivity() != null) {
            ((MainActivity) Objects.requireNonNull(getActivity())).setToolbarTitle("My Appointments");
        }
    }

    @Override
    public void onItemRemoved(int id) {
        // Opens a mail chooser addressed to the row's healthcare team member, with the appointment
        // title as subject; an empty address does nothing.
        if (id != -1 && appointments.size() > 0) {
            try {
                String email = appointments.get(id).getUserHealthcareTeam().getEmailAddress();
                String title = appointments.get(id).getAppointmentTitle();
                if (!TextUtils.isEmpty(email)) {
                    sendEmail(title, email);
                }

            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
