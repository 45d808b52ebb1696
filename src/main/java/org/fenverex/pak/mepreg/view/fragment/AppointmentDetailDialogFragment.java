package org.fenverex.pak.mepreg.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.d_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.a_2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import e.a.a.a.g_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import m.a.a.n_2;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.AppointmentRequests;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.GlideRequestBuilder;
import org.fenverex.pak.mepreg.helper.GlideRequestFactory;
import org.fenverex.pak.mepreg.helper.interfaces.MessageListener;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.AppointmentDetails;
import org.fenverex.pak.mepreg.model.ApiResponse;

/**
 * Shows one appointment read-only, with call, email, edit and delete actions. Request code 111
 * ties the delete call to its success and error callbacks, and 123 ties the call-permission
 * request to its result.
 */
public class AppointmentDetailDialogFragment extends g_2 implements ResponseCallback
{
	CoordinatorLayout parentLayout;
	TextInputEditText etType;
	TextInputEditText etDateTime;
	TextInputEditText etDesc;
	Button doneBtn;
	Button editBtn;
	ProgressBar progressBar;
	ImageView imgClose;
	FloatingActionButton fabEmail;
	CircleImageView profImage;
	TextView tvName;
	TextView tvSpeciality;
	TextInputLayout tilType;
	TextInputLayout tilDesc;
	TextInputLayout tilDateTime;
	TextView tvTitle;
	Unbinder unbinder;
	private androidx.appcompat.app.e_2 activity;
	private AppointmentDetails appointment;
	private AppointmentRequests presenter;
	/**
	 * Stays -1 when the dialog was opened without arguments.
	 */
	private int itemPosition = -1;
	MessageListener callback;
	/**
	 * Starts at 0, so the first click is not ignored.
	 */
	private long lastClickTime = 0; // variable for avoiding multiple click events
	/**
	 * Kept in a field because the permission result arrives later and still needs the number. An
	 * empty value means there is no number to call.
	 */
	private String phoneNumber = "";
	
	@Override
	protected boolean P0()
	{
		return false;
	}
	
	@Override
	protected boolean O0()
	{
		return true;
	}
	
	@Override
	protected boolean Q0()
	{
		return true;
	}
	
	@Override
	protected boolean R0()
	{
		return true;
	}
	
	@Override
	protected float N0()
	{
		return 2f;
	}
	
	@Override
	protected int M0()
	{
		return 1;
	}
	
	private void deleteAppointment()
	{
		if (CommonUtils.isNetworkConnected(activity)) {
			showProgress();
			if (appointment != null) {
				// The request code must match the 111 checked in onSuccess and onError2.
				presenter.deleteAppointment(111, appointment.getId());
			}
		} else {
			showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
		}
	}
	
