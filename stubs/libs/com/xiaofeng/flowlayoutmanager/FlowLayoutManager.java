/*
 * Stand-in for FlowLayoutManager (com.xiaofeng.android:flowlayoutmanager), written for this
 * project because no registry serves that library. It hands the work to flexbox's
 * FlexboxLayoutManager: items are laid out in rows that wrap, aligned as setAlignment asks. The
 * library's own options (item limits per line, spacing, RTL) are left out.
 */
package com.xiaofeng.flowlayoutmanager;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class FlowLayoutManager extends FlexboxLayoutManager {

    private final LateContext context;

    public FlowLayoutManager() {
        this(new LateContext());
    }

    private FlowLayoutManager(LateContext context) {
        super(context, FlexDirection.ROW, FlexWrap.WRAP);
        this.context = context;
    }

    public FlowLayoutManager setAlignment(Alignment alignment) {
        setJustifyContent(alignment.justifyContent);
        return this;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        context.bind(view.getContext());
        super.onAttachedToWindow(view);
    }

    /**
     * FlexboxLayoutManager keeps the Context it is built with (it reads the screen size from it
     * when the RecyclerView may grow without bound). The app builds this manager without one, so
     * the RecyclerView's context is bound in once the manager is attached to it.
     */
    private static class LateContext extends ContextWrapper {

        LateContext() {
            super(null);
        }

        void bind(Context base) {
            if (getBaseContext() == null) {
                attachBaseContext(base);
            }
        }
    }
}
