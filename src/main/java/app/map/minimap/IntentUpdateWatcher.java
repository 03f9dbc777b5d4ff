/*
 * Reads the data URI of the activity's launching intent and turns the permission sets observed for
 * that URI into a Boolean stream, using HasUpdateActionPredicate to test each set for UPDATE.
 */
package app.map.minimap;

import android.app.Activity;
import android.net.Uri;

import app.mitavan.LambdaAdapter;

import com.selratia.base.permissions.PermissionsCache;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;

public final class IntentUpdateWatcher {

    public final Activity activity;

    public IntentUpdateWatcher(Activity activity, PermissionsCache permissionsCache) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    // Emits whether the entity behind the launching intent may be updated, starting with false.
    public final Flowable<Boolean> observeUpdateRequested() {
        // The intent is read at call time, so a call made after the activity's intent changes
        // observes the new URI.
        Uri requestedUri = activity.getIntent().getData();
        // The intent must carry a data URI; without one this throws NullPointerException before
        // any stream is built.
        Intrinsics.checkNotNull(requestedUri);
        Flowable updateRequested = PermissionsCache
                .observe(requestedUri)
                .map(new LambdaAdapter(9, HasUpdateActionPredicate.INSTANCE))
                .startWith(false);

        Intrinsics.checkNotNullExpressionValue(updateRequested, "startWith(...)");
        return updateRequested;
    }
}
