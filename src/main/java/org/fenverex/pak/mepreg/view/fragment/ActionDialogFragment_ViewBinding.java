/*
 * Connects ActionDialogFragment's view fields to views in the inflated layout and sends clicks on
 * the two main options, the third option and the cancel view to its onViewClicked. The constructor
 * looks up each view by id, casts it, and stores it on the fragment. It also keeps the four
 * clickable views in its own fields so that unbind can remove their listeners. unbind nulls the
 * fragment's fields and detaches the listeners, and it can run only once.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fenverex.pak.mepreg.R;

public class ActionDialogFragment_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind, so a null value also marks bindings that were already cleared.
     */
    private ActionDialogFragment target;

    /**
     * Private copies of the clickable views, needed because unbind nulls the matching fragment
     * fields before it removes the listeners.
     */
    private View option1View;
    private View option2View;
    private View cancelView;
    private View option3View;

    public ActionDialogFragment_ViewBinding(final ActionDialogFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the given field description when the id
        // is missing from the layout or the view has the wrong type.
        target.dialogFragTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_frag_title_tv, "field 'dialogFragTitleTv'", TextView.class);
        // Lookup and cast are split so that the same view object becomes both the field and the
        // click source.
        view = Utils.findRequiredView(source, R.id.dialog_frag_option1_btn, "field 'tvOption1' and method 'onViewClicked'");
        target.tvOption1 = Utils.castView(view, R.id.dialog_frag_option1_btn, "field 'tvOption1'", TextView.class);
        option1View = view;
        // Each listener passes the clicked view on, and onViewClicked tells the options apart by
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_frag_option2_btn, "field 'tvOption2' and method 'onViewClicked'");
        target.tvOption2 = Utils.castView(view, R.id.dialog_frag_option2_btn, "field 'tvOption2'", TextView.class);
        option2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_frag_cancel_tv, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.dialog_frag_cancel_tv, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_frag_option3_btn, "field 'tvOption3' and method 'onViewClicked'");
        target.tvOption3 = Utils.castView(view, R.id.dialog_frag_option3_btn, "field 'tvOption3'", TextView.class);
        option3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound whether or not "haveOp3" is set, so this id must exist in the layout even when the
        // third option is hidden.
        target.dialogFragOption3Layout = Utils.findRequiredViewAsType(source, R.id.dialog_frag_option3_layout, "field 'dialogFragOption3Layout'", LinearLayout.class);
    }

    // Clears the bound views and click listeners.
    @Override
    public void unbind() {
        ActionDialogFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second call reaches the exception above.
        this.target = null;

        target.dialogFragTitleTv = null;
        target.tvOption1 = null;
        target.tvOption2 = null;
        target.tvCancel = null;
        target.tvOption3 = null;
        target.dialogFragOption3Layout = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // holding it after unbind.
        option1View.setOnClickListener(null);
        option1View = null;
        option2View.setOnClickListener(null);
        option2View = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        option3View.setOnClickListener(null);
        option3View = null;
    }
}
