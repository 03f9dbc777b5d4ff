/*
 * Holds a Context and a FreeTime value saying there is free time, none, or the last appointment on
 * the day.
 */
package com.selratia.base.ui.appointments.map;

import android.content.Context;

import org.joda.time.DateTime;

public final class CardContext {
    public Context context;

    public static final class FreeTime {

        public enum FreeTimeType {
            HAVE_FREE_TIME,
            NO_FREE_TIME,
            LAST_APPOINTMENT_ON_DAY
        }

        public final FreeTimeType freeTimeType;
        public final DateTime start;

        /**
         * start stays null here, even when HAVE_FREE_TIME is passed; the DateTime constructor
         * always sets that type.
         */
        public FreeTime(FreeTimeType freeTimeType) {
            this.freeTimeType = freeTimeType;
            this.start = null;
        }

        public FreeTime(DateTime start) {
            this.freeTimeType = FreeTimeType.HAVE_FREE_TIME;
            this.start = start;
        }
    }
}
