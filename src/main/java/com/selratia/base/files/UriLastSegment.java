/*
 * A one-argument function whose behaviour is chosen by kind. IDENTITY (kind 0) returns its Boolean
 * argument unchanged after a null check. LAST_PATH_SEGMENT (kind 1) treats its argument as a uri
 * string, drops the last path segment and returns the last segment that remains.
 */
package com.selratia.base.files;

import android.net.Uri;

import com.selratia.base.util.UriQueryUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UriLastSegment extends Lambda implements Function1 {
    public static final UriLastSegment LAST_PATH_SEGMENT;
    public static final UriLastSegment IDENTITY = new UriLastSegment(1, 0);
    public final int kind;

    static {
        LAST_PATH_SEGMENT = new UriLastSegment(1, 1);
    }

    public UriLastSegment(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 takes the first branch; every other kind, including the 1 used by
        // LAST_PATH_SEGMENT, takes the default branch.
        switch (this.kind) {
            case 0:
                Boolean value = (Boolean) obj;
                Intrinsics.checkNotNullParameter(value, "it");
                return value;
            default:
                // The argument must be a String, or the cast throws. If no segment remains after
                // the drop, checkNotNull throws rather than returning null.
                String lastPathSegment = UriQueryUtils.dropLastPathSegment(Uri.parse((String) obj)).getLastPathSegment();
                Intrinsics.checkNotNull(lastPathSegment);
                return lastPathSegment;
        }
    }
}
