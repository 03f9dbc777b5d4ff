/*
 * Used by b_2 for "Auth.PROXY_API". b casts the options to c_2 and passes them with the other
 * arguments into a new com.google.android.gms.internal.auth.d_2.
 */
package lm;

import android.content.Context;
import android.os.Looper;

public final class f_2 extends rm.a_2.a_3 {
    @Override
    public final rm.a_2.f_2 b(Context context, Looper looper, um.a_2 settings, Object options, rm.d_2.a_2 connectionCallbacks, rm.d_2.b_2 failedListener) {
        c_2 proxyOptions = (c_2) options;
        return new com.google.android.gms.internal.auth.d_2(context, looper, settings, proxyOptions, connectionCallbacks, failedListener);
    }
}
