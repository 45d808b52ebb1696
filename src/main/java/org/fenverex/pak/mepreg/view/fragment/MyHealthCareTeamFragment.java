/*
 * Lists the user's health care team and lets the user call, add or edit members. loadTeams()
 * checks connectivity and then calls HealthCareTeamApi.fetchTeam(1), whose answer arrives in
 * onSuccess or onError with action id 1 and refills teamList, the list the adapter shows. The
 * adapter reports row actions through StepListener: a started step dials the member after the
 * CALL_PHONE check, and a completed step opens AddHealthCareTeamActivity for editing. Results from
 * the add and edit screens return in onActivityResult and either reload the list or remove one
 * row.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.HealthCareTeamApi;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.interfaces.StepListener;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.Doctor;
import org.fenverex.pak.mepreg.view.activity.AddHealthCareTeamActivity;
import org.fenverex.pak.mepreg.view.adapter.HealthCareTeamAdapter;

 public class MyHealthCareTeamFragment extends Fragment
         implements ResponseCallback, StepListener {

    //Views
    Button btnTryAgain;
    /**
     * The view fields are package-visible because MyHealthCareTeamFragment_ViewBinding assigns
     * them; they are null before onCreateView and after onDestroyView. This layout replaces the
     * list when there is no network.
     */
    RelativeLayout layout_internet;
    RecyclerView recyclerView;
    TextView tvNoData;
    FloatingActionButton fabAdd;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeLayout;
     CoordinatorLayout parentLayout;

    private HealthCareTeamAdapter adapter;
    /**
     * Created in setupRecyclerView and handed to the adapter; fetch results replace its contents
     * in place, so the adapter keeps the same list object.
     */
    private ArrayList<Doctor> teamList;
    /**
     * Number of the member last tapped for a call, with country code added, kept so the call
     * dialog can still open after the permission prompt answers; empty means no call was asked
     * for.
     */
    private String phoneNumber = "";

    /**
     * Set in onAttach only when the host is an AppCompatActivity; used for window flags,
     * permission checks, dialogs and intents.
     */
    private AppCompatActivity activity;
    private Unbinder unbinder;

    /**
     * Created in onViewCreated with this fragment as the callback that receives its results.
     */
    private HealthCareTeamApi presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_health_care_team, container, false);
        // The binder is released in onDestroyView().
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before setupRecyclerView, because that method starts the first
        // load.
        presenter = new HealthCareTeamApi(this, activity);
        setupRecyclerView();
    }

    /**
     * The binding calls this for both the add button and the offline layout's try-again button,
     * and the view id decides which action runs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_my_health_care_team_add_fab:
                openAddTeam();
                break;
            case R.id.layout_try_again_btn:
                loadTeams();
                break;
        }
    }

    @Override
    public void onSuccess(ApiResponse response, int actionId) {
        // 1 is the action id loadTeams passes to fetchTeam, so answers for any other action are
        // ignored here.
        if (actionId == 1) {
            if (response != null && isAdded()) {

                if (response.getData() != null && response.getData() instanceof List<?>) {
                    Object data = response.getData();
                    // A pull-to-refresh load ran the swipe spinner instead of the progress bar, so
                    // only the indicator that was started gets stopped; hideProgress also lifts
                    // the touch block.
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    } else {
                        hideProgress();
                    }
                    if (data instanceof List<?>) {
                        List<?> dataList = (List<?>) data;
                        if (dataList.size() > 0) {
                            // Ignore lists that do not hold team members
                            if (!(dataList.get(0) instanceof Doctor)) {
                                return;
                            }
                            if (dataList.size() > 0) {
                                tvNoData.setVisibility(View.GONE);
                                swipeLayout.setVisibility(View.VISIBLE);
                                // Clearing and refilling keeps the adapter's list reference; for
                                // example, a reply of three doctors leaves exactly three rows.
                                teamList.clear();
                                teamList.addAll((List<Doctor>) data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty reply hides the list and shows the no-data text instead.
                            swipeLayout.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse error, int actionId) {
        if (actionId == 1) {
            // Any error stops the loading indicators. Only an error that carries a message is
            // shown in a snackbar.
            if (error != null && isAdded()) {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                hideProgress();
                if (error.getMessage() != null) {
                    showSnackbar(error.getMessage(), true);
                }
            }
        }
    }


    private void setupRecyclerView() {
        teamList = new ArrayList<>();
        // Tells RecyclerView that changes in content do not change its own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager1);
        // The adapter gets this fragment as its StepListener and the same teamList that onSuccess
        // refills.
        adapter = new HealthCareTeamAdapter(activity, teamList, this);
        adapter.setSelectionMode(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager1.getOrientation());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // Pull to refresh reloads the list; because the swipe spinner is already running,
        // loadTeams skips the progress bar.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               loadTeams();
            }
        });
        // First load, run once for each created view.
        loadTeams();
    }

     @Override
     public void onStepStarted(int pos) {
         // -1 marks no position; an index past the end of the list is caught below and only
         // logged.
         if (pos != -1) {
             if (teamList.size() > 0) {
                 try {
                     Doctor team = teamList.get(pos);
                     // The work number passes through CommonUtils.addCountryCode and is stored in
                     // phoneNumber so the permission result can use it.
                     phoneNumber = CommonUtils.addCountryCode(team.getWorkPhoneNumber());
                     callTeamMember(phoneNumber);
                 } catch (IndexOutOfBoundsException exception) {
                     exception.printStackTrace();
                 }
             }
         }
     }

     @Override
    public void onStepCompleted(int pos) {
        if (pos != -1) {
            if (teamList.size() > 0) {
                // pos is also sent to the edit screen, which sends it back so a deleted member's
                // row can be removed without a refetch.
                Doctor team = teamList.get(pos);
                openEditTeam(team, pos);
            }
        }
    }

    @Override
    public void onStepFailed(int pos) {

    }

     public void callTeamMember(String number) {
         // Without CALL_PHONE, the system prompt is shown with request code 4, and the dialog
         // opens later from onRequestPermissionsResult using phoneNumber, not this argument.
         if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
             requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 4);
         else {
             showCallDialog(number);
         }
     }

    private boolean checkConnectionAndShowLayout() {
        // Swaps between the offline layout and the list; the return value tells loadTeams whether
        // to fetch at all.
        if (!CommonUtils.isNetworkConnected(activity)) {
            layout_internet.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            return false;
        }
        layout_internet.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
        return true;
    }

    private void loadTeams() {
        if (checkConnectionAndShowLayout()) {
            // During a pull-to-refresh the swipe spinner already shows progress, so the progress
            // bar and touch block are used only for other loads.
            if (swipeLayout != null && !swipeLayout.isRefreshing()) {
                showProgress();
            }
            // The answer comes back through onSuccess or onError with action id 1.
            presenter.fetchTeam(1);
        }
    }

    private void showProgress() {
        // FLAG_NOT_TOUCHABLE blocks touches on the whole window until hideProgress() or onDetach()
        // clears it, so each showProgress() needs a matching hideProgress().
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // INVISIBLE keeps the bar's space in the layout, so nothing shifts when it hides.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void openEditTeam(Doctor team, int pos) {
        Intent intent = new Intent(activity, AddHealthCareTeamActivity.class);
        // Request code 3 marks an edit; the edit screen can send back message, isDeleted and
        // itemPos, which onActivityResult reads.
        intent.putExtra("teamModel", team);
        intent.putExtra("itemPos", pos);
        intent.putExtra("isMyHealthCare", true);
        intent.putExtra("isEditHealthCare", true);
        startActivityForResult(intent, 3);
    }


    private void openAddTeam() {
        Intent intent = new Intent(activity, AddHealthCareTeamActivity.class);
        intent.putExtra("isMyHealthCare", true);
        intent.putExtra("isEditHealthCare", false);
        // Request code 2 marks an add; its result only supplies a message, after which the list
        // reloads.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that carries no Intent changes nothing, whatever its request code.
        if (data != null) {
            switch (requestCode) {

                case 2:
                    String message = data.getStringExtra("message");
                    showSnackbar(message, false);
                    loadTeams();
                    break;

                case 3:
                    String msg = data.getStringExtra("message");
                    showSnackbar(msg, false);
                    boolean isDeleted = data.getBooleanExtra("isDeleted", false);
                    if (isDeleted) {
                        // A deleted member's row is removed locally; -1 means no position came
                        // back, and then nothing is removed.
                        int pos = data.getIntExtra("itemPos", -1);
                        if (pos != -1) {
                            if (teamList.size() > 0) {
                                adapter.removeItem(pos);
                                // When the last row goes, the no-data text is shown.
                                if (teamList.size() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // An edit that kept the member reloads the whole list so the changes
                        // appear.
                        loadTeams();
                    }
                    break;
            }

        }
    }

    private void showSnackbar(String message, boolean isError) {
        CommonUtils.showSnackbar(activity, message, parentLayout, isError);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 4:
                // An empty grantResults array means the prompt was cancelled, and that is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // phoneNumber still holds the number onStepStarted saved before the prompt
                    // appeared.
                    if (!phoneNumber.equals("")) {
                        showCallDialog(phoneNumber);
                    }
                } else {
                    showSnackbar("Permission Denied", true);
                }
                break;
        }
    }

     /**
      * The dialog uses the number itself as its message; ACTION_CALL dials at once, which is why
      * CALL_PHONE is checked before this runs.
      */
     private void showCallDialog(final String phoneNo) {
         AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
         dialogBuilder.setMessage(phoneNo);
         dialogBuilder.setPositiveButton(getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
                 startActivity(intent);
             }
         });

         dialogBuilder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
         dialogBuilder.show();
     }

     @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A list left while it loads gets no answer here, so its touch block is cleared now.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
