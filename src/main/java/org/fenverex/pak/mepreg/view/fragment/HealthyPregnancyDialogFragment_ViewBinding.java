/*
 * Connects the healthy-delivery dialog fragment to its inflated layout. The constructor looks up
 * each required view by id, stores it in the fragment's fields, and attaches click listeners to
 * the date-time field, the submit button and the parent layout. All three listeners forward to the
 * fragment's onViewClicked(View). Those three views are also kept in this binding so unbind() can
 * detach their listeners later. unbind() works once after construction and throws
 * IllegalStateException on a second call.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class HealthyPregnancyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private HealthyPregnancyDialogFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; viewSubmit and viewParentLayout
   * below serve the same purpose for their views.
   */
  private View viewDateTime;

  private View viewSubmit;

  private View viewParentLayout;

  public HealthyPregnancyDialogFragment_ViewBinding(final HealthyPregnancyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.etBabyName = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_baby_name_et, "field 'etBabyName'", TextInputEditText.class);
    target.tilBabyName = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_baby_name_til, "field 'tilBabyName'", TextInputLayout.class);
    target.rbGirl = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_girl_rb, "field 'rbGirl'", RadioButton.class);
    target.rbBoy = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_boy_rb, "field 'rbBoy'", RadioButton.class);
    target.rgBabySex = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_baby_sex_radio_group, "field 'rgBabySex'", RadioGroup.class);
    // For clickable views, lookup and cast are separate steps so the same raw View can be cast
    // into the field, saved for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.frag_dialog_healthy_delivery_date_time_et, "field 'etDateTime' and method 'onViewClicked'");
    target.etDateTime = Utils.castView(view, R.id.frag_dialog_healthy_delivery_date_time_et, "field 'etDateTime'", TextInputEditText.class);
    viewDateTime = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the fragment's single onViewClicked can switch on its
        // id; the three listeners share that one method.
        target.onViewClicked(v);
      }
    });
    target.tilDateTime = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_date_time_til, "field 'tilDateTime'", TextInputLayout.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_height_et, "field 'etHeight'", TextInputEditText.class);
    target.tilHeight = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_height_til, "field 'tilHeight'", TextInputLayout.class);
    target.etHeightMeasure = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_height_measure_et, "field 'etHeightMeasure'", TextInputEditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_weight_et, "field 'etWeight'", TextInputEditText.class);
    target.tilWeight = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_weight_til, "field 'tilWeight'", TextInputLayout.class);
    target.spnWeightMeasure = Utils.findRequiredViewAsType(source, R.id.frag_dialog_healthy_delivery_weight_measure_spn, "field 'spnWeightMeasure'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.frag_dialog_healthy_delivery_submit_btn, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.frag_dialog_healthy_delivery_submit_btn, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The parent layout is clickable too and routes to the same handler as the date field and the
    // submit button.
    view = Utils.findRequiredView(source, R.id.frag_dialog_healthy_delivery_parent_layout, "field 'parentLayout' and method 'onViewClicked'");
    target.parentLayout = Utils.castView(view, R.id.frag_dialog_healthy_delivery_parent_layout, "field 'parentLayout'", ConstraintLayout.class);
    viewParentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HealthyPregnancyDialogFragment target = this.target;
    // A second unbind finds target already null and fails here rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so after this point the binding holds no reference to the
    // fragment.
    this.target = null;

    target.etBabyName = null;
    target.tilBabyName = null;
    target.rbGirl = null;
    target.rbBoy = null;
    target.rgBabySex = null;
    target.etDateTime = null;
    target.tilDateTime = null;
    target.etHeight = null;
    target.tilHeight = null;
    target.etHeightMeasure = null;
    target.etWeight = null;
    target.tilWeight = null;
    target.spnWeightMeasure = null;
    target.btnSubmit = null;
    target.parentLayout = null;

    // Removing the listeners drops the anonymous classes' captured reference to target, so the
    // views no longer keep the fragment reachable.
    viewDateTime.setOnClickListener(null);
    viewDateTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewParentLayout.setOnClickListener(null);
    viewParentLayout = null;
  }
}
