/*
 * Connects a PregnancyStatusDialogFragment to its layout. The constructor finds twelve views in
 * the given root view, each looked up by resource id, and stores them in the fragment's
 * package-visible fields. Four of them (the miscarriage and stillbirth info images, the parent
 * layout and the submit button) get listeners that all call the fragment's onViewClicked, which
 * tells them apart by view id. unbind nulls every field and removes the four listeners, and it may
 * run only once.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class PregnancyStatusDialogFragment_ViewBinding implements Unbinder {
  private PregnancyStatusDialogFragment target;

  /**
   * These four references keep the clickable views so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View viewParentLayout;

  private View viewSubmit;

  private View viewStillbirthInfo;

  private View viewMiscarriageInfo;

  public PregnancyStatusDialogFragment_ViewBinding(final PregnancyStatusDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has the wrong type, so layout and fields must stay in step.
    target.fragDialogPragStatusTitleTv = Utils.findRequiredViewAsType(source, R.id.frag_dialog_prag_status_title_tv, "field 'fragDialogPragStatusTitleTv'", TextView.class);
    target.chkHealthy = Utils.findRequiredViewAsType(source, R.id.frag_dialog_prag_status_healthy_chk, "field 'chkHealthy'", CheckBox.class);
    target.chkMiscarriage = Utils.findRequiredViewAsType(source, R.id.frag_dialog_prag_status_miscarriage_chk, "field 'chkMiscarriage'", CheckBox.class);
    // Found as a plain View first so the same reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.frag_dialog_prag_status_miscarriage_info_img, "field 'imgMiscarriageInfo' and method 'onViewClicked'");
    target.imgMiscarriageInfo = Utils.castView(view, R.id.frag_dialog_prag_status_miscarriage_info_img, "field 'imgMiscarriageInfo'", ImageView.class);
    viewMiscarriageInfo = view;
    // The debouncing listener ignores a click that comes right after another, which keeps a double
    // tap from, for example, opening two info dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chkStillbirth = Utils.findRequiredViewAsType(source, R.id.frag_dialog_prag_status_stillbirth_chk, "field 'chkStillbirth'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.frag_dialog_prag_status_stillbirth_info_img, "field 'imgStillbirthInfo' and method 'onViewClicked'");
    target.imgStillbirthInfo = Utils.castView(view, R.id.frag_dialog_prag_status_stillbirth_info_img, "field 'imgStillbirthInfo'", ImageView.class);
    viewStillbirthInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chkNotToSay = Utils.findRequiredViewAsType(source, R.id.frag_dialog_prag_status_not_to_say_chk, "field 'chkNotToSay'", CheckBox.class);
    target.chkOther = Utils.findRequiredViewAsType(source, R.id.frag_dialog_prag_status_other_chk, "field 'chkOther'", CheckBox.class);
    target.fragDialogPragStatusCard = Utils.findRequiredViewAsType(source, R.id.frag_dialog_prag_status_card, "field 'fragDialogPragStatusCard'", CardView.class);
    // Clicking this layout makes onViewClicked dismiss the dialog.
    view = Utils.findRequiredView(source, R.id.frag_dialog_prag_status_parent_layout, "field 'parentLayout' and method 'onViewClicked'");
    target.parentLayout = Utils.castView(view, R.id.frag_dialog_prag_status_parent_layout, "field 'parentLayout'", ConstraintLayout.class);
    viewParentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Clicking submit makes onViewClicked check the selected reason and start the confirmation
    // dialogs.
    view = Utils.findRequiredView(source, R.id.frag_dialog_prag_status_submit_btn, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.frag_dialog_prag_status_submit_btn, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The fragment toggles this progress bar between visible and invisible around the network
    // request.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_dialog_prag_status_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PregnancyStatusDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.fragDialogPragStatusTitleTv = null;
    target.chkHealthy = null;
    target.chkMiscarriage = null;
    target.imgMiscarriageInfo = null;
    target.chkStillbirth = null;
    target.imgStillbirthInfo = null;
    target.chkNotToSay = null;
    target.chkOther = null;
    target.fragDialogPragStatusCard = null;
    target.parentLayout = null;
    target.btnSubmit = null;
    target.progressBar = null;

    // Removing the listeners stops a click on a view that is still alive from calling a fragment
    // whose fields are now null.
    viewMiscarriageInfo.setOnClickListener(null);
    viewMiscarriageInfo = null;
    viewStillbirthInfo.setOnClickListener(null);
    viewStillbirthInfo = null;
    viewParentLayout.setOnClickListener(null);
    viewParentLayout = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
