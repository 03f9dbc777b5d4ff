/*
 * Holds the content provider authority that one sync stack targets.
 */
package com.selratia.base.sync;

public final class SystemSync {
    public final String authority;

    public SystemSync(String authority) {
        this.authority = authority;
    }
}
