/*
 * Fetches a list of audio tracks through BumpTimeRequests and plays them one at a time with a
 * single MediaPlayer. onViewCreated builds the list and adapter and calls loadTracks. Its answer,
 * tagged with service id 1, arrives in onSuccess or onError; onSuccess refills tracks and creates
 * a fresh player. A tapped list position comes in through onToggle, which pauses, resumes or hands
 * the track to playTrack; that call prepares the track asynchronously, and onPrepared starts
 * playback along with the once-a-second progressUpdater. The fields currentIndex and
 * previousIndex, together with each track's viewed, saved and selected flags, form the shared
 * state that the adapter draws. Swipe-to-refresh stops playback and reloads the list.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.BumpTimeRequests;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.FlagCallback;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.ArticleLink;
import org.fenverex.pak.mepreg.view.adapter.BumpTimeAdapter;

public class BumpTimeFragment extends Fragment implements ResponseCallback, FlagCallback, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, SeekBar.OnSeekBarChangeListener {

    Unbinder binding;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeLayout;
    CoordinatorLayout parentLayout;
    ProgressBar progressBar;
    TextView layoutInternetConnection;
    TextView tvNoData;
    RelativeLayout retryLayout;
    Button btnTryAgain;
    ImageButton btnPlay;
    ImageButton btnPrevious;
    ImageButton btnNext;
    SeekBar trackProgressBar;
    TextView currentDurationTv;
    TextView totalDurationTv;
    CardView playerCardview;

    private AppCompatActivity activity;
    /**
     * One list instance is shared with the adapter; it is cleared and refilled in place, so the
     * adapter always sees current data.
     */
    private List<ArticleLink> tracks;
    private BumpTimeAdapter adapter;
    /**
     * -1 means no track has been chosen; previousIndex holds the track played before, so its row
     * flags can be reset.
     */
    private int currentIndex = -1;
    private int previousIndex = -1;
    private MediaPlayer mediaPlayer;
    /**
     * False from the moment playTrack resets the player until onPrepared starts it; togglePlayback
     * ignores the play button during that time.
     */
    private boolean playbackStarted = false;
    private Handler handler = new Handler();
    // Refreshes the duration labels and the seek bar once a second while a track plays
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            // The runnable stops posting itself once the player is paused or stopped;
            // resumePlayback and onStopTrackingTouch post it again.
            if (!mediaPlayer.isPlaying()) {
                return;
            }

            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            totalDurationTv.setText(CommonUtils.formatDuration(totalDuration) + "");
            currentDurationTv.setText(CommonUtils.formatDuration(currentDuration) + "");

            // The seek bar maximum is set to 100 in playTrack, so this value is read as a
            // percentage of the track.
            int progress = CommonUtils.calculatePercentage(currentDuration, totalDuration);
            trackProgressBar.setProgress(progress);

            // Posts itself again to keep the once-a-second cycle going.
            handler.postDelayed(this, 1000);
        }
    };
    private BumpTimeRequests presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bump_time, container, false);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any other kind of context leaves activity null, and every later call that goes through
        // it depends on it.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity host = (AppCompatActivity) context;
            activity = host;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity is set only when the context given to onAttach(Context) is an AppCompatActivity. Otherwise it stays
        // null here and in every later use.
        presenter = new BumpTimeRequests(this, activity);
        // The list and adapter must exist before loadTracks, because onSuccess fills tracks and
        // notifies adapter.
        setupRecyclerView();
        loadTracks();
    }

    @Override
    public void onSuccess(ApiResponse response, int webServiceId) {
        // Id 1 matches the getBumpTimeTrack(1) request made in loadTracks.
        if (webServiceId == 1) {
            // isAdded drops answers that arrive after the fragment has left its activity.
            if (response != null && isAdded()) {
                if (response.getData() != null) {
                    if (response.getData() instanceof List<?>) {
                        List<?> list = (List<?>) response.getData();

                        // An empty list, or one whose first element is an ArticleLink, is used. The
                        // remaining elements are not checked before the cast.
                        if (list.isEmpty() || list.get(0) instanceof ArticleLink) {
                            List<ArticleLink> links = (List<ArticleLink>) list;
                            // Hides whichever indicator the request started: the swipe spinner
                            // during a refresh, otherwise the progress bar and its window touch
                            // block.
                            if (swipeLayout != null && swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                            } else {
                                hideProgress();
                            }

                            if (links.size() > 0) {
                                // A new list invalidates old positions, so both indices go back to
                                // "none".
                                currentIndex = -1;
                                previousIndex = -1;
                                tvNoData.setVisibility(View.GONE);
                                swipeLayout.setVisibility(View.VISIBLE);
                                tracks.clear();
                                tracks.addAll(links);
                                adapter.notifyDataSetChanged();
                            } else {
                                swipeLayout.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                            // Runs on every accepted answer, including an empty list, and releases
                            // any earlier player before creating the new one.
                            initMediaPlayer();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int webServiceId) {
        if (webServiceId == 1) {
            // The progress is always cleared. A message is shown only when the error carries one.
            if (isAdded()) {
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                } else {
                    hideProgress();
                }
                if (errorResponse != null && errorResponse.getMessage() != null) {
                    showMessage(errorResponse.getMessage(), true);
                }
            }
        }
    }

    @Override
    public void onToggle(boolean isPlaying, int position) {
        // Taps are ignored until onSuccess has created a player and loaded at least one track.
        if (position != -1 && mediaPlayer != null && tracks != null && tracks.size() > 0) {
            // A tap on the current track only pauses or resumes it; a tap on any other track needs
            // a network connection.
            if (position == currentIndex) {
                if (mediaPlayer.isPlaying()) {
                    pausePlayback();
                } else {
                    resumePlayback();
                }
            } else if (!CommonUtils.isNetworkConnected(activity)) {
                showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
            } else {
                // Example: track 2 is playing and track 5 is tapped, so previousIndex becomes 2
                // and currentIndex becomes 5. Row 2's flags are cleared, and playTrack(5) then
                // prepares the new track.
                previousIndex = currentIndex;
                currentIndex = position;

                if (previousIndex != -1) {
                    tracks.get(previousIndex).setViewed(false);
                    tracks.get(previousIndex).setSaved(false);
                    tracks.get(previousIndex).setSelected(false);
                    adapter.notifyItemChanged(previousIndex);
                }
                // Either value of isPlaying leads to the same call to playTrack(position).
                try {
                    if (isPlaying) {
                        playTrack(position);
                    } else {
                        playTrack(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tracks.get(position).setSelected(false);
                    adapter.notifyItemChanged(position);
                    currentIndex = -1;
                    showMessage("Unable to play this track", true);
                }
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (trackProgressBar != null) {
            // Buffering is reported in percent, the same 0–100 scale as the main progress.
            trackProgressBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A finished track is only stopped and is not advanced to the next one; progressUpdater
        // ends on its own because isPlaying is now false.
        stopPlayer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                timber.log.Timber.d("MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK %s", extra);
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                timber.log.Timber.d("MEDIA ERROR SERVER DIED %s ", extra);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                timber.log.Timber.d("MEDIA ERROR UNKNOWN %s", extra);
                break;
        }
        // Returning false makes MediaPlayer call the completion listener next, so an error also
        // ends in stopPlayer.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Called once the prepareAsync started in playTrack has finished.
        startPlayback();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses updates while the user drags, so they don't move the thumb under the finger.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        int totalDuration = mediaPlayer.getDuration();
        // The seek bar value is converted to a player position using the total duration and passed
        // to seekTo, and then the updates start again.
        int currentPosition = CommonUtils.applyPercent(seekBar.getProgress(), totalDuration);
        mediaPlayer.seekTo(currentPosition);
        startProgressUpdates();
    }

    /**
     * Shows the retry layout and returns false when offline, so loadTracks sends no request.
     */
    private boolean updateConnectionState() {

        if (!CommonUtils.isNetworkConnected(activity)) {
            retryLayout.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            return false;
        }
        retryLayout.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
        return true;
    }

    private void loadTracks() {
        if (updateConnectionState()) {
            // During a swipe refresh the swipe spinner already shows progress, so the progress bar
            // is only used for other loads.
            if (swipeLayout != null && !swipeLayout.isRefreshing()) {
                showProgress();
            }
            presenter.getBumpTimeTrack(1);
        }
    }

    private void hideProgress() {
        // Removes the window touch block that showProgress set.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void setupRecyclerView() {
        tracks = new ArrayList<>();
        adapter = new BumpTimeAdapter(tracks, activity, BumpTimeFragment.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 1 is DividerItemDecoration.VERTICAL, which matches the vertical LinearLayoutManager.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
        recyclerView.setAdapter(adapter);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // resetPlayback ends by calling loadTracks; the swipe spinner is already showing,
                // so no progress bar appears.
                resetPlayback();
            }
        });

    }

    private void initMediaPlayer() {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);
        // reset puts the new player in its idle state, where the stream type may be set before a
        // data source.
        mediaPlayer.reset();
        // The seek bar only starts handling drags once the first list has loaded and a player
        // exists.
        trackProgressBar.setOnSeekBarChangeListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

            if (currentIndex != -1 && tracks.size() > 0) {
                // saved marks the current row as paused for the adapter; resumePlayback sets it
                // back to false.
                tracks.get(currentIndex).setSaved(true);
                adapter.notifyItemChanged(currentIndex);
            }

            btnPlay.setImageResource(R.drawable.ic_play_arrow_white);
        }
    }

    private void togglePlayback() {
        if (!playbackStarted) {
            return;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    private void startPlayback() {
        // selected marks a track that is still preparing, so it is switched off here and viewed is
        // switched on to mark it as playing.
        if (currentIndex != -1 && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            playbackStarted = true;
            btnPlay.setImageResource(R.drawable.ic_pause_blue);
            playerCardview.setVisibility(View.VISIBLE);

            if (tracks != null && tracks.size() > 0) {
                tracks.get(currentIndex).setViewed(true);
                tracks.get(currentIndex).setSelected(false);
                adapter.notifyItemChanged(currentIndex);
                startProgressUpdates();
            }
        }
    }

    private void playNext() {

        // Wraps around: with 3 tracks and currentIndex 2, playTrack(0) runs and currentIndex
        // becomes 0. The index is updated after playTrack returns and before the async onPrepared
        // reads it; if playTrack throws, the index stays where it was.
        if (currentIndex < tracks.size() - 1) {
            try {
                tracks.get(currentIndex).setSelected(false);
                adapter.notifyItemChanged(currentIndex);
                previousIndex = currentIndex;
                playTrack(currentIndex + 1);
                currentIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tracks.get(currentIndex).setSelected(false);
            adapter.notifyItemChanged(currentIndex);
            previousIndex = currentIndex;
            try {
                playTrack(0);
                currentIndex = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playPrevious() {
        int index = currentIndex;

        try {
            // Wraps the other way: from index 0 with 3 tracks it plays track 2 and sets
            // currentIndex to 2.
            if (index > 0) {
                tracks.get(index).setSelected(false);
                adapter.notifyItemChanged(currentIndex);
                previousIndex = currentIndex;
                playTrack(currentIndex - 1);
                currentIndex--;
            } else {
                tracks.get(index).setSelected(false);
                adapter.notifyItemChanged(currentIndex);
                previousIndex = currentIndex;
                playTrack(tracks.size() - 1);
                currentIndex = tracks.size() - 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The player is only stopped here; onSuccess for the reload then releases it and creates a new
     * one.
     */
    private void resetPlayback() {
        playbackStarted = false;
        currentIndex = -1;
        previousIndex = -1;
        trackProgressBar.setProgress(0);
        currentDurationTv.setText("00:00");
        btnPlay.setImageResource(R.drawable.ic_play_arrow_white);
        playerCardview.setVisibility(View.GONE);
        stopPlayer();
        loadTracks();
    }

    private void resumePlayback() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();

            if (currentIndex != -1 && tracks.size() > 0) {
                tracks.get(currentIndex).setSaved(false);
                adapter.notifyItemChanged(currentIndex);
            }

            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            btnPlay.setImageResource(R.drawable.ic_pause_blue);
            startProgressUpdates();
        }
    }

    private void showProgress() {
        // Blocks touches on the whole window until hideProgress or onDetach clears the flag.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void stopPlayer() {
        if (mediaPlayer == null) return;

        // A paused player is not playing, so it is left paused and is not stopped.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

    }

    private void showMessage(final String message, final boolean isError) {
        CommonUtils.showSnackbar(activity, message, parentLayout, isError);
    }

    private void showInfoDialog(String title, String[] infoStringArray) {
        FragmentTransaction fragmentManger = activity.getSupportFragmentManager().beginTransaction();
        fragmentManger.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        InfoDialogFragment dialogFragment = new InfoDialogFragment();
        dialogFragment.setCancelable(true);

        Bundle args = new Bundle();
        // These keys and the "isShowAsList" flag are passed as arguments to InfoDialogFragment.
        args.putString("title", title);
        args.putBoolean("isShowAsList", true);
        args.putStringArray("info", infoStringArray);
        dialogFragment.setArguments(args);

        dialogFragment.show(fragmentManger, "infoDialogFragment");

    }

    private void playTrack(int position) throws Exception {

        // When offline it only shows a message and returns without throwing, so callers still
        // change their indices.
        if (CommonUtils.isNetworkConnected(activity)) {
            if (tracks != null && tracks.size() > 0) {
                playbackStarted = false;
                // reset returns a player that has already been used to the idle state, where
                // setDataSource is allowed.
                mediaPlayer.reset();

                currentDurationTv.setText("00:00");
                if (previousIndex != -1) {
                    tracks.get(previousIndex).setViewed(false);
                    tracks.get(previousIndex).setSaved(false);
                    adapter.notifyItemChanged(previousIndex);
                }

                if (position != -1) {
                    tracks.get(position).setSelected(true);
                    adapter.notifyItemChanged(position);
                }

                String trackUrl = tracks.get(position).getUrl();
                mediaPlayer.setDataSource(trackUrl);
                mediaPlayer.prepareAsync();
                // The play icon stays until onPrepared calls startPlayback, which switches it to
                // pause.
                btnPlay.setImageResource(R.drawable.ic_play_arrow_white);
                trackProgressBar.setProgress(0);
                trackProgressBar.setSecondaryProgress(0);
                trackProgressBar.setMax(100);
            }
        } else {
            showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
        }
    }

    public void startProgressUpdates() {
        // The first update runs one second after this call, and each update schedules the next one
        // itself.
        handler.postDelayed(progressUpdater, 1000);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Shows the info action and hides the notification item for as long as this fragment is on
        // screen.
        menu.findItem(R.id.action_info).setVisible(true);
        menu.findItem(R.id.ic_notification_item).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_info) {
            String title = "My Bump Time";
            String[] infoStringArray = activity.getResources().getStringArray(R.array.bump_time_info_string);
            showInfoDialog(title, infoStringArray);
        }
        // Returns false, so the selection is not consumed and other handlers still receive it.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the two options-menu callbacks are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();

        // Stops the pending progress update so it cannot touch views that are now unbound, and
        // then releases the player.
        if (progressUpdater != null && handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
        releasePlayer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A list left while it loads gets no answer here, so its touch block is cleared now.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void onViewClicked(View view) {
        // Each of the four ids starts one action; any other id does nothing.
        switch (view.getId()) {
            case R.id.layout_try_again_btn:
                loadTracks();
                break;
            case R.id.btnPlay:
                togglePlayback();
                break;
            case R.id.btnPrevious:
                playPrevious();
                break;
            case R.id.btnNext:
                playNext();
                break;
        }
    }

}
