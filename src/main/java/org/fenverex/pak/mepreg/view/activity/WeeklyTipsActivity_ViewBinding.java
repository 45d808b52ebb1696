/*
 * Assigns WeeklyTipsActivity's toolbar title, toolbar and RecyclerView from their ids and fails
 * with the field name when one is absent. The activity's onCreate uses these fields right after
 * binding. unbind nulls all three and throws on a second call, since the target has already been
 * cleared.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class WeeklyTipsActivity_ViewBinding implements Unbinder {
    private WeeklyTipsActivity target;

    public WeeklyTipsActivity_ViewBinding(WeeklyTipsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WeeklyTipsActivity_ViewBinding(WeeklyTipsActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WeeklyTipsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.recyclerView = null;
    }
}
