/*
 * Runs a timed baby-movement counting session: the start button begins a countdown, each tap on
 * the movement button adds a MoveRecord with the time since the previous tap, and stop uploads the
 * session through MovementApi. Shared state (tracking, suspendedByDialog, movements, moveCount,
 * startTime/endTime) is set by startTracking and recordMovement and reset together by
 * clearTrackingState. Stopping with fewer than ten records asks for confirmation first, and
 * stopping with none discards the session. If the countdown finishes, the session is dropped
 * without upload. Upload results come back through onSuccess/onError with request code 1. While a
 * confirm dialog is open the timer is paused, and lifecycle pause/resume leaves that pause alone.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.MovementApi;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.MoveRecord;
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.adapter.MoveTrackingAdapter;
import org.fenverex.pak.mepreg.view.custom.CircleCountDownView;
import org.fenverex.pak.mepreg.view.custom.CircleSeekBar;

/**
 * Implements the countdown's callbacks (onTimeChanged, onFinished), the API response callbacks and
 * the success dialog's log-click callback.
 */
public class MoveBabyMoveFragment extends Fragment implements CircleCountDownView.CountDownListener,
    ResponseCallback, MovementAddSuccessDialogFragment.OnLogClickListener {
  /**
   * Returned by ButterKnife.bind in onCreateView; the view fields below are null before that and
   * after onDestroyView.
   */
  Unbinder unbinder;
  private AppCompatActivity hostActivity;
  /**
   * dateFormat builds the human-readable start statement; timeFormat builds the startTime/endTime
   * strings sent with the upload.
   */
  private SimpleDateFormat dateFormat, timeFormat;
  /**
   * Newest first: the first record is appended to the empty list, and every later one is inserted
   * at index 0.
   */
  ArrayList<MoveRecord> movements;
  MovementApi movementPresenter;
  LinearLayout startTrackLayout;
  LinearLayout trackingContentLayout;
  RecyclerView trackingRecyclerview;
  MoveTrackingAdapter movementAdapter;
  CircleSeekBar seekbar;
  TextView timerTv;
  TextView counterTv;
  ImageButton btnMovement;
  RelativeLayout controllerLayout;
  TextView startTrackTv;
  TextView startedTimeTv;
  Button startTrackBtn;
  CircleCountDownView countDownView;
  TextView tvReset;
  TextView tvStop;
  AppBarLayout appbarLayout;
  CollapsingToolbarLayout collapsingToolbar;
  LinearLayout collapseLayout;
  TextView collapseTimerTv;
  TextView collapseMovesTv;
  ProgressBar progressBar;
  boolean tracking = false;
  /**
   * Both are empty outside a session; startTime is set in startCountDown, and endTime is set when
   * stop is tapped.
   */
  String startTime = "";
  String endTime = "";
  /**
   * True while a confirm dialog has stopped the timer, so onPause/onResume leave it stopped until
   * the dialog's own buttons resume it.
   */
  boolean suspendedByDialog = false;

  /**
   * Counts every tap in the session, including a tap whose record could not be built because its
   * time failed to parse.
   */
  private int moveCount = 0;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view =
        inflater.inflate(R.layout.fragment_move_baby_move, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof AppCompatActivity) {
      hostActivity = (AppCompatActivity) context;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this flag the fragment's onPrepareOptionsMenu and onOptionsItemSelected are not
    // called.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setupViews uses the bound views, so it must run after ButterKnife.bind in onCreateView.
    setupViews();

    appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        int scrollRange = appBarLayout.getTotalScrollRange();

        int absOffset = Math.abs(verticalOffset);

        // Show the compact header once the app bar is more than half collapsed
        int limit = scrollRange / 2;
        // E.g. scrollRange 400 gives limit 200: offset -150 keeps the large countdown, offset -300
        // shows the compact header; exactly -200 still counts as expanded.
        if (absOffset <= limit) {
          collapseLayout.setVisibility(View.GONE);
          countDownView.setVisibility(View.VISIBLE);
        } else if (Math.abs(verticalOffset) >= limit) {
          collapseLayout.setVisibility(View.VISIBLE);
          countDownView.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pending requests are cancelled and the touch block lifted before the views are unbound.
    if (movementPresenter != null) {
      movementPresenter.cancelRequests();
      hideProgress();
    }
    unbinder.unbind();
  }

  @Override
  public void onTimeChanged(String text) {
    // The countdown text is copied into the collapsed header; recordMovement later parses this
    // same text as mm:ss.
    collapseTimerTv.setText(text);
  }

  private void setupViews() {
    movements = new ArrayList<>();
    // The fragment is passed as the ResponseCallback, so upload results arrive in
    // onSuccess/onError.
    movementPresenter = new MovementApi(this, hostActivity);
    collapsingToolbar.setContentScrim(getResources().getDrawable(R.drawable.transparent));

    countDownView.setFragmentInstance(this);

    // Fixed Locale.UK keeps the formatted strings independent of the device locale.
    dateFormat = new SimpleDateFormat(CommonUtils.dateTimeFormatFull, Locale.UK);
    timeFormat = new SimpleDateFormat(CommonUtils.isoDateTimeFormat, Locale.UK);
    trackingRecyclerview.setHasFixedSize(true);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
    trackingRecyclerview.setLayoutManager(layoutManager);
    movementAdapter = new MoveTrackingAdapter(hostActivity, movements);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(trackingRecyclerview.getContext(),
            ((LinearLayoutManager) layoutManager).getOrientation());
    trackingRecyclerview.setItemAnimator(new DefaultItemAnimator());
    trackingRecyclerview.addItemDecoration(dividerItemDecoration);
    trackingRecyclerview.setAdapter(movementAdapter);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Shows the info action and hides the notification action while this fragment is on screen.
    menu.findItem(R.id.action_info).setVisible(true);
    menu.findItem(R.id.ic_notification_item).setVisible(false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_info:
        String[] infoStringList = hostActivity.getResources().getStringArray(R.array.move_baby_info_string);
        showTrackerInfo(infoStringList);
        break;
    }
    // Returns false even after handling the info item, so the selection is not reported as
    // consumed.
    return false;
  }

  /**
   * A single click entry point; each branch is chosen by the view id of the tapped control.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.fragment_move_baby_move_start_track_btn:
        startTracking();
        break;
      case R.id.fragment_move_baby_move_reset_tv:
        countDownView.stopTimer();
        // The timer is stopped and the flag set before the dialog opens, so a pause/resume while
        // it is showing does not restart the countdown.
        suspendedByDialog = true;
        showResetConfirmDialog();
        break;
      case R.id.fragment_move_baby_move_stop_tv:
        Date moveEndDate = DateTime.now().toDate();
        // endTime is taken when stop is tapped; if the dialog is dismissed, the next stop tap
        // overwrites it.
        endTime = timeFormat.format(moveEndDate);
        // Zero records discards the session with a message, one to nine asks for confirmation, and
        // ten or more stops and uploads at once; e.g. 7 records opens the dialog.
        if (movements.size() > 0) {
          if (movements.size() >= 10) {
            stopTracking();
          } else {
            countDownView.stopTimer();
            suspendedByDialog = true;
            showStopConfirmDialog();
          }
        } else {
          discardTracking();
          showMessage("There is no movement tracking data.", true);
        }

        break;
      case R.id.fragment_move_baby_move_movement_btn:
        recordMovement();
        break;
    }
  }

  private void showStopConfirmDialog() {
    AlertDialog.Builder
        alertDialogBuilder = new AlertDialog.Builder(hostActivity);
    alertDialogBuilder.setMessage("Oh Wait! Are you sure you want to stop your Movement Counting before you reach your 10 movements?");
    alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
      // Confirming stops the session even below ten records, so it still uploads.
      stopTracking();
    });
    alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
      dialog.dismiss();
      suspendedByDialog = false;
      countDownView.resumeTimer();
    });
    // Back or an outside tap resumes the countdown just as No does.
    alertDialogBuilder.setOnCancelListener(dialog -> {
      suspendedByDialog = false;
      countDownView.resumeTimer();
    });
    alertDialogBuilder.show();
  }

  private void showResetConfirmDialog() {
    AlertDialog.Builder
        alertDialogBuilder = new AlertDialog.Builder(hostActivity);
    alertDialogBuilder.setTitle("Reset Session?");
    alertDialogBuilder.setMessage("Are you sure you want to reset your session?");
    alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
      // Reset throws the session away without uploading.
      discardTracking();
    });
    alertDialogBuilder.setOnCancelListener(dialog -> {
      suspendedByDialog = false;
      countDownView.resumeTimer();
    });
    alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
      dialog.dismiss();
      suspendedByDialog = false;
      countDownView.resumeTimer();
    });
    alertDialogBuilder.show();
  }

  /**
   * No-op when no session is running; otherwise restores the tall app bar, resets the timer and
   * clears all session state.
   */
  private void discardTracking() {
    if (tracking) {
      CoordinatorLayout.LayoutParams params =
          (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
      params.height = (int) getResources().getDimension(R.dimen._350sdp);
      countDownView.resetTimer();
      countDownView.setStartTime("");
      clearTrackingState();
    }
  }

  /**
   * Returns everything to the pre-start screen, including the counters, the times and the header
   * texts.
   */
  private void clearTrackingState() {
    movements.clear();
    movementAdapter.notifyDataSetChanged();
    tracking = false;
    suspendedByDialog = false;
    AppBarLayout.LayoutParams param = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
    // Drops the collapse flags set in startCountDown, so the header no longer collapses on scroll.
    param.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    moveCount = 0;
    collapseTimerTv.setText("00:00");
    collapseMovesTv.setText("0");
    startTime = "";
    endTime = "";
    controllerLayout.setVisibility(View.GONE);
    startTrackLayout.setVisibility(View.VISIBLE);
    trackingContentLayout.setVisibility(View.GONE);
  }

  /**
   * Shrinks the app bar, starts the countdown, then swaps the start screen for the tracking
   * controls.
   */
  private void startTracking() {
    CoordinatorLayout.LayoutParams params =
        (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
    params.height = (int) getResources().getDimension(R.dimen._280sdp);
    startCountDown();
    tracking = true;
    controllerLayout.setVisibility(View.VISIBLE);
    startTrackLayout.setVisibility(View.GONE);
    trackingContentLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Interval example: header text 05:40 and newest record time 02:15 give a difference of 205000
   * ms, which is 3 minutes and 205 % 60 = 25 seconds, so the record stores 03:25.
   */
  private void recordMovement() {
    moveCount = moveCount + 1;
    Vibrator v = (Vibrator) hostActivity.getSystemService(Context.VIBRATOR_SERVICE);
    if (v != null) {
      // Gives a 100 ms vibration as tap feedback when the device has a vibrator.
      v.vibrate(100);
    }
    countDownView.setBabyMoves(moveCount);
    collapseMovesTv.setText(moveCount + " MOVES");
    if (movements.size() > 0) {
      MoveRecord recentRecord = movements.get(0);
      // Both strings are parsed with the same mm:ss pattern onto the same base date, so
      // subtracting them gives the elapsed milliseconds.
      SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.UK);
      String timeString = collapseTimerTv.getText().toString();
      try {
        Date startDate = format.parse(timeString);
        Date endDate = format.parse(recentRecord.getMoveTime());
        long difference = startDate.getTime() - endDate.getTime();

        String diffTime = String.format(Locale.CANADA, "%02d", TimeUnit.MILLISECONDS.toMinutes(difference)) +
            ":" + String.format(Locale.CANADA, "%02d", TimeUnit.MILLISECONDS.toSeconds(difference) % 60);
        MoveRecord record =
            new MoveRecord(timeString, diffTime, moveCount);
        movements.add(0, record);
        movementAdapter.notifyDataSetChanged();
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      // The first record has no previous one, so its interval is 00:00.
      MoveRecord record =
          new MoveRecord(collapseTimerTv.getText().toString(), "00:00", moveCount);
      movements.add(record);
      movementAdapter.notifyDataSetChanged();
    }
  }

  private void startCountDown() {
    Date moveStartDate = DateTime.now().toDate();
    String dateString = dateFormat.format(moveStartDate);
    // startTime keeps the upload format, while the statement shown to the user uses dateFormat.
    startTime = timeFormat.format(moveStartDate);
    String startedTimeStatement = "Tracking started on " + dateString;
    startedTimeTv.setText(startedTimeStatement);
    countDownView.setStartTime(startedTimeStatement);

    AppBarLayout.LayoutParams param = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
    // While a session runs, the header scrolls, collapses and snaps to an edge.
    param.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
    // The total is set before restart so the new countdown begins from it.
    countDownView.setTotalTime(60);
    countDownView.restart();
  }

  private void stopTracking() {
    if (tracking) {
      // The upload is started only when there are records; the screen resets right away, without
      // waiting for the response.
      if (movements.size() > 0) {
        uploadTracking();
      }
      CoordinatorLayout.LayoutParams params =
          (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
      countDownView.setStartTime("");
      params.height = (int) getResources().getDimension(R.dimen._350sdp);
      countDownView.reset();
      clearTrackingState();
    }
  }

  private void uploadTracking() {
    if (CommonUtils.isNetworkConnected(hostActivity)) {
      showProgress();
      // Request code 1 is the only code onSuccess/onError act on.
      movementPresenter.addBabyMovement(1, startTime, endTime, movements);
    } else {
      // Offline, the session is not sent, and stopTracking clears it right after.
      showMessage(hostActivity.getResources().getString(R.string.error_no_internet_connection), true);
    }
  }

  private void showProgress() {
    if (progressBar != null) {
      // Block touches while the request is running
      hostActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  private void hideProgress() {
    if (progressBar != null) {
      // Must pair with showProgress, or the window keeps ignoring touches.
      hostActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      progressBar.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onSuccess(ApiResponse response, int requestCode) {
    if (requestCode == 1 && response != null) {
      // The response can arrive after the fragment is detached; then it is ignored and no dialog
      // is shown.
      if (isAdded()) {
        hideProgress();
        showMessage(response.getMessage(), false);
        showMovementAddSuccessDialog();
      }
    }
  }

  @Override
  public void onError(ErrorResponse errorResponse, int requestCode) {
    if (requestCode == 1 && errorResponse != null) {
      if (isAdded()) {
        hideProgress();
        showMessage(errorResponse.getMessage(), true);
      }
    }
  }

  @Override
  public void onLogClick() {
    if (getActivity() != null) {
      // Assumes the host is MainActivity and opens the movement history at index 0.
      MainActivity activity = ((MainActivity) getActivity());
      activity.openMovementHistory(0);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pauses only a running session whose timer a dialog has not already stopped.
    if (!this.suspendedByDialog && tracking) {
      if (countDownView != null) {
        countDownView.stopTimer();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!this.suspendedByDialog && tracking) {
      if (countDownView != null) {
        countDownView.resumeTimer();
      }
    }
  }

  @Override
  public void onFinished() {
    // When the countdown runs out, the session is discarded without upload and the Oops dialog is
    // shown.
    if (tracking) {
      discardTracking();
      showOopsDialog();
    }
  }

  private void showMessage(String message, boolean isError) {
    if (getActivity() != null) {
      ((MainActivity) getActivity()).showSnackbar(message, isError);
    }
  }

  private void showMovementAddSuccessDialog() {
    FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();
    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    MovementAddSuccessDialogFragment dialogFragment = new MovementAddSuccessDialogFragment();
    // Not cancelable, so it closes only through its own controls; its log click comes back to
    // onLogClick.
    dialogFragment.setCancelable(false);
    dialogFragment.setListener(this);
    dialogFragment.show(ft, "MovementAddSuccessDialogFragment");
  }

  private void showTrackerInfo(String[] infoArray) {
    FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();
    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    TrackerInfoDialogFragment dialogFragment = new TrackerInfoDialogFragment();
    dialogFragment.setCancelable(true);
    Bundle bundle = new Bundle();
    // The info lines are passed under the key "info".
    bundle.putStringArray("info", infoArray);
    dialogFragment.setArguments(bundle);
    dialogFragment.show(ft, "infoDialogFragment");
  }

  private void showOopsDialog() {
    FragmentTransaction ft =
        hostActivity.getSupportFragmentManager().beginTransaction();
    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    OopsDialogFragment dialogFragment = new OopsDialogFragment();
    dialogFragment.setCancelable(true);
    dialogFragment.show(ft, "OopsDialogFragment");
  }
}
