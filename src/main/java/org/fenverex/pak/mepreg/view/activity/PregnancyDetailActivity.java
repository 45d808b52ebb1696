/*
 * Shows a read-only summary of one pregnancy record passed in through the launching intent, and
 * hands a choice back to the caller as an activity result. onCreate fills the bound views from the
 * parcelled Pregnancy model: day counts and trimester, baby details, movement totals and the daily
 * bump count, plus the stored profile image. onViewClicked is reached through the click listeners
 * that the view binding attaches. It checks whether the tapped section has data, then either shows
 * a snackbar or returns the pregnancy's record id with an isHistory flag and closes. The view
 * fields stay null until ButterKnife.bind fills them.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.BabyDetails;
import org.fenverex.pak.mepreg.model.MovementSummary;
import org.fenverex.pak.mepreg.model.Pregnancy;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.PreferenceStore;

public class PregnancyDetailActivity extends AppCompatActivity {

    TextView toolbarTitle;
    TextView toolbarAction;
    Toolbar toolbar;

    ImageView blurImageLayout;
    CircleImageView profileImg;
    TextView currentDaysTv;
    SeekBar progressSeekbar;
    TextView trimesterWeekTv;
    TextView remainDaysTv;
    TextView totalTimeTv;
    TextView totalMovesTv;
    TextView avgMovesTv;

    // Baby details
    TextView nameTv;
    LinearLayout nameLayout;
    TextView genderTv;
    LinearLayout genderLayout;
    TextView deliveryTimeTv;
    LinearLayout deliveryTimeLayout;
    TextView heightTv;
    LinearLayout heightLayout;
    TextView weightTv;
    LinearLayout weightLayout;

    LinearLayout babyDetailLayout;
    LinearLayout movementLayout;
    RelativeLayout dailyBumpLayout;
    TextView dailyBumpTv;
    NestedScrollView nestedScrollView;
    LinearLayout parentLayout;


    /**
     * Both are set once in onCreate from intent extras. pregnancy stays null when the "model"
     * extra is absent, and then onCreate leaves every record-specific view at its layout default.
     */
    String title;
    Pregnancy pregnancy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setTransparentStatusBar(this);
        setContentView(R.layout.activity_archived_pregnancy_detail);
        // This must follow setContentView, because the binding looks up every field's view by id
        // under the window's decor view and throws if any required one is missing.
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        if (getIntent().hasExtra("model"))
            pregnancy = getIntent().getParcelableExtra("model");

        setSupportActionBar(toolbar);
        // requireNonNull turns a missing action bar into an immediate NullPointerException here.
        // The back drawable replaces the default up arrow, and taps on it arrive in
        // onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(androidx.core.content.ContextCompat
                .getDrawable(this, R.drawable.ic_toolbar_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);


        toolbarTitle.setText(title);
        // Marks the title selected, which a TextView needs before a marquee ellipsize can scroll a
        // title that is too long.
        toolbarTitle.setSelected(true);

        // The same stored image URL is loaded into both the round profile image and the background
        // image view. With an empty URL neither load starts, and both keep what the layout sets.
        if (!PreferenceStore.getUserImgUrl(this).equals("")) {
            GlideRequestFactory.with(this)
                    .load(PreferenceStore.getUserImgUrl(this))
                    .placeholder(R.drawable.ic_default_profile)
                    .into(profileImg);

            GlideRequestFactory.with(this)
                    .load(PreferenceStore.getUserImgUrl(this))
                    .placeholder(R.drawable.ic_default_profile)
                    .into(blurImageLayout);

        }

        // The seekbar only displays progress, and disabling it stops the user from dragging the
        // thumb.
        progressSeekbar.setEnabled(false);

        if (pregnancy != null) {
            int remainDays = pregnancy.getRemainingDays();
            String days = remainDays + " days till your delivery.";
            remainDaysTv.setText(days);

            // Only trimesters 1 to 3 get a label with a matching ordinal suffix. Any other value
            // leaves trimesterWeekTv with its existing text.
            int trimester = pregnancy.getTrimester();
            int currentDays = pregnancy.getDaysPassed();
            int currentWeeks = pregnancy.getWeeksPassed();
            String trimesterWeek;
            if (trimester == 1) {
                trimesterWeek = trimester + "st trimester, Week " + currentWeeks;
                trimesterWeekTv.setText(trimesterWeek);
            } else if (trimester == 2) {
                trimesterWeek = trimester + "nd trimester, Week " + currentWeeks;
                trimesterWeekTv.setText(trimesterWeek);
            } else if (trimester == 3) {
                trimesterWeek = trimester + "rd trimester, Week " + currentWeeks;
                trimesterWeekTv.setText(trimesterWeek);
            }

            // The bar spans the whole pregnancy as days passed plus days remaining. For example,
            // 180 passed and 100 remaining gives max 280 with progress 180, about two thirds
            // across.
            progressSeekbar.setMax(remainDays + currentDays);
            progressSeekbar.setProgress(currentDays);

            String day = "You're " + currentDays + " days pregnant";
            currentDaysTv.setText(day);

            // The section is shown only when baby details exist. Each row inside is then shown or
            // hidden on its own, depending on whether its text is empty, so no row shows a blank
            // value.
            if (pregnancy.getBabyDetails() != null && pregnancy.getBabyDetails() instanceof BabyDetails) {

                babyDetailLayout.setVisibility(View.VISIBLE);
                BabyDetails babyDetails = (BabyDetails) pregnancy.getBabyDetails();

                if (!TextUtils.isEmpty(babyDetails.getName())) {
                    nameLayout.setVisibility(View.VISIBLE);
                    nameTv.setText(babyDetails.getName());
                } else
                    nameLayout.setVisibility(View.GONE);

                // This is called even when gender is empty, so the thumb is cleared in that case
                // too.
                setProgressThumb(babyDetails.getGender());

                if (!TextUtils.isEmpty(babyDetails.getGender())) {
                    genderLayout.setVisibility(View.VISIBLE);
                    genderTv.setText(babyDetails.getGender());
                } else
                    genderLayout.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(babyDetails.getDeliveryDateTime())) {
                    deliveryTimeLayout.setVisibility(View.VISIBLE);
                    deliveryTimeTv.setText(babyDetails.getDeliveryDateTime());
                } else
                    deliveryTimeLayout.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(babyDetails.getHeight())) {
                    heightLayout.setVisibility(View.VISIBLE);
                    heightTv.setText(babyDetails.getHeight());
                } else
                    heightLayout.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(babyDetails.getWeight())) {
                    weightLayout.setVisibility(View.VISIBLE);
                    weightTv.setText(babyDetails.getWeight());
                } else
                    weightLayout.setVisibility(View.GONE);

            } else
                babyDetailLayout.setVisibility(View.GONE);

            // A value of -1 for totalMoves or avgMovesPerHour, or an empty duration, leaves that
            // TextView with its existing text instead of a number.
            if (pregnancy.getMovementStatistics() != null) {
                MovementSummary movementSummary = pregnancy.getMovementStatistics();
                if (movementSummary.getTotalMoves() != -1)
                    totalMovesTv.setText(String.valueOf(movementSummary.getTotalMoves()));

                if (!TextUtils.isEmpty(movementSummary.getTotalDuration()))
                    totalTimeTv.setText(movementSummary.getTotalDuration());

                if (movementSummary.getAvgMovesPerHour() != -1)
                    avgMovesTv.setText(String.valueOf(movementSummary.getAvgMovesPerHour()));
            }

            // The singular label is used only for exactly "1"; for example, "3" yields "My Daily
            // Bumps (3)". When the count is empty, dailyBumpTv is not set.
            if (!TextUtils.isEmpty(pregnancy.getTotalDailyBumps())) {
                String bump = pregnancy.getTotalDailyBumps().equalsIgnoreCase("1") ? "My Daily Bump" :
                        "My Daily Bumps";
                String dailyBump = bump.concat(" (")
                        .concat(pregnancy.getTotalDailyBumps()).concat(")");
                dailyBumpTv.setText(dailyBump);
            }
        }
    }

    // The seekbar thumb follows the baby's gender ("M" or "F"), otherwise it is hidden
    private void setProgressThumb(String gender) {
        // Calling equalsIgnoreCase on the literal keeps a null gender from throwing and sends it
        // to the hidden-thumb branch, the same as any value other than m/M or f/F.
        if ("M".equalsIgnoreCase(gender))
            progressSeekbar.setThumb(getResources().getDrawable(R.drawable.seekbar_baby_boy_thumb));
        else if ("F".equalsIgnoreCase(gender))
            progressSeekbar.setThumb(getResources().getDrawable(R.drawable.seekbar_baby_girl_thumb));
        else
            progressSeekbar.setThumb(null);
    }

    /**
     * The snackbar is anchored to parentLayout, and isErrorSnak is passed through to CommonUtils
     * unchanged.
     */
    public void showSnackbar(String msg, boolean isErrorSnak) {
        CommonUtils.showSnackbar(this, msg, parentLayout, isErrorSnak);
    }

    @Override
    public void onBackPressed() {
        // Sets the slide-out animation pair before the default back handling finishes the
        // activity. The toolbar up button also comes through here, so both exits animate alike.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The movement section counts as empty when there are no statistics or the total is 0. The
     * daily bump section counts as empty only when its count string equals "0". Otherwise a
     * RESULT_OK intent carries pregnancyId, with isHistory true for movement and false for bumps.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.activity_archived_preg_detail_movement_layout:
                if (pregnancy.getMovementStatistics() == null ||
                        pregnancy.getMovementStatistics().getTotalMoves() == 0) {
                    showSnackbar("No baby movement history data found", true);
                } else {
                    intent = new Intent();
                    intent.putExtra("pregnancyId", pregnancy.getRecordId());
                    intent.putExtra("isHistory", true);
                }
                break;
            case R.id.activity_archived_preg_daily_bump_layout:
                if ("0".equalsIgnoreCase(pregnancy.getTotalDailyBumps()))
                    showSnackbar("No daily bump found", true);
                else {
                    intent = new Intent();
                    intent.putExtra("pregnancyId", pregnancy.getRecordId());
                    intent.putExtra("isHistory", false);
                }
                break;
        }

        // intent stays null for empty sections and for unrecognised ids, so the activity stays
        // open in those cases.
        if (intent != null) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
