/*
 * Assigns each MainActivity view field by id, searching the decor view or a given root, and throws
 * an exception naming the field when a view is missing or has the wrong type. No click listeners
 * are attached here, so unbind only nulls the same fields and refuses to run a second time.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import org.fenverex.pak.mepreg.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Every lookup is required, so each id, the four follow-us layouts included, must exist
    // somewhere under the root, or binding fails at that field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerBg = Utils.findRequiredViewAsType(source, R.id.drawer_bg, "field 'drawerBg'", ImageView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_parent_layout, "field 'parentLayout'", ConstraintLayout.class);
    target.layoutFacebook = Utils.findRequiredViewAsType(source, R.id.frag_follow_us_facebook_layout, "field 'layoutFacebook'", LinearLayout.class);
    target.layoutInstagram = Utils.findRequiredViewAsType(source, R.id.frag_follow_us_instagram_layout, "field 'layoutInstagram'", LinearLayout.class);
    target.layoutLinkedIn = Utils.findRequiredViewAsType(source, R.id.frag_follow_us_linkedIn_layout, "field 'layoutLinkedIn'", LinearLayout.class);
    target.layoutTwitter = Utils.findRequiredViewAsType(source, R.id.frag_follow_us_twitter_layout, "field 'layoutTwitter'", LinearLayout.class);
    target.layoutPintrest = Utils.findRequiredViewAsType(source, R.id.frag_follow_us_pintrest_layout, "field 'layoutPintrest'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_main, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws IllegalStateException instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the activity stops referencing the
    // views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.drawerBg = null;
    target.expandableListView = null;
    target.navView = null;
    target.drawer = null;
    target.parentLayout = null;
    target.layoutFacebook = null;
    target.layoutInstagram = null;
    target.layoutLinkedIn = null;
    target.layoutTwitter = null;
    target.layoutPintrest = null;
    target.container = null;
  }
}
