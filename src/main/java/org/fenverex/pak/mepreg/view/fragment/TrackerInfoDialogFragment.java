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

/**
 * Dialog that renders the "info" string array as an HTML bullet list under an HTML title. Clicks
 * on the parent layout go to onViewClicked.
 */
public class TrackerInfoDialogFragment extends e.a.a.a.g_2 {

    TextView tvInfo;
    RelativeLayout parentlayout;
    TextView titleTv;
    Unbinder unbinder;

    public TrackerInfoDialogFragment() {
        // Required empty public constructor
    }

    @Override
    protected int M0() {
        return 7;
    }

    @Override
    protected float N0() {
        return 5f;
    }

    @Override
    protected boolean O0() {
        return true;
    }

    @Override
    protected boolean P0() {
        return false;
    }

    @Override
    protected boolean Q0() {
        return true;
    }

    @Override
    protected boolean R0() {
        return true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_tracker_dialog_info, container, false);
        J0().setCancelable(true);
        unbinder = ButterKnife.a(this, rootView);
        return rootView;
    }

    /**
     * Items are appended unescaped, so markup inside them is rendered. {"A","B"} gives
     * "<ul><li>A</li><li>B</li></ul>". An empty array gives "<ul></ul>" and a null array throws.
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
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        Bundle bundle = D();
        if (bundle != null) {
            // A bundle without "info" yields null here, which makes buildHtmlList throw.
            String complete_info = buildHtmlList(bundle.getStringArray("info"));
            complete_info = CommonUtils.formatHtml(complete_info);
            // The flags overload of fromHtml exists only from API 24. Both paths pass a
            // ListTagHandler so list tags are handled the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                titleTv.setText(Html.fromHtml(R().getString(R.string.tracker_info_dialog_title),
                        Html.FROM_HTML_MODE_LEGACY, null, new ListTagHandler()));
                tvInfo.setText(Html.fromHtml(complete_info,
                        Html.FROM_HTML_MODE_LEGACY, null, new ListTagHandler()));
            } else {
                titleTv.setText(Html.fromHtml(R().getString(R.string.tracker_info_dialog_title),
                        null, new ListTagHandler()));
                tvInfo.setText(Html.fromHtml(complete_info, null, new ListTagHandler()));
            }
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        a(0, R.style.MY_INFO_DIALOG);
    }

    @Override
    public void n0() {
        super.n0();
        unbinder.a();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_tracker_info_parent_layout:
                H0();
                break;
        }
    }

    @Override
    public void r0() {
        super.r0();
        Dialog dialog = J0();
        if (dialog != null) {
            dialog.setCancelable(true);
            // The window is made full screen here, after the base call.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
