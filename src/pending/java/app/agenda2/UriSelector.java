package app.agenda2;

import android.net.Uri;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;
import app.functions.Function1;

public final class UriSelector extends Lambda implements Function1<InviteeQuery.UriOffline, Uri> {

    /**
     * This is a shared stateless instance with arity 1.
     */
    public static final UriSelector INSTANCE = new UriSelector(1);

    public UriSelector(int arity) {
        super(arity);
    }

    @Override
    public Uri invoke(InviteeQuery.UriOffline it) {
        Intrinsics.checkParameter(it, "it");
        return it.uri;
    }
}
