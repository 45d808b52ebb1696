/*
 * Binds the health care team edit form to an inflated view tree with ButterKnife, filling the
 * EditHealthCareTeamFragment's fields with type-checked views. The form's text inputs come in
 * pairs: an edit text and its surrounding input layout. Four views get debounced click listeners
 * that all forward to the fragment's onViewClicked: the delete button, the save button, the
 * speciality input and the picture layout. unbind nulls the fragment fields, then detaches those
 * listeners through references kept here, and throws if it runs a second time.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fenverex.pak.mepreg.R;

public class EditHealthCareTeamFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and used as the marker that the bindings have already been released.
   */
  private EditHealthCareTeamFragment target;

  /**
   * These references exist so unbind can remove listeners without going through fragment fields
   * that it has already nulled.
   */
  private View deleteBtnView;

  private View saveBtnView;

  private View specialityView;

  private View imageLayoutView;

  /**
   * Every id below must exist in source with a matching type; a missing or mismatched view throws,
   * leaving any earlier fields already assigned.
   */
  public EditHealthCareTeamFragment_ViewBinding(final EditHealthCareTeamFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.frag_edit_health_care_team_delete_btn, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.frag_edit_health_care_team_delete_btn, "field 'btnDelete'", Button.class);
    deleteBtnView = view;
    // Debounced so that a rapid double tap on delete or save reaches the handler once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_edit_health_care_team_save_btn, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.frag_edit_health_care_team_save_btn, "field 'btnSave'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and form fields bound here carry the add-team id prefix even though this is the
    // edit form, so the ids must match the layout as they stand.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_title_text_tv, "field 'tvTitleText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.frag_edit_health_care_team_scroll_view, "field 'scrollView'", ScrollView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.frag_health_team_pic_img, "field 'profileImg'", CircleImageView.class);
    target.tvImageText = Utils.findRequiredViewAsType(source, R.id.frag_health_team_pic_text_tv, "field 'tvImageText'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_first_name_et, "field 'etFirstName'", TextInputEditText.class);
    target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_first_name_til, "field 'tilFirstName'", TextInputLayout.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_last_name_et, "field 'etLastName'", TextInputEditText.class);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_last_name_til, "field 'tilLastName'", TextInputLayout.class);
    // The speciality input is given a click listener as well as a field, so tapping it reaches
    // onViewClicked alongside the buttons.
    view = Utils.findRequiredView(source, R.id.frag_add_health_care_team_speciality_et, "field 'etSpeciality' and method 'onViewClicked'");
    target.etSpeciality = Utils.castView(view, R.id.frag_add_health_care_team_speciality_et, "field 'etSpeciality'", TextInputEditText.class);
    specialityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tilSpeciality = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_speciality_til, "field 'tilSpeciality'", TextInputLayout.class);
    target.etHospitalName = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_hospital_name_et, "field 'etHospitalName'", TextInputEditText.class);
    target.tilHospitalname = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_hospitalname_til, "field 'tilHospitalname'", TextInputLayout.class);
    target.etWorkNumber = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_work_number_et, "field 'etWorkNumber'", TextInputEditText.class);
    target.tilWorkNumber = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_work_number_til, "field 'tilWorkNumber'", TextInputLayout.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_mobile_number_et, "field 'etMobileNumber'", TextInputEditText.class);
    target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_mobile_number_til, "field 'tilMobileNumber'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_email_et, "field 'etEmail'", TextInputEditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_email_til, "field 'tilEmail'", TextInputLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_address_et, "field 'etAddress'", TextInputEditText.class);
    target.tilAddress = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_address_til, "field 'tilAddress'", TextInputLayout.class);
    // The detail layout and card bound here are held only as fields, with no click handling of
    // their own.
    target.fragAddHealthCareTeamDetailLayout = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_detail_layout, "field 'fragAddHealthCareTeamDetailLayout'", LinearLayout.class);
    target.fragAddHealthCareTeamCard = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_card, "field 'fragAddHealthCareTeamCard'", CardView.class);
    // The picture area's clicks are taken on the surrounding LinearLayout, while the
    // CircleImageView inside it is bound above without a listener.
    view = Utils.findRequiredView(source, R.id.frag_health_team_pic_img_layout, "field 'imageLayout' and method 'onViewClicked'");
    target.imageLayout = Utils.castView(view, R.id.frag_health_team_pic_img_layout, "field 'imageLayout'", LinearLayout.class);
    imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The progress bar uses a generic id, so it must be unique within this fragment's layout for
    // the lookup to find the right view.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EditHealthCareTeamFragment target = this.target;
    // A second unbind call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this nulling the fragment keeps no references to the form's views, so any code that
    // reads them later gets null.
    target.btnDelete = null;
    target.btnSave = null;
    target.tvTitleText = null;
    target.scrollView = null;
    target.profileImg = null;
    target.tvImageText = null;
    target.etFirstName = null;
    target.tilFirstName = null;
    target.etLastName = null;
    target.tilLastName = null;
    target.etSpeciality = null;
    target.tilSpeciality = null;
    target.etHospitalName = null;
    target.tilHospitalname = null;
    target.etWorkNumber = null;
    target.tilWorkNumber = null;
    target.etMobileNumber = null;
    target.tilMobileNumber = null;
    target.etEmail = null;
    target.tilEmail = null;
    target.etAddress = null;
    target.tilAddress = null;
    target.fragAddHealthCareTeamDetailLayout = null;
    target.fragAddHealthCareTeamCard = null;
    target.imageLayout = null;
    target.progressBar = null;

    // The stored View fields are the only path left to these widgets once the fragment's fields
    // are cleared.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    specialityView.setOnClickListener(null);
    specialityView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
  }
}
