/*
 * A mutable holder that pairs a message with the activity it is shown on; BaseActivity.opendialog
 * reads both, so set both first.
 */
package com.belvivex.pension.Network_Utills;

import android.app.Activity;

public class error_msg {
    Activity activity;
    String response;

    public Activity getActivity() {
        return activity;
    }

    public String getResponse() {
        return response;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
