/*
 * Attaches a MyWeeklyBumpFragment to its layout. For each of the three rows (grow, move and
 * thrive), the constructor binds a button and the progress circle around it. Taps on each circle
 * go to the fragment's onViewClicked(View). The circle views are also kept here, and unbind(),
 * which may run once, clears all six fragment fields and removes the three listeners.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenverex.pak.mepreg.R;

public class MyWeeklyBumpFragment_ViewBinding implements Unbinder {
    private MyWeeklyBumpFragment target;

    /**
     * The three circle views are kept only so unbind() can remove their click listeners.
     */
    private View growBabyCircleView;

    private View moveBabyCircleView;

    private View thriveBabyCircleView;

    public MyWeeklyBumpFragment_ViewBinding(final MyWeeklyBumpFragment target, View source) {
        this.target = target;

        // Only the circles get listeners; the plain buttons are looked up and stored without one.
        target.fabGrowBaby = Utils.findRequiredViewAsType(source, R.id.frag_my_weekly_bump_grow_baby_fab, "field 'fabGrowBaby'", FloatingActionButton.class);
        View view = Utils.findRequiredView(source, R.id.frag_my_weekly_bump_grow_baby_fab_circle, "field 'fabCircleGrowBaby' and method 'onViewClicked'");
        // castView throws if the view found is not a FABProgressCircle, and the fragment relies on
        // that when it casts the clicked view.
        target.fabCircleGrowBaby = Utils.castView(view, R.id.frag_my_weekly_bump_grow_baby_fab_circle, "field 'fabCircleGrowBaby'", FABProgressCircle.class);
        growBabyCircleView = view;
        // Taps reach onViewClicked with the circle view, whose id picks the trimester page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fabMoveBaby = Utils.findRequiredViewAsType(source, R.id.frag_my_weekly_bump_move_baby_fab, "field 'fabMoveBaby'", FloatingActionButton.class);
        view = Utils.findRequiredView(source, R.id.frag_my_weekly_bump_move_baby_fab_circle, "field 'fabCircleMoveBaby' and method 'onViewClicked'");
        target.fabCircleMoveBaby = Utils.castView(view, R.id.frag_my_weekly_bump_move_baby_fab_circle, "field 'fabCircleMoveBaby'", FABProgressCircle.class);
        moveBabyCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fabThriveBaby = Utils.findRequiredViewAsType(source, R.id.frag_my_weekly_bump_thrive_baby_fab, "field 'fabThriveBaby'", FloatingActionButton.class);
        view = Utils.findRequiredView(source, R.id.frag_my_weekly_bump_thrive_baby_fab_circle, "field 'fabCircleThriveBaby' and method 'onViewClicked'");
        target.fabCircleThriveBaby = Utils.castView(view, R.id.frag_my_weekly_bump_thrive_baby_fab_circle, "field 'fabCircleThriveBaby'", FABProgressCircle.class);
        thriveBabyCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyWeeklyBumpFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a second unbind() into an IllegalStateException.
        this.target = null;

        target.fabGrowBaby = null;
        target.fabCircleGrowBaby = null;
        target.fabMoveBaby = null;
        target.fabCircleMoveBaby = null;
        target.fabThriveBaby = null;
        target.fabCircleThriveBaby = null;

        // Detaching the listeners releases the fragment they capture.
        growBabyCircleView.setOnClickListener(null);
        growBabyCircleView = null;
        moveBabyCircleView.setOnClickListener(null);
        moveBabyCircleView = null;
        thriveBabyCircleView.setOnClickListener(null);
        thriveBabyCircleView = null;
    }
}
