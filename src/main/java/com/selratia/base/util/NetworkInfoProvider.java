/*
 * Holds the ConnectivityManager and TelephonyManager it is given and defines the NetworkType
 * categories, each with a string code. No method here queries either service.
 */
package com.selratia.base.util;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class NetworkInfoProvider {

    public final ConnectivityManager connectivityManager;
    public final TelephonyManager telephonyManager;

    public NetworkInfoProvider(ConnectivityManager connectivityManager,
                               TelephonyManager telephonyManager) {
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
    }

    public enum NetworkType {
        MOBILE("MOBILE"),
        WIFI("WIFI"),
        OFFLINE("OFFLINE"),
        OTHER("OTHER"),
        UNKNOWN("UNKNOWN");

        private final String code;

        NetworkType(String code) {
            this.code = code;
        }

        /**
         * Each code equals its constant's name; for example, WIFI gives "WIFI", so getCode and
         * name() agree.
         */
        public final String getCode() {
            return code;
        }

        /**
         * Kotlin-style EnumEntries list built once from values().
         */
        private static final EnumEntries<NetworkType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static final Companion Companion = new Companion();

        /**
         * Companion has no members.
         */
        public static final class Companion {
        }


    }


}
