/*
 * Loads card data for a batch of hybrid ids through LoaderObservable. loadCards records each id's
 * local-to-remote mapping, then registers a ContextQueryLoader, which builds the query and row
 * mapper once a Context is supplied. The codec and the resolver are exposed as fields for those
 * helper lambdas.
 */
package app.syrifen;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import rx.Observable;

import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.LoaderObservable;

import app.filters.AttributeConfigurationResolver;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;

import app.almetec.QuadeNex;


import filters2.SmartFilterCodec;

public final class HybridCardDataSource
implements CardDataSource {
    public final LoaderObservable loader;
    public final SmartFilterCodec cardRepository;
    public final AttributeConfigurationResolver cardMapper;

    public HybridCardDataSource(LoaderObservable loaderObservable, SmartFilterCodec smartFilterCodec, AttributeConfigurationResolver attributeConfigurationResolver) {
        this.loader = loaderObservable;
        this.cardRepository = smartFilterCodec;
        this.cardMapper = attributeConfigurationResolver;
    }

    @Override
    public final Observable<? extends List<CardData>> loadCards(QuadeNex quadeNex, Iterable<HybridId> ids) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(ids, "ids");
        // Presizes the map from the id count with a floor of 16: three ids make mapCapacity return
        // 5, so 16 is used, and a non-collection iterable counts as 10.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(ids, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        // Local id -> remote id of every requested card.
        LinkedHashMap remoteIds = new LinkedHashMap<>(initialCapacity);
        for (HybridId id : ids) {
            // A repeated local id keeps its first position but takes its last remote id.
            remoteIds.put(id.getLocalId(), id.getRemoteId());
        }
        ContextQueryLoader contextQueryLoader = new ContextQueryLoader(quadeNex, this, ids, remoteIds);
        return this.loader.observeLoader(10003, true, contextQueryLoader);
    }
}
