/*
 * Loads the detail shown for a single map marker. loadForMarker gives LoaderObservable a factory
 * that, once handed a Context, creates a loader for the contact URI of the marker's local id,
 * using the GeoContact projection. Each list the loader emits is reduced by FirstContactMapper to
 * a lead summary of its first row, or to NoDetail when the list is empty.
 */
package com.selratia.base.ui.map.representation.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MapItemUtilsKt;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.geo.entities.GeoContactLoader;
import app.geo.entities.GeoLeadMapper;
import app.geo.map.GeoDetail;
import kotlin.collections.CollectionsKt;
import app.onboarding.MultiCallback;
import rx.Observable;
import kotlin.jvm.functions.Function1;
import org.chalup.microorm.MicroOrm;
import loaders.QueryLoader;

public final class MarkerDetailsRepository implements MarkerItemRepository<GeoDetail> {
    public final LoaderObservable loaderObservables;
    /**
     * This MicroOrm supplies both the column projection and the row-to-GeoContact conversion, so
     * the two always describe the same columns.
     */
    public final MicroOrm resourceResolver;

    public MarkerDetailsRepository(LoaderObservable loaderObservable, MicroOrm microOrm) {
        Intrinsics.checkNotNullParameter(loaderObservable, "loaderObservables");
        this.loaderObservables = loaderObservable;
        this.resourceResolver = microOrm;
    }

    @Override
    public Observable<GeoDetail> loadForMarker(MapItem.MarkerItem markerItem) {
        Intrinsics.checkNotNullParameter(markerItem, "marker");
        // The loader factory is passed as a function, not as a loader, so the Context is supplied
        // later by observeLoader.
        return this.loaderObservables.observeLoader(0, true, new MarkerDetailsLoader(markerItem, this)).map(FirstContactMapper.FIRST_CONTACT_MAPPER::invoke);
    }

    /**
     * Function from Context to loader. It captures the marker and the repository so the query can
     * be built once a Context is available.
     */
    public static final class MarkerDetailsLoader extends Lambda implements Function1 {
        public final MapItem.MarkerItem marker;
        public final MarkerDetailsRepository repository;

        public MarkerDetailsLoader(MapItem.MarkerItem markerItem, MarkerDetailsRepository markerDetailsRepository) {
            super(1);
            this.marker = markerItem;
            this.repository = markerDetailsRepository;
        }

        @Override
        public final Object invoke(Object obj) {
            Context context = (Context) obj;
            Intrinsics.checkNotNullParameter(context, "context");
            // The contact URI is always used, whatever the marker's entity type, and it is keyed
            // by the local id only.
            Uri contactUri = ProviderContract.ContactUris.buildUri(MapItemUtilsKt.getLocalId2(this.marker));
            // The empty builder adds no selection clause or arguments, so the rows come from the
            // URI alone.
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            String[] projection = this.repository.resourceResolver.getProjection(GeoContactLoader.GeoContact.class);
            // The projection array is copied into the builder's column list. The projection
            // therefore contains exactly the columns MicroOrm maps for GeoContact.
            Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));
            // The query has no sort order, so which row comes first, and is used by
            // FirstContactMapper, is up to the provider.
            return new QueryLoader<>(new QueryParams(contactUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), (String) null, 9), com.google.common.collect.ImmutableList.copyOf(new ArrayList()), new RowListFunction(new MultiCallback(this.repository.resourceResolver, GeoContactLoader.GeoContact.class))).createLoader(context);
        }
    }

    public static final class FirstContactMapper extends Lambda implements Function1 {
        public static final FirstContactMapper FIRST_CONTACT_MAPPER = new FirstContactMapper(1);

        @Override
        public final Object invoke(Object obj) {
            GeoDetail geoDetail;
            List list = (List) obj;
            Intrinsics.checkNotNull(list);
            // Only the first row is used, and any further rows are ignored.
            GeoContactLoader.GeoContact geoContact = (GeoContactLoader.GeoContact) CollectionsKt.firstOrNull(list);
            if (geoContact != null) {
                geoDetail = GeoLeadMapper.toLeadSummary(geoContact);
            } else {
                // An empty result yields NoDetail instead of an error, so the stream keeps
                // emitting.
                geoDetail = GeoDetail.NoDetail.INSTANCE;
            }
            return geoDetail;
        }

        public FirstContactMapper(int arity) {
            super(arity);
        }
    }
}
