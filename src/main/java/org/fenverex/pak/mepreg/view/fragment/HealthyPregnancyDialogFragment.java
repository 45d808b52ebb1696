/*
 * Shows a blurred full-screen dialog where the user enters a newborn's name, sex, birth date and
 * time, weight and height, then hands them as a BabyDetails to the target fragment. onCreate
 * requires the target fragment to implement OnBabyDetailsListener and builds the two date formats.
 * onViewCreated seeds the date fields from the current time and fills the weight-unit spinner.
 * Tapping the date field opens a date picker whose result opens a time picker, and both write
 * through updateDateTime into the shared year, month, day, hour and minute fields. Submitting
 * collects the fields, calls the listener and dismisses.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDateTime;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.model.BabyDetails;

public class HealthyPregnancyDialogFragment extends fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment {

	private OnBabyDetailsListener listener;
	private View rootView;
	ConstraintLayout parentLayout;
	Button btnSubmit;
	RadioGroup rgBabySex;
	RadioButton rbBoy;
	RadioButton rbGirl;
	TextInputEditText etBabyName;
	TextInputEditText etDateTime;
	TextInputEditText etWeight;
	Spinner spnWeightMeasure;

	TextInputEditText etHeight;
	TextInputEditText etHeightMeasure;
	TextInputLayout tilBabyName;
	TextInputLayout tilDateTime;
	TextInputLayout tilWeight;

	TextInputLayout tilHeight;
	/**
	 * initialDateTime is the moment the view was created and caps both pickers; selectedDateTime
	 * stays null until a date is first chosen.
	 */
	private LocalDateTime initialDateTime, selectedDateTime;
	Unbinder unbinder;
	/**
	 * Shared picker state; month is zero-based as the date picker expects, so March is 2.
	 */
	private int year, month, dayOfMonth, hourOfDay, minute;
	public String dateTimePattern = "MMM dd, yyyy, hh:mm aa";
	private SimpleDateFormat dateTimeFormat, dateFormat;
	/**
	 * Taken as the starting unit; the spinner listener converts only when the chosen unit differs
	 * from this value.
	 */
	private String weightUnit = "lbs";
	/**
	 * Birth date in CommonUtils.isoDateTimeFormat, sent in BabyDetails; stays empty if no date was
	 * picked.
	 */
	private String formattedDate = "";
	private List<String> measureUnits;

	@Override
	protected boolean isActionBarBlurred() {
		return true;
	}

	@Override
	protected boolean isDebugEnable() {
		return false;
	}

	@Override
	protected float getDownScaleFactor() {
		// The background is shrunk by a factor of 5 and then blurred with radius 7.
		return (float) 5;
	}

	@Override
	protected int getBlurRadius() {
		return 7;
	}

	@Override
	protected boolean isDimmingEnable() {
		return true;
	}

	@Override
	protected boolean isRenderScriptEnable() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_dialog_healthy_delivery_info, container, false);
		getDialog().setCancelable(true);
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initialDateTime = LocalDateTime.now();
		minute = initialDateTime.getMinuteOfHour();
		hourOfDay = initialDateTime.getHourOfDay();
		year = initialDateTime.getYear();
		// Joda months run from 1 to 12 while the picker expects 0 to 11, so July, month 7, becomes
		// 6.
		month = initialDateTime.getMonthOfYear() - 1;
		dayOfMonth = initialDateTime.getDayOfMonth();

		measureUnits = new ArrayList<>();
		if (getActivity() != null) {
			String[] arr = getActivity().getResources().getStringArray(R.array.baby_detail_weight_measure);
			measureUnits.addAll(Arrays.asList(arr));
			if (getActivity() != null) {
				ArrayAdapter<String> speedMeasureAdapter = new ArrayAdapter<>(getActivity(), R.layout.layout_item_textview, measureUnits);
				speedMeasureAdapter.setDropDownViewResource(R.layout.layout_item_textview);
				spnWeightMeasure.setAdapter(speedMeasureAdapter);
				spnWeightMeasure.setSelected(true);
			}
		}

		spnWeightMeasure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// The position indexes measureUnits directly because the adapter shows that same
				// list.
				if (i != -1) {
					String unit = measureUnits.get(i);
					if (!weightUnit.equalsIgnoreCase(unit)) {
						weightUnit = unit;
						convertWeight(unit);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	/**
	 * Rewrites the weight field in place when the unit switches: switching to lbs treats the
	 * current value as kilograms and uses kgToLb, and any other unit treats it as pounds and uses
	 * lbToKg. An empty or blank field is left as it is.
	 */
	private void convertWeight(String unit) {
		String value = "";
		if (unit.equalsIgnoreCase("lbs")) {
			if (TextUtils.isEmpty(etWeight.getText().toString().trim())) {
				return;
			}
			value = CommonUtils.kgToLb(etWeight.getText().toString());
		} else {
			if (TextUtils.isEmpty(etWeight.getText().toString().trim())) {
				return;
			}
			value = CommonUtils.lbToKg(etWeight.getText().toString());
		}
		etWeight.setText(value);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dateTimeFormat = new SimpleDateFormat(dateTimePattern, Locale.UK);
		dateFormat = new SimpleDateFormat(CommonUtils.isoDateTimeFormat, Locale.UK);

		try {
			// Fails fast, with a clear message, when getTargetFragment() does not implement OnBabyDetailsListener.
			listener = (OnBabyDetailsListener) getTargetFragment();
		} catch (ClassCastException e) {
			throw new ClassCastException("Calling Fragment must implement OnBabyDetailsListener");
		}

		// Style 0 is DialogFragment.STYLE_NORMAL, used here with the custom MY_INFO_DIALOG theme.
		setStyle(0, R.style.MY_INFO_DIALOG);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	public void onViewClicked(View view) {
		String sex, weight, height;
		switch (view.getId()) {
			case R.id.frag_dialog_healthy_delivery_date_time_et:
				showDatePicker();
				break;
			case R.id.frag_dialog_healthy_delivery_parent_layout:
				// Tapping the parent layout closes the dialog without calling the listener.
				dismiss();
				break;
			case R.id.frag_dialog_healthy_delivery_submit_btn:
				hideKeyboard();
				if (listener != null) {

					sex = "";
					// Any checked button other than the boy button gives "F", and no selection
					// leaves sex empty.
					if (rgBabySex.getCheckedRadioButtonId() != -1) {
						int radioButtonID = rgBabySex.getCheckedRadioButtonId();
						sex = radioButtonID == R.id.frag_dialog_healthy_delivery_boy_rb ? "M" : "F";
					}
					weight = "";
					if (!TextUtils.isEmpty(etWeight.getText().toString().trim())) {
						// Value and unit are joined with a space, so "7.5" with "lbs" gives "7.5
						// lbs"; height joins its value with etHeightMeasure's text in the same
						// way.
						weight = etWeight.getText().toString().trim() + " " + spnWeightMeasure.getSelectedItem().toString();

					}
					height = "";
					if (!TextUtils.isEmpty(etHeight.getText().toString().trim())) {
						height = etHeight.getText().toString().trim() + " " + etHeightMeasure.getText().toString();
					}

					// Any of these may be empty here, and empty values reach the listener as empty
					// strings.
					BabyDetails babyDetails = new BabyDetails(etBabyName.getText().toString().trim(),
							sex,
							formattedDate,
							weight,
							height);
					// The listener runs before dismiss, while the dialog's views are still bound.
					listener.onBabyDetailsSubmitted(babyDetails);
					dismiss();
				}
				break;
			default:
				break;
		}
	}

	private void showDatePicker() {
		if (getActivity() != null) {
			DatePickerDialog datePickerDialog = DatePickerDialog
					.newInstance((view, year, monthOfYear, dayOfMonth) -> {
						HealthyPregnancyDialogFragment.this.year = year;
						HealthyPregnancyDialogFragment.this.month = monthOfYear;
						HealthyPregnancyDialogFragment.this.dayOfMonth = dayOfMonth;
						updateDateTime(HealthyPregnancyDialogFragment.this.year, HealthyPregnancyDialogFragment.this.month, HealthyPregnancyDialogFragment.this.dayOfMonth,
								hourOfDay, minute, 0);
						showTimePicker();
					},
							year,
							month,
							dayOfMonth);
			// Dates after today cannot be chosen.
			datePickerDialog.setMaxDate(Calendar.getInstance());
			datePickerDialog.show(getActivity().getSupportFragmentManager(), "datePickerDialog");
		}
	}


	private void showTimePicker() {
		if (getActivity() != null) {
			TimePickerDialog timePickerDialog = TimePickerDialog
					.newInstance((view, hourOfDay, minute, second) -> {
						HealthyPregnancyDialogFragment.this.hourOfDay = hourOfDay;
						HealthyPregnancyDialogFragment.this.minute = minute;
						updateDateTime(year, month, dayOfMonth, HealthyPregnancyDialogFragment.this.hourOfDay, HealthyPregnancyDialogFragment.this.minute, second);
					},
							hourOfDay,
							minute,
							false);

			// on the current day, times before now are not offered
			if (initialDateTime != null && selectedDateTime == null) {
				// Caps the time at the creation hour and minute before any date is chosen, and
				// also when the chosen date is the creation day; for an earlier day there is no
				// cap. If the dialog opened at 14:30, the latest time offered for that day is
				// 14:30.
				timePickerDialog.setMaxTime(new Timepoint(initialDateTime.getHourOfDay(), initialDateTime.getMinuteOfHour()));
			} else if (initialDateTime != null && selectedDateTime != null) {
				timePickerDialog.setMaxTime(initialDateTime.toLocalDate().equals(selectedDateTime.toLocalDate())
						? new Timepoint(initialDateTime.getHourOfDay(), initialDateTime.getMinuteOfHour())
						: null);
			} else {
				timePickerDialog.setMaxTime(null);
			}
			timePickerDialog.show(getActivity().getSupportFragmentManager(), "timePickerDialog");
		}
	}

	/**
	 * The one place that updates the shared picker state, the shown text and formattedDate
	 * together.
	 */
	private void updateDateTime(int year, int month, int dayOfMonth, int hourOfDay, int minute, int second) {
		HealthyPregnancyDialogFragment.this.year = year;
		HealthyPregnancyDialogFragment.this.month = month;
		HealthyPregnancyDialogFragment.this.dayOfMonth = dayOfMonth;
		HealthyPregnancyDialogFragment.this.hourOfDay = hourOfDay;
		HealthyPregnancyDialogFragment.this.minute = minute;

		// new LocalDateTime() starts from now and then has its date and time overwritten; month +
		// 1 turns the picker's zero-based month back into Joda's 1 to 12, and milliseconds are set
		// to 0.
		selectedDateTime = new LocalDateTime().withDate(year, HealthyPregnancyDialogFragment.this.month + 1, HealthyPregnancyDialogFragment.this.dayOfMonth)
				.withTime(HealthyPregnancyDialogFragment.this.hourOfDay, HealthyPregnancyDialogFragment.this.minute, second, 0);
		// The field shows the UK-locale display pattern, while formattedDate keeps the ISO form
		// that is passed to the listener.
		String date = dateTimeFormat.format(selectedDateTime.toDate());
		formattedDate = dateFormat.format(selectedDateTime.toDate());
		etDateTime.setText(date);
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();

		if (dialog != null) {
			dialog.setCancelable(true);
			// Whenever onStart runs, the dialog window is stretched to fill both dimensions.
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setLayout(width, height);
		}
	}

	public void hideKeyboard() {
		if (getActivity() == null) return;
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// requireNonNull throws when parentLayout is no longer bound, as after onDestroyView.
			imm.hideSoftInputFromWindow(Objects.requireNonNull(parentLayout).getWindowToken(), 0);
		}
	}

	/**
	 * Implemented by the target fragment, which receives one BabyDetails for each submit.
	 */
	public interface OnBabyDetailsListener {
		void onBabyDetailsSubmitted(BabyDetails babyDetails);
	}
}
