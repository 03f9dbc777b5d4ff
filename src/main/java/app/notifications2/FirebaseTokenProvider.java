/*
 * Supplies the Firebase Cloud Messaging registration token and reports on Google Play services.
 * getToken2 blocks the calling thread until the token task completes and turns any failure into
 * null, so callers must handle a null token.
 */
package app.notifications2;

import android.content.Context;


import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;





public final class FirebaseTokenProvider implements TokenProvider {
    public final Context context;

    public FirebaseTokenProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getToken2() {
        try {
            FirebaseMessaging instance = FirebaseMessaging.getInstance();
            com.google.android.gms.tasks.Task<String> tokenTask = instance.getToken();
            Intrinsics.checkNotNullExpressionValue(tokenTask, "getToken(...)");
            // Tasks.await throws when called on the main thread; that exception is caught below
            // and also yields null.
            return com.google.android.gms.tasks.Tasks.await(tokenTask);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final boolean isAvailable() {
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context, com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) != com.google.android.gms.common.ConnectionResult.SUCCESS;
    }
}
