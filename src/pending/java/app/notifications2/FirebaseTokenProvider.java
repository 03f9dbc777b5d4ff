package app.notifications2;

import android.content.Context;

import apps.AppProvider;

import com.selratia.base.util.TaskUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

import playservices.AvailabilityChecker;
import playservices.PlayServicesUtil;

import runnables.DispatchRunnable;

import tasks.Deferred;
import tasks.DeferredSource;

import tokens.TokenSource;

public final class FirebaseTokenProvider implements TokenProvider {
    public final Context context;

    public FirebaseTokenProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getToken2() {
        try {
            FirebaseMessaging instance;
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance(AppProvider.getDefault());
            }
            TokenSource tokenSource = instance.b;
            Deferred<String> tokenTask;
            // Without a token source the result is completed on the instance's executor
            if (tokenSource != null) {
                // A present token source fetches the token itself; otherwise a runnable on the
                // instance's executor completes the deferred.
                tokenTask = tokenSource.fetchToken();
            } else {
                DeferredSource<String> source = new DeferredSource<>();
                DispatchRunnable runnable = new DispatchRunnable(12, instance, source);
                instance.h.execute(runnable);
                tokenTask = source.deferred;
            }
            Intrinsics.checkNotNullExpressionValue(tokenTask, "getToken(...)");
            // Blocks the calling thread until the token task finishes, so this must not run on the
            // main thread.
            return (String) TaskUtils.await(tokenTask);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final boolean isAvailable() {
        // Any nonzero result code from the availability check counts as available here.
        return PlayServicesUtil.INSTANCE.checkAvailability(this.context, AvailabilityChecker.VERSION_CODE) != 0;
    }
}
