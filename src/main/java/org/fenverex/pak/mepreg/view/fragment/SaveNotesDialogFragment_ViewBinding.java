/*
 * Connects SaveNotesDialogFragment's fields to the views of its inflated layout and routes clicks
 * on both buttons to its onViewClicked. The constructor runs when ButterKnife.bind is called from
 * onCreateView, and unbind undoes all of it when the fragment's view is destroyed.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class SaveNotesDialogFragment_ViewBinding implements Unbinder {
  private SaveNotesDialogFragment target;

  private View saveButtonView;

  private View cancelButtonView;

  public SaveNotesDialogFragment_ViewBinding(final SaveNotesDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or the view has a different
    // class, so layout changes must keep these ids and types.
    target.notesIcon = Utils.findRequiredViewAsType(source, R.id.dialog_save_appointment_notes_icon, "field 'notesIcon'", ImageView.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.dialog_save_appointment_notes_et, "field 'etNotes'", TextInputEditText.class);
    target.tilNotes = Utils.findRequiredViewAsType(source, R.id.dialog_save_appointment_notes_til, "field 'tilNotes'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_save_appointment_notes_save_btn, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.dialog_save_appointment_notes_save_btn, "field 'btnSave'", Button.class);
    // The raw button views are kept so that unbind can still remove their listeners after the
    // typed fields are cleared.
    saveButtonView = view;
    // Wraps the call in ButterKnife's debouncing listener, which runs before the fragment's own
    // 1000 ms check; onViewClicked tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_save_appointment_notes_cancel_btn, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.dialog_save_appointment_notes_cancel_btn, "field 'btnCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.dialog_save_appointment_notes_parent_layout, "field 'parentLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_save_appointment_notes_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SaveNotesDialogFragment target = this.target;
    // target is nulled first, so a second unbind fails here. Clearing the fields lets the views be
    // released after onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notesIcon = null;
    target.etNotes = null;
    target.tilNotes = null;
    target.btnSave = null;
    target.btnCancel = null;
    target.parentLayout = null;
    target.progressBar = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
