/*
 * Turns a successful conversion response into an online search for the record it created. A deal
 * id is used first; otherwise the individual id, then the organization id, is used as a contact
 * id. The search result is returned for ConvertLeadFunction to flatten into its chain, and socket
 * timeouts become ObjectSearchTimeoutException.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import com.selratia.base.api.model.EntityType;

import com.selratia.base.api.model.EntityTypeKt;

import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.ui.search.OnlineSearchRepository;

import com.selratia.base.seeker.SyncOnDemandRequestSource;

import java.net.SocketTimeoutException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import lead.conversion.api.SeldeVanApiResponseData;

import kotlin.Pair;

public final class ConversionResponseHandler extends Lambda<Object> implements Function1<SeldeVanApiResponseData, Object> {

    public final OnlineSeldeVanViewModel viewModel;

    public ConversionResponseHandler(OnlineSeldeVanViewModel onlineSeldeVanViewModel) {
        super(1);
        this.viewModel = onlineSeldeVanViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(SeldeVanApiResponseData responseData) {
        SeldeVanApiResponseData conversionResponse = responseData;
        Intrinsics.checkNotNullParameter(conversionResponse, "conversionResponse");
        OnlineSeldeVanViewModel onlineSeldeVanViewModel = this.viewModel;
        onlineSeldeVanViewModel.objectSearchProvider.getClass();
        Pair pair;
        // A deal id wins even when a contact id is also present: dealId 7 with individualId 9
        // searches deal 7.
        if (conversionResponse.getDealId() != null) {
            pair = new Pair(conversionResponse.getDealId(), EntityType.DEAL);
        } else {
            // Example: dealId null, individualId null and organizationId 42 give the pair (42,
            // CONTACT). Individuals and organizations both map to the contact type.
            Number individualId = conversionResponse.getIndividualId();
            if (individualId == null) {
                individualId = conversionResponse.getOrganizationId();
            }
            if (individualId == null) {
                throw new IllegalArgumentException(("Invalid response. One of: [dealId, individualId, organizationId] needs to be not null in " + conversionResponse).toString());
            }
            pair = new Pair(Long.valueOf(individualId.longValue()), EntityType.CONTACT);
        }
        long longValue = ((Number) pair.getFirst()).longValue();
        EntityType entityType = (EntityType) pair.getSecond();
        // The searchable type and id are passed twice, in both pairs of metadata arguments, along
        // with the HYBRID source and a true flag.
        OnlineSearchMetadata metadata = new OnlineSearchMetadata(EntityTypeKt.toSearchableDataType(entityType), longValue, EntityTypeKt.toSearchableDataType(entityType), longValue, SyncOnDemandRequestSource.HYBRID, true);
        try {
            // The search may throw SocketTimeoutException without declaring it.
            if (false) {
                // Never runs, but it lets the compiler accept the catch of the checked
                // SocketTimeoutException below, which the search call does not declare.
                throw (SocketTimeoutException) null;
            }
            return OnlineSearchRepository.search(onlineSeldeVanViewModel.onlineSearcher, metadata);
        } catch (SocketTimeoutException e) {
            // The timeout is wrapped in the view model's checked exception and thrown undeclared,
            // so ConversionErrorMapper can tell a search timeout apart and map it to TimedOut.
            throw rethrow(new OnlineSeldeVanViewModel.ObjectSearchTimeoutException(e));
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
