/*
 * Overrides b to cast options to a_2.a_3 and pass them, with the other arguments unchanged, into a
 * new hn.e_2.
 */
package lm;

import android.content.Context;
import android.os.Looper;

public final class d_2 extends rm.a_2.a_3 {
    @Override
    public final rm.a_2.f_2 b(Context context, Looper looper, um.a_2 settings, Object options, rm.d_2.a_2 connectionCallbacks, rm.d_2.b_2 failedListener) {
        // Options of any other type throw ClassCastException here.
        a_2.a_3 authOptions = (a_2.a_3) options;
        return new hn.e_2(context, looper, settings, authOptions, connectionCallbacks, failedListener);
    }
}
