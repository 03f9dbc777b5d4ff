package com.selratia.base.voice.call_overlay.model.remote;

import app.calloverlay2.CallOverlayLookup;
import app.welrorel.MatchedEntityLookup;
import com.selratia.base.api.model.EntityType;
import kotlin.jvm.internal.Intrinsics;

/**
 * The call overlay's remote lookup: the lead or contact that the server identifies for a number,
 * with its name and subtitle; the server sends no deal data, so the deals show as unavailable.
 */
public final class RemotePhoneContactLookup implements MatchedEntityLookup {
    public final CallOverlayLookup fetcher;

    public RemotePhoneContactLookup(CallOverlayLookup fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final MatchedEntityInfo findMatchedEntity(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        CallOverlayInfo info = fetcher.lookup(phoneNumber);
        if (info == null) {
            return null;
        }
        EntityType entityType = info instanceof CallOverlayInfo.Lead ? EntityType.LEAD : EntityType.CONTACT;
        return new MatchedEntityInfo(entityType, info.name, info.subtitle,
                MatchedEntityLookup.RelatedDealsInfo.DealsUnavailable.INSTANCE);
    }
}
