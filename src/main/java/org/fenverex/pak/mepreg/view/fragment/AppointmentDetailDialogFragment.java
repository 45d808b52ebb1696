/*
 * Shows one appointment, taken from the fragment arguments, in a full-screen blurred dialog with
 * read-only fields, and lets the user call or email the care-team contact, edit the appointment or
 * delete it. onAttach keeps the host activity, onCreate builds the AppointmentRequests presenter
 * with it, onCreateView binds the views, and onViewCreated fills them from the "model" parcelable.
 * Every bound click goes through onViewClicked. A delete runs from the confirmation alert to
 * deleteAppointment, then returns to onSuccess or onError under request code 111, and the window
 * ignores touches while it waits. Outcomes reach the caller through the MessageListener given to
 * setCallback, together with the list position from "itemPos".
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDateTime;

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
 * Implements ResponseCallback so the presenter built in onCreate reports its results back to this
 * fragment, and the view fields below are filled and cleared through the binder kept in unbinder.
 */
public class AppointmentDetailDialogFragment extends SupportBlurDialogFragment implements ResponseCallback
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
	/**
	 * Set in onAttach only when the context is an AppCompatActivity. It is used for the presenter,
	 * the snackbars, the alerts, image loading and the window touch flags.
	 */
	private androidx.appcompat.app.AppCompatActivity activity;
	private AppointmentDetails appointment;
	private AppointmentRequests presenter;
	/**
	 * Stays -1 until it is read from the "itemPos" argument, and is handed back unchanged to the
	 * callback so the caller can find the list item.
	 */
	private int itemPosition = -1;
	MessageListener callback;
	/**
	 * Compared with SystemClock.elapsedRealtime, so the one-second window in onViewClicked does
	 * not shift when the wall clock changes.
	 */
	private long lastClickTime = 0; // variable for avoiding multiple click events
	/**
	 * Empty until onViewCreated copies the team phone number into it. It is kept so the permission
	 * result can open the call dialog, which is skipped while the value is still empty.
	 */
	private String phoneNumber = "";
	
	@Override
	protected boolean isDebugEnable()
	{
		return false;
	}
	
	@Override
	protected boolean isActionBarBlurred()
	{
		return true;
	}
	
	@Override
	protected boolean isDimmingEnable()
	{
		return true;
	}
	
	@Override
	protected boolean isRenderScriptEnable()
	{
		return true;
	}
	
	/**
	 * Blur settings for the base dialog: the background is scaled down by a factor of 2 and
	 * blurred with radius 1, with dimming on and the action bar included.
	 */
	@Override
	protected float getDownScaleFactor()
	{
		return 2f;
	}
	
	@Override
	protected int getBlurRadius()
	{
		return 1;
	}
	
	/**
	 * Sends the delete only when the device is connected and an appointment is loaded. Progress is
	 * shown first so that the untouchable window blocks repeat taps until onSuccess or onError
	 * calls hideProgress. With no appointment, nothing happens and no message is shown.
	 */
	private void deleteAppointment()
	{
		if (CommonUtils.isNetworkConnected(activity)) {
			if (appointment != null) {
				showProgress();
				// The request code must match the 111 checked in onSuccess and onError.
				presenter.deleteAppointment(111, appointment.getId());
			}
		} else {
			showMessage(activity.getResources().getString(R.string.error_no_internet_connection), true);
		}
	}
	
	/**
	 * Reverses showProgress by clearing FLAG_NOT_TOUCHABLE on the activity window and hiding the
	 * bar if it is still bound.
	 */
	private void hideProgress()
	{
		activity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Confirms before deleting. Only the positive button calls deleteAppointment; the negative
	 * button just closes the alert.
	 */
	private void showDeleteDialog()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setMessage("Are you sure want to delete appointment?");
		alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				deleteAppointment();
			}
		});
		alertDialog.setNegativeButton(getResources().getString(R.string.no),
				(dialog, which) -> dialog.dismiss());
		alertDialog.show();
	}
	
	/**
	 * Sets FLAG_NOT_TOUCHABLE on the host activity's window, not on the dialog's window, then
	 * shows the bar. The null check covers calls made after unbind has cleared the field.
	 */
	private void showProgress()
	{
		activity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Once the base class has created the dialog, its window is sized to match the parent in both
	 * directions, and a back press can close it.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.setCancelable(true);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}
	
	/**
	 * Uses the window token of the bound parent layout. requireNonNull throws if this runs after
	 * the views have been unbound.
	 */
	public void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(Objects.requireNonNull(parentLayout).getWindowToken(), 0);
		}
	}
	
	/**
	 * Inflates the detail layout and binds the fields and click handlers; the Unbinder returned is
	 * released in onDestroyView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(
				R.layout.dialog_appointment_details, container, false);
		getDialog().setCancelable(true);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}
	
	/**
	 * Handles the CALL_PHONE request that callPhone makes with code 123. When permission is
	 * granted, the stored phoneNumber opens straight in the call dialog, so the user need not tap
	 * again.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 123) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (!phoneNumber.equals("")) {
					showCallDialog(phoneNumber);
				}
			} else {
				showMessage("Permission Denied", true);
			}
		}
	}
	
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		if (context instanceof androidx.appcompat.app.AppCompatActivity) {
			this.activity = (androidx.appcompat.app.AppCompatActivity) context;
		}
	}
	
	/**
	 * Reads the arguments before touching the views, so with no arguments or no "model" the views
	 * keep their layout defaults. getUserHealthcareTeam() is used with no check, so the model has
	 * to carry a team.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			itemPosition = getArguments().getInt("itemPos");
			appointment = getArguments().getParcelable(
					"model");
		}
		if (appointment != null) {
			tvTitle.setText(appointment.getAppointmentTitle());
			if (!TextUtils.isEmpty(appointment.getPreNotes())) {
				etDesc.setText(appointment.getPreNotes());
			}
			// The three text fields are disabled so the dialog only displays values.
			etDateTime.setEnabled(false);
			etDesc.setEnabled(false);
			etType.setEnabled(false);
			if (!TextUtils.isEmpty(appointment.getUserHealthcareTeam().getEmailAddress())) {
				fabEmail.show();
			}
			if (!TextUtils.isEmpty(appointment.getAppointmentType())) {
				etType.setText(appointment.getAppointmentType());
			}
			phoneNumber = appointment.getUserHealthcareTeam().getPhoneNumber();
			tvName.setText(appointment.getUserHealthcareTeam().getFullName());
			tvSpeciality.setText(appointment.getUserHealthcareTeam().getSpecialities());
			if (!TextUtils.isEmpty(appointment.getUserHealthcareTeam().getProfilePicture())) {
				// The picture loads only when a value is present, and the default profile drawable
				// shows until it arrives.
				GlideRequestBuilder<Drawable> builder = GlideRequestFactory.with(activity).load(appointment.getUserHealthcareTeam().getProfilePicture());
				builder.placeholder(R.drawable.ic_default_profile);
				builder.into(profImage);
			}
			// The stored time is parsed with the ISO pattern, moved to the local zone, then
			// formatted with the full display pattern. Both formats use Locale.UK, so the result
			// does not depend on the device locale. If parsing fails, the field stays empty and
			// only the stack trace is printed.
			if (!TextUtils.isEmpty(appointment.getAppointmentTime())) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						CommonUtils.dateTimeFormatFull, Locale.UK);
				SimpleDateFormat inputFormat = new SimpleDateFormat(CommonUtils.isoDateTimeFormat, Locale.UK);
				try {
					LocalDateTime localDateTime = LocalDateTime.fromDateFields(inputFormat.parse(appointment.getAppointmentTime()));
					String dateStr = simpleDateFormat.format(CommonUtils.convertToLocalZone(localDateTime).toDate());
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
			// Progress is hidden for every response; only a successful one closes the dialog.
			hideProgress();
			// isAdded skips responses that arrive after the dialog has been removed. The caller
			// gets the server message and the item position through showWarning, and then the
			// dialog closes.
			if (apiResponse != null && isAdded() && apiResponse.isSuccessful()) {
				callback.showWarning(apiResponse.getMessage(), itemPosition);
				dismiss();
			}
		}
	}
	
	public void setCallback(MessageListener callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void onError(ErrorResponse errorResponse, int requestCode)
	{
		// A failed delete leaves the dialog open and shows the error text in a snackbar, again
		// only while the fragment is attached.
		if (requestCode == 111) {
			hideProgress();
			if (errorResponse != null && isAdded()) {
				showMessage(errorResponse.getMessage(), true);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Style 0 is STYLE_NORMAL with the custom theme. The presenter uses the activity that
		// onAttach stored, because onAttach runs before onCreate.
		setStyle(0, R.style.MY_INFO_DIALOG);
		presenter = new AppointmentRequests(this, activity);
	}
	
	/**
	 * When CALL_PHONE is missing, it only asks for it. The dialog then opens from
	 * onRequestPermissionsResult with the stored phoneNumber, not with this argument.
	 */
	public void callPhone(String phoneNumber)
	{
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(
					new String[]{Manifest.permission.CALL_PHONE}, 123);
		} else {
			showCallDialog(phoneNumber);
		}
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// After this call the view fields are null, which the null checks in showProgress and
		// hideProgress allow for.
		unbinder.unbind();
	}
	
	public void onViewClicked(View view)
	{
		// Taps less than 1000 ms after the last accepted tap are dropped. For example, taps at
		// 5000 and 5600 ms elapsed run only the first.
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
							appointment.getUserHealthcareTeam().getEmailAddress());
				}
				break;
			case R.id.dialog_appointment_detail_edit_btn:
				// There is no break here: after the appointment is handed to the callback for
				// editing, execution falls into the close case and the dialog is dismissed.
				callback.showAppointment(appointment, itemPosition);
			case R.id.dialog_appointment_detail_close_img:
				dismiss();
				break;
			case R.id.dialog_appointment_detail_delete_btn:
				showDeleteDialog();
				break;
		}
	}
	
	/**
	 * Sends ACTION_SEND with the rfc822 type so the chooser offers mail apps, addressed to the
	 * team email with the appointment title as subject. If no app can handle it, a snackbar says
	 * so.
	 */
	private void sendEmail(String title, String email)
	{
		String subject = title;
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		try {
			startActivity(Intent.createChooser(emailIntent,
					"Send mail for appointment..."));
		} catch (android.content.ActivityNotFoundException ex) {
			showMessage("There are no email clients installed.", true);
		}
	}
	
	/**
	 * Shows the number for confirmation. ACTION_CALL dials directly, which is why callPhone checks
	 * CALL_PHONE before this dialog is reached.
	 */
	private void showCallDialog(String phone)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setMessage(phone);
		alertDialog.setPositiveButton(getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				startActivity(intent);
				
			}
		});
		alertDialog.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
		alertDialog.show();
	}
}
