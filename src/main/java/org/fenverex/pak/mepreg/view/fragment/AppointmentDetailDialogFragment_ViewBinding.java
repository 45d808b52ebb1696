/*
 * Connects the detail dialog layout to the fragment. The constructor finds each required view by
 * id, casts it into the matching fragment field, and gives each of the five clickable views a
 * debouncing listener that forwards to onViewClicked. It keeps its own references to those five
 * views so unbind can detach their listeners. unbind nulls every field the constructor set and
 * works only once; a second call throws IllegalStateException.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fenverex.pak.mepreg.R;

public class AppointmentDetailDialogFragment_ViewBinding implements Unbinder
{
	/**
	 * unbind sets this to null, which marks the binding as already cleared.
	 */
	private AppointmentDetailDialogFragment target;
	
	/**
	 * These views hold listeners and are kept here so unbind can remove the listeners after the
	 * fragment fields are nulled.
	 */
	private View emailFabView;
	private View deleteBtnView;
	private View editBtnView;
	private View closeImgView;
	private View callFabView;
	
	/**
	 * source is the inflated root. The lookups fail with the given description when an id is
	 * missing or the view has the wrong type, so a layout mismatch shows up at bind time.
	 */
	public AppointmentDetailDialogFragment_ViewBinding(final AppointmentDetailDialogFragment target, View source)
	{
		this.target = target;
		
		target.tilType = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_type_til, "field 'tilType'", TextInputLayout.class);
		View emailFab = Utils.findRequiredView(source, R.id.dialog_appointment_detail_email_fab,
				"field 'fabEmail' and method 'onViewClicked'");
		target.fabEmail = Utils.castView(emailFab, R.id.dialog_appointment_detail_email_fab, "field 'fabEmail'", FloatingActionButton.class);
		this.emailFabView = emailFab;
		// Filters rapid repeat clicks before they reach the fragment's own one-second check in
		// onViewClicked.
		emailFab.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		target.tilDateTime = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_date_time_til, "field 'tilDateTime'", TextInputLayout.class);
		target.tilDesc = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_desc_til, "field 'tilDesc'", TextInputLayout.class);
		target.etType = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_type_et, "field 'etType'", TextInputEditText.class);
		target.etDateTime = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_date_time__et, "field 'etDateTime'", TextInputEditText.class);
		target.etDesc = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_desc_et, "field 'etDesc'", TextInputEditText.class);
		// The delete button is stored in the doneBtn field. Its clicks reach onViewClicked under
		// the delete id, which opens the delete confirmation.
		View deleteBtn = Utils.findRequiredView(source, R.id.dialog_appointment_detail_delete_btn,
				"field 'doneBtn' and method 'onViewClicked'");
		target.doneBtn = Utils.castView(deleteBtn, R.id.dialog_appointment_detail_delete_btn, "field 'doneBtn'", Button.class);
		this.deleteBtnView = deleteBtn;
		deleteBtn.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		View editBtn = Utils.findRequiredView(source, R.id.dialog_appointment_detail_edit_btn, "field 'editBtn' and method 'onViewClicked'");
		target.editBtn = Utils.castView(editBtn, R.id.dialog_appointment_detail_edit_btn, "field 'editBtn'", Button.class);
		this.editBtnView = editBtn;
		editBtn.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		target.parentLayout = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_progressbar, "field 'progressBar'", ProgressBar.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_title_tv, "field 'tvTitle'", TextView.class);
		View closeImg = Utils.findRequiredView(source, R.id.dialog_appointment_detail_close_img,
				"field 'imgClose' and method 'onViewClicked'");
		target.imgClose = Utils.castView(closeImg, R.id.dialog_appointment_detail_close_img, "field 'imgClose'", ImageView.class);
		this.closeImgView = closeImg;
		closeImg.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		target.profImage = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_health_team_img, "field 'profImage'", CircleImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_team_name_tv, "field 'tvName'", TextView.class);
		target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.dialog_appointment_detail_team_speciality_tv, "field 'tvSpeciality'", TextView.class);
		// The call button gets a listener but no field; the fragment knows it only by its click id
		// in onViewClicked.
		View view = Utils.findRequiredView(source, R.id.dialog_appointment_detail_call_fab, "method 'onViewClicked'");
		this.callFabView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}
	
	@Override
	public void unbind()
	{
		// target is cleared before anything else, so a repeated call throws instead of nulling
		// fields twice.
		AppointmentDetailDialogFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.tilType = null;
		target.fabEmail = null;
		target.tilDateTime = null;
		target.tilDesc = null;
		target.etType = null;
		target.etDateTime = null;
		target.etDesc = null;
		target.doneBtn = null;
		target.editBtn = null;
		target.parentLayout = null;
		target.progressBar = null;
		target.tvTitle = null;
		target.imgClose = null;
		target.profImage = null;
		target.tvName = null;
		target.tvSpeciality = null;
		
		// Detaching the listeners stops late clicks from reaching a fragment whose view fields are
		// already null, and dropping the references means the binding holds no views.
		this.emailFabView.setOnClickListener(null);
		this.emailFabView = null;
		this.deleteBtnView.setOnClickListener(null);
		this.deleteBtnView = null;
		this.editBtnView.setOnClickListener(null);
		this.editBtnView = null;
		this.closeImgView.setOnClickListener(null);
		this.closeImgView = null;
		this.callFabView.setOnClickListener(null);
		this.callFabView = null;
	}
}
