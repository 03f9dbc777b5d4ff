/*
 * Bundles several small callbacks into one class. The int given at construction picks the branch
 * that runs in the one-argument and two-argument apply methods; the Func1, Predicate and listener
 * methods ignore it. The apply branches build activity intents, pull out ids or names, and combine
 * map or enrollment values. The static helpers combine hash codes, append to string builders, read
 * string resources and fill an ImmutableMap builder, and they share no state with the instances.
 */
package app.database2;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.content.sources.ActivityType;

import app.feed.ui.ChatFeedViewHolder;

import com.selratia.base.api.model.Participation;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.collaboration.UsersSection;
import com.selratia.base.ui.communication.activity.CommunicationCenterActivity;
import com.selratia.base.ui.emails.EmailsActivity;
import com.selratia.base.util.EditableState;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.engage2.EngageEntry;
import app.engage2.EnrollmentState.AvailableEnrollments;
import app.engage2.EnrollmentState.Empty;

import app.enrollment2.EnrollmentPreview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import maps.settings.ClusterClickBehavior;
import maps.settings.MapsSettingsData;

import app.notificationcenter.NotificationAdapter;

import io.reactivex.functions.Predicate;

import app.sync4.SyncStatusFunction;

import app.email.EmailTab;

import units.DistanceUnit;

/**
 * One instance can be passed as a Guava Function, an RxJava BiFunction, Func1 or Predicate, a
 * click action or a notification listener.
 */
public final class DispatchAdapter implements EditableState.ClickAction, NotificationAdapter.Listener, rx.functions.Func1, io.reactivex.functions.BiFunction, Function, Predicate {
    // Selects which of the bundled callback bodies this instance runs.
    public final int kind;

    /**
     * The kind is fixed for the instance's life. Any kind other than 22 to 26 reaches the default
     * branch of apply(Object), and any kind other than 11 reaches the default branch of
     * apply(Object, Object).
     */
    public DispatchAdapter(int i4) {
        this.kind = i4;
    }

    @Override
    public final Object apply(Object obj) {
        // Each case casts its argument, so an argument of the wrong type for the kind throws
        // ClassCastException. Cases 22 to 24 set FLAG_ACTIVITY_CLEAR_TOP, so if the target
        // activity is already in the task, the activities above it are closed.
        switch (this.kind) {
            case 22:
                return new Intent((Context) obj, (Class<?>) CommunicationCenterActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            case 23:
                Context context = (Context) obj;
                Uri contentUri = ProviderContract.Emails.CONTENT_URI;
                return new Intent(context, (Class<?>) EmailsActivity.class).setData(ProviderContract.Emails.uriForTab(EmailTab.INBOX, null)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            case 24:
                Context context2 = (Context) obj;
                Uri contentUri2 = ProviderContract.Emails.CONTENT_URI;
                return new Intent(context2, (Class<?>) EmailsActivity.class).setData(ProviderContract.Emails.uriForTab(EmailTab.SENT, null)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            case 25:
                return ((ActivityType) obj).name();
            case 26:
                return ((Participation) obj).userId;
            default:
                return ((UsersSection) obj).getUserIds();
        }
    }

    @Override
    public final void onClick(Context context) {
        int i4 = ChatFeedViewHolder.MAX_LINES;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 11:
                DistanceUnit distanceUnit = (DistanceUnit) obj;
                ClusterClickBehavior clusterClickBehavior = (ClusterClickBehavior) obj2;
                Intrinsics.checkNotNullParameter(distanceUnit, "preferredDistanceUnit");
                Intrinsics.checkNotNullParameter(clusterClickBehavior, "mapClusterClickBehavior");
                return new MapsSettingsData(distanceUnit, clusterClickBehavior);
            default:
                Optional optional = (Optional) obj;
                // The Boolean is unboxed before the null check below runs, so a null flag throws
                // NullPointerException first.
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                Intrinsics.checkNotNullParameter(optional, "preview");
                EnrollmentPreview enrollmentPreview = (EnrollmentPreview) OptionalKt.orNull(optional);
                // There are three outcomes. A present preview gives AvailableEnrollments that
                // wraps it. An absent preview with the flag true gives Empty. An absent preview
                // with the flag false passes null to fromNullable.
                return OptionalKt.fromNullable(enrollmentPreview != null ? new AvailableEnrollments(enrollmentPreview) : booleanValue ? Empty.INSTANCE : null);
        }
    }

    /**
     * Folds one value into a running hash as (hash of value + hash) * multiplier. For example,
     * value 5, hash 3 and multiplier 31 give (5 + 3) * 31 = 248. Int overflow wraps silently.
     */
    public static int combineIntHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Works like the int fold, but the long's hash mixes its upper and lower 32 bits. The
     * parameters also come in a different order.
     */
    public static int combineLongHash(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int combineListHash(int hash, int multiplier, List list) {
        return (list.hashCode() + hash) * multiplier;
    }

    public static int combineArrayListHash(ArrayList list, int hash, int multiplier) {
        return (list.hashCode() + hash) * multiplier;
    }

    public static EditableState textFromResource(View view, int resId) {
        return EditableState.get(view.getContext().getString(resId));
    }

    /**
     * Changes the caller's builder and returns its whole content, not only the appended part. A
     * null value is appended as the text null.
     */
    public static String appendLongAndChar(StringBuilder builder, Long value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringAndChar(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendArrayListAndChar(StringBuilder builder, ArrayList list, char suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendListAndChar(StringBuilder builder, List list, char suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder builderOfPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * The values are boxed to Integer. A repeated key, whether between these two or with earlier
     * entries, is not rejected here but makes the builder's build fail later.
     */
    public static void putTwo(int firstValue, ImmutableMap.Builder builder, String firstKey, int secondValue, String secondKey) {
        builder.put(firstKey, firstValue);
        builder.put(secondKey, secondValue);
    }

    @Override
    public final Object call(Object obj) {
        // Delegates to a shared singleton, whatever the kind.
        return SyncStatusFunction.INSTANCE.invoke(obj);
    }

    @Override
    public final void onSectionsDismissed(Collection collection) {
        int i4 = NotificationAdapter.HEADER_VIEW_TYPE;
    }

    /**
     * Uses the element itself as the result. A null element throws NullPointerException on
     * unboxing.
     */
    @Override
    public final boolean test(Object obj) {
        return ((Boolean) obj).booleanValue();
    }

    /**
     * Ignores the entry argument and gives the instance kind 29, which runs the default branch of
     * both apply methods.
     */
    public DispatchAdapter(EngageEntry engageEntry) {
        this(29);
    }
}
