/*
 * Binds AddHealthCareTeamFragment's view fields to views in its inflated layout and sends clicks
 * on four of them to the fragment's onViewClicked. The constructor looks up each view by id, casts
 * it to the field's type, and assigns it directly to the fragment. For each clickable view it also
 * keeps a private reference and attaches a listener that forwards the clicked view. unbind nulls
 * all 28 fragment fields, then uses the private references to detach those four listeners, and it
 * throws if called a second time.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fenverex.pak.mepreg.R;

public class AddHealthCareTeamFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value also marks bindings that were
     * already cleared.
     */
    private AddHealthCareTeamFragment target;

    /**
     * Clickable views kept apart from the fragment fields because unbind nulls those fields before
     * it clears the listeners. The declaration order differs from the binding order, which has no
     * effect.
     */
    private View specialityView;
    private View getStartView;
    private View imageLayoutView;
    private View saveAddView;

    public AddHealthCareTeamFragment_ViewBinding(final AddHealthCareTeamFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the quoted field when its id is
        // absent from the layout or the view has another type, so layout and ids must change
        // together.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_rcv, "field 'recyclerview'", RecyclerView.class);
        target.imgProfile = Utils.findRequiredViewAsType(source, R.id.frag_health_team_pic_img, "field 'imgProfile'", CircleImageView.class);
        // Each input is bound as an edit-text and layout pair: first name, last name, speciality,
        // hospital name, work number, mobile number, email and address.
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_first_name_et, "field 'etFirstName'", TextInputEditText.class);
        target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_first_name_til, "field 'tilFirstName'", TextInputLayout.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_last_name_et, "field 'etLastName'", TextInputEditText.class);
        target.tilLastName = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_last_name_til, "field 'tilLastName'", TextInputLayout.class);
        // The speciality edit text is the only input given a click listener here. Its clicks reach
        // the same onViewClicked as the buttons, which must tell them apart by view id.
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
        // This id writes hospitalname as one word, unlike the matching edit text's hospital_name;
        // both must stay as written for the lookup to succeed.
        target.tilHospitalname = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_hospitalname_til, "field 'tilHospitalname'", TextInputLayout.class);
        target.etWorkNumber = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_work_number_et, "field 'etWorkNumber'", TextInputEditText.class);
        target.tilWorkNumber = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_work_number_til, "field 'tilWorkNumber'", TextInputLayout.class);
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_mobile_number_et, "field 'etMobileNumber'", TextInputEditText.class);
        target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_mobile_number_til, "field 'tilMobileNumber'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_email_et, "field 'etEmail'", TextInputEditText.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_email_til, "field 'tilEmail'", TextInputLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_address_et, "field 'etAddress'", TextInputEditText.class);
        target.tilAddress = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_address_til, "field 'tilAddress'", TextInputLayout.class);
        // The save-and-add button is looked up once and used both as the field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.frag_add_health_care_team_save_add_btn, "field 'btnSaveAdd' and method 'onViewClicked'");
        target.btnSaveAdd = Utils.castView(view, R.id.frag_add_health_care_team_save_add_btn, "field 'btnSaveAdd'", Button.class);
        saveAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The get-start button is wired the same way, with the same handler as the other three
        // clickable views.
        view = Utils.findRequiredView(source, R.id.frag_add_health_care_team_get_start_btn, "field 'btnGetStart' and method 'onViewClicked'");
        target.btnGetStart = Utils.castView(view, R.id.frag_add_health_care_team_get_start_btn, "field 'btnGetStart'", Button.class);
        getStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unlike the other ids, this one has no fragment prefix, so the lookup finds the first
        // view with id progress_bar in the inflated layout.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.frag_health_team_pic_text_tv, "field 'tvPhotoTitle'", TextView.class);
        target.fragAddHealthCareTeamCard = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_card, "field 'fragAddHealthCareTeamCard'", CardView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_detail_layout, "field 'detailLayout'", LinearLayout.class);
        // Clicks on the picture layout go to onViewClicked. imgProfile itself gets no listener
        // here.
        view = Utils.findRequiredView(source, R.id.frag_health_team_pic_img_layout, "field 'imageLayout' and method 'onViewClicked'");
        target.imageLayout = Utils.castView(view, R.id.frag_health_team_pic_img_layout, "field 'imageLayout'", LinearLayout.class);
        imageLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last three fields are plain lookups with no click handling.
        target.teamContainerCard = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_container_card, "field 'teamContainerCard'", CardView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_scrollview, "field 'scrollview'", ScrollView.class);
        target.fragAddHealthCareTeamTitleTextTv = Utils.findRequiredViewAsType(source, R.id.frag_add_health_care_team_title_text_tv, "field 'fragAddHealthCareTeamTitleTextTv'", TextView.class);
    }

    // Clears the bound views and click listeners.
    @Override
    public void unbind() {
        AddHealthCareTeamFragment target = this.target;
        // A second unbind reaches this check, because target was nulled by the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the destroyed views, in the same
        // order they were bound.
        target.recyclerview = null;
        target.imgProfile = null;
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
        target.btnSaveAdd = null;
        target.btnGetStart = null;
        target.progressBar = null;
        target.tvPhotoTitle = null;
        target.fragAddHealthCareTeamCard = null;
        target.detailLayout = null;
        target.imageLayout = null;
        target.teamContainerCard = null;
        target.scrollview = null;
        target.fragAddHealthCareTeamTitleTextTv = null;

        // Detached through the private copies, since the fragment fields are already null. The
        // anonymous listeners capture the fragment, so clearing them stops the views from holding
        // it.
        specialityView.setOnClickListener(null);
        specialityView = null;
        saveAddView.setOnClickListener(null);
        saveAddView = null;
        getStartView.setOnClickListener(null);
        getStartView = null;
        imageLayoutView.setOnClickListener(null);
        imageLayoutView = null;
    }
}
