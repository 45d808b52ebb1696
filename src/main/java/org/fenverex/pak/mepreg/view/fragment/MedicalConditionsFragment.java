/*
 * Collects a patient's blood group, height, weight and three chip lists (allergies, medical
 * conditions, medication taken), either as a step hosted by PersonalDetailActivity or in edit
 * mode. The lists are edited in AddViewItemsActivity under request codes 1 to 3, and
 * onActivityResult stores the returned list and rebuilds its chip view. Unit and blood group
 * choices come from popups whose type codes route to onValue, where heightUnit and weightUnit
 * record the current unit so a conversion runs only on a real change. Continue joins everything
 * into the fragment's own arguments bundle and sends it through ProfileManager under code 55,
 * which onSuccess and onError match. Blood groups load from a local DAO on a background thread
 * before their popup has data.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.ProfileManager;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ListCallback;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.interfaces.ValueCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.PatientProfile;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationItem;
import org.fenverex.pak.mepreg.view.activity.AddHealthCareTeamActivity;
import org.fenverex.pak.mepreg.view.activity.AddViewItemsActivity;
import org.fenverex.pak.mepreg.view.activity.PersonalDetailActivity;
import org.fenverex.pak.mepreg.view.adapter.ChipAdapter;
import org.fenverex.pak.mepreg.view.custom.SpacingItemDecoration;

/**
 * Acts as its own callback target: ValueCallback receives popup selections, ListCallback receives
 * list updates keyed by codes 1 to 3, and ResponseCallback receives the profile update result.
 */
