/*
 * Static helpers with no shared state. They cover saturating long arithmetic and demand accounting
 * for Rx-style emission, cursor column lookup, Dagger Android injection for activities, services
 * and fragments, and runtime plus overlay permission checks. Also here are text scanners that
 * follow commonmark's escape rules, WorkManager spec delegation and location priority validation.
 * The AtomicLong helpers (getAndAddSaturated, drainQueue, produce) each take the demand counter as
 * a parameter and treat Long.MAX_VALUE as unbounded. Several methods build on another:
 * getColumnIndexOrThrow on getColumnIndexCompat, hasPermissions on hasAllOverlayPermissions, and
 * injectActivity and injectService on inject.
 */
package location.api;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.work.Data;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import strings.StringConcat;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.util.CachedValues;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import permissions.PermissionType;
import grants.FuxListener;
import dagger.android.HasAndroidInjector;
import app.permission.AndroidPermission;
import rx.Subscriber;
import rx.internal.operators.NotificationLite;
import kotlin.text.StringsKt;
import org.commonmark.internal.util.Parsing;
import fn.Preconditions;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.EnqueueUtilsKt;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicLong;

public final class FragmentInjector {

    /**
     * Log tag checked only at debug level while injectFragment resolves its injector.
     */
    private static final String TAG = "dagger.android.support";
    /**
     * Prefix for the exception injectFragment throws when neither the activity nor its application
     * provides an injector.
     */
    private static final String NO_INJECTOR_ERROR_MESSAGE =
            "No injector was found for ";

    // Adds two non-negative counts, clamping an overflowing sum to Long.MAX_VALUE.
    public static long saturatedAdd(long a, long b) {
        // With both inputs non-negative, overflow wraps to a negative value, so a negative sum is
        // the overflow signal; e.g. Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and the method
        // returns Long.MAX_VALUE.
        long naiveSum = a + b;
        return naiveSum < 0L ? Long.MAX_VALUE : naiveSum;
    }

    /**
     * Splits one progress value in 0..1 into two halves: the first half counts progress[0] down
     * from 1 to 0, the second counts progress[1] up from 0 to 1. E.g. 0.25 gives {0.5, 0} and 0.75
     * gives {0, 0.5}; the array needs at least two slots.
     */
    public static void splitProgress(float progressStart, float[] progress) {
        if (progressStart <= 0.5f) {
            progress[0] = 1.0f - (progressStart * 2.0f);
            progress[1] = 0.0f;
            return;
        }
        progress[0] = 0.0f;
        progress[1] = (progressStart * 2.0f) - 1.0f;
    }

    /**
     * Lock-free add by compare-and-set retry: if another thread changes the value between get and
     * compareAndSet, the loop rereads and recomputes. Returns the value before the add, and the
     * stored total sticks at Long.MAX_VALUE instead of wrapping.
     */
    public static long getAndAddSaturated(AtomicLong atomicLong, long amount) {
        long current;
        do {
            current = atomicLong.get();
        } while (!atomicLong.compareAndSet(current, saturatedAdd(current, amount)));
        return current;
    }

