/*
 * Connects the fields of a MedicalConditionsFragment to the views of its inflated layout, looked
 * up by resource id, and sends clicks on eleven of those views to the fragment's single
 * onViewClicked method. The constructor must run once the layout exists, since each lookup is
 * required and fails with an exception naming the field when the id is missing or the view has the
 * wrong type. The clickable views are also kept in this class's own fields. unbind then uses them
 * to detach the listeners, after it has set the twenty fragment fields to null.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class MedicalConditionsFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind sets this to null and checks it first, so a second unbind call fails
   * instead of running the clean-up twice.
   */
  private MedicalConditionsFragment target;

  /**
   * Each of these eleven view fields keeps a clickable view so unbind can remove its listener; the
   * fragment's own fields are cleared before that step, so they can't be used for it.
   */
  private View bloodGroupView;

  private View heightView;

  private View heightMeasureView;

  private View weightMeasureView;

  private View allergiesLayoutView;

  private View addAllergiesView;

  private View conditionsLayoutView;

  private View addConditionsView;

  private View medicationLayoutView;

  private View addMedicationView;

  private View continueView;

  /**
   * source must be the root of the inflated fragment layout, because every id below is looked up
   * under it.
   */
  public MedicalConditionsFragment_ViewBinding(final MedicalConditionsFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message when the id can't be found, so
    // it names both the field and the click method bound to this view.
    view = Utils.findRequiredView(source, R.id.frag_user_medical_bg_et, "field 'etBloodGroup' and method 'onViewClicked'");
    // castView checks the found view against the requested class, so a layout change that swaps
    // the widget type fails here rather than at first use.
    target.etBloodGroup = Utils.castView(view, R.id.frag_user_medical_bg_et, "field 'etBloodGroup'", TextInputEditText.class);
    bloodGroupView = view;
    // ButterKnife's debouncing listener ignores a click that comes in while an earlier debounced
    // click is still being handled, so double taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same method with itself as argument, so the fragment must
        // tell them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; views bound this way
    // get no click listener and aren't kept in a field of this class.
    target.tilMedicalBg = Utils.findRequiredViewAsType(source, R.id.frag_user_medical_bg_til, "field 'tilMedicalBg'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_user_medical_height_et, "field 'etHeight' and method 'onViewClicked'");
    target.etHeight = Utils.castView(view, R.id.frag_user_medical_height_et, "field 'etHeight'", TextInputEditText.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tilMedicalHeight = Utils.findRequiredViewAsType(source, R.id.frag_user_medical_height_til, "field 'tilMedicalHeight'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_user_medical_height_measure_et, "field 'etHeightMeasure' and method 'onViewClicked'");
    target.etHeightMeasure = Utils.castView(view, R.id.frag_user_medical_height_measure_et, "field 'etHeightMeasure'", TextInputEditText.class);
    heightMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The weight field is bound without a click listener, unlike the blood group and height
    // fields, so onViewClicked never receives it.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.frag_user_medical_weight_et, "field 'etWeight'", TextInputEditText.class);
    target.tilMedicalWeight = Utils.findRequiredViewAsType(source, R.id.frag_user_medical_weight_til, "field 'tilMedicalWeight'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_user_medical_weight_measure_et, "field 'etWeightMeasure' and method 'onViewClicked'");
    target.etWeightMeasure = Utils.castView(view, R.id.frag_user_medical_weight_measure_et, "field 'etWeightMeasure'", TextInputEditText.class);
    weightMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three RecyclerView containers are bound by type only; the row and add-image views next
    // to each are the clickable parts.
    target.allergiesContainer = Utils.findRequiredViewAsType(source, R.id.frag_user_medical_allergies_rcv, "field 'allergiesContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frag_user_medical_allergies_layout, "field 'allergiesLayout' and method 'onViewClicked'");
    target.allergiesLayout = Utils.castView(view, R.id.frag_user_medical_allergies_layout, "field 'allergiesLayout'", LinearLayout.class);
    allergiesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_medical_allergies_add_img, "field 'addAllergies' and method 'onViewClicked'");
    target.addAllergies = Utils.castView(view, R.id.frag_user_medical_allergies_add_img, "field 'addAllergies'", ImageView.class);
    addAllergiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.medicalConditionsContainer = Utils.findRequiredViewAsType(source, R.id.frag_user_medical_conditions_rcv, "field 'medicalConditionsContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frag_user_medical_conditions_layout, "field 'medicalConditionsLayout' and method 'onViewClicked'");
    target.medicalConditionsLayout = Utils.castView(view, R.id.frag_user_medical_conditions_layout, "field 'medicalConditionsLayout'", LinearLayout.class);
    conditionsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_medical_conditions_add_img, "field 'addMedicalConditions' and method 'onViewClicked'");
    target.addMedicalConditions = Utils.castView(view, R.id.frag_user_medical_conditions_add_img, "field 'addMedicalConditions'", ImageView.class);
    addConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.medicationTakenContainer = Utils.findRequiredViewAsType(source, R.id.frag_user_medication_taken_rcv, "field 'medicationTakenContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frag_user_medication_taken_layout, "field 'medicationTakenLayout' and method 'onViewClicked'");
    target.medicationTakenLayout = Utils.castView(view, R.id.frag_user_medication_taken_layout, "field 'medicationTakenLayout'", LinearLayout.class);
    medicationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_user_medication_taken_add_img, "field 'addMedicationTaken' and method 'onViewClicked'");
    target.addMedicationTaken = Utils.castView(view, R.id.frag_user_medication_taken_add_img, "field 'addMedicationTaken'", ImageView.class);
    addMedicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The continue button goes through the same onViewClicked entry as the other views, so no
    // separate submit handler exists.
    view = Utils.findRequiredView(source, R.id.frag_user_medical_conditions_continue_btn, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.frag_user_medical_conditions_continue_btn, "field 'btnContinue'", Button.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Parent layout and progress bar are the last lookups; if either id is missing, the
    // constructor throws after the earlier fields have already been assigned.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.frag_user_medical_parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_user_medical_detail_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Call this once, when the fragment's view is torn down; afterwards every bound fragment field
   * is null.
   */
  @Override
  public void unbind() {
    MedicalConditionsFragment target = this.target;
    // Guards against repeated unbinding, which would otherwise reach the listener removal after
    // those view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the clean-up, so the guard trips on any later call even if a step
    // below throws.
    this.target = null;

    // Nulling the fragment fields lets the old view tree be collected, as long as the fragment
    // does not hold the views elsewhere.
    target.etBloodGroup = null;
    target.tilMedicalBg = null;
    target.etHeight = null;
    target.tilMedicalHeight = null;
    target.etHeightMeasure = null;
    target.etWeight = null;
    target.tilMedicalWeight = null;
    target.etWeightMeasure = null;
    target.allergiesContainer = null;
    target.allergiesLayout = null;
    target.addAllergies = null;
    target.medicalConditionsContainer = null;
    target.medicalConditionsLayout = null;
    target.addMedicalConditions = null;
    target.medicationTakenContainer = null;
    target.medicationTakenLayout = null;
    target.addMedicationTaken = null;
    target.btnContinue = null;
    target.parentLayout = null;
    target.progressBar = null;

    // Each anonymous listener holds the final target reference, so removing it breaks the link
    // from the view back to the fragment.
    bloodGroupView.setOnClickListener(null);
    bloodGroupView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    heightMeasureView.setOnClickListener(null);
    heightMeasureView = null;
    weightMeasureView.setOnClickListener(null);
    weightMeasureView = null;
    allergiesLayoutView.setOnClickListener(null);
    allergiesLayoutView = null;
    addAllergiesView.setOnClickListener(null);
    addAllergiesView = null;
    conditionsLayoutView.setOnClickListener(null);
    conditionsLayoutView = null;
    addConditionsView.setOnClickListener(null);
    addConditionsView = null;
    medicationLayoutView.setOnClickListener(null);
    medicationLayoutView = null;
    addMedicationView.setOnClickListener(null);
    addMedicationView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
