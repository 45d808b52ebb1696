/*
 * Shows a full-window blurred dialog where the user picks one of five reasons for ending a
 * pregnancy and then confirms. Submit checks that a reason is picked and asks for confirmation. A
 * healthy outcome first opens a child dialog that returns baby details through
 * onBabyDetailsSubmitted. Every path then reaches a second question about future appointments,
 * whose answer becomes a 0 or 1 flag in presenter.endPregnancy with request id 11. The presenter
 * reports back through onSuccess and onError. Those calls hide the progress state, show a snackbar
 * and, on success, pass the message to the optional callback and close the dialog.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.account.PregnancyEndApi;
import org.fenverex.pak.mepreg.model.BabyDetails;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.interfaces.TextCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;

/**
 * Implements ResponseCallback so presenter results arrive in onSuccess and onError. Implements
 * OnBabyDetailsListener so the healthy-pregnancy dialog can hand its details back.
 */
public class PregnancyStatusDialogFragment extends SupportBlurDialogFragment implements ResponseCallback, HealthyPregnancyDialogFragment.OnBabyDetailsListener{

    /**
     * Stays null if no activity was attached in onViewCreated; the appointment dialog's buttons
     * then send nothing.
     */
    private PregnancyEndApi presenter;

    /**
     * Created in onCreateView and released in onDestroyView; the view fields are null outside that
     * span.
     */
    Unbinder binding;

    TextView fragDialogPragStatusTitleTv;

    CheckBox chkHealthy;

    CheckBox chkMiscarriage;

    ImageView imgMiscarriageInfo;

    CheckBox chkStillbirth;

    ImageView imgStillbirthInfo;

    CheckBox chkNotToSay;

    CheckBox chkOther;
    CardView fragDialogPragStatusCard;
    ConstraintLayout parentLayout;
    Button btnSubmit;
    ProgressBar progressBar;
    /**
     * Set in onStart, not at bind time; showProgress and hideProgress do nothing until then.
     */
    Dialog dialog;
    /**
     * Optional; set through setCallback before the dialog is shown; it gets the server message
     * after a successful request.
     */
    TextCallback callback;


