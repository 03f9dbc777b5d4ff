/*
 * Resolves a phone number to a HybridEntity by trying the local phone lookup first. Only when that
 * finds nothing and the HYBRID_CALL_LOGS feature flag is on does it try the call overlay lookup;
 * otherwise it returns null.
 */
package app.calloverlay;

import app.features.BooleanMetadataStorer;

import app.calloverlay2.CallOverlayLookup;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.phonelookup.PhoneLookupMatcher;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.voice.call_overlay.model.remote.CallOverlayInfo;

import kotlin.NoWhenBranchMatchedException;

public final class PhoneLookupEntityResolver implements PhoneEntityResolver {
    public final BooleanMetadataStorer betaFlagStore;
    public final PhoneLookupMatcher phoneLookup;
    public final CallOverlayLookup callOverlayRepository;

    public PhoneLookupEntityResolver(PhoneLookupMatcher phoneLookup, BooleanMetadataStorer betaFlagStore, CallOverlayLookup callOverlayRepository) {
        this.phoneLookup = phoneLookup;
        this.betaFlagStore = betaFlagStore;
        this.callOverlayRepository = callOverlayRepository;
    }

    @Override // app.calloverlay.PhoneEntityResolver
    public final HybridEntity findEntityByPhoneNumber(String phoneNumber) {
        HybridEntity hybridEntity = null;
        PhoneLookupMatcher.LookupResult lookupResult = this.phoneLookup.lookup(phoneNumber);
        // A local match fills the HybridId's first slot and leaves the second null, and the entity
        // type comes from the match type.
        HybridEntity hybridEntity2 = lookupResult != null ? new HybridEntity(new HybridId(lookupResult.getId(), (Long) null), lookupResult.getMatchType().getEntityType()) : null;
        if (hybridEntity2 != null) {
            return hybridEntity2;
        }
        // When the flag is off, the remote lookup is skipped entirely and the result is null.
        if (this.betaFlagStore.isEnabled2(BooleanMetadataStorer.Feature2.HYBRID_CALL_LOGS)) {
            CallOverlayInfo remoteEntity = this.callOverlayRepository.lookup(phoneNumber);
            if (remoteEntity != null) {
                // Remote matches fill the second HybridId slot instead: a Lead maps to LEAD, a
                // Contact to CONTACT, and any other subtype throws.
                if (remoteEntity instanceof CallOverlayInfo.Lead) {
                    hybridEntity = new HybridEntity(new HybridId((Long) null, Long.valueOf(((CallOverlayInfo.Lead) remoteEntity).getId())), EntityType.LEAD);
                } else if (remoteEntity instanceof CallOverlayInfo.Contact) {
                    hybridEntity = new HybridEntity(new HybridId((Long) null, Long.valueOf(((CallOverlayInfo.Contact) remoteEntity).getId())), EntityType.CONTACT);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Null here means the remote lookup also found nothing.
            return hybridEntity;
        }
        return null;
    }
}
