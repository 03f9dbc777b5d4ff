/*
 * Builds the loader behind LeadLocationRepository.getTotalCount. It selects leads inside the
 * current map bounds whose status falls outside the active statuses. When the LoaderObservable
 * calls invoke with a Context, the query builds a bounds URI from the view port and appends a
 * negated status filter. Rows then pass through LeadInfoMapper, and the list goes through
 * MatchingCountFunction, which gets the same view port. The result is the integer that
 * getTotalCount emits.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.values.ActiveLeadsStatuses;
import com.selratia.base.util.RowListFunction;

import filters2.SmartFilterCodec;
import app.geo.map.ViewPortInfo;
import loaders.QueryLoader;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class ActiveLeadsCountQuery extends Lambda implements Function1 {
    /**
     * View port captured at construction. It supplies both the bounds for the URI and the argument
     * to MatchingCountFunction, so the two always describe the same area.
     */
    public final ViewPortInfo viewPortInfo;
    /**
     * Owning repository. It is handed to LeadInfoMapper, and its uriFactory field is read here.
     */
    public final LeadLocationRepository repository;

    public ActiveLeadsCountQuery(ViewPortInfo viewPortInfo, LeadLocationRepository leadLocationRepository) {
        super(1);
        this.viewPortInfo = viewPortInfo;
        this.repository = leadLocationRepository;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        // The loader framework passes the context as an untyped Object, so the cast above throws
        // ClassCastException for anything else. A null context fails here, before any URI is
        // built.
        Intrinsics.checkNotNullParameter(context, "context");
        // The URI is keyed by the visible region's LatLngBounds, so each new view port yields a
        // different query.
        Uri uri = ProviderContract.LeadUris.boundsUri("within_map_bounds", this.viewPortInfo.visibleRegion.latLngBounds);
        LeadLocationRepository repository = this.repository;
        SmartFilterCodec smartFilterCodec = repository.uriFactory;
        // leads whose status is not one of the active statuses
        Uri filteredUri = SmartFilterCodec.appendOperation(uri,
                new Not(new Filter(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE, null, 2, null),
                new Any(ActiveLeadsStatuses.INSTANCE))));
        // This list stays empty and is only copied into the immutable list that QueryLoader takes.
        ArrayList list = new ArrayList<>();
        // No columns or conditions are added to either builder; the filter carried by the URI
        // alone narrows the rows.
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        LeadInfoMapper mapper = new LeadInfoMapper(repository, 1);
        return new QueryLoader<>(new QueryParams(filteredUri, projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null, 9), com.google.common.collect.ImmutableList.copyOf(list),
                new RowListFunction(mapper)).transform(new MatchingCountFunction(this.viewPortInfo, 1)).create(context);
    }
}
