/*
 * Runnable that defers one callback involving a Call; the field m chooses which static call run
 * makes.
 */
package com.twilio.voice;

public final class a_2 implements Runnable {
    public final Call.Listener n;
    public final Call o;
    public final int m;

    public a_2(Call$1 owner, Call call, int kind) {
        this.m = kind;
        this.n = owner;
        this.o = call;
    }

    /**
     * Fixes m at 3, so run takes the default branch and passes the call and listener to
     * CallInvite.a.
     */
    public a_2(Call call, Call.Listener listener) {
        this.m = 3;
        this.o = call;
        this.n = listener;
    }

    // m selects which deferred callback is run
    @Override
    public final void run() {
        switch (m) {
            case 0:
                // Cases 0 to 2 cast n back to Call$1; only the first constructor stores a Call$1
                // there.
                Call$1.f((Call$1) n, o);
                break;
            case 1:
                Call$1.d((Call$1) n, o);
                break;
            case 2:
                Call$1.g((Call$1) n, o);
                break;
            default:
                CallInvite.a(o, n);
                break;
        }
    }
}
