/*
 * Wires AddPhotoActivity's view fields to views found by id under a root view, and routes clicks
 * on the image, the placeholder, the description, the date-time field and the progress circle to
 * onViewClicked; unbind undoes all of it. Every lookup is required, so a layout lacking any of
 * these ids fails at bind time instead of leaving a null field.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.fenverex.pak.mepreg.R;

public class AddPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared; a second unbind then throws.
     */
    private AddPhotoActivity target;

    /**
     * The five click targets are kept so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View imageViewClickTarget;
    private View addPhotoLayoutClickTarget;
    private View etDescClickTarget;
    private View etDateTimeClickTarget;
    private View fabCircleClickTarget;

    public AddPhotoActivity_ViewBinding(AddPhotoActivity target)
    {
        // Uses the window's decor view as the root, so the activity must call setContentView
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public AddPhotoActivity_ViewBinding(final AddPhotoActivity target, View source) {
        this.target = target;

        // Looks up and casts in one step; the description string names the field in the error
        // raised when the view is absent or of another type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_add_photo_parent_layout, "field 'parentLayout'", CoordinatorLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.activity_add_photo_imageview, "field 'imageView' and method 'onViewClicked'");
        target.imageView = Utils.castView(view, R.id.activity_add_photo_imageview, "field 'imageView'", ImageView.class);
        imageViewClickTarget = view;
        // Forwards the click to onViewClicked through ButterKnife's debouncing listener; the
        // activity applies its own 1000 ms guard on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The image and its placeholder both route to the same method, which picks the dialog
        // variant from hasPhoto.
        view = Utils.findRequiredView(source, R.id.activity_add_photo_layout, "field 'addPhotoLayout' and method 'onViewClicked'");
        target.addPhotoLayout = Utils.castView(view, R.id.activity_add_photo_layout, "field 'addPhotoLayout'", LinearLayout.class);
        addPhotoLayoutClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tilCaption = Utils.findRequiredViewAsType(source, R.id.activity_add_photo_caption_til, "field 'tilCaption'", TextInputLayout.class);
        target.tilDesc = Utils.findRequiredViewAsType(source, R.id.activity_add_photo_desc_til, "field 'tilDesc'", TextInputLayout.class);
        target.tilDateTime = Utils.findRequiredViewAsType(source, R.id.activity_add_photo_date_time_til, "field 'tilDateTime'", TextInputLayout.class);

        // The caption field gets no click listener; only the activity's text watcher listens to
        // it.
        target.etCaption = Utils.findRequiredViewAsType(source, R.id.activity_add_photo_caption__et, "field 'etCaption'", TextInputEditText.class);

        view = Utils.findRequiredView(source, R.id.activity_add_photo_desc__et, "field 'etDesc' and method 'onViewClicked'");
        target.etDesc = Utils.castView(view, R.id.activity_add_photo_desc__et, "field 'etDesc'", TextInputEditText.class);
        etDescClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_add_photo_date_time__et, "field 'etDateTime' and method 'onViewClicked'");
        target.etDateTime = Utils.castView(view, R.id.activity_add_photo_date_time__et, "field 'etDateTime'", TextInputEditText.class);
        etDateTimeClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // fabBtn is bound without a listener; submit clicks come from the surrounding progress
        // circle bound next.
        target.fabBtn = Utils.findRequiredViewAsType(source, R.id.activity_add_photo_fab, "field 'fabBtn'", FloatingActionButton.class);

        view = Utils.findRequiredView(source, R.id.activity_add_photo_fab_circle, "field 'fabCircle' and method 'onViewClicked'");
        target.fabCircle = Utils.castView(view, R.id.activity_add_photo_fab_circle, "field 'fabCircle'", FABProgressCircle.class);
        fabCircleClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddPhotoActivity target = this.target;
        if (target == null) {
            // Refuses to unbind twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.parentLayout = null;
        target.imageView = null;
        target.addPhotoLayout = null;
        target.tilCaption = null;
        target.tilDesc = null;
        target.tilDateTime = null;
        target.etCaption = null;
        target.etDesc = null;
        target.etDateTime = null;
        target.fabBtn = null;
        target.fabCircle = null;

        // Detaches each stored listener and drops the reference, so the bound views no longer call
        // back into the activity.
        imageViewClickTarget.setOnClickListener(null);
        imageViewClickTarget = null;
        addPhotoLayoutClickTarget.setOnClickListener(null);
        addPhotoLayoutClickTarget = null;
        etDescClickTarget.setOnClickListener(null);
        etDescClickTarget = null;
        etDateTimeClickTarget.setOnClickListener(null);
        etDateTimeClickTarget = null;
        fabCircleClickTarget.setOnClickListener(null);
        fabCircleClickTarget = null;
    }
}
