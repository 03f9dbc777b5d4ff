/*
 * Loads a combined list of invitee suggestions in the background. The Places client supplies
 * predictions for the text query, then suggestions come from stored geolocations of leads and
 * contacts listed as invitees under uri. The place step runs only when query is non-null and the
 * geolocation step only when uri is non-null, so either can add nothing. The geolocation step
 * reads the invitee rows, builds an id-to-name map per entity type and queries geolocations for
 * each type. Each geolocation is sanitized, filtered by validity and turned into a suggestion
 * through EngageStepFunction.
 */
package com.selratia.base.loaders;

import kotlin.collections.MapsKt;
import android.content.Context;
import android.database.CursorWrapper;
import android.location.Location;
import android.net.Uri;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.selratia.base.R;
import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.TaskUtils;
import com.getbase.android.db.loaders.AbstractLoader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.common.collect.FluentIterable;

import app.crashreport.SettingsStore;

import query.QueryBuilder;

import app.location.LocationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chalup.microorm.annotations.Column;

import org.chalup.microorm.MicroOrm;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import com.google.android.gms.tasks.Task;

import kotlin.Pair;

import app.types.InvitableEntityType;

public final class InviteeSuggestionsLoader extends AbstractLoader {

    /**
     * Receives any Places request error other than IOException; the load still continues.
     */
    public final SettingsStore silentExceptionLogger;
    public final Location location;
    public final PlacesClient placesClient;
    public final String query;
    public final Uri uri;

