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

import m.a.a.n_2;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.model.BabyDetails;

/**
 * Dialog that collects a baby's name, sex, delivery date and time, weight and height. It hands
 * them to OnBabyDetailsListener as BabyDetails.
 */
public class HealthyPregnancyDialogFragment extends e.a.a.a.g_2 {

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
	 * initialDateTime is captured when the view is created. selectedDateTime stays null until a
	 * date is picked.
	 */
	private n_2 initialDateTime, selectedDateTime;
	Unbinder unbinder;
	/**
	 * After a pick, month holds the picker's zero-based month. updateDateTime adds 1 when it
	 * builds selectedDateTime.
	 */
	private int year, month, dayOfMonth, hourOfDay, minute;
	public String dateTimePattern = "MMM dd, yyyy, hh:mm aa";
	private SimpleDateFormat dateTimeFormat, dateFormat;
	/**
	 * Compared case-insensitively with each spinner choice. The weight is converted only when the
	 * unit actually changes.
	 */
	private String weightUnit = "lbs";
	/**
	 * Stays "" until a date is picked, and BabyDetails then receives "".
	 */
	private String formattedDate = "";
	private List<String> measureUnits;

	@Override
	protected boolean O0() {
		return true;
	}

	@Override
	protected boolean P0() {
		return false;
	}

	@Override
	protected float N0() {
		return (float) 5;
	}

	@Override
	protected int M0() {
		return 7;
	}

	@Override
	protected boolean Q0() {
		return true;
	}

