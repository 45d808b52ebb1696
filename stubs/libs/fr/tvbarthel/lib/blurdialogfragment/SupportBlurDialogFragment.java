/*
 * Stand-in for SupportBlurDialogFragment of BlurDialogFragment (fr.tvbarthel.blurdialogfragment),
 * written for this project because no registry serves that library. It is a plain androidx
 * DialogFragment with the library's tuning hooks and their defaults. The blur is left out: the
 * hooks only matter to isDimmingEnable(), which dims the window behind the dialog.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class SupportBlurDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (isDimmingEnable() && dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    protected int getBlurRadius() {
        return 8;
    }

    protected float getDownScaleFactor() {
        return 4.0f;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    protected boolean isDebugEnable() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isRenderScriptEnable() {
        return false;
    }
}
