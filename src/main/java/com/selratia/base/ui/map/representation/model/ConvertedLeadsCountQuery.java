/*
 * Builds the loader behind LeadLocationRepository.getVisibleCount. It selects contacts inside the
 * current map bounds that were created by converting a lead. Unlike ActiveLeadsCountQuery, it
 * reads the contact bounds URI and narrows rows with a where clause rather than an appended filter
 * operation. The rows then go through LeadInfoMapper and MatchingCountFunction with the same view
 * port.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.RowListFunction;

import app.geo.map.ViewPortInfo;
import loaders.QueryLoader;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class ConvertedLeadsCountQuery extends Lambda implements Function1 {
    public final ViewPortInfo viewPortInfo;
    public final LeadLocationRepository repository;

    public ConvertedLeadsCountQuery(ViewPortInfo viewPortInfo, LeadLocationRepository leadLocationRepository) {
        super(1);
        this.viewPortInfo = viewPortInfo;
        this.repository = leadLocationRepository;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        // The contact bounds URI takes only the LatLngBounds, with no named path such as the lead
        // variant's within_map_bounds.
        Uri uri = ProviderContract.ContactUris.boundsUri(this.viewPortInfo.visibleRegion.latLngBounds);
        // Stays empty; only copied into the immutable list that QueryLoader takes.
        ArrayList list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        // only contacts that were created by converting a lead
        selection.where("created_via = ?", new String[]{ProviderContract.ConversionType.LEAD_CONVERSION.getValue()});
        LeadInfoMapper mapper = new LeadInfoMapper(this.repository, 0);
        return new QueryLoader<>(new QueryParams(uri, projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null, 9), com.google.common.collect.ImmutableList.copyOf(list),
                new RowListFunction(mapper)).transform(new MatchingCountFunction(this.viewPortInfo, 0)).create(context);
    }
}
