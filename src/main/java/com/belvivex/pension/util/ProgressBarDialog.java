/*
 * Shows and hides one shared loading dialog through static methods; showLoadingDialog builds a
 * transparent, untitled, non-cancelable dialog from the progress layout, and cancelLoading
 * dismisses it if it is still showing.
 */
package com.belvivex.pension.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.belvivex.pension.R;

public class ProgressBarDialog {
    /**
     * Holds the most recently created dialog so that cancelLoading can reach it from any caller.
     */
    private static Dialog progressDialog;

    public static void cancelLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    // IllegalArgumentException from cancel is caught and printed instead of being
                    // passed to the caller.
                    progressDialog.cancel();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void showLoadingDialog(Context context) {
        // A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            try {
                progressDialog = new Dialog(context);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // requestWindowFeature has to run before any content is set, which is why it comes
                // before show and setContentView.
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.show();
                progressDialog.setContentView(R.layout.progress_dialog);
                progressDialog.setCancelable(false);
            } catch (WindowManager.BadTokenException e) {
                // BadTokenException occurs when the context no longer has a valid window, for
                // example a finishing activity; it is logged and no dialog is shown.
                Log.d("Dialog Error", e.getMessage(), e);
            }
        }
    }
}
