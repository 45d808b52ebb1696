/*
 * Connects BottomSheetFollowusFragment to its inflated layout and later releases it. The
 * constructor looks up each of the five rows in source by id and casts it to LinearLayout into the
 * matching fragment field. It keeps its own reference to that view and sets a debouncing click
 * listener that forwards the tapped view to target.onViewClicked. unbind reverses these steps
 * once: it clears the fragment's fields, removes every listener and drops its view references. A
 * second call finds target null and throws.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class BottomSheetFollowusFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BottomSheetFollowusFragment target;

  /**
   * These copies are kept apart from the fragment's fields so that unbind can still reach each
   * view to remove its listener after those fields have been set to null.
   */
  private View facebookLayoutView;

  private View instagramLayoutView;

  private View linkedInLayoutView;

  private View twitterLayoutView;

  private View pinterestLayoutView;

  public BottomSheetFollowusFragment_ViewBinding(final BottomSheetFollowusFragment target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks this id the lookup fails, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.frag_follow_us_facebook_layout, "field 'layoutFacebook' and method 'onViewClicked'");
    // The cast checks that the row really is a LinearLayout before it is stored in the fragment
    // field.
    target.layoutFacebook = Utils.castView(view, R.id.frag_follow_us_facebook_layout, "field 'layoutFacebook'", LinearLayout.class);
    facebookLayoutView = view;
    // Quick repeat clicks are filtered by the debouncing listener before doClick runs, so one tap
    // opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on unchanged so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    // The remaining rows follow the same steps; the local view is stored in its own field before
    // it is reused for the next row.
    view = Utils.findRequiredView(source, R.id.frag_follow_us_instagram_layout, "field 'layoutInstagram' and method 'onViewClicked'");
    target.layoutInstagram = Utils.castView(view, R.id.frag_follow_us_instagram_layout, "field 'layoutInstagram'", LinearLayout.class);
    instagramLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_follow_us_linkedIn_layout, "field 'layoutLinkedIn' and method 'onViewClicked'");
    target.layoutLinkedIn = Utils.castView(view, R.id.frag_follow_us_linkedIn_layout, "field 'layoutLinkedIn'", LinearLayout.class);
    linkedInLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_follow_us_twitter_layout, "field 'layoutTwitter' and method 'onViewClicked'");
    target.layoutTwitter = Utils.castView(view, R.id.frag_follow_us_twitter_layout, "field 'layoutTwitter'", LinearLayout.class);
    twitterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_follow_us_pintrest_layout, "field 'layoutPintrest' and method 'onViewClicked'");
    target.layoutPintrest = Utils.castView(view, R.id.frag_follow_us_pintrest_layout, "field 'layoutPintrest'", LinearLayout.class);
    pinterestLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BottomSheetFollowusFragment target = this.target;
    // Guards against unbinding twice, since the fragment calls unbind once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFacebook = null;
    target.layoutInstagram = null;
    target.layoutLinkedIn = null;
    target.layoutTwitter = null;
    target.layoutPintrest = null;

    // The anonymous listeners capture target, so removing them lets the views stop holding the
    // fragment.
    facebookLayoutView.setOnClickListener(null);
    facebookLayoutView = null;
    instagramLayoutView.setOnClickListener(null);
    instagramLayoutView = null;
    linkedInLayoutView.setOnClickListener(null);
    linkedInLayoutView = null;
    twitterLayoutView.setOnClickListener(null);
    twitterLayoutView = null;
    pinterestLayoutView.setOnClickListener(null);
    pinterestLayoutView = null;
  }
}
