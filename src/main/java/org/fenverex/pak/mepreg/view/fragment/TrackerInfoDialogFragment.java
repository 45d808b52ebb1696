/*
 * Shows tracker info lines in a full-screen dialog over a blurred backdrop. onCreate applies the
 * dialog theme, and onCreateView inflates and binds the layout. onViewCreated turns the "info"
 * string-array argument into an HTML bullet list and parses it, along with the title string, into
 * the two text views. onStart stretches the window to full size, and a tap on the parent layout
 * dismisses the dialog.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.ListTagHandler;

public class TrackerInfoDialogFragment extends fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment {

    TextView tvInfo;
    RelativeLayout parentlayout;
    TextView titleTv;
    Unbinder unbinder;

    public TrackerInfoDialogFragment() {
        // Required empty public constructor
    }

    /**
     * These overrides configure the blurred backdrop from SupportBlurDialogFragment: radius 7,
     * downscale factor 5, action bar blurred, dimming and RenderScript on, debug off.
     */
    @Override
    protected int getBlurRadius() {
        return 7;
    }

    @Override
    protected float getDownScaleFactor() {
        return 5f;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected boolean isDebugEnable() {
        return false;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    protected boolean isRenderScriptEnable() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_tracker_dialog_info, container, false);
        getDialog().setCancelable(true);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Entries are appended as-is, so any markup inside a name is parsed as HTML; {"A", "B"} gives
     * <ul><li>A</li><li>B</li></ul>, and a null array throws NullPointerException.
     */
    public String buildHtmlList(String[] names) {
        StringBuilder sb = new StringBuilder();
        sb.append("<ul>");
        for (String name : names) {
            sb.append("<li>").append(name).append("</li>");
        }
        sb.append("</ul>");

        return sb.toString();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both text views keep their layout text; with arguments, the "info"
        // array must be present or buildHtmlList throws.
        if (bundle != null) {
            String complete_info = buildHtmlList(bundle.getStringArray("info"));
            complete_info = CommonUtils.uppercaseListTags(complete_info);
            // API 24 added the fromHtml overload with flags, and older versions use the original
            // form; both pass ListTagHandler for tags the parser does not handle itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                titleTv.setText(Html.fromHtml(getResources().getString(R.string.tracker_info_dialog_title),
                        Html.FROM_HTML_MODE_LEGACY, null, new ListTagHandler()));
                tvInfo.setText(Html.fromHtml(complete_info,
                        Html.FROM_HTML_MODE_LEGACY, null, new ListTagHandler()));
            } else {
                titleTv.setText(Html.fromHtml(getResources().getString(R.string.tracker_info_dialog_title),
                        null, new ListTagHandler()));
                tvInfo.setText(Html.fromHtml(complete_info, null, new ListTagHandler()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is changed.
        setStyle(0, R.style.MY_INFO_DIALOG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_tracker_info_parent_layout:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            // Match-parent in both directions makes the dialog cover the screen instead of
            // wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
