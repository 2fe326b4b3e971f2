/*
 * Tracks the phone's signal strength in dBm and copies each update into
 * Face_SignIn.mSignalStrength, which the online face-login request sends as Signal_Strength.
 */
package com.belvivex.pension.signin;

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
            // GSM reports ASU 0..31, which 2*ASU-113 turns into dBm (ASU 20 gives -73); 99 means
            // unknown and is stored unchanged.
            if (signalStrength.getGsmSignalStrength() != 99)
                signalStrengthValue = signalStrength.getGsmSignalStrength() * 2 - 113;
            else
                signalStrengthValue = signalStrength.getGsmSignalStrength();
        } else {
            signalStrengthValue = signalStrength.getCdmaDbm();
        }
        Face_SignIn.mSignalStrength = signalStrengthValue;
        Log.d("mSignalStrength", "" + Face_SignIn.mSignalStrength);
    }
}