	private void hideProgress()
	{
		// Undoes the touch block set in showProgress. Every showProgress needs a matching call
		// here, or the activity window stays untouchable.
		activity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	private void showDeleteDialog()
	{
		d_2.a_2 alertDialog = new d_2.a_2(activity);
		alertDialog.a("Are you sure want to delete appointment?");
		alertDialog.b(R().getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				deleteAppointment();
			}
		});
		alertDialog.a(R().getString(R.string.no),
				(dialog, which) -> dialog.dismiss());
		alertDialog.c();
	}
	
	private void showProgress()
	{
		// Blocks touches on the whole activity window while the request runs, so the user cannot
		// act on the appointment twice.
		activity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void r0()
	{
		super.r0();
		Dialog dialog = J0();
		if (dialog != null) {
			dialog.setCancelable(true);
			// Makes the dialog fill the screen in both directions. Nothing happens if no dialog
			// exists yet.
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}
	
	public void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Throws if the bindings have already been cleared, because parentLayout is then null.
			imm.hideSoftInputFromWindow(Objects.requireNonNull(parentLayout).getWindowToken(), 0);
		}
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(
				R.layout.dialog_appointment_details, container, false);
		J0().setCancelable(true);
		unbinder = ButterKnife.a(this, view);
		return view;
	}
	
	@Override
	public void a(int requestCode, String[] permissions, int[] grantResults)
	{
		super.a(requestCode, permissions, grantResults);
		if (requestCode == 123) {
			// The number is re-checked here because the grant arrives after callPhone has
			// returned.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (!phoneNumber.equals("")) {
					showCallDialog(phoneNumber);
				}
			} else {
				showMessage("Permission Denied", true);
			}
		}
	}
	
	@Override
	public void a(Context context)
	{
		super.a(context);
		// activity stays null for any other context type, and most methods here assume it is set.
		if (context instanceof androidx.appcompat.app.e_2) {
			this.activity = (androidx.appcompat.app.e_2) context;
		}
	}
	
	@Override
	public void a(View view, Bundle savedInstanceState)
	{
		super.a(view, savedInstanceState);
		if (D() != null) {
			itemPosition = D().getInt("itemPos");
			appointment = D().getParcelable(
					"model");
		}
		if (appointment != null) {
			tvTitle.setText(appointment.getAppointmentTitle());
			if (!TextUtils.isEmpty(appointment.getPreNotes())) {
				etDesc.setText(appointment.getPreNotes());
			}
			// All three fields are disabled, so the dialog only displays the appointment; changes
			// go through the edit action.
			etDateTime.setEnabled(false);
			etDesc.setEnabled(false);
			etType.setEnabled(false);
			if (!TextUtils.isEmpty(appointment.getUserHealthcareTeam().getEmail())) {
				fabEmail.e();
			}
			if (!TextUtils.isEmpty(appointment.getAppointmentType())) {
				etType.setText(appointment.getAppointmentType());
			}
			phoneNumber = appointment.getUserHealthcareTeam().getPhone();
			tvName.setText(appointment.getUserHealthcareTeam().getName());
			tvSpeciality.setText(appointment.getUserHealthcareTeam().getSpeciality());
			if (!TextUtils.isEmpty(appointment.getUserHealthcareTeam().getImageUrl())) {
				GlideRequestBuilder<Drawable> builder = GlideRequestFactory.with(activity).load(appointment.getUserHealthcareTeam().getImageUrl());
				builder.placeholder(R.drawable.ic_default_profile);
				builder.a(profImage);
			}
			if (!TextUtils.isEmpty(appointment.getAppointmentTime())) {
				// Locale.UK fixes month names and AM/PM text for both parsing and display,
				// whatever the device locale.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						CommonUtils.DATE_FORMAT_DD_MMM_YYYY_HH_MM_A, Locale.UK);
				SimpleDateFormat inputFormat = new SimpleDateFormat(CommonUtils.INPUT_DATE_FORMAT, Locale.UK);
				try {
					// The time is parsed with the input format, moved to the local zone, then
					// formatted for display. If parsing fails, the field stays empty.
					n_2 localDateTime = n_2.a(inputFormat.parse(appointment.getAppointmentTime()));
					String dateStr = simpleDateFormat.format(CommonUtils.convertToLocalZone(localDateTime).k());
					etDateTime.setText(dateStr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Show message in Snackbar
	 *
	 * @param message : message text to show
	 * @param isError : error status
	 */
	public void showMessage(String message, boolean isError)
	{
		CommonUtils.showSnackbar(activity, message, parentLayout, isError);
	}
	
	@Override
	public void onSuccess(ApiResponse apiResponse, int requestCode)
	{
		if (requestCode == 111) {
			// Progress is hidden here only for a successful response; other cases leave it as it
			// is.
			if (apiResponse != null && b0() && apiResponse.isSuccess()) {
				hideProgress();
				// Passes the server message and the list position taken from the arguments.
				callback.showWarning(apiResponse.getMessage(), itemPosition);
				H0();
			}
		}
	}
	
	public void setCallback(MessageListener callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void onError2(ErrorResponse errorResponse, int requestCode)
	{
		if (requestCode == 111) {
			if (errorResponse != null && b0()) {
				hideProgress();
				showMessage(errorResponse.getMessage(), true);
			}
		}
	}
	
	@Override
	public void c(Bundle savedInstanceState)
	{
		super.c(savedInstanceState);
		a(0, R.style.MY_INFO_DIALOG);
		presenter = new AppointmentRequests(this, activity);
	}
	
	public void callPhone(String phoneNumber)
	{
		// ACTION_CALL dials without user input, so it needs CALL_PHONE. Without it, permission is
		// requested first and the flow resumes in the result handler.
		if (a_2.a(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			a(
					new String[]{Manifest.permission.CALL_PHONE}, 123);
		} else {
			showCallDialog(phoneNumber);
		}
	}
	
	@Override
	public void n0()
	{
		super.n0();
		unbinder.a();
	}
	
	public void onViewClicked(View view)
	{
		// Ignores clicks that come less than 1000 ms after the previous one. elapsedRealtime does
		// not jump when the wall clock changes.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000L) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		hideKeyboard();
		switch (view.getId()) {
			case R.id.dialog_appointment_detail_call_fab:
				if (appointment != null) {
					callPhone(phoneNumber);
				}
				break;
			case R.id.dialog_appointment_detail_email_fab:
				if (appointment != null) {
					sendEmail(appointment.getAppointmentTitle(),
							appointment.getUserHealthcareTeam().getEmail());
				}
				break;
			case R.id.dialog_appointment_detail_edit_btn:
				// There is no break here, so after the appointment is handed on, the edit action
				// also closes the dialog.
				callback.showAppointment(appointment, itemPosition);
			case R.id.dialog_appointment_detail_close_img:
				H0();
				break;
			case R.id.dialog_appointment_detail_delete_btn:
				showDeleteDialog();
				break;
		}
	}
	
	private void sendEmail(String title, String email)
	{
		String subject = title;
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// This MIME type narrows the chooser to apps that handle email.
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		try {
			a(Intent.createChooser(emailIntent,
					"Send mail for appointment..."));
		} catch (android.content.ActivityNotFoundException ex) {
			showMessage("There are no email clients installed.", true);
		}
	}
	
	private void showCallDialog(String phone)
	{
		d_2.a_2 alertDialog = new d_2.a_2(activity);
		// Asks the user to confirm before dialing, since the call starts straight away.
		alertDialog.a(phone);
		alertDialog.b(R().getString(R.string.call), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				a(intent);
				
			}
		});
		alertDialog.a(R().getString(R.string.no), (dialog, which) -> dialog.dismiss());
		alertDialog.c();
	}
}
