/*
 * Supplies a device name built from Build.BRAND and Build.MODEL. It also supplies a device id that
 * is generated once and then kept in the default shared preferences under "deviceId".
 */
package com.zendesk.toolkit.android.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.zendesk.util.StringUtils;

import java.util.UUID;

final class DeviceInformation {

    private static final String DEVICE_NAME_FORMAT = "%s %s";
    private static final String DEVICE_ID_KEY = "deviceId";

    /**
     * Computed once, when the class loads; for brand "acme" and model "X1", the value is "acme
     * X1".
     */
    private static final String DEVICE_NAME = String.format(DEVICE_NAME_FORMAT, Build.BRAND, Build.MODEL);

    private DeviceInformation() {
    }

    private static String generateDeviceId() {
        return UUID.randomUUID().toString();
    }

    public static String getDeviceId(Context context) {
        String deviceId = loadDeviceId(context);

        // When nothing is stored yet, a random UUID is created and saved, so later calls read back
        // the same id.
        if (!StringUtils.hasLength(deviceId)) {
            deviceId = generateDeviceId();
            storeDeviceId(context, deviceId);
        }

        return deviceId;
    }

    public static String getDeviceName() {
        return DEVICE_NAME;
    }

    private static String loadDeviceId(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(DEVICE_ID_KEY, null);
    }

    private static void storeDeviceId(Context context, String deviceId) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply writes to disk in the background, but the in-memory preferences hold the value at
        // once, so an immediate reload sees it.
        sharedPreferences.edit().putString(DEVICE_ID_KEY, deviceId).apply();
    }
}
