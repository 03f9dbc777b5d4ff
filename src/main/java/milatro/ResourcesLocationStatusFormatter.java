/*
 * Builds the location status for display from a location verification state and the related entity
 * type, reading strings, colours and theme attributes from Android resources. format computes five
 * values in turn, each with its own branch over the state: title, title colour, title visibility,
 * message and progress state. unitAbbreviation supplies the localised distance unit for the
 * away-from-client message. A state or entity type outside the handled set throws instead of
 * producing a partial status.
 */
package milatro;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.core.content.res.ResourcesCompat;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.visits.geo.MilaTroMvp;

import ui.callbacks.MilaTroData;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import units.DistanceUnit;

public final class ResourcesLocationStatusFormatter implements LocationStatusFormatter {
    public final Resources resources;
    /**
     * Supplies the theme used for the accent colour and for resolving textColorSecondary.
     */
    public final Activity activity;

    public ResourcesLocationStatusFormatter(Resources resources, Activity activity) {
        this.resources = resources;
        this.activity = activity;
    }

    @Override
    public MilaTroData.LocationStatus format(MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState locationState,
                      EntityType relatedEntityType) {
        // Null arguments fail at these checks before any resource is read.
        Intrinsics.checkNotNullParameter(locationState, "locationState");
        Intrinsics.checkNotNullParameter(relatedEntityType, "relatedEntityType");
        String title;
        String message;

        // InProgress gets no title at all; the three failure states share the unverified title.
        if (locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.Verified) {
            title = resources.getString(R.string.location_verified);
        } else if (Intrinsics.areEqual(locationState, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.InProgress.INSTANCE)) {
            title = null;
        } else if (locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationDisabled ||
                Intrinsics.areEqual(locationState, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationUnknown.INSTANCE) ||
                locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient) {
            title = resources.getString(R.string.location_unverified);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        int titleColor;
        // Example: an unverified state takes the theme's secondary text colour, falling back to 0,
        // which is fully transparent, when the theme does not define it.
        if (locationState.isVerified()) {
            titleColor = ResourcesCompat.getColor(resources, R.color.accent_color, activity.getTheme());
        } else {
            TypedArray attributes = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
            titleColor = attributes.getColor(0, 0);
            // Recycling returns the TypedArray to the framework's pool, so the colour must be read
            // before this line.
            attributes.recycle();
        }

        // The title is hidden whenever the state is not verified, even though the failure states
        // above still compute an unverified title string.
        boolean titleVisible = locationState.isVerified();

        if (locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.Verified) {
            int msgId;
            // Only leads and contacts have a verified message; a deal throws
            // IllegalArgumentException, and any other entity type throws
            // NoWhenBranchMatchedException.
            switch (relatedEntityType) {
                case LEAD:
                    msgId = R.string.visit_location_verified_lead_info;
                    break;
                case CONTACT:
                    msgId = R.string.visit_location_verified_contact_info;
                    break;
                case DEAL:
                    throw new IllegalArgumentException("Visits on deals are not supported");
                default:
                    throw new NoWhenBranchMatchedException();
            }
            message = resources.getString(msgId);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        } else if (Intrinsics.areEqual(locationState, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.InProgress.INSTANCE)) {
            // With a null title, this message is the only text the in-progress state shows.
            message = resources.getString(R.string.location_verification_in_progress);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        } else if (locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationDisabled) {
            message = resources.getString(R.string.location_verification_disabled);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        } else if (Intrinsics.areEqual(locationState, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationUnknown.INSTANCE)) {
            message = resources.getString(R.string.location_verification_error);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        } else if (locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient) {
            switch (relatedEntityType) {
                case LEAD:
                    MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient awayFromClient = (MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient) locationState;
                    // Example: a METRIC state with minimum distance 150 fills the lead template
                    // with "150" and the meters abbreviation. String.valueOf formats the distance,
                    // so no locale grouping or rounding is applied.
                    message = resources.getString(R.string.location_verification_too_far_lead, String.valueOf(awayFromClient.getMinDistance()), unitAbbreviation(awayFromClient.getUnit()));
                    break;
                case CONTACT:
                    MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient awayFromClient1 = (MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient) locationState;
                    message = resources.getString(R.string.location_verification_too_far_contact, String.valueOf(awayFromClient1.getMinDistance()), unitAbbreviation(awayFromClient1.getUnit()));
                    break;
                case DEAL:
                    throw new IllegalArgumentException("Visits on deals are not supported");
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Intrinsics.checkNotNull(message);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        MilaTroData.ProgressState progressBarVisibility;
        // Verified hides the progress bar, the failure states show it idle, and only InProgress
        // shows it busy.
        if (locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.Verified) {
            progressBarVisibility = MilaTroData.ProgressState.GONE;
        } else if (locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationDisabled ||
                Intrinsics.areEqual(locationState, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationUnknown.INSTANCE) ||
                locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient) {
            progressBarVisibility = MilaTroData.ProgressState.IDLE;
        } else if (Intrinsics.areEqual(locationState, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.InProgress.INSTANCE)) {
            progressBarVisibility = MilaTroData.ProgressState.BUSY;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return new MilaTroData.LocationStatus(title, titleColor, titleVisible, message, progressBarVisibility);
    }

    /**
     * Maps the distance unit to its abbreviation: METRIC gives meters, IMPERIAL gives yards, and
     * any other value throws NoWhenBranchMatchedException. A null unit throws NullPointerException
     * at the switch.
     */
    public final String unitAbbreviation(DistanceUnit unit) {
        int stringRes;
        switch (unit) {
            case METRIC:
                stringRes = R.string.meters_abbreviation;
                break;
            case IMPERIAL:
                stringRes = R.string.yards_abbreviation;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String string = resources.getString(stringRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
