/*
 * Tracks the latest cell signal strength in dBm and publishes each update to the static
 * Face_Signup.mSignalStrength.
 */
package com.belvivex.pension.signup;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.util.Log;

class myPhoneStateListener extends PhoneStateListener {
    public int signalStrengthValue;

    public myPhoneStateListener() {}

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        if (signalStrength.isGsm()) {
            // GSM readings are in ASU and become dBm as 2 × ASU − 113, so 20 gives −73; the value
            // 99 passes through unchanged.
            if (signalStrength.getGsmSignalStrength() != 99)
                signalStrengthValue = signalStrength.getGsmSignalStrength() * 2 - 113;
            else
                signalStrengthValue = signalStrength.getGsmSignalStrength();
        } else {
            signalStrengthValue = signalStrength.getCdmaDbm();
        }
        Face_Signup.mSignalStrength = signalStrengthValue;
        Log.d("mSignalStrength",""+Face_Signup.mSignalStrength);
    }
}
