/*
 * Builds a multi-line debug string for an Intent. The string holds the intent's toString, then the
 * name of every listed flag bit set on it, then each extra as a key and value pair. IntentFlag
 * pairs readable names with the Intent flag constants, and dumpIntent walks them in declaration
 * order, so output order never depends on the bit values.
 */
package com.selratia.base.util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

/**
 * InlinedApi is suppressed because these constants are compile-time ints copied into this class.
 * Listing ones newer than the minimum SDK therefore does not fail on older devices.
 */
@SuppressLint("InlinedApi")
public final class IntentDumper {

    public enum IntentFlag {
        FLAG_ACTIVITY_BROUGHT_TO_FRONT(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT),
        FLAG_ACTIVITY_CLEAR_TASK(Intent.FLAG_ACTIVITY_CLEAR_TASK),
        FLAG_ACTIVITY_CLEAR_TOP(Intent.FLAG_ACTIVITY_CLEAR_TOP),
        FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET),
        FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS),
        FLAG_ACTIVITY_FORWARD_RESULT(Intent.FLAG_ACTIVITY_FORWARD_RESULT),
        FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY),
        FLAG_ACTIVITY_MULTIPLE_TASK(Intent.FLAG_ACTIVITY_MULTIPLE_TASK),
        FLAG_ACTIVITY_NEW_DOCUMENT(Intent.FLAG_ACTIVITY_NEW_DOCUMENT),
        FLAG_ACTIVITY_NEW_TASK(Intent.FLAG_ACTIVITY_NEW_TASK),
        FLAG_ACTIVITY_NO_ANIMATION(Intent.FLAG_ACTIVITY_NO_ANIMATION),
        FLAG_ACTIVITY_NO_HISTORY(Intent.FLAG_ACTIVITY_NO_HISTORY),
        FLAG_ACTIVITY_NO_USER_ACTION(Intent.FLAG_ACTIVITY_NO_USER_ACTION),
        FLAG_ACTIVITY_PREVIOUS_IS_TOP(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP),
        FLAG_ACTIVITY_REORDER_TO_FRONT(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
        FLAG_ACTIVITY_RESET_TASK_IF_NEEDED(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED),
        FLAG_ACTIVITY_SINGLE_TOP(Intent.FLAG_ACTIVITY_SINGLE_TOP),
        FLAG_ACTIVITY_TASK_ON_HOME(Intent.FLAG_ACTIVITY_TASK_ON_HOME),
        FLAG_DEBUG_LOG_RESOLUTION(Intent.FLAG_DEBUG_LOG_RESOLUTION),
        FLAG_EXCLUDE_STOPPED_PACKAGES(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES),
        FLAG_FROM_BACKGROUND(Intent.FLAG_FROM_BACKGROUND),
        FLAG_GRANT_PERSISTABLE_URI_PERMISSION(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION),
        FLAG_GRANT_PREFIX_URI_PERMISSION(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION),
        FLAG_GRANT_READ_URI_PERMISSION(Intent.FLAG_GRANT_READ_URI_PERMISSION),
        FLAG_GRANT_WRITE_URI_PERMISSION(Intent.FLAG_GRANT_WRITE_URI_PERMISSION),
        FLAG_INCLUDE_STOPPED_PACKAGES(Intent.FLAG_INCLUDE_STOPPED_PACKAGES),
        FLAG_RECEIVER_FOREGROUND(Intent.FLAG_RECEIVER_FOREGROUND),
        FLAG_RECEIVER_NO_ABORT(Intent.FLAG_RECEIVER_NO_ABORT),
        FLAG_RECEIVER_REGISTERED_ONLY(Intent.FLAG_RECEIVER_REGISTERED_ONLY),
        FLAG_RECEIVER_REPLACE_PENDING(Intent.FLAG_RECEIVER_REPLACE_PENDING);

        /**
         * The bit or bits tested against Intent.getFlags for this name.
         */
        final int mFlagValue;

        IntentFlag(int flagValue) {
            mFlagValue = flagValue;
        }
    }

    public static String dumpIntent(Intent intent) {
        StringBuilder result = new StringBuilder();
        if (intent != null) {
            result.append(intent.toString());
            result.append("\n");
            // Each constant is tested on its own, so two names that share a bit are both printed.
            // For example, flags NEW_TASK|CLEAR_TOP print FLAG_ACTIVITY_CLEAR_TOP and then
            // FLAG_ACTIVITY_NEW_TASK, one per line.
            for (IntentFlag flag : IntentFlag.values()) {
                if ((intent.getFlags() & flag.mFlagValue) != 0) {
                    result.append(flag.name());
                    result.append("\n");
                }
            }
            Bundle extras = intent.getExtras();
            // The bundle section is always written with its opening and closing marker lines; it
            // is simply empty between them when the intent has no extras.
            StringBuilder sb = new StringBuilder();
            sb.append("--- Bundle:\n");
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    // A null extra prints as the word null instead of failing on toString.
                    sb.append(key + ": " + (value == null ? "null" : value.toString()) + "\n");
                }
            }
            sb.append("-----------\n");
            result.append(sb.toString());
        } else {
            // A null intent yields just the text null, with no flag lines or bundle markers.
            result.append("null");
        }
        return result.toString();
    }

}
