/*
 * Fills CalendarAdapter's three adapter-level view fields from a given source view and clears them
 * again on unbind. The constructor throws if the day label, date label or item layout is missing
 * from the source or has another type. A second unbind throws because the target reference is
 * dropped on the first.
 */
package org.fenverex.pak.mepreg.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class CalendarAdapter_ViewBinding implements Unbinder {
  private CalendarAdapter target;

  public CalendarAdapter_ViewBinding(CalendarAdapter target, View source) {
    this.target = target;

    target.calendarListItemDayTv = Utils.findRequiredViewAsType(source, R.id.calendar_list_item_day_tv, "field 'calendarListItemDayTv'", TextView.class);
    target.calendarListItemDateTv = Utils.findRequiredViewAsType(source, R.id.calendar_list_item_date_tv, "field 'calendarListItemDateTv'", TextView.class);
    target.calendarListItemLayout = Utils.findRequiredViewAsType(source, R.id.calendar_list_item_layout, "field 'calendarListItemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalendarAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarListItemDayTv = null;
    target.calendarListItemDateTv = null;
    target.calendarListItemLayout = null;
  }
}
