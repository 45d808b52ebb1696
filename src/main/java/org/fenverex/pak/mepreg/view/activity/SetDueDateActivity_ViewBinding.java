/*
 * Looks up the due-date screen's parent layout by id and assigns it to
 * SetDueDateActivity.parentLayout, which showMessage uses as its snackbar anchor. unbind clears
 * that field and throws if it is called a second time.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class SetDueDateActivity_ViewBinding implements Unbinder {
    private SetDueDateActivity target;

    public SetDueDateActivity_ViewBinding(SetDueDateActivity target) {
        // Searches the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public SetDueDateActivity_ViewBinding(SetDueDateActivity target, View source) {
        this.target = target;

        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_due_date_parent_layout, "field 'parentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SetDueDateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentLayout = null;
    }
}
