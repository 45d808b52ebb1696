/*
 * Looks up each ContactPAKActivity view field by id in a root view and wires the back image and
 * the progress circle to onViewClicked. unbind undoes both steps. The click listener sits on the
 * FABProgressCircle id rather than on fabPak, and that matches the case onViewClicked switches on
 * for submitting. The title, the card view and fabPak are only assigned and get no listener.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class ContactPAKActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private ContactPAKActivity target;

  /**
   * Kept so that unbind can remove the back image's listener.
   */
  private View imgBackView;

  private View fabCircleView;

  public ContactPAKActivity_ViewBinding(ContactPAKActivity target) {
    // The one-argument form searches the window's decor view, so it covers the whole layout set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ContactPAKActivity_ViewBinding(final ContactPAKActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout. The quoted text names both the field and the method
    // for that error.
    view = Utils.findRequiredView(source, R.id.activity_contact_pak_back_img, "field 'imgBack' and method 'onViewClicked'");
    // Throws if the found view is not an ImageView.
    target.imgBack = Utils.castView(view, R.id.activity_contact_pak_back_img, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.activity_contact_pak_name_et, "field 'etName'", TextInputEditText.class);
    target.tilName = Utils.findRequiredViewAsType(source, R.id.activity_contact_pak_name_til, "field 'tilName'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.activity_contact_pak_email_et, "field 'etEmail'", TextInputEditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.activity_contact_pak_email_til, "field 'tilEmail'", TextInputLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.activity_contact_pak_message_et, "field 'etMessage'", TextInputEditText.class);
    target.tilMessage = Utils.findRequiredViewAsType(source, R.id.activity_contact_pak_message_til, "field 'tilMessage'", TextInputLayout.class);
    target.fabPak = Utils.findRequiredViewAsType(source, R.id.activity_contact_pak_fab, "field 'fabPak'", FloatingActionButton.class);
    // Clicks on this circle are the path that starts validation and sending in onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_contact_pak_fab_circle, "field 'fabCircle' and method 'onViewClicked'");
    target.fabCircle = Utils.castView(view, R.id.activity_contact_pak_fab_circle, "field 'fabCircle'", FABProgressCircle.class);
    fabCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_contact_pak_parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.activityContactPakTitle = Utils.findRequiredViewAsType(source, R.id.activity_contact_pak_title, "field 'activityContactPakTitle'", TextView.class);
    target.activityContactPakCardview = Utils.findRequiredViewAsType(source, R.id.activity_contact_pak_cardview, "field 'activityContactPakCardview'", CardView.class);
  }

  @Override
  public void unbind() {
    ContactPAKActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etName = null;
    target.tilName = null;
    target.etEmail = null;
    target.tilEmail = null;
    target.etMessage = null;
    target.tilMessage = null;
    target.fabPak = null;
    target.fabCircle = null;
    target.parentLayout = null;
    target.activityContactPakTitle = null;
    target.activityContactPakCardview = null;

    // Removing the listeners drops their hold on the activity, and clearing the stored views lets
    // them be released.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    fabCircleView.setOnClickListener(null);
    fabCircleView = null;
  }
}