public class MedicalConditionsFragment extends Fragment implements ValueCallback,
        ListCallback, ResponseCallback {
    //---------------------------------------------------------------------------------------------------
    @BindView(R.id.frag_user_medical_height_et)
    TextInputEditText etHeight;
    @BindView(R.id.frag_user_medical_weight_et)
    TextInputEditText etWeight;
    @BindView(R.id.frag_user_medical_bg_et)
    TextInputEditText etBloodGroup;
    @BindView(R.id.frag_user_medical_height_measure_et)
    TextInputEditText etHeightMeasure;
    @BindView(R.id.frag_user_medical_weight_measure_et)
    TextInputEditText etWeightMeasure;
    @BindView(R.id.frag_user_medical_allergies_layout)
    LinearLayout allergiesLayout;
    @BindView(R.id.frag_user_medical_allergies_container)
    RecyclerView allergiesContainer;
    @BindView(R.id.frag_user_medical_allergies_add_img)
    ImageView addAllergies;
    @BindView(R.id.frag_user_medical_conditions_layout)
    LinearLayout medicalConditionsLayout;
    @BindView(R.id.frag_user_medical_conditions_container)
    RecyclerView medicalConditionsContainer;
    @BindView(R.id.frag_user_medical_conditions_add_img)
    ImageView addMedicalConditions;
    @BindView(R.id.frag_user_medical_conditions_continue_btn)
    Button btnContinue;
    @BindView(R.id.frag_user_medication_taken_layout)
    LinearLayout medicationTakenLayout;
    @BindView(R.id.frag_user_medication_taken_container)
    RecyclerView medicationTakenContainer;
    @BindView(R.id.frag_user_medication_taken_add_img)
    ImageView addMedicationTaken;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.frag_user_medical_bg_til)
    TextInputLayout tilMedicalBg;
    @BindView(R.id.frag_user_medical_height_til)
    TextInputLayout tilMedicalHeight;
    @BindView(R.id.frag_user_medical_weight_til)
    TextInputLayout tilMedicalWeight;
    /**
     * Made focusable in edit mode only, in onViewCreated.
     */
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    //---------------------------------------------------------------------------------------------------
    private AppCompatActivity activity;
    /**
     * Backing lists for the three chip sections. onActivityResult and bindUserDetails hand these
     * same list objects to ChipAdapter, so the field and the adapter share one list.
     */
    private ArrayList<String> allergyItems, conditionItems, medicationItems;
    private ProfileManager presenter;
    /**
     * One field shared by all three sections; it holds whichever adapter setupFlowList built last.
     */
    private ChipAdapter adapter;
    /**
     * Null until BloodGroupLoader finishes. After that, index 0 holds the placeholder entry.
     */
    private List<SpecializationItem> bloodGroups;
    private List<String> weightMeasures, heightMeasures;
    /**
     * The unit the current height text is expressed in. onValue compares a new choice against it
     * so the text is converted only once per change. It starts as "Ft." to match the default
     * written in initData.
     */
    private String heightUnit = "Ft.";
    /**
     * Same role as heightUnit, for the weight text.
     */
    private String weightUnit = "Kg.";
    /**
     * Time of the last accepted click on the elapsedRealtime clock, used by onViewClicked to drop
     * repeat taps.
     */
    private long lastClickTime = 0;
    /**
     * Holds the same Bundle object that getArguments returns, so the puts in submitData also
     * change the fragment's arguments.
     */
    private Bundle arguments;
    //---------------------------------------------------------------------------------------------------
    Unbinder unbinder;
    //---------------------------------------------------------------------------------------------------
    private boolean isEditProfile = false;

    //---------------------------------------------------------------------------------------------------
    public MedicalConditionsFragment() {
    }

    //---------------------------------------------------------------------------------------------------
    private void initData () {
        // Called from onViewCreated, after ButterKnife has bound the views and onAttach has set
        // activity. Both are used below.
        allergyItems = new ArrayList<>();
        conditionItems = new ArrayList<>();
        medicationItems = new ArrayList<>();

        heightMeasures = new ArrayList<>();
        weightMeasures = new ArrayList<>();

        // The popup choices come from these resource arrays, but the code compares against the
        // literals "Ft." and "Kg.". A choice that equals the stored unit triggers no conversion.
        String [] heights = activity.getResources().getStringArray(R.array.height_measure);
        String [] weights = activity.getResources().getStringArray(R.array.weight_measure);
        heightMeasures.addAll(Arrays.asList(heights));
        weightMeasures.addAll(Arrays.asList(weights));

        //By Default
        etHeightMeasure.setText("Ft.");
        etWeightMeasure.setText("Kg.");
        // On a new view the height field is empty, so this only makes etHeight non-focusable. That
        // leaves the picker dialog as the way to enter feet and inches.
        applyHeightUnit("Ft.");

        // Runs asynchronously. bloodGroups stays null until onPostExecute, so the blood group
        // popup has no list before then.
        new BloodGroupLoader().execute();
    }

    //---------------------------------------------------------------------------------------------------
    private void submitData () {
        // Each list becomes one comma-separated string, e.g. ["dust", "pollen"] becomes
        // "dust,pollen". An empty list becomes "".
        String allergies = joinItems(allergyItems);
        String medical = joinItems(conditionItems);
        String medication = joinItems(medicationItems);

        String height = etHeight.getText().toString().trim();
        String heightMeasure = etHeightMeasure.getText().toString().trim();
        String weight = etWeight.getText().toString().trim();
        String weightMeasure = etWeightMeasure.getText().toString().trim();
        String bloodGroup = etBloodGroup.getText().toString().trim();

        // Nothing is sent unless the fragment has arguments. newInstance always supplies them.
        if (arguments != null) {
            arguments.putString("bloodGroup", bloodGroup);
            arguments.putString("height", height);
            arguments.putString("heightMeasure", heightMeasure);
            arguments.putString("weight", weight);
            arguments.putString("weightMeasure", weightMeasure);
            arguments.putString("allergies", allergies);
            arguments.putString("medicalCondition", medical);
            arguments.putString("medicalTaken", medication);

            // These two keys are always sent empty from this screen.
            arguments.putString("nickName", "");
            arguments.putString("babySex", "");

            // When offline, no request is made. Progress is hidden and an error message is shown
            // instead.
            if (CommonUtils.isNetworkConnected(activity)) {
                showProgress();
                // Request code 55 must match the check in onSuccess and onError, or the response
                // is dropped and progress never hides.
                presenter.updateProfile(55, arguments, false);
            } else {
                hideProgress();
                showMessage(activity.getResources().getString(R.string.error_no_internet_connection),
                        true);
            }
        }
    }

    private void showHeightPicker() {

        // Defaults match the pickers' minimum values. They are kept when the unit is not feet or
        // the field is empty.
        int ft = 1;
        int inch = 0;

        // Reads back the text the picker writes, e.g. 5'7" gives ft = 5 and inch = 7. With no
        // text, the picker opens at 1' 0", its lowest values.
        if (Objects.requireNonNull(etHeightMeasure.getText()).toString().equals("Ft.") &&
                !TextUtils.isEmpty(etHeight.getText().toString())) {

            String h = etHeight.getText().toString();
            // For "5'7\"" the text before the apostrophe is "5", so ft becomes 5.
            if (h.contains("'")) {
                String aa = h.substring(0, h.indexOf("'"));
                if (!TextUtils.isEmpty(aa))
                    ft = Integer.parseInt(aa);
            }

            if (h.contains("\"")) {
                // The inches are read from the text between the apostrophe and the double quote,
                // "7" in the same example.
                String bb = h.substring(h.indexOf("'") + 1, h.indexOf("\""));
                if (!TextUtils.isEmpty(bb))
                    inch = Integer.parseInt(bb);
            }

        }

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_dialog_height_selection);
        dialog.setTitle("Select Height");

        // Find the NumberPickers
        NumberPicker feetPicker = (NumberPicker) dialog.findViewById(R.id.layout_dialog_height_ft_number_picker);
        NumberPicker inchesPicker = (NumberPicker) dialog.findViewById(R.id.layout_dialog_height_inch_number_picker);

        // Set value ranges for feet and inches
        feetPicker.setMaxValue(12);
        feetPicker.setMinValue(1);
        inchesPicker.setMaxValue(11);
        inchesPicker.setMinValue(0);

        // Initialize the current values
        feetPicker.setValue(ft);
        inchesPicker.setValue(inch);

        Button btnDone = (Button) dialog.findViewById(R.id.layout_dialog_height_picker_done_btn);
        Button btnCancel = (Button) dialog.findViewById(R.id.layout_dialog_height_picker_cancel_btn);

        // Only Done writes to the field. Cancel dismisses the dialog and leaves the height text
        // unchanged.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get the selected values
                int selectedFeet = feetPicker.getValue();
                int selectedInches = inchesPicker.getValue();
                // Picking 5 and 7 gives 5'7", the same shape the parser above reads back.
                String hh = selectedFeet + "'" + selectedInches + "\"";
                etHeight.setText(hh);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //---------------------------------------------------------------------------------------------------
    private void showProgress() {
        // While a request runs, FLAG_NOT_TOUCHABLE makes the whole window ignore touches.
        // hideProgress must clear the flag, or the screen stays unresponsive.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    //---------------------------------------------------------------------------------------------------
    private void hideProgress() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // INVISIBLE rather than GONE, so the bar keeps its layout space.
        progressBar.setVisibility(View.INVISIBLE);
    }

    //---------------------------------------------------------------------------------------------------
    private String joinItems(ArrayList <String> items) {
        // Appends each item followed by a comma, then removes the last comma, which is always the
        // trailing one. For ["a", "b"], "a,b," becomes "a,b". A null or empty list yields "".
        StringBuilder builder = new StringBuilder();
        if (items != null && items.size() > 0) {
            for (String item : items) {
                builder.append(item).append(",");
            }
        }

        int index = builder.lastIndexOf(",");
        if (index != -1) {
            builder.replace(index, index + 1, "");
        }

        return builder.toString();
    }

    //---------------------------------------------------------------------------------------------------
    private void setupFlowList(RecyclerView container, ArrayList<String> items, int listType) {
        // A new FlowLayoutManager is built on every call, so chips wrap left-aligned across rows.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.LEFT);

        container.setLayoutManager(flowLayoutManager);
        // setupFlowList can run many times on the same container. This check adds the spacing
        // decoration only once, so the gaps do not grow with each rebuild.
        if (container.getItemDecorationCount() == 0) {
            container.addItemDecoration(new SpacingItemDecoration(8));
        }

        // The adapter receives this fragment as its ListCallback along with the list type 1 to 3,
        // the same codes onListLoaded switches on.
        adapter = new ChipAdapter(activity, items, this, listType);
        container.setAdapter(adapter);
    }

    //---------------------------------------------------------------------------------------------------
    private void showMessage(String message, boolean isError) {
        ((PersonalDetailActivity) Objects.requireNonNull(activity)).showMessage(message, isError);
    }

    //---------------------------------------------------------------------------------------------------
    private void onFieldClicked(View view) {
        // Dispatches taps on the four fields. Only reached through onViewClicked, after the
        // debounce check.
        switch (view.getId()) {
            case R.id.frag_user_medical_bg_et:
                // Popup types 11, 33 and 22 must match the cases in onValue. Each popup
                // is sized to the width of the field it drops from.
                PopupWindow window = CommonUtils.showPopupList(activity, bloodGroups,
                        this, 11);
                // Before the loader finishes, bloodGroups is null when passed here.
                window.setWidth(etBloodGroup.getWidth());
                window.showAsDropDown(etBloodGroup, 0, 0, Gravity.CENTER);
                break;

            case R.id.frag_user_medical_height_measure_et:
                window = CommonUtils.showPopupList(activity, heightMeasures,
                        this, 33);
                window.setWidth(etHeightMeasure.getWidth());
                window.showAsDropDown(etHeightMeasure, 0, 0, Gravity.CENTER);
                break;

            case R.id.frag_user_medical_weight_measure_et:
                window = CommonUtils.showPopupList(activity, weightMeasures,
                        this, 22);
                window.setWidth(etWeightMeasure.getWidth());
                window.showAsDropDown(etWeightMeasure, 0, 0, Gravity.CENTER);
                break;
            // In feet, taps open the picker. In any other unit the field is typed into directly,
            // because applyHeightUnit made it focusable.
            case R.id.frag_user_medical_height_et:
                if ("Ft.".equals(heightUnit)) {
                    showHeightPicker();
                }
                break;
        }

    }

    //---------------------------------------------------------------------------------------------------
    private void applyHeightUnit (String newMeasure) {
        // Any unit other than "Ft." takes this branch. Existing text is converted with
        // CommonUtils.feetInchesToCm and the result is written back.
        if (!newMeasure.equals("Ft.")) {
            etHeight.setFocusable(true);
            etHeight.setFocusableInTouchMode(true);
            etHeight.setCursorVisible(true);

            if (!TextUtils.isEmpty(etHeight.getText().toString().trim())) {
                String newHeight = CommonUtils.feetInchesToCm(etHeight.getText().toString());
                etHeight.setText(newHeight);
            }
        } else {
            // Back in feet, the text goes through CommonUtils.cmToFeetInches first. The field is
            // then made non-focusable, so its taps reach onViewClicked and open the picker rather
            // than the keyboard.
            if (!TextUtils.isEmpty(etHeight.getText().toString().trim())) {
                String newHeight = CommonUtils.cmToFeetInches(etHeight.getText().toString());
                etHeight.setText(newHeight);
            }
            etHeight.setFocusable(false);
            etHeight.setFocusableInTouchMode(false);
            etHeight.setCursorVisible(false);
        }
    }
    //---------------------------------------------------------------------------------------------------
    private void applyWeightUnit (String newMeasure) {
        // Kg. converts the existing text with lbToKg, and any other unit uses kgToLb. An empty
        // field returns without writing anything.
        String newWeight;

        if (newMeasure.equals("Kg.")) {
            if (TextUtils.isEmpty(etWeight.getText().toString().trim())) {
                return;
            }
            newWeight = CommonUtils.lbToKg(etWeight.getText().toString());
        } else {
            if (TextUtils.isEmpty(etWeight.getText().toString().trim())) {
                return;
            }
            newWeight = CommonUtils.kgToLb(etWeight.getText().toString());
        }

        etWeight.setText(newWeight);
    }

    //---------------------------------------------------------------------------------------------------
    public static MedicalConditionsFragment newInstance (boolean isEdit) {
        // The only way in this file that isEditProfile gets into the arguments, which onCreateView
        // reads later.
        MedicalConditionsFragment medicalConditionsFragment = new MedicalConditionsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEditProfile", isEdit);
        medicalConditionsFragment.setArguments(bundle);

        return medicalConditionsFragment;
    }

    //---------------------------------------------------------------------------------------------------
    private void openAddItems (int requestCode) {
        // Codes 1, 2 and 3 select allergies, medical conditions and medication. The current list
        // is passed as "added". Any other code returns without launching.
        Intent intent = new Intent(activity, AddViewItemsActivity.class);
        ArrayList<String> items = null;

        switch (requestCode) {
            case 1:
                intent.putExtra("title", "Add Allergies");
                items = allergyItems;
                break;
            case 2:
                intent.putExtra("title", "Add Medical Conditions");
                items = conditionItems;
                break;
            case 3:
                intent.putExtra("title", "Add Medical Taken");
                items = medicationItems;
                break;
            default:
                return;
        }

        intent.putExtra("added", items);
        // The result comes back to onActivityResult under the same request code.
        startActivityForResult(intent, requestCode);
    }

    //------------------------------------------------------------------------------------------------
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_user_medical_details, container, false);

        // The Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // isEditProfile is read here, before onViewCreated uses it to choose the layout mode.
        if (getArguments() != null) {
            isEditProfile = getArguments().getBoolean("isEditProfile");
        }
        return view;
    }

    //------------------------------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored, so the lists keep their previous
        // contents.
        if (data != null && resultCode == Activity.RESULT_OK) {
            ArrayList<String> list;
            switch (requestCode) {
                case 1:
                    list = data.getStringArrayListExtra("selectedValues");

                    if (list != null) {

                        // An empty selection clears the backing list and removes the chip views.
                        // The method returns here without building a new adapter.
                        if (list.size() == 0) {
                            allergiesContainer.removeAllViews();
                            allergyItems.clear();
                            return;
                        }

                        // The field is replaced by the returned list, and the adapter is built on
                        // that same object.
                        allergyItems = list;

                        setupFlowList(allergiesContainer, list, 1);
                    }

                    break;

                case 2:
                    list = data.getStringArrayListExtra("selectedValues");

                    if (list != null) {

                        if (list.size() == 0) {
                            medicalConditionsContainer.removeAllViews();
                            conditionItems.clear();
                            return;
                        }

                        conditionItems = list;

                        setupFlowList(medicalConditionsContainer, list, 2);
                    }

                    break;
                case 3:
                    list = data.getStringArrayListExtra("selectedValues");

                    if (list != null) {

                        if (list.size() == 0) {
                            medicationTakenContainer.removeAllViews();
                            medicationItems.clear();
                            return;
                        }

                        medicationItems = list;

                        setupFlowList(medicationTakenContainer, list, 3);
                    }
                    break;
            }
        }
    }

    //------------------------------------------------------------------------------------------------
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set only when the host is an AppCompatActivity. Most methods here
        // dereference it without a null check.
        if (context instanceof AppCompatActivity)
            activity = (AppCompatActivity) context;
    }

    //------------------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Keeps the bundle from newInstance. submitData later adds the form values to it.
            arguments = getArguments();
        }

        // Each new view gets a new ProfileManager. Its results come back to onSuccess and onError
        // here.
        presenter = new ProfileManager(this, activity);

        // Edit mode hides Continue. The other mode instead hides the action text in the host
        // toolbar, which is expected to contain R.id.toolbar.
        if (isEditProfile) {
            btnContinue.setVisibility(View.GONE);
            parentLayout.setFocusable(true);
            parentLayout.setFocusableInTouchMode(true);

        } else {
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            TextView title = toolbar.findViewById(R.id.toolbar_action);
            title.setVisibility((View.GONE));
        }

        // Runs last, after presenter and the mode-specific view changes are in place.
        initData();
    }

    //---------------------------------------------------------------------------------------------------
    @OnClick({R.id.frag_user_medical_allergies_layout, R.id.frag_user_medical_allergies_add_img, R.id.frag_user_medical_conditions_layout, R.id.frag_user_medical_conditions_add_img, R.id.frag_user_medication_taken_layout, R.id.frag_user_medication_taken_add_img,
            R.id.frag_user_medical_conditions_continue_btn, R.id.frag_user_medical_height_measure_et, R.id.frag_user_medical_weight_measure_et, R.id.frag_user_medical_bg_et, R.id.frag_user_medical_height_et})
    public void onViewClicked(View view) {
        // Drops any tap within 1000 ms of the last accepted one. For example, with accepted taps
        // at 5000 and a new tap at 5600, the new tap is ignored and lastClickTime stays 5000.
        // elapsedRealtime is unaffected by changes to the wall clock.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            // Tapping a whole section opens the editor only while its list is empty. The add icon
            // always opens it.
            case R.id.frag_user_medical_allergies_layout:
                if (allergyItems.size() < 1) {
                    openAddItems(1);
                }
                break;
            case R.id.frag_user_medical_allergies_add_img:
                openAddItems(1);
                break;
            case R.id.frag_user_medical_conditions_layout:
                if (conditionItems.size() < 1) {
                    openAddItems(2);
                }
                break;
            case R.id.frag_user_medical_conditions_add_img:
                openAddItems(2);
                break;
            case R.id.frag_user_medication_taken_layout:
                if (medicationItems.size() < 1) {
                    openAddItems(3);
                }
                break;
            case R.id.frag_user_medication_taken_add_img:
                openAddItems(3);
                break;
            case R.id.frag_user_medical_conditions_continue_btn:
                submitData();
                break;
            case R.id.frag_user_medical_height_measure_et:
            case R.id.frag_user_medical_weight_measure_et:
            case R.id.frag_user_medical_bg_et:
            case R.id.frag_user_medical_height_et:
                onFieldClicked(view);
                break;
            default:
                break;
        }
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    public void onValue(Object selectedObject, int popupType) {
        // A null selection is ignored. The popup type chooses how the object is cast, so each type
        // must stay paired with the list shown for it in onFieldClicked.
        if (selectedObject != null) {
            switch (popupType) {
                case 11:
                    SpecializationItem bloodGroup = (SpecializationItem) selectedObject;
                    if (bloodGroup.getId() == -1) {
                        etBloodGroup.setText("");
                    } else {
                        etBloodGroup.setText(bloodGroup.getValue());
                    }
                    break;
                case 22:
                    String wgUnit = (String) selectedObject;
                    etWeightMeasure.setText(wgUnit);
                    // The unit text is always updated, but conversion runs only on a change. For
                    // example, with "60" in Kg., choosing Lb. converts it once with kgToLb, and
                    // choosing Lb. again does nothing.
                    if (!weightUnit.equals(wgUnit)){
                        weightUnit = wgUnit;
                        applyWeightUnit(wgUnit);
                    }
                    break;
                case 33:
                    String hUnit = (String) selectedObject;
                    etHeightMeasure.setText(hUnit);
                    // Same pattern as weight: heightUnit is updated before applyHeightUnit
                    // converts the text and sets focusability.
                    if (!heightUnit.equals(hUnit)) {
                        heightUnit = hUnit;
                        applyHeightUnit(hUnit);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    public void onListLoaded(ArrayList<String> items, int requestCode) {
        // Refills the matching list in place with clear and addAll rather than replacing it, so
        // any holder of that list object sees the new contents. Unknown codes leave all three
        // lists unchanged.
        ArrayList<String> tempItems = null;

        switch (requestCode) {
            case 1:
                allergyItems.clear();
                tempItems = allergyItems;
                break;
            case 2:
                conditionItems.clear();
                tempItems = conditionItems;
                break;
            case 3:
                medicationItems.clear();
                tempItems = medicationItems;
                break;
            default:
                break;
        }

        if (tempItems != null) {
            tempItems.addAll(items);
        }
    }

    //---------------------------------------------------------------------------------------------------
    public void bindUserDetails (PatientProfile userDetails) {
        // Ignored when the fragment is not added. Each value is written only when non-empty, so
        // blank profile fields keep the current defaults.
        if (userDetails != null && isAdded()) {
            if (userDetails.getBloodGroup() != null && !TextUtils.isEmpty(userDetails.getBloodGroup()))
                etBloodGroup.setText(userDetails.getBloodGroup());
            if (userDetails.getHeight() != null && !TextUtils.isEmpty(userDetails.getHeight()))
                etHeight.setText(userDetails.getHeight());
            if (userDetails.getHeightUnit() != null && !TextUtils.isEmpty(userDetails.getHeightUnit())) {
                etHeightMeasure.setText(userDetails.getHeightUnit());
                heightUnit = userDetails.getHeightUnit();
                // No conversion is run here, since the stored height is already in its own unit.
                // Only focusability is set: typing is allowed unless the unit is feet.
                boolean isFeet = heightUnit.equals("Ft.");
                etHeight.setFocusable(!isFeet);
                etHeight.setFocusableInTouchMode(!isFeet);
                etHeight.setCursorVisible(!isFeet);
            }
            if (userDetails.getWeight() != null && !TextUtils.isEmpty(userDetails.getWeight()))
                etWeight.setText(userDetails.getWeight());
            if (userDetails.getWeightUnit() != null && !TextUtils.isEmpty(userDetails.getWeightUnit())) {
                etWeightMeasure.setText(userDetails.getWeightUnit());
                // Setting weightUnit here keeps a later unit choice in onValue from converting
                // text that is already in the new unit.
                weightUnit = userDetails.getWeightUnit();
            }
            if (userDetails.getAllergies() != null && !TextUtils.isEmpty(userDetails.getAllergies())) {
                // For "dust,pollen" this yields two chips. Items are appended to the current list
                // rather than replacing it.
                String[] allergies = userDetails.getAllergies().split(",");
                if (allergies.length > 0) {
                    allergyItems.addAll(Arrays.asList(allergies));
                    setupFlowList(allergiesContainer, allergyItems, 1);
                }
            }
            if (userDetails.getMedicalConditions() != null && !TextUtils.isEmpty(userDetails.getMedicalConditions())) {
                String[] medical = userDetails.getMedicalConditions().split(",");
                if (medical.length > 0) {
                    conditionItems.addAll(Arrays.asList(medical));
                    setupFlowList(medicalConditionsContainer, conditionItems, 2);
                }
            }
            if (userDetails.getMedicationTaken() != null && !TextUtils.isEmpty(userDetails.getMedicationTaken())) {
                String[] medications = userDetails.getMedicationTaken().split(",");
                if (medications.length > 0) {
                    medicationItems.addAll(Arrays.asList(medications));
                    setupFlowList(medicationTakenContainer, medicationItems, 3);
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        // Navigates only for code 55, a non-null response, an attached fragment, and a status that
        // is present and successful.
        if (requestCode == 55 && response != null && isAdded()) {
            if (response.hasStatus() && response.isSuccessful()) {
                hideProgress();
                showMessage(response.getMessage(), false);

                Intent intent = new Intent(activity, AddHealthCareTeamActivity.class);
                // NEW_TASK together with CLEAR_TASK starts the next screen in a fresh task,
                // removing the current activities from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                activity.finish();
            }
        }
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    public void onError(ErrorResponse errorResponse, int requestCode) {
        // For code 55, any error re-enables touch and shows the server's message.
        if (requestCode == 55 && errorResponse != null && isAdded()) {
            hideProgress();
            showMessage(errorResponse.getMessage(), true);
        }
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    public void onPrepareOptionsMenu (Menu menu) {
        // Runs each time the menu is prepared. The skip item is inflated only outside edit mode,
        // and only if it is not already present.
        if (!isEditProfile && menu.findItem(R.id.action_skip) == null) {
            activity.getMenuInflater().inflate(R.menu.menu_skip, menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected (MenuItem menuItem) {
        // Skip goes to the same screen as a successful save without sending anything. This method
        // returns true for every item, so it consumes all menu selections.
        if (menuItem.getItemId() == R.id.action_skip) {
            if (activity != null) {
                Intent intent = new Intent(activity, AddHealthCareTeamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                activity.finish();
            } else {
                activity = (AppCompatActivity) getActivity();
            }
        }
        return true;
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        this.setHasOptionsMenu(true);
    }

    //---------------------------------------------------------------------------------------------------
    public Bundle putFormData (Bundle bundle) {
        // Gathers the same values as submitData but writes them into the caller's bundle. It
        // leaves out nickName and babySex and makes no request.
        String allergies = joinItems(allergyItems);
        String medical = joinItems(conditionItems);
        String medication = joinItems(medicationItems);

        String height = etHeight.getText().toString().trim();
        String heightMeasure = etHeightMeasure.getText().toString().trim();
        String weight = etWeight.getText().toString().trim();
        String weightMeasure = etWeightMeasure.getText().toString().trim();
        String bloodGroup = etBloodGroup.getText().toString().trim();

        // Checks this fragment's arguments, not the passed bundle. Without arguments, the bundle
        // is returned unchanged.
        if (arguments != null) {
            bundle.putString("bloodGroup", bloodGroup);
            bundle.putString("height", height);
            bundle.putString("heightMeasure", heightMeasure);
            bundle.putString("weight", weight);
            bundle.putString("weightMeasure", weightMeasure);
            bundle.putString("allergies", allergies);
            bundle.putString("medicalCondition", medical);
            bundle.putString("medicalTaken", medication);
        }

        return bundle;
    }

    //---------------------------------------------------------------------------------------------------
    @SuppressLint("StaticFieldLeak")
    class BloodGroupLoader extends AsyncTask<Void, Void, List<SpecializationItem>> {

        @Override
        protected List<SpecializationItem> doInBackground(Void... voids) {
            // The DAO query runs off the main thread.
            return AppController.getInstance().getBloodGroupDao().getAll();
        }

        @Override
        protected void onPostExecute(List<SpecializationItem> specializationItems) {
            super.onPostExecute(specializationItems);
            // onPostExecute runs on the main thread, so the list is assigned before any popup can
            // read the updated field.
            bloodGroups = specializationItems;
            // Placeholder entry shown first in the blood group list
            SpecializationItem defaultItem = new SpecializationItem();
            defaultItem.setId(-1);
            defaultItem.setValue("Select Blood Groop");
            // The placeholder sits at index 0 with id -1. onValue treats id -1 as "no
            // blood group" and clears the field.
            bloodGroups.add(0, defaultItem);
        }
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    public void onDestroyView () {
        super.onDestroyView();
        // Outside edit mode, the host title is set back when this view goes away, pairing with the
        // title set in onResume.
        if (!isEditProfile) {
            ((PersonalDetailActivity) activity).setToolbarTitle("Personal Details");
        }
        // After unbinding, the bound view fields must not be touched, including from late
        // callbacks.
        unbinder.unbind();
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    public void onDetach () {
        super.onDetach();

        if (presenter != null) {
            // Cancels pending profile requests so their callbacks do not arrive after the fragment
            // leaves its activity.
            presenter.cancelRequests();
        }
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    public void onResume () {
        super.onResume();
        // Outside edit mode, the host's title is set each time the fragment resumes. The host is
        // cast to PersonalDetailActivity.
        if (!isEditProfile) {
            ((PersonalDetailActivity) activity).setToolbarTitle("Medical Conditions");
        }
    }

}
