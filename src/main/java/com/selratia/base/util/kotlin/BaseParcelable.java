/*
 * Parcelable subtype that exposes a Companion singleton, held both in Companion.INSTANCE and in
 * the interface's Companion constant.
 */
package com.selratia.base.util.kotlin;

import android.os.Parcelable;

public interface BaseParcelable extends Parcelable {
    public static final Companion Companion = BaseParcelable.Companion.INSTANCE;

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
