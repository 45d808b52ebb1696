/*
 * Finds PregnancyDetailFragment's three fields and their three layouts and assigns them to its
 * fields. Only the due-date and baby-sex fields get click listeners, both sending the clicked view
 * to onViewClicked, which switches on its id. unbind nulls every field, removes both listeners and
 * may run only once.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class PregnancyDetailFragment_ViewBinding implements Unbinder {
  private PregnancyDetailFragment target;

  private View dueDateView;

  private View babySexView;

  public PregnancyDetailFragment_ViewBinding(final PregnancyDetailFragment target, View source) {
    this.target = target;

    View view;
    // The due-date field is both a bound field and a click target, so one lookup serves both; a
    // tap starts the date screen instead of just editing the text.
    view = Utils.findRequiredView(source, R.id.frag_pregnancy_detail_due_date_et, "field 'etDueDate' and method 'onViewClicked'");
    target.etDueDate = Utils.castView(view, R.id.frag_pregnancy_detail_due_date_et, "field 'etDueDate'", TextInputEditText.class);
    dueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layouts and the nickname field are only assigned to fields; none gets a listener.
    target.tilDueDate = Utils.findRequiredViewAsType(source, R.id.frag_pregnancy_detail_due_date_til, "field 'tilDueDate'", TextInputLayout.class);
    // The same view variable is reused for the baby-sex field, so its lookup result must be stored
    // in babySexView before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.frag_pregnancy_detail_baby_sex_et, "field 'etBabySex' and method 'onViewClicked'");
    target.etBabySex = Utils.castView(view, R.id.frag_pregnancy_detail_baby_sex_et, "field 'etBabySex'", TextInputEditText.class);
    babySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tilBabySex = Utils.findRequiredViewAsType(source, R.id.frag_pregnancy_detail_baby_sex_til, "field 'tilBabySex'", TextInputLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.frag_pregnancy_detail_nickname_et, "field 'etNickname'", TextInputEditText.class);
    target.tilNickname = Utils.findRequiredViewAsType(source, R.id.frag_pregnancy_detail_nickname_til, "field 'tilNickname'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    PregnancyDetailFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDueDate = null;
    target.tilDueDate = null;
    target.etBabySex = null;
    target.tilBabySex = null;
    target.etNickname = null;
    target.tilNickname = null;

    // The two listeners removed here match the two set in the constructor; each holds a reference
    // to the fragment.
    dueDateView.setOnClickListener(null);
    dueDateView = null;
    babySexView.setOnClickListener(null);
    babySexView = null;
  }
}