	@Override
	protected boolean R0() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_dialog_healthy_delivery_info, container, false);
		J0().setCancelable(true);
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initialDateTime = n_2.m();
		minute = initialDateTime.g();
		hourOfDay = initialDateTime.d();
		year = initialDateTime.j();
		month = initialDateTime.h();
		dayOfMonth = initialDateTime.b();

		measureUnits = new ArrayList<>();
		if (y() != null) {
			String[] arr = y().getResources().getStringArray(R.array.baby_detail_weight_measure);
			measureUnits.addAll(Arrays.asList(arr));
			if (y() != null) {
				ArrayAdapter<String> speedMeasureAdapter = new ArrayAdapter<>(y(), R.layout.layout_item_textview, measureUnits);
				speedMeasureAdapter.setDropDownViewResource(R.layout.layout_item_textview);
				spnWeightMeasure.setAdapter(speedMeasureAdapter);
				spnWeightMeasure.setSelected(true);
			}
		}

		spnWeightMeasure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// -1 is treated as no selection and changes nothing.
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
	 * Choosing "lbs" treats the current text as kg. Any other unit treats it as lb. An empty or
	 * blank field is left alone. Each switch converts the shown value again.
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
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);

		// Locale.UK fixes the month names and the am/pm text whatever the device locale is.
		dateTimeFormat = new SimpleDateFormat(dateTimePattern, Locale.UK);
		dateFormat = new SimpleDateFormat(CommonUtils.dateFormatPattern, Locale.UK);

		try {
			// Fails fast, with a clear message, when Y() does not implement OnBabyDetailsListener.
			listener = (OnBabyDetailsListener) Y();
		} catch (ClassCastException e) {
			throw new ClassCastException("Calling Fragment must implement OnBabyDetailsListener");
		}

		a(0, R.style.MY_INFO_DIALOG);
	}

	@Override
	public void n0() {
		super.n0();
		unbinder.unbind();
	}

	public void onViewClicked(View view) {
		String sex, weight, height;
		switch (view.getId()) {
			case R.id.frag_dialog_healthy_delivery_date_time_et:
				showDatePicker();
				break;
			case R.id.frag_dialog_healthy_delivery_parent_layout:
				H0();
				break;
			case R.id.frag_dialog_healthy_delivery_submit_btn:
				hideKeyboard();
				if (listener != null) {

					sex = "";
					// -1 means no button is checked, so sex stays "". Any checked button other
					// than boy gives "F".
					if (rgBabySex.getCheckedRadioButtonId() != -1) {
						int radioButtonID = rgBabySex.getCheckedRadioButtonId();
						sex = radioButtonID == R.id.frag_dialog_healthy_delivery_boy_rb ? "M" : "F";
					}
					weight = "";
					if (!TextUtils.isEmpty(etWeight.getText().toString().trim())) {
						// Weight gets the spinner's unit appended, e.g. "7.5 lbs". Height takes
						// its unit from etHeightMeasure.
						weight = etWeight.getText().toString().trim() + " " + spnWeightMeasure.getSelectedItem().toString();

					}
					height = "";
					if (!TextUtils.isEmpty(etHeight.getText().toString().trim())) {
						height = etHeight.getText().toString().trim() + " " + etHeightMeasure.getText().toString();
					}

					// No field is required, and the name may be empty.
					BabyDetails babyDetails = new BabyDetails(etBabyName.getText().toString().trim(),
							sex,
							formattedDate,
							weight,
							height);
					listener.onBabyDetailsSubmitted(babyDetails);
					H0();
				}
				break;
			default:
				break;
		}
	}

	private void showDatePicker() {
		if (y() != null) {
			DatePickerDialog datePickerDialog = DatePickerDialog
					.newInstance((view, year, monthOfYear, dayOfMonth) -> {
						HealthyPregnancyDialogFragment.this.year = year;
						HealthyPregnancyDialogFragment.this.month = monthOfYear;
						HealthyPregnancyDialogFragment.this.dayOfMonth = dayOfMonth;
						// The date is applied with the previous hour and minute before the time
						// picker opens. If the time picker is dismissed, the chosen date still
						// shows.
						updateDateTime(HealthyPregnancyDialogFragment.this.year, HealthyPregnancyDialogFragment.this.month, HealthyPregnancyDialogFragment.this.dayOfMonth,
								hourOfDay, minute, 0);
						showTimePicker();
					},
							year,
							month,
							dayOfMonth);
			datePickerDialog.a(Calendar.getInstance());
			datePickerDialog.a(y().k(), "datePickerDialog");
		}
	}


	private void showTimePicker() {
		if (y() != null) {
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
				timePickerDialog.b(new Timepoint(initialDateTime.d(), initialDateTime.g()));
			} else if (initialDateTime != null && selectedDateTime != null) {
				timePickerDialog.b(initialDateTime.b() == selectedDateTime.b()
						? new Timepoint(initialDateTime.d(), initialDateTime.g())
						: null);
			} else {
				timePickerDialog.b(null);
			}
			timePickerDialog.a(y().k(), "timePickerDialog");
		}
	}

	private void updateDateTime(int year, int month, int dayOfMonth, int hourOfDay, int minute, int second) {
		HealthyPregnancyDialogFragment.this.year = year;
		HealthyPregnancyDialogFragment.this.month = month;
		HealthyPregnancyDialogFragment.this.dayOfMonth = dayOfMonth;
		HealthyPregnancyDialogFragment.this.hourOfDay = hourOfDay;
		HealthyPregnancyDialogFragment.this.minute = minute;

		// The picker month is zero-based. For example, March arrives as monthOfYear 2 and is
		// passed here as 3.
		selectedDateTime = new n_2().a(year, HealthyPregnancyDialogFragment.this.month + 1, HealthyPregnancyDialogFragment.this.dayOfMonth)
				.a(HealthyPregnancyDialogFragment.this.hourOfDay, HealthyPregnancyDialogFragment.this.minute, second, 0);
		// The field shows dateTimePattern. The value submitted uses CommonUtils.dateFormatPattern.
		String date = dateTimeFormat.format(selectedDateTime.k());
		formattedDate = dateFormat.format(selectedDateTime.k());
		etDateTime.setText(date);
	}

	@Override
	public void r0() {
		super.r0();
		Dialog dialog = J0();

		if (dialog != null) {
			dialog.setCancelable(true);
			// Whenever r0 runs, the dialog window is stretched to fill both dimensions.
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setLayout(width, height);
		}
	}

	public void hideKeyboard() {
		if (y() == null) return;
		InputMethodManager imm = (InputMethodManager) y().getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Throws if parentLayout is not bound.
			imm.hideSoftInputFromWindow(Objects.requireNonNull(parentLayout).getWindowToken(), 0);
		}
	}

	public interface OnBabyDetailsListener {
		void onBabyDetailsSubmitted(BabyDetails babyDetails);
	}
}
