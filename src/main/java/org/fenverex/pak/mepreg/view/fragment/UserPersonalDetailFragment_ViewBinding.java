/*
 * Connects the fragment's layout views to its fields and sends clicks on the photo, date-of-birth
 * and continue views to onViewClicked. The fragment creates it through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView, which nulls the fields and detaches the click
 * listeners again.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fenverex.pak.mepreg.R;

public class UserPersonalDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private UserPersonalDetailFragment target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View imgProfView;
    private View dobView;
    private View continueView;

    public UserPersonalDetailFragment_ViewBinding(final UserPersonalDetailFragment fragment, View
            source) {
        target = fragment;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // is used in that error.
        view = Utils.findRequiredView(source, R.id.frag_user_prof_img, "field 'imgProfImg' and method 'onViewClicked'");
        fragment.imgProfImg = Utils.castView(view, R.id.frag_user_prof_img, "field 'imgProfImg'", CircleImageView.class);
        imgProfView = view;
        // DebouncingOnClickListener filters out repeated clicks before onViewClicked, which
        // applies its own 1000 ms threshold on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });

        fragment.etName = Utils.findRequiredViewAsType(source, R.id.frag_user_profile_name_et, "field 'etName'", TextInputEditText.class);
        fragment.tilName = Utils.findRequiredViewAsType(source, R.id.frag_user_profile_name_til, "field 'tilName'", TextInputLayout.class);

        fragment.etEmail = Utils.findRequiredViewAsType(source, R.id.frag_user_profile_email_et, "field 'etEmail'", TextInputEditText.class);
        fragment.tilEmail = Utils.findRequiredViewAsType(source, R.id.frag_user_profile_email_til, "field 'tilEmail'", TextInputLayout.class);

        fragment.etMobile = Utils.findRequiredViewAsType(source, R.id.frag_user_profile_mobile_et, "field 'etMobile'", TextInputEditText.class);
        fragment.tilMobile = Utils.findRequiredViewAsType(source, R.id.frag_user_profile_mobile_til, "field 'tilMobile'", TextInputLayout.class);

        view = Utils.findRequiredView(source, R.id.frag_user_profile_dob_et, "field 'etDob' and method 'onViewClicked'");
        fragment.etDob = Utils.castView(view, R.id.frag_user_profile_dob_et, "field 'etDob'", TextInputEditText.class);
        dobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });


        fragment.tilDob = Utils.findRequiredViewAsType(source, R.id.frag_user_profile_dob_til, "field 'tilDob'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.frag_user_profile_continue_btn, "field 'btnContinue' and method 'onViewClicked'");
        fragment.btnContinue = Utils.castView(view, R.id.frag_user_profile_continue_btn, "field 'btnContinue'", Button.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });


        fragment.tvAddPic = Utils.findRequiredViewAsType(source, R.id.frag_user_prof_img_add_pic_tv, "field 'tvAddPic'", TextView.class);
    }

    @Override
    public void unbind() {
        UserPersonalDetailFragment fragment = target;
        // A second call to unbind throws, because target is already null.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.imgProfImg = null;
        fragment.etName = null;
        fragment.tilName = null;

        fragment.etEmail = null;
        fragment.tilEmail = null;

        fragment.etMobile = null;
        fragment.tilMobile = null;

        fragment.etDob = null;
        fragment.tilDob = null;
        fragment.btnContinue = null;
        fragment.tvAddPic = null;

        // Listeners are removed so the views no longer refer back to the fragment.
        imgProfView.setOnClickListener(null);
        imgProfView = null;
        dobView.setOnClickListener(null);
        dobView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