    /**
     * Tries the exact name, then the backtick-quoted name. Only on API levels up to N_MR1 does it
     * go on to scan for names ending in ".column" or ".column`", and there an empty name gives -1.
     * Returns -1 whenever nothing matches.
     */
    public static final int getColumnIndexCompat(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "c");
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0) return index;
        index = cursor.getColumnIndex('`' + columnName + '`');
        if (index >= 0) return index;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) return -1;
        if (columnName.length() == 0) {
            return -1;
        }
        String[] columnNames = cursor.getColumnNames();
        Intrinsics.checkNotNullExpressionValue(columnNames, "columnNames");
        String endsWithPattern = "." + columnName;
        String endsWithPatternWithBackTicks = "." + columnName + '`';
        int size = columnNames.length;
        for (int i = 0; i < size; i++) {
            String name = columnNames[i];
            // A suffix match needs room for a dot and at least one leading character, hence length
            // + 2; e.g. for "id", "t.id" (4 characters) qualifies.
            if (name.length() >= columnName.length() + 2) {
                // Support tables with a dot '.' character and "`" quoted columns
                if (StringsKt.endsWith(name, endsWithPattern, false) || (name.charAt(0) == '`' && StringsKt.endsWith(name, endsWithPatternWithBackTicks, false))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same index as getColumnIndexCompat, but a missing column throws IllegalArgumentException
     * that lists the cursor's columns.
     */
    public static final int getColumnIndexOrThrow(Cursor cursor, String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "c");
        int index = getColumnIndexCompat(cursor, columnName);
        if (index >= 0) return index;
        // Listing columns is best effort: if reading the names fails, the message says "unknown"
        // and the missing-column error is still thrown.
        String availableColumns = "unknown";
        try {
            String[] columnNames = cursor.getColumnNames();
            Intrinsics.checkNotNullExpressionValue(columnNames, "c.columnNames");
            availableColumns = ArraysKt.joinToString(columnNames, ", ", "", "", -1, "...", null);
        } catch (Exception unused) {
        }
        String errorMessage = "column '" + columnName + "' does not exist. Available columns: " + availableColumns;
        throw new IllegalArgumentException(errorMessage);
    }

    /**
     * True only when the cached latest EmailProfile is present and reports full sync; an absent
     * record gives false.
     */
    public static boolean isActiveUserFlagged() {
        EmailProfile fuxUser = CachedValues.latestRecord.get().orNull();
        return fuxUser != null && fuxUser.isFullSync();
    }

    /**
     * The activity's Application must implement HasAndroidInjector; otherwise a RuntimeException
     * names the application class.
     */
    public static void injectActivity(Activity activity) {
        Application application = activity.getApplication();
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(StringConcat.concat(application.getClass().getCanonicalName(), " does not implement ", HasAndroidInjector.class.getCanonicalName()));
        }
        inject(activity, (HasAndroidInjector) application);
    }

    /**
     * Same rule as injectActivity, applied to the service's application.
     */
    public static void injectService(Service service) {
        Application application = service.getApplication();
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(StringConcat.concat(application.getClass().getCanonicalName(), " does not implement ", HasAndroidInjector.class.getCanonicalName()));
        }
        inject(service, (HasAndroidInjector) application);
    }

    /**
     * Walks up parent fragments to the nearest one implementing HasAndroidInjector, starting at
     * the parent so the fragment never injects itself. With none, it falls back to the hosting
     * activity, then that activity's application, and throws IllegalArgumentException if neither
     * qualifies. The fragment must be attached, since its activity is dereferenced.
     */
    public static void injectFragment(Fragment fragment) {
        Preconditions.checkNotNull(fragment, "fragment");
        Fragment parentFragment = fragment;
        HasAndroidInjector hasAndroidInjector;
        while (true) {
            parentFragment = parentFragment.getParentFragment();
            if (parentFragment == null) {
                Activity activity = fragment.getActivity();
                if (activity instanceof HasAndroidInjector) {
                    hasAndroidInjector = (HasAndroidInjector) activity;
                } else if (activity.getApplication() instanceof HasAndroidInjector) {
                    hasAndroidInjector = (HasAndroidInjector) activity.getApplication();
                } else {
                    throw new IllegalArgumentException(StringConcat.concat(NO_INJECTOR_ERROR_MESSAGE, fragment.getClass().getCanonicalName()));
                }
                break;
            } else if (parentFragment instanceof HasAndroidInjector) {
                hasAndroidInjector = (HasAndroidInjector) parentFragment;
                break;
            }
        }
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            hasAndroidInjector.getClass();
        }
        // The cast throws ClassCastException if androidInjector() returns any AndroidInjector
        // other than a DispatchingAndroidInjector.
        AndroidInjector<Object> androidInjector = hasAndroidInjector.androidInjector();
        Preconditions.checkInjected(androidInjector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
        ((DispatchingAndroidInjector) androidInjector).inject(fragment);
    }

    /**
     * Shared final step: passes the provider's injector through Preconditions.checkInjected with a
     * message naming the provider class, then dispatches injection of obj.
     */
    public static void inject(Object obj, HasAndroidInjector hasAndroidInjector) {
        AndroidInjector<Object> androidInjector = hasAndroidInjector.androidInjector();
        Preconditions.checkInjected(androidInjector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
        ((DispatchingAndroidInjector) androidInjector).inject(obj);
    }

    /**
     * True when every runtime permission listed for the feature is granted and, if the feature
     * needs it, the app may draw overlays. Checking stops at the first denied permission.
     */
    public static final boolean hasAllOverlayPermissions(PermissionType featureType, Context context) {
        Intrinsics.checkNotNullParameter(featureType, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Iterable<AndroidPermission> permissions = (Iterable) featureType.getPermissions();
        boolean allGranted;
        // Both branches start at true, so a feature with no permissions passes the permission
        // check and only the overlay rule can fail it.
        if ((permissions instanceof Collection) && ((Collection) permissions).isEmpty()) {
            allGranted = true;
        } else {
            allGranted = true;
            for (AndroidPermission permission : permissions) {
                if (!FuxListener.isGranted(context, permission)) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            if (featureType.needsOverlayPermission()) {
                return Settings.canDrawOverlays(context);
            }
            return true;
        }
        return false;
    }

    /**
     * The name SecurityStartupTasks calls the feature permission check by.
     */
    public static final boolean hasPermissions(PermissionType featureType, Context context) {
        return hasAllOverlayPermissions(featureType, context);
    }

    // Multiplies two counts, clamping an overflowing product to Long.MAX_VALUE.
    public static long saturatedMultiply(long a, long b) {
        long product = a * b;
        // Two operands below 2^31 multiply to less than 2^62, so they skip the check. Otherwise
        // dividing back by b and comparing with a detects wraparound; e.g. 2^32 * 2^32 wraps to 0,
        // 0 / 2^32 != 2^32, so Long.MAX_VALUE is returned.
        if ((a | b) >>> 31 != 0) {
            if (b != 0 && product / b != a) return Long.MAX_VALUE;
        }
        return product;
    }

    /**
     * Emits queued items within the requested demand and completes once the queue is empty. Stops
     * early, without completing, if the subscriber unsubscribes.
     */
    public static void drainQueue(AtomicLong atomicLong, ArrayDeque arrayDeque, Subscriber subject, NotificationLite notificationLite) {
        long requested = atomicLong.get();
        // Unbounded demand needs no accounting: emit until the queue empties or the subscriber
        // leaves.
        if (requested == Long.MAX_VALUE) {
            while (!subject.isUnsubscribed()) {
                Object poll = arrayDeque.poll();
                if (poll == null) {
                    subject.onCompleted();
                    return;
                }
                subject.onNext(poll);
            }
            return;
        }
        // The sign bit marks completion, so emission counting starts from Long.MIN_VALUE.
        long emitted = Long.MIN_VALUE;
        while (true) {
            if (emitted != requested) {
                if (subject.isUnsubscribed()) {
                    return;
                }
                Object poll2 = arrayDeque.poll();
                if (poll2 == null) {
                    subject.onCompleted();
                    return;
                }
                subject.onNext(poll2);
                emitted++;
            } else {
                if (emitted == requested) {
                    if (subject.isUnsubscribed()) {
                        return;
                    }
                    // Completion is delivered once the queue is empty, even when no demand
                    // remains.
                    if (arrayDeque.isEmpty()) {
                        subject.onCompleted();
                        return;
                    }
                }
                requested = atomicLong.get();
                if (requested == emitted) {
                    // Subtracts the emitted count (emitted with its sign bit masked off) from the
                    // counter. A result of exactly Long.MIN_VALUE means no new demand arrived, so
                    // draining stops; e.g. a counter of MIN_VALUE + 3 after three emissions
                    // becomes MIN_VALUE.
                    requested = atomicLong.addAndGet(-(emitted & Long.MAX_VALUE));
                    if (requested == Long.MIN_VALUE) {
                        return;
                    }
                    emitted = Long.MIN_VALUE;
                }
            }
        }
    }

    /**
     * Subtracts produced items from the requested count by compare-and-set retry. Unbounded demand
     * (Long.MAX_VALUE) is left untouched, and producing more than requested throws
     * IllegalStateException; e.g. 5 requested and 2 produced leaves 3.
     */
    public static long produce(AtomicLong atomicLong, long produced) {
        long current;
        long next;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            next = current - produced;
            if (next < 0) {
                throw new IllegalStateException(StringConcat.concat(next, "More produced than requested: "));
            }
        } while (!atomicLong.compareAndSet(current, next));
        return next;
    }

    /**
     * Returns the index just past the token starting at i, or -1 if there is none; a backslash
     * skips the next character when Parsing.isEscapable allows it.
     */
    public static int findParameterEnd(int i, CharSequence charSequence) {
        char charAt;
        if (i >= charSequence.length()) {
            return -1;
        }
        // Unbracketed form: ends at a space, NUL, control character or unmatched ')', allowing
        // nested parentheses. An empty token at i gives -1; e.g. "a(b)c d" from 0 returns 5, the
        // space.
        if (charSequence.charAt(i) != '<') {
            int depth = 0;
            int pos = i;
            while (pos < charSequence.length()) {
                charAt = charSequence.charAt(pos);
                if (charAt == 0 || charAt == ' ') {
                    return pos == i ? -1 : pos;
                }
                if (charAt == '\\') {
                    int next = pos + 1;
                    if (Parsing.isEscapable(charSequence, next)) {
                        // The escaped character is jumped over by the pos++ below, so it cannot
                        // end the token or change depth.
                        pos = next;
                    }
                } else if (charAt == '(') {
                    depth++;
                    // More than 32 open parentheses aborts with -1, bounding nesting.
                    if (depth > 32) {
                        return -1;
                    }
                } else if (charAt == ')') {
                    // An unmatched ')' ends the token without consuming it.
                    if (depth == 0) {
                        return pos;
                    }
                    depth--;
                } else if (Character.isISOControl(charAt)) {
                    return pos == i ? -1 : pos;
                }
                pos++;
            }
            return charSequence.length();
        }
        // Bracketed form: looks past '<' for the closing '>' and returns the index after it; a
        // newline, another '<' or end of input gives -1. E.g. "<ab>" from 0 returns 4.
        while (true) {
            i++;
            if (i < charSequence.length()) {
                charAt = charSequence.charAt(i);
                if (charAt != '\n' && charAt != '<') {
                    if (charAt == '>') {
                        return i + 1;
                    }
                    if (charAt == '\\') {
                        int next = i + 1;
                        if (Parsing.isEscapable(charSequence, next)) {
                            i = next;
                        }
                    }
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        }
    }

    /**
     * Returns the index of the first unescaped ']' from i, -1 if an unescaped '[' comes first, or
     * the text length if neither appears; e.g. "ab]" from 0 gives 2. A backslash skips the next
     * character only when Parsing.isEscapable allows it.
     */
    public static int findCharacterClassEnd(int i, CharSequence charSequence) {
        while (i < charSequence.length()) {
            char charAt = charSequence.charAt(i);
            if (charAt == '[') {
                return -1;
            } else if (charAt != '\\') {
                if (charAt == ']') {
                    return i;
                }
                i++;
            } else {
                i++;
                if (Parsing.isEscapable(charSequence, i)) {
                    i++;
                }
            }
        }
        return charSequence.length();
    }

    /**
     * Returns the index of the first unescaped c from i, or the text length if it is absent. When
     * searching for ')', an unescaped '(' found first gives -1, e.g. "(x)" from 0. Escaped pairs
     * are skipped two characters at a time.
     */
    public static int indexOfUnescaped(CharSequence charSequence, int i, char c) {
        while (i < charSequence.length()) {
            char charAt = charSequence.charAt(i);
            if (charAt == '\\' && Parsing.isEscapable(charSequence, i + 1)) {
                i += 2;
            } else {
                if (charAt == c) {
                    return i;
                }
                if (c == ')' && charAt == '(') {
                    return -1;
                }
                i++;
            }
        }
        return charSequence.length();
    }

    /**
     * Returns whatever spec EnqueueUtilsKt.tryDelegateConstrainedWorkSpec produces for the given
     * one.
     */
    public static final WorkSpec wrapForConstrainedWork(WorkSpec workSpec) {
        return EnqueueUtilsKt.tryDelegateConstrainedWorkSpec(workSpec);
    }

    /**
     * Returns whether a count is positive and throws IllegalArgumentException for a negative one;
     * e.g. 0 gives false and 3 gives true.
     */
    public static boolean isNonZeroCount(long n) {
        if (n >= 0) {
            return n != 0;
        }
        throw new IllegalArgumentException(StringConcat.concat(n, "n >= 0 required but it was "));
    }

    /**
     * Accepts only 100, 102, 104 and 105, the codes priorityToString names; any other value fails
     * Preconditions.checkArgument with the value in the message.
     */
    public static void checkPriority(int priority) {
        boolean validPriority;
        if (priority != 100 && priority != 102 && priority != 104) {
            if (priority == 105) {
                priority = 105;
                validPriority = true;
            } else {
                validPriority = false;
            }
        } else {
            validPriority = true;
        }
        com.google.android.gms.common.internal.Preconditions.checkArgument(validPriority, "priority %d must be a Priority.PRIORITY_* constant", priority);
    }

    /**
     * Names the four accepted priority codes; an unknown code throws IllegalArgumentException with
     * no message.
     */
    public static String priorityToString(int priority) {
        switch (priority) {
            case 100:
                return "HIGH_ACCURACY";
            case 102:
                return "BALANCED_POWER_ACCURACY";
            case 104:
                return "LOW_POWER";
            case 105:
                return "PASSIVE";
            default:
                throw new IllegalArgumentException();
        }
    }
}
