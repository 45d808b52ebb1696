/*
 * Connects a CalendarAdapter.MyViewHolder to its row's views. The constructor looks up the day
 * label, date label and item layout in the source view and stores them in the holder's fields, and
 * unbind sets them back to null. findRequiredViewAsType throws when a view is absent or has the
 * wrong type.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class CalendarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.MyViewHolder target;

  public CalendarAdapter$MyViewHolder_ViewBinding(CalendarAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.calendar_list_item_day_tv, "field 'tvDay'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.calendar_list_item_date_tv, "field 'tvDate'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.calendar_list_item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalendarAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvDate = null;
    target.itemLayout = null;
  }
}
