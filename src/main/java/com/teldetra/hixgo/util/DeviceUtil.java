/*
 * Returns the phone's device id from TelephonyManager. It substitutes a fixed constant when that
 * id is null or empty, and returns null when no telephony service is available.
 */
package com.teldetra.hixgo.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.teldetra.hixgo.HixgoApplication;

public class DeviceUtil {

    public static String getDeviceId() {
        TelephonyManager manager = (TelephonyManager) HixgoApplication
                .getAppContext().getSystemService(Context.TELEPHONY_SERVICE);

        String deviceId = null;
        if (manager != null) {
            deviceId = manager.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "123123123";
            }
        }

        return deviceId;
    }
}
