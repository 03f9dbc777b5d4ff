/*
 * Compares one location reading with the related entity's stored address coordinates and produces
 * its verification state, also recording the outcome on the shared MilaTroView. A reading closer
 * than maxDistanceMeters yields Verified, with a display address and the reading. Otherwise the
 * result is AwayFromClient, with the limit, the preferred distance unit and the reading. An
 * unknown location yields LocationUnknown and leaves the view untouched.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.location.LocationState;
import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.ui.visits.geo.model.MilaTroView;
import com.selratia.base.util.CursorHelpers;
import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class LocationVerificationMapper extends Lambda implements Function1 {

    public final LocationVerificationUseCase useCase;

    public final MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded loadedData;

    public final int maxDistanceMeters;

    public LocationVerificationMapper(int maxDistanceMeters, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded loaded, LocationVerificationUseCase locationVerificationUseCase) {
        super(1);
        this.useCase = locationVerificationUseCase;
        this.loadedData = loaded;
        this.maxDistanceMeters = maxDistanceMeters;
    }

    @Override
    public final Object invoke(Object locationState) {
        MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState state;
        LocationState locationState2 = (LocationState) locationState;
        if (locationState2 instanceof LocationState.KnownLocation) {
            final MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded insertMilaTroDataLoaded = this.loadedData;
            MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.RelatedEntityAddress relatedEntityAddress = insertMilaTroDataLoaded.getRelatedEntityAddress();
            Intrinsics.checkNotNull(locationState2);
            LocationState.KnownLocation knownLocation = (LocationState.KnownLocation) locationState2;
            LocationVerificationUseCase locationVerificationUseCase = this.useCase;
            locationVerificationUseCase.getClass();
            // The address latitude and longitude are unboxed, so a missing coordinate throws
            // NullPointerException here.
            LatLng latLng2 = new LatLng(relatedEntityAddress.getLatitude().doubleValue(), relatedEntityAddress.getLongitude().doubleValue());
            float distance = locationVerificationUseCase.distanceCalculator.distanceMeters(latLng2, knownLocation.location);
            int maxDistance = this.maxDistanceMeters;
            MilaTroView milaTroView = locationVerificationUseCase.verificationModel;
            LatLng latLng3 = knownLocation.location;
            // The comparison is strict: with a limit of 200, a distance of 199.9 verifies, but
            // exactly 200.0 counts as away.
            if (distance < maxDistance) {
                // Join the non-blank street and city into the address shown for a verified visit
                Iterable addressParts = (Iterable) CollectionsKt.listOf(new String[]{insertMilaTroDataLoaded.getRelatedEntityAddress().getStreet(), insertMilaTroDataLoaded.getRelatedEntityAddress().getCity()});
                ArrayList partTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(addressParts, 10));
                for (Object part : addressParts) {
                    String partText;
                    // A null street or city becomes an empty string, which the blank filter below
                    // then drops.
                    if (part == null || (partText = part.toString()) == null) {
                        partText = "";
                    }
                    partTexts.add(partText);
                }
                ArrayList nonBlankParts = new ArrayList();
                for (Object next : partTexts) {
                    if (!StringsKt.isBlank((String) next)) {
                        nonBlankParts.add(next);
                    }
                }
                // For example, street "Main St 1" and city "Springfield" give "Main St 1,
                // Springfield", and a blank street gives just the city. If both are blank, the
                // join yields an empty string before emptyToNull. The limit of -1 means no
                // truncation, so the "..." marker is never appended.
                String strK = CursorHelpers.emptyToNull(CollectionsKt.joinToString(nonBlankParts, ", ", "", "", -1, "...", null));
                milaTroView.setLocationVerified(true);
                state = new MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.Verified(
                        strK,
                        latLng3);
            } else {
                milaTroView.setLocationVerified(false);
                // AwayFromClient carries the configured limit, not the measured distance.
                state = new MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient(
                        maxDistance,
                        locationVerificationUseCase.clientInfo.preferredDistanceUnit(),
                        latLng3);
            }
        } else {
            // Any LocationState other than KnownLocation or the UnknownLocation singleton fails
            // with NoWhenBranchMatchedException.
            if (!Intrinsics.areEqual(locationState2, LocationState.UnknownLocation.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            state = MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationUnknown.INSTANCE;
        }
        return state;
    }
}
