/*
 * Given a Context, builds the cursor loader for one entity type's marker query. It picks the
 * content URI path for the type, then encodes the filtering, the optional viewport bounds and the
 * optional rounding factor as URI parts, and passes a RemovalRequest built from the spec, this
 * source and the filter state to the loader. When the captured query is NoOp, the spec's filtering
 * is combined with the offset bounds. Otherwise the query is ANDed with the filtering and no
 * bounds are appended.
 */
package com.selratia.base.ui.map.representation.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.files.downloader.RemovalRequest;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

import account.QueryParams;
import agenda.CursorRowMapper;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.map.bounds.DealUriHelper;
import kotlin.jvm.functions.Function1;
import filters2.SmartFilterCodec;
import kotlin.NoWhenBranchMatchedException;
import loaders.CursorQueryLoader;

public final class MarkerUriMapper extends Lambda implements Function1 {
    public final HybridGeoDataSource.EntityTypeSpec $spec;
    public final Operation $query;
    public final LocalObjectsSource this$0;
    public final ClusterGridTables.ViewPort $viewport;
    public final FilterState $filterState;

    public MarkerUriMapper(HybridGeoDataSource.EntityTypeSpec entityTypeSpec, Operation operation, LocalObjectsSource localObjectsSource, ClusterGridTables.ViewPort viewPort, FilterState filterState) {
        super(1);
        this.$spec = entityTypeSpec;
        this.$query = operation;
        this.this$0 = localObjectsSource;
        this.$viewport = viewPort;
        this.$filterState = filterState;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri buildUpon;
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        // Context types use the "context markers v2" path, and deals are queried under
        // BookingInsertUri. Any other entity type throws NoWhenBranchMatchedException.
        switch (this.$spec.getEntityType()) {
            case CONTACT:
                buildUpon = CursorRowMapper.appendPathToUri(ProviderContract.ContactUris.CONTENT_URI, "markers");
                break;
            case LEAD_WITH_VISIT:
                // Built by hand instead of through appendPathToUri, because this type also needs
                // fetch_last_visit_info=true as a query parameter.
                buildUpon = ProviderContract.LeadUris2.CONTENT_URI.buildUpon()
                        .appendPath("markers").appendQueryParameter("fetch_last_visit_info", Boolean.TRUE.toString()).build();
                break;
            case LEAD:
                buildUpon = CursorRowMapper.appendPathToUri(ProviderContract.LeadUris2.CONTENT_URI, "markers");
                break;
            case DEAL:
                buildUpon = CursorRowMapper.appendPathToUri(ProviderContract.BookingInsertUri.CONTENT_URI, "markers");
                break;
            case CONTEXT_CONTACT:
                buildUpon = CursorRowMapper.appendPathToUri(ProviderContract.ContactUris.CONTENT_URI, "context markers v2");
                break;
            case CONTEXT_LEAD:
                buildUpon = CursorRowMapper.appendPathToUri(ProviderContract.LeadUris2.CONTENT_URI, "context markers v2");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Object obj2 = this.$query;
        NoOp noOp = NoOp.INSTANCE;
        // Compared by equality with the NoOp singleton. Only in this case is the viewport used to
        // limit the query.
        if (Intrinsics.areEqual(obj2, noOp)) {
            buildUpon = SmartFilterCodec.appendOperation(buildUpon, this.$spec.getFiltering());
            // A null boundsWithOffset skips the bounds step, so the query covers every matching
            // row.
            LatLngBounds latLngBounds = this.$viewport.boundsWithOffset;
            if (latLngBounds != null) {
                Intrinsics.checkNotNull(buildUpon);
                Uri uri = DealUriHelper.appendBounds(buildUpon, latLngBounds);
                // A null from appendBounds leaves the URI unbounded instead of dropping it.
                if (uri != null) {
                    buildUpon = uri;
                }
            }
            Intrinsics.checkNotNull(buildUpon);
        } else {
            // With a real query, the viewport bounds are not appended, so the result is limited
            // only by the combined operation.
            buildUpon = SmartFilterCodec.appendOperation(buildUpon, new And(this.$query, this.$spec.getFiltering()));
            Intrinsics.checkNotNull(buildUpon);
        }
        Number number = this.$viewport.preclusteringRoundingFactor;
        Uri roundedUri;
        // For example, a factor of 3 appends round=3. A null factor leaves the URI unchanged.
        if (number != null) {
            roundedUri = buildUpon.buildUpon().appendQueryParameter("round", String.valueOf(number.intValue())).build();
        } else {
            roundedUri = null;
        }
        Uri uri2 = roundedUri == null ? buildUpon : roundedUri;
        // The empty builder adds no selection clause or arguments, so the URI alone carries all
        // the filtering.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        return new CursorQueryLoader<>(context, new QueryParams(uri2, new ProjectionBuilder().build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), (String) null, 9), com.google.common.collect.ImmutableList.copyOf(new ArrayList()),
                new RemovalRequest(this.$spec, this.this$0, this.$filterState, 1));
    }
}
