/*
 * Shows a dialog over a blurred background that presents either an HTML bullet list or a plain
 * text message, chosen by its arguments bundle. onCreate sets the dialog style, and onCreateView
 * inflates the layout and binds the views with ButterKnife. onViewCreated fills the views from the
 * bundle, and onStart stretches the window across the whole screen. Clicks on the OK text, the
 * card or the surrounding layout dismiss the dialog; onDestroyView releases the bindings.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.ListTagHandler;
import org.fenverex.pak.mepreg.helper.CommonUtils;

public class InfoDialogFragment extends SupportBlurDialogFragment {

  TextView dialogFragTitleTv;
  TextView tvInfo;
  TextView fragDialogOkTv;
  ConstraintLayout parentlayout;
  CardView infoLayout;
  TextView simpleInfoTv;
  LinearLayout simpleInfoLayout;
  /**
   * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the view fields
   * are valid only between those two calls.
   */
  Unbinder unbinder;

  /**
   * These overrides configure the blur: the background is downscaled by a factor of 5 and blurred
   * with radius 7 using RenderScript, the action bar is included, dimming is on and debug logging
   * is off.
   */
  @Override
  protected float getDownScaleFactor() {
    return 5.0f;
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
  protected int getBlurRadius() {
    return 7;
  }

  @Override
  protected boolean isRenderScriptEnable() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.frag_dialog_info, container, false);
    // Cancelable, so the back key can close the dialog as well as the dismiss clicks.
    getDialog().setCancelable(true);

    unbinder = ButterKnife.bind(this, v);

    return v;

  }

  /**
   * Wraps each string in li tags inside one ul, with no escaping; for example {"a","b"} gives
   * "<ul><li>a</li><li>b</li></ul>". An empty array gives "<ul></ul>", and a null array throws
   * NullPointerException in the loop.
   */
  public String buildListHtml(String[] strings) {
    StringBuilder sb;
    sb = new StringBuilder("<ul>");
    for (String str : strings) {
      sb.append("<li>");
      sb.append(str);
      sb.append("</li>");
    }
    sb.append("</ul>");
    return sb.toString();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Reads title, info, simpleInfo and isShowAsList, which is false when missing. When getArguments() is
    // null, the views keep their layout state.
    if (getArguments() != null) {
      String title, simpleInfo;
      boolean isShowAsList;
      String[] info;
      title = getArguments().getString("title");
      info = getArguments().getStringArray("info");
      simpleInfo = getArguments().getString("simpleInfo");
      isShowAsList = getArguments().getBoolean("isShowAsList", false);
      // An empty title hides the title view instead of showing a blank line.
      if (title.equals("")) {
        dialogFragTitleTv.setVisibility(View.GONE);
      } else {
        dialogFragTitleTv.setText(title);
      }

      if (isShowAsList) {
        // The list path uses only info; the HTML passes through uppercaseListTags and then
        // Html.fromHtml, whose ListTagHandler receives the tags the framework parser does not
        // handle itself.
        String answer = buildListHtml(info);
        answer = CommonUtils.uppercaseListTags(answer);
        // From API 24 the overload with flags is used, where 0 is FROM_HTML_MODE_LEGACY; older
        // devices use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          tvInfo.setText(Html.fromHtml(answer, 0, null, new ListTagHandler()));
        } else {
          tvInfo.setText(Html.fromHtml(answer, null, new ListTagHandler()));
        }
      } else {
        // The plain path shows the simple-info layout and hides tvInfo, so info is ignored and the
        // layout keeps the list view hidden.
        simpleInfoLayout.setVisibility(View.VISIBLE);
        simpleInfoTv.setText(simpleInfo);
        tvInfo.setVisibility(View.GONE);
      }
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 0 is STYLE_NORMAL; the look comes entirely from the MY_INFO_DIALOG theme.
    setStyle(0, R.style.MY_INFO_DIALOG);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();
    // getDialog() is checked before sizing; MATCH_PARENT on both axes lets the parent layout fill
    // the screen, so a tap outside the card reaches the dismiss handler.
    if (dialog != null) {
      dialog.setCancelable(true);
      Window window = dialog.getWindow();
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  // Second click handler bound to the OK view; it has nothing to do.
  public void onViewClicked() {
  }

  /**
   * The OK text, the card and the parent layout all lead to the same dismiss() call; other ids do
   * nothing.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.frag_dialog_ok_tv:
      case R.id.frag_info_layout:
      case R.id.frag_info_parentlayout:
        dismiss();
        break;
      default:
        break;
    }
  }
}
