/*
 * Extracts the URI from a UriOffline and drops its offline flag; INSTANCE is the shared
 * one-argument function with arity 1.
 */
package app.agenda2;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class UriSelector extends Lambda<Uri> implements Function1<InviteeQuery.UriOffline, Uri> {

    public static final UriSelector INSTANCE = new UriSelector(1);

    public UriSelector(int arity) {
        super(arity);
    }

    @Override
    public Uri invoke(InviteeQuery.UriOffline it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.uri;
    }
}