    public InviteeSuggestionsLoader(Context context, SettingsStore silentExceptionLogger, Location location, PlacesClient placesClient, String query, Uri uri) {
        super(context);
        Intrinsics.checkNotNullParameter(silentExceptionLogger, "silentExceptionLogger");
        Intrinsics.checkNotNullParameter(placesClient, "placesClient");
        this.silentExceptionLogger = silentExceptionLogger;
        this.location = location;
        this.placesClient = placesClient;
        this.query = query;
        this.uri = uri;
    }
    @Override
    public final Object loadInBackground() {
        // Stays an empty list when there is no query.
        Collection places = EmptyList.INSTANCE;
        if (query != null) {
            RectangularBounds locationBounds = null;
            // The bounds are built from a single point, so the bias is a zero-size rectangle at
            // the location; a null location sends a null bias.
            if (location != null) {
                LatLng latLng = LocationUtils.toLatLng(location);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(latLng);
                LatLngBounds bounds = builder.build();
                locationBounds = RectangularBounds.newInstance(bounds);
            }
                FindAutocompletePredictionsResponse response = null;
                try {
                    // keeps the IOException handler below reachable for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    Task<FindAutocompletePredictionsResponse> responseTask = placesClient.findAutocompletePredictions(FindAutocompletePredictionsRequest.builder()
                            .setQuery(query)
                            .setLocationBias(locationBounds)
                            .build());
                    Intrinsics.checkNotNullExpressionValue(responseTask, "findAutocompletePredictions(...)");
                    response = (FindAutocompletePredictionsResponse) TaskUtils.await(responseTask);
                } catch (IOException ignored) {
                } catch (Exception e) {
                    silentExceptionLogger.reportError(e);
                }
                // After an IOException or any other failure, response stays null, so no
                // predictions are read and places stays empty.
                List<AutocompletePrediction> predictions = null;
                if (response != null) {
                    predictions = response.getAutocompletePredictions();
                }

                if (predictions != null) {
                    // Sized from the prediction count; the default of 10 applies only when the
                    // input is not a Collection.
                    places = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(predictions, 10));
                    for (AutocompletePrediction prediction : predictions) {
                        // A null style asks for plain text; toString flattens the result to a
                        // String.
                        String primary = prediction.getPrimaryText(null).toString();
                        CharSequence secondary = prediction.getSecondaryText(null).toString();
                        String placeId = prediction.getPlaceId();
                        PlaceSuggestion place = new PlaceSuggestion();
                        place.primaryText = primary;
                        place.secondaryText = secondary;
                        place.placeId = placeId;
                        // Every place suggestion gets the same map-marker icon; geolocation is
                        // left null on this path.
                        place.iconResId = R.drawable.ic_material_map_marker;
                        places.add(place);
                    }
                }
        }

        Collection geos = EmptyList.INSTANCE;
        if (uri != null) {
            // Invitee rows are read from the model URI derived from uri, with the projection
            // microorm builds from AppointmentInvitee's @Column fields.
            Uri inviteesUri = ProviderContract.uriForModel(uri, AppointmentInvitee.class);
            QueryBuilder inviteesQuery = new QueryBuilder(inviteesUri);
            MicroOrm microOrm = ModelRegistry.adapters;
            String[] inviteeProjection = microOrm.getProjection(AppointmentInvitee.class);
            inviteesQuery.projection(Arrays.copyOf(inviteeProjection, inviteeProjection.length));
            Context context = getContext();
            CursorWrapper inviteesCursor = inviteesQuery.load(context);
            Iterable appointmentInvitees;
            try {
                ArrayList rows = new ArrayList<>();
                // moveToPosition returns false past the last row, which ends the loop; rows are
                // copied into a list, so they remain usable after the cursor is closed in finally.
                for (int i = 0; inviteesCursor.moveToPosition(i); i++) {
                    rows.add(microOrm.fromCursor(inviteesCursor, AppointmentInvitee.class));
                }
                appointmentInvitees = FluentIterable.from(rows);
            } finally {
                inviteesCursor.close();
            }

            // Only leads and contacts are considered, in this fixed order, so lead suggestions
            // come before contact suggestions.
            List entityTypes = CollectionsKt.listOf(new InvitableEntityType[]{InvitableEntityType.LEAD, InvitableEntityType.CONTACT});
            ArrayList nameLookup = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entityTypes, 10));
            for (InvitableEntityType entityType : (Iterable<InvitableEntityType>) entityTypes) {
                ArrayList<AppointmentInvitee> matching = new ArrayList<>();
                for (Object invitee : appointmentInvitees) {
                    // An invitee matches when its stored type string equals the entity type's
                    // name.
                    if (Intrinsics.areEqual(((AppointmentInvitee) invitee).getInvitableType(), entityType.getTypeName())) {
                        matching.add((AppointmentInvitee) invitee);
                    }
                }
                // Sizes the map for the expected entries with a floor of 16; for example, 3
                // matches give mapCapacity(3) = 5, which is raised to 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(matching, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map entities = new LinkedHashMap<>(capacity);
                for (AppointmentInvitee invitee : matching) {
                    // Keys are invitable ids and values are display names; if an id repeats, the
                    // later name replaces the earlier one, and insertion order is kept.
                    entities.put(invitee.getInvitableId(), invitee.getDisplayName());
                }
                nameLookup.add(new Pair(entityType, entities));
            }

            // Types with no invitees are dropped, so no geolocation query runs with an empty id
            // set.
            ArrayList nonEmptyLookup = new ArrayList<>();
            for (Object entry : nameLookup) {
                if (!((Map) ((Pair) entry).getSecond()).isEmpty()) {
                    nonEmptyLookup.add(entry);
                }
            }

            ArrayList suggestions = new ArrayList<>();
            for (Object entry : nonEmptyLookup) {
                Pair pair = (Pair) entry;
                InvitableEntityType entity = (InvitableEntityType) pair.getFirst();
                Map entities = (Map) pair.getSecond();
                String[] typeArgs = new String[]{entity.getTypeName()};
                Set entityIds = entities.keySet();

                QueryBuilder geolocationQuery = new QueryBuilder(ProviderContract.Geolocations.CONTENT_URI);
                MicroOrm geolocationOrm = ModelRegistry.adapters;
                String[] geolocationProjection = geolocationOrm.getProjection(GeolocationData.class);
                geolocationQuery.projection(Arrays.copyOf(geolocationProjection, geolocationProjection.length));
                // Restricts rows to this type's invitee ids and to the resource_type equal to the
                // type name.
                geolocationQuery.whereIn("resource_id", entityIds);
                geolocationQuery.selection.where("resource_type=?", typeArgs);
                CursorWrapper geolocationCursor = geolocationQuery.query(context.getContentResolver());
                FluentIterable geolocations;
                try {
                    ArrayList rows = new ArrayList<>();
                    for (int i = 0; geolocationCursor.moveToPosition(i); i++) {
                        rows.add(geolocationOrm.fromCursor(geolocationCursor, GeolocationData.class));
                    }
                    geolocations = FluentIterable.from(rows);
                } finally {
                    geolocationCursor.close();
                }

                // Sanitizes each geolocation, keeps only valid ones, then maps each through
                // EngageStepFunction, which receives the id-to-name map, this loader and the
                // entity type.
                Sequence suggestionSequence = SequencesKt.map(
                        SequencesKt.filter(
                                SequencesKt.map(CollectionsKt.asSequence(geolocations), GeolocationDataFunction.SANITIZE),
                                GeolocationDataFunction.VALIDATE),
                        new EngageStepFunction(entities, this, entity, 3));

                // The sequence is lazy; adding it here runs the whole pipeline over the already
                // materialized geolocation list.
                CollectionsKt.addAll(suggestions, SequencesKt.asIterable(suggestionSequence));

            }
            geos = suggestions;
        }

        // Place predictions come first, followed by the geolocation suggestions.
        return CollectionsKt.plus(places, (Iterable) geos);
    }

    public static final class AppointmentInvitee {

        @Column("invitable_id")
        private final long invitableId;
        @Column("invitable_type")
        private final String invitableType;
        @Column("display_name")
        private final String displayName;

        public AppointmentInvitee(long invitableId, String type, String displayName) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.invitableId = invitableId;
            this.invitableType = type;
            this.displayName = displayName;
        }

        public final long getInvitableId() {
            return invitableId;
        }

        public final String getDisplayName() {
            return displayName;
        }

        public final String getInvitableType() {
            return invitableType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AppointmentInvitee)) return false;

            if (invitableId != ((AppointmentInvitee) o).invitableId) return false;
            if (!Intrinsics.areEqual(invitableType, ((AppointmentInvitee) o).invitableType))
                return false;
            if (!Intrinsics.areEqual(displayName, ((AppointmentInvitee) o).displayName)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(invitableId);
            result = 31 * result + invitableType.hashCode();
            result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "AppointmentInvitee(id=" + invitableId + ", type=" + invitableType + ", name=" + displayName + ')';
        }
    }
}
