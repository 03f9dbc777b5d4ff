/*
 * Runnable that defers one error callback carrying a Call and a CallException.
 */
package com.twilio.voice;

public final class b_2 implements Runnable {
    public final Call$1 n;
    public final Call o;
    public final CallException p;
    public final int m;

    /**
     * kind is stored unchecked; run maps it to one of three static calls.
     */
    public b_2(Call$1 owner, Call call, CallException exception, int kind) {
        this.m = kind;
        this.n = owner;
        this.o = call;
        this.p = exception;
    }

    // m selects which deferred error callback is run
    @Override
    public final void run() {
        switch (m) {
            case 0:
                Call$1.e(n, o, p);
                break;
            case 1:
                Call$1.b(n, o, p);
                break;
            // Any kind other than 0 or 1, for example 2, runs Call$1.c.
            default:
                Call$1.c(n, o, p);
                break;
        }
    }
}
