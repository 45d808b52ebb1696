/*
 * Binds DailyBumpBottomSheetFragment to its layout. The constructor finds the edit row, the delete
 * row and the bottom_sheet container by id and assigns them to the fragment's fields. Both rows
 * get a DebouncingOnClickListener that calls the fragment's onViewClicked with the tapped view.
 * unbind undoes all of this, so the fragment holds no views after onDestroyView.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class DailyBumpBottomSheetFragment_ViewBinding implements Unbinder {
  private DailyBumpBottomSheetFragment target;

  private View editLayoutView;

  private View deleteLayoutView;

  public DailyBumpBottomSheetFragment_ViewBinding(final DailyBumpBottomSheetFragment target,
                                                  View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.frag_daily_bump_edit_layout, "field 'fragDailyBumpEditLayout' and method 'onViewClicked'");
    target.fragDailyBumpEditLayout = Utils.castView(view, R.id.frag_daily_bump_edit_layout, "field 'fragDailyBumpEditLayout'", LinearLayout.class);
    // Both row views are kept so that unbind can remove their listeners; the fragment's
    // onViewClicked tells the rows apart by id.
    editLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_daily_bump_delete_layout, "field 'fragDailyBumpDeleteLayout' and method 'onViewClicked'");
    target.fragDailyBumpDeleteLayout = Utils.castView(view, R.id.frag_daily_bump_delete_layout, "field 'fragDailyBumpDeleteLayout'", LinearLayout.class);
    deleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DailyBumpBottomSheetFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragDailyBumpEditLayout = null;
    target.fragDailyBumpDeleteLayout = null;
    target.bottomSheet = null;

    // Removing the listeners drops the views' references to the fragment.
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
    deleteLayoutView.setOnClickListener(null);
    deleteLayoutView = null;
  }
}
