/*
 * Shows and edits the due date, baby sex and nickname, filled by populateProfile and read back by
 * putDetails. Tapping the due date opens SetDueDateActivity with request 11, and a successful
 * result finishes the host with a message. Tapping the sex field opens a popup list that answers
 * through onValue with code 22. babySexCode holds "M" or "F" apart from the shown text, and
 * putDetails copies it and the trimmed nickname into a bundle. The sex and nickname fields are
 * enabled when a due date is shown and disabled when none is.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.PreferenceStore;
import org.fenverex.pak.mepreg.helper.interfaces.ValueCallback;
import org.fenverex.pak.mepreg.model.PatientProfile;
import org.fenverex.pak.mepreg.view.activity.SetDueDateActivity;

public class PregnancyDetailFragment extends Fragment implements ValueCallback {

    TextInputEditText etDueDate;
    TextInputLayout tilDueDate;
    TextInputEditText etBabySex;
    TextInputLayout tilBabySex;
    TextInputEditText etNickname;
    TextInputLayout tilNickname;
    private SimpleDateFormat displayDateFormat;
    private SimpleDateFormat parseDateFormat;
    private AppCompatActivity activity;
    /**
     * Stays "" until populateProfile or onValue sets it, so putDetails sends an empty sex code
     * when none was chosen.
     */
    private String babySexCode = "";
    Unbinder unbinder;

    public PregnancyDetailFragment() {

    }

    public static PregnancyDetailFragment newInstance(boolean isEditProfile) {
        PregnancyDetailFragment fragment = new PregnancyDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEditProfile", isEditProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pregnancy_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            boolean isEditProfile = getArguments().getBoolean("isEditProfile");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both formats are created here, so populateProfile must not run before the view exists.
        // Locale.UK keeps parsing and output the same on any device locale.
        displayDateFormat = new SimpleDateFormat(CommonUtils.dateFormatMedium, Locale.UK);
        parseDateFormat = new SimpleDateFormat(CommonUtils.isoDateFormat, Locale.UK);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Needs non-null data, request 11 and RESULT_OK; the host is then finished with
            // RESULT_OK and a message extra.
            if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
                String date = data.getStringExtra("date");
                Intent intent = new Intent();
                intent.putExtra("message", "Due updated successfully");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onValue(Object object, int from) {
        // 22 is the code passed to showPopupList in showBabySexPopup. Any value other than "boy"
        // (any case) maps to "F"; for example "Girl" gives "F" and "BOY" gives "M".
        if (object != null && from == 22) {
            String value = (String) object;
            etBabySex.setText(value);
            babySexCode = value.equalsIgnoreCase("boy") ? "M" : "F";
        }
    }

    public void populateProfile(PatientProfile patientProfile) {
        if (patientProfile != null && isAdded()) {
            // Doctor-given dates come from the profile in ISO form and are reformatted. Otherwise
            // the stored due-date text is shown exactly as saved.
            if (PreferenceStore.isDateGivenByDoctor(activity)) {
                if (patientProfile.getPregnancyStartDate() != null && !TextUtils.isEmpty(patientProfile.getPregnancyStartDate())) {
                    Date date;
                    try {
                        date = parseDateFormat.parse(patientProfile.getPregnancyStartDate());
                        etDueDate.setText(displayDateFormat.format(date));
                        enableEditing();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    disableEditing();
                }
            } else {
                if (!TextUtils.isEmpty(PreferenceStore.getPregDueDate(activity))) {
                    etDueDate.setText(PreferenceStore.getPregDueDate(activity));
                    enableEditing();
                } else {
                    disableEditing();
                }
            }
            if (patientProfile.getBabyNickname() != null && !TextUtils.isEmpty(patientProfile.getBabyNickname())) {
                etNickname.setText(patientProfile.getBabyNickname());
            }
            if (patientProfile.getBabySex() != null && !TextUtils.isEmpty(patientProfile.getBabySex())) {
                // "M" in any case maps to boy and any other non-empty value to girl; a null or
                // empty value leaves the earlier code and text in place.
                if (patientProfile.getBabySex().equalsIgnoreCase("M")) {
                    babySexCode = "M";
                    etBabySex.setText(getResources().getString(R.string.boy));
                } else {
                    babySexCode = "F";
                    etBabySex.setText(getResources().getString(R.string.girl));
                }
            }
            patientProfile.getDateGivenByDoctor().equals("1");
        }
    }

    public Bundle putDetails(Bundle bundle) {
        // The emptiness check uses the untrimmed text; for example "  " passes the check and is
        // then trimmed to "".
        bundle.putString("nickName", !TextUtils.isEmpty(etNickname.getText().toString()) ? etNickname.getText().toString().trim() : "");
        bundle.putString("babySex", babySexCode);
        return bundle;
    }

    private void disableEditing() {
        etBabySex.setEnabled(false);
        etNickname.setEnabled(false);
    }

    private void enableEditing() {
        etBabySex.setEnabled(true);
        etNickname.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the due date and sex fields are routed here by the binding; other ids are
            // ignored.
            case R.id.frag_pregnancy_detail_due_date_et:
                Intent intent = new Intent(activity, SetDueDateActivity.class);
                // Always marks the launch as an edit, whatever this fragment's own isEditProfile
                // argument holds.
                intent.putExtra("isEditProfile", true);
                startActivityForResult(intent, 11);
                break;
            case R.id.frag_pregnancy_detail_baby_sex_et:
                showBabySexPopup();
                break;
        }
    }

    private void showBabySexPopup() {
        ArrayList<String> babySex = new ArrayList<>();
        // Copies the string array into an ArrayList for showPopupList, with this fragment as the
        // callback and 22 as its code.
        babySex.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.baby_sex)));
        PopupWindow checkPopup = CommonUtils.showPopupList(activity, babySex, this, 22);
        // Matching the popup width to the field and anchoring it under the field with zero offsets
        // places the list directly below it.
        checkPopup.setWidth(etBabySex.getWidth());
        checkPopup.showAsDropDown(etBabySex, 0, 0, Gravity.CENTER);
    }
}