    /**
     * These overrides configure the base class's blurred background: radius 5 on a copy scaled
     * down by 7, with dimming and the action bar also blurred.
     */
    @Override
    protected int getBlurRadius() {
        return 5;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        return 7.0f;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_pragnancy_status, container, false);
        getDialog().setCancelable(true);
        // Must follow inflation, because every view field used below is filled only by this bind.
        binding = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getActivity()!=null)
        {
            // Passing this as the callback is what routes results into onSuccess and onError.
            presenter = new PregnancyEndApi(this,getActivity());
        }
        setupCheckListeners();
   }

    private void setupCheckListeners() {

        // All five listeners make the boxes behave like a radio group. Example: with Healthy
        // checked, checking Stillbirth clears Healthy. Healthy's listener then runs with b false
        // and does nothing.
        chkHealthy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){
                    // Setting a box that is already checked does not change its state, so no
                    // listener fires again and the calls cannot loop. Tapping the checked box
                    // itself clears it and leaves no reason selected.
                    chkHealthy.setChecked(true);
                    chkMiscarriage.setChecked(false);
                    chkStillbirth.setChecked(false);
                    chkNotToSay.setChecked(false);
                    chkOther.setChecked(false);
                }
            }
        });

        chkMiscarriage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){

                    chkHealthy.setChecked(false);
                    chkMiscarriage.setChecked(true);
                    chkStillbirth.setChecked(false);
                    chkNotToSay.setChecked(false);
                    chkOther.setChecked(false);
                }
            }
        });

        chkStillbirth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){

                    chkHealthy.setChecked(false);
                    chkMiscarriage.setChecked(false);
                    chkStillbirth.setChecked(true);
                    chkNotToSay.setChecked(false);
                    chkOther.setChecked(false);
                }
            }
        });

        chkNotToSay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){
                    chkHealthy.setChecked(false);
                    chkMiscarriage.setChecked(false);
                    chkStillbirth.setChecked(false);
                    chkNotToSay.setChecked(true);
                    chkOther.setChecked(false);
                }

            }
        });

        chkOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){
                    chkHealthy.setChecked(false);
                    chkMiscarriage.setChecked(false);
                    chkStillbirth.setChecked(false);
                    chkNotToSay.setChecked(false);
                    chkOther.setChecked(true);
                }
            }
        });

    }

    /**
     * The binding sends clicks from the two info images, the submit button and the parent layout
     * here. The switch routes on the view id.
     */
    public void onViewClicked(View view) {
        String title = "";
        String simpleInfo = "";
        switch (view.getId()) {
            case R.id.frag_dialog_prag_status_miscarriage_info_img:
                title = "Miscarriage";
                simpleInfo = getResources().getString(R.string.miscarriage_info_text);
                showPregnancyInfo(title,simpleInfo);
                break;
            case R.id.frag_dialog_prag_status_stillbirth_info_img:
                title = "Stillbirth";
                simpleInfo = getResources().getString(R.string.stillbirth_info_text);
                showPregnancyInfo(title, simpleInfo);
                break;
            case R.id.frag_dialog_prag_status_submit_btn:

                // With no reason selected, nothing is sent; an error snackbar is shown instead.
                if(isAnyReasonChecked())
                    showEndPregnancyConfirm();
                else
                    showMessage("Please select reason to end pregnancy",true);
                break;
            case R.id.frag_dialog_prag_status_parent_layout:
            dismiss();
            break;
        }
    }

    private boolean isAnyReasonChecked() {
        return  chkHealthy.isChecked()||chkMiscarriage.isChecked()||chkStillbirth.isChecked()||chkNotToSay.isChecked()||chkOther.isChecked();
    }

    private void showEndPregnancyConfirm() {

        if(getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("End Pregnancy");
            builder.setCancelable(false);
            builder.setMessage("Are you sure you want to end pregnancy?");
            builder.setPositiveButton(getResources().
                            getString(R.string.yes),
                    (dialog, which) -> {
                        // Healthy asks for baby details before the appointment question. Every
                        // other reason skips straight to it with an empty BabyDetails.
                        boolean isHealthlyPregnancy = chkHealthy.isChecked();
                dialog.dismiss();
                if(isHealthlyPregnancy) {
                    showHealthyPregnancyDialog();
                }
                else {
                    confirmDeleteAppointments(new BabyDetails());
                }
                    });

            // No closes both the alert and this dialog, so the whole flow is abandoned.
            builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
                dialog.dismiss();
                dismiss();
            });
            builder.show();
        }
    }

    private void showHealthyPregnancyDialog() {

        if(getActivity() != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

            HealthyPregnancyDialogFragment newFragment = new HealthyPregnancyDialogFragment();
            // Registering this fragment as the target with request code 1 lets the child dialog
            // find it and call onBabyDetailsSubmitted.
            newFragment.setTargetFragment(this, 1);
            newFragment.setCancelable(true);
            newFragment.show(ft, "HealthyPregnancyDialogFragment");
        }
    }

    @Override
    public void onBabyDetailsSubmitted(BabyDetails babyDetails)
    {
        confirmDeleteAppointments(babyDetails);
    }
    private void showProgress()
    {
        if(dialog!=null)
        {
            // Makes the dialog window ignore touches while a request runs, so the user cannot
            // submit again or dismiss it. hideProgress clears the flag.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if(progressBar!=null)
                progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress()
    {
        if(dialog!=null)
        {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if(progressBar!=null)
                progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void showPregnancyInfo(String title,String simpleInfo)
    {
        if(getActivity() != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

            PregnancyInfoDialogFragment newFragment = new PregnancyInfoDialogFragment();
            newFragment.setCancelable(true);
            // The title and text go to the info dialog as arguments under the keys "title" and
            // "simpleInfo".
            Bundle args = new Bundle();
            args.putString("title",title);
            args.putString("simpleInfo",simpleInfo);
            newFragment.setArguments(args);
            newFragment.show(ft, "PregnancyInfoDialogFragment");
        }
    }

    private void showMessage(String res,boolean t)
    {
        if(getActivity() != null) {
            // The snackbar attaches to parentLayout, so this must run while the view is bound.
            CommonUtils.showSnackbar(getActivity(), res, parentLayout, t);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL; the look comes from the MY_INFO_DIALOG theme.
        setStyle(0, R.style.MY_INFO_DIALOG);
    }

    @Override
    public void onStart() {
        super.onStart();

        dialog = getDialog();

        if (dialog != null) {
            dialog.setCancelable(true);
            // Fills the whole screen so the parent layout, whose click dismisses the dialog,
            // covers the area around the card.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    @Override
    public void onSuccess(ApiResponse response, int requestId) {
        // 11 is the request id passed to endPregnancy below, so results for other ids are ignored.
        // isAdded stops resource and view access once the fragment is detached.
        if(requestId==11&&response!=null&&isAdded())
        {
            if(response.isSuccessful())
            {
                hideProgress();
                showMessage(response.getMessage(), false);
                // The caller gets the message before dismiss tears the dialog down.
                if(callback!=null)
                callback.onText(response.getMessage());
                dismiss();
            }
        }
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorResponse errorResponse, int requestId) {
        if(requestId==11&&errorResponse!=null&&isAdded())
        {
            hideProgress();
            showMessage(errorResponse.getMessage(), true);
        }
    }

    /**
     * Returns the label text of the first checked box, in the fixed order Healthy, Miscarriage,
     * Stillbirth, Not to say, Other, or "" if none is checked. The label itself is sent as the
     * reason, so editing a label's string changes the value sent.
     */
    private String getSelectedReason()
    {
        CheckBox selectedCheckbox = null;
        if(chkHealthy.isChecked())
            selectedCheckbox = chkHealthy;
        else if(chkMiscarriage.isChecked())
            selectedCheckbox = chkMiscarriage;
        else if(chkStillbirth.isChecked())
            selectedCheckbox = chkStillbirth;
        else if(chkNotToSay.isChecked())
            selectedCheckbox = chkNotToSay;
        else if(chkOther.isChecked())
            selectedCheckbox = chkOther;
        else
            return "";

        return selectedCheckbox.getText().toString();
    }

    /**
     * Both buttons end the pregnancy. Yes sends flag 1 and No sends flag 0, which records whether
     * future doctor appointments should be deleted.
     */
    private void confirmDeleteAppointments(BabyDetails babyDetails) {

        if(getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Delete");
            builder.setCancelable(false);
            builder.setMessage("Are you sure you want to delete all future doctor appointments?");
            builder.setPositiveButton(getResources().
                            getString(R.string.yes),
                    (dialog, which) -> {
                        if(presenter!=null) {
                            // When offline, no request is made and an error snackbar appears; the
                            // progress state is not entered.
                            if (CommonUtils.isNetworkConnected(getActivity())) {
                                presenter.endPregnancy(11, getSelectedReason(), 1,babyDetails);
                            dialog.dismiss();
                            // Progress starts after the request is sent. Only onSuccess or onError
                            // for id 11 clears it.
                            showProgress();
                        } else {
                            showMessage(getActivity().getResources().getString(R.string.error_no_internet_connection), true);
                        }}});

            builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {

                if(presenter!=null) {
                    if (CommonUtils.isNetworkConnected(getActivity())) {
                        presenter.endPregnancy(11, getSelectedReason(), 0,babyDetails);
                        dialog.dismiss();
                        showProgress();
                    } else {
                        showMessage(getActivity().getResources().getString(R.string.error_no_internet_connection), true);
                    }
                }

            });
            builder.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views and listeners; a second unbind on the same binding throws
        // IllegalStateException.
        binding.unbind();
    }
}
