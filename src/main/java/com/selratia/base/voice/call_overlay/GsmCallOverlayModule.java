/*
 * Provider methods that expose three lookups as MatchedEntityLookup: a fallback lookup, a local
 * phone contact lookup and a remote one. Each method null-checks its argument and returns the same
 * instance unchanged. GsmCallOverlayService passes a new instance of this class to
 * GsmCallOverlayInjector.
 */
package com.selratia.base.voice.call_overlay;

import app.welrorel.FallbackEntityLookup;
import app.welrorel.MatchedEntityLookup;
import kotlin.jvm.internal.Intrinsics;
import app.scope.PhoneContactLookup;

import com.selratia.base.voice.call_overlay.model.remote.RemotePhoneContactLookup;

public final class GsmCallOverlayModule {
    /**
     * Returns its argument unchanged, so the injected fetcher is this very FallbackEntityLookup
     * instance.
     */
    public final MatchedEntityLookup providesGsmCallOverlayDataFetcher(FallbackEntityLookup fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final MatchedEntityLookup providesGsmCallOverlayLocalDataFetcher(PhoneContactLookup fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final MatchedEntityLookup providesGsmCallOverlayRemoteDataFetcher(RemotePhoneContactLookup fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }
}
