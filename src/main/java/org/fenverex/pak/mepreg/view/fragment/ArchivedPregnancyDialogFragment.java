package org.fenverex.pak.mepreg.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.ArchivedPregnancyRequests;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.interfaces.ValueCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.BabyDetails;
import org.fenverex.pak.mepreg.model.Pregnancy;
import org.fenverex.pak.mepreg.view.adapter.ArchivedPregnancyAdapter;

/**
 * Dialog that lists archived pregnancies and passes a picked one to the listener set with
 * setItemClickListener.
 */
public class ArchivedPregnancyDialogFragment extends fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment implements ResponseCallback, ValueCallback {
    ProgressBar progressBar;
    TextView titleTv;
    RecyclerView recyclerView;
    ConstraintLayout parentLayout;


    Dialog dialog;
    Unbinder unbinder;


    private List<Pregnancy> items;
    ArchivedPregnancyAdapter adapter;
    ArchivedPregnancyRequests presenter;
    private ValueCallback<Pregnancy> itemClickListener;


    @Override
    protected int getBlurRadius() {
        return 5;
    }

    @Override
    protected float getDownScaleFactor() {
        return 7f;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDebugEnable() {
        return false;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    protected boolean isRenderScriptEnable() {
        return true;
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_archieved_pragnancy, container, false);
        getDialog().setCancelable(true);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Everything below needs getActivity() to be non-null. presenter stays null otherwise, but
        // loadPregnancyDetails returns early on the same condition, so it never reaches a null
        // presenter.
        if (getActivity() != null) {
            presenter = new ArchivedPregnancyRequests(this, getActivity());
            // This list instance is given to the adapter constructor. onSuccess clears and refills
            // it in place and never replaces it.
            items = new ArrayList<>();
            adapter = new ArchivedPregnancyAdapter(items, getActivity(), this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
        }
        // Runs even when the block above was skipped. It is safe only because of the same getActivity()
        // check inside loadPregnancyDetails.
        loadPregnancyDetails();
    }

    @Override
    public void onValue(Object item, int position) {
        // The listener gets position + 1, so the first row arrives as 1. dismiss() runs only when a
        // listener is set, so without one a tap does nothing.
        if (item != null && item instanceof Pregnancy) {
            Pregnancy pregnancy = (Pregnancy) item;
            if (itemClickListener != null) {
                itemClickListener.onValue(pregnancy, position + 1);
                dismiss();
            }
        }
    }

    @Override
    public void onSuccess(ApiResponse response, int requestCode) {
        // 151 is the request code used by loadPregnancyDetails. Responses carrying any other code,
        // or arriving when isAdded() is false, are ignored and leave the progress state as it is.
        if (requestCode == 151
                && response != null && isAdded() && response.getData() != null) {
            hideProgress();
            if (response.getData() instanceof List) {
                Object data = response.getData();
                if (data instanceof List) {
                    List<?> dataList = (List<?>) data;
                    // Only the first element's type is checked. An empty list says there is no
                    // archived pregnancy.
                    if (dataList.isEmpty() || dataList.get(0) instanceof Pregnancy) {
                        List<Pregnancy> list = (List<Pregnancy>) dataList;
                        if (list.size() > 0) {
                            // The Pregnancy objects from the response are changed in place: both
                            // dates are rewritten into CommonUtils.dateFormatMedium before they reach
                            // the adapter.
                            if (items != null) {
                                items.clear();
                                for (Pregnancy pregnancy : list) {
                                    // For doctor-given dates, the start date is recomputed from
                                    // the stored start date and getRemainingDays(). A parse
                                    // failure here is printed and swallowed. If it happens in the
                                    // start date, the end date is not rewritten either.
                                    if (pregnancy.getDateGivenByDoctor() == 1) {
                                        try {
                                            pregnancy.setStartDate(CommonUtils.parseDate(pregnancy.getStartDate(), false)
                                                    .plusDays(pregnancy.getRemainingDays()).plusWeeks(2).minusWeeks(43)
                                                    .toString(CommonUtils.dateFormatMedium));

                                            pregnancy.setEndDate(CommonUtils.parseDate(pregnancy.getEndDate(), false).toString(CommonUtils.dateFormatMedium));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // A parse failure here is also printed and swallowed, so
                                        // items are still refilled.
                                        try {
                                            pregnancy.setEndDate(CommonUtils.parseDate(pregnancy.getEndDate(), false).toString(CommonUtils.dateFormatMedium));
                                            pregnancy.setStartDate(CommonUtils.parseDate(pregnancy.getStartDate(), false).toString(CommonUtils.dateFormatMedium));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    BabyDetails babyDetails = null;
                                    // An array in place of the details object means there are none
                                    if (pregnancy.getBabyDetails() instanceof ArrayList) {
                                        babyDetails = null;
                                    } else {
                                        // Serialising and re-parsing turns whatever object Gson
                                        // produced for this field into a typed BabyDetails. A null
                                        // field stays null.
                                        Gson gson = new Gson();
                                        babyDetails = gson.fromJson(gson.toJson(pregnancy.getBabyDetails()), BabyDetails.class);
                                    }
                                    pregnancy.setBabyDetails(babyDetails);
                                }
                                items.addAll(list);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            showMessage("No archived pregnancy detail available", false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestCode) {
        // Errors for request 151 clear the touch block and show the server message as an error.
        // Other codes are ignored.
        if (requestCode == 151 && errorResponse != null && isAdded()) {
            hideProgress();
            showMessage(errorResponse.getMessage(), true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.MY_INFO_DIALOG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException if the bindings were already cleared, so it must run
        // exactly once per ButterKnife.bind.
        unbinder.unbind();
    }

    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cached for showProgress and hideProgress. showProgress also caches it if it runs first.
        dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            // Stretches the dialog window to fill the screen in both directions.
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Must follow every showProgress. Otherwise FLAG_NOT_TOUCHABLE stays on the dialog window and
     * it ignores all touches.
     */
    private void hideProgress() {
        if (dialog != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void showProgress() {
        if (dialog == null) dialog = getDialog();
        if (dialog != null) {
            // Makes the dialog window ignore touches while the request runs, so the list cannot be
            // tapped mid-load.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void showMessage(String message, boolean isError) {
        // The snackbar is anchored in parentLayout. Nothing is shown when getActivity() is null.
        if (getActivity() != null)
            CommonUtils.showSnackbar(getActivity(), message, parentLayout, isError);
    }

    private void loadPregnancyDetails() {
        // When offline this returns without a message, so the dialog just stays empty.
        if (getActivity() == null || !CommonUtils.isNetworkConnected(getActivity())) return;
        showProgress();
        presenter.getArchivedPregnancy(151);
    }

    public void setItemClickListener(ValueCallback<Pregnancy> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
