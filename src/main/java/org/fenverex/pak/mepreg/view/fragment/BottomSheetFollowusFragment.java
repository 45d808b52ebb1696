/*
 * Shows a bottom sheet with five follow-us rows and opens the one tapped in an in-app web page.
 * onCreateView inflates the layout and binds it with ButterKnife, whose binder sends each row's
 * click to onViewClicked. onViewClicked maps the row's id to a url from AppConstants and a display
 * title, starts WebPageActivity, then dismisses the sheet. The Unbinder is kept from onCreateView
 * until onDestroyView releases it.
 */
package org.fenverex.pak.mepreg.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.AppConstants;
import org.fenverex.pak.mepreg.view.activity.WebPageActivity;

public class BottomSheetFollowusFragment extends BottomSheetDialogFragment {

    /**
     * Row views are assigned by the binder and set back to null on unbind; this class never reads
     * them.
     */
    LinearLayout layoutFacebook;
    LinearLayout layoutInstagram;
    LinearLayout layoutLinkedIn;
    LinearLayout layoutTwitter;
    LinearLayout layoutPintrest;

    /**
     * Held from onCreateView to onDestroyView; the binder's unbind throws IllegalStateException if
     * called a second time.
     */
    Unbinder binding;

    public BottomSheetFollowusFragment()
    {}

    /**
     * The extras are keyed "title" and "url", so WebPageActivity has to read those same keys.
     */
    private void openWebPage(String url, String title)
    {
        Intent intent= new Intent(getContext(), WebPageActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_followus_dialog, container,
                false);
        // Binding happens before the view is returned, so the row click listeners are in place
        // once the sheet is shown.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the row fields and click listeners so the detached layout no longer calls back
        // into this fragment.
        binding.unbind();
    }

    /**
     * One handler for all five rows. An id outside those rows returns early, so the empty url and
     * title are never opened and dismiss is not reached.
     */
    public void onViewClicked(View view) {
        String url="";
        String title="";
        switch (view.getId()) {
            case R.id.frag_follow_us_facebook_layout:
                url = AppConstants.facebookUrl;
                title="Facebook";
                break;
            case R.id.frag_follow_us_instagram_layout:
                url = AppConstants.instagramUrl;
                title="Instagram";
                break;
            case R.id.frag_follow_us_linkedIn_layout:
                url= AppConstants.linkedinUrl;
                title="LinkedIn";
                break;
            case R.id.frag_follow_us_twitter_layout:
                url= AppConstants.twitterUrl;
                title="Twitter";
                break;
            case R.id.frag_follow_us_pintrest_layout:
                url= AppConstants.pinterestUrl;
                title="Pinterest";
                break;
            default:
                return;
        }
        // The page is started before dismiss(), while the fragment is still attached and
        // getContext() still has a host to start from.
        openWebPage(url,title);
        dismiss();
    }
}
