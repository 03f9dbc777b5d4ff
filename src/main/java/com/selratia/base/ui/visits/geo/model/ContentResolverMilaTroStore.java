/*
 * Persists visit outcome records through an Android ContentResolver. update writes the edited
 * outcome id and the trimmed note summary to the visit URI from a LocalEdit argument, and sets
 * modified_flag to 1. insert picks its target URI by argument kind: either the local insert URI,
 * or a Visits URI addressed by remote resource id and type. It fills the row from
 * buildInsertValues and turns the returned row URI into a Visit id through
 * ProviderTables.modelRegistry. Both insert paths share buildInsertValues, so both write the same
 * columns.
 */
package com.selratia.base.ui.visits.geo.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import app.clock.DefaultClock;
import kotlin.jvm.internal.Intrinsics;
import app.map.bounds.GeoMath;
import app.relations.NoteEntityField;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import com.selratia.base.api.model.Visit;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.visits.VisitNote;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;

import org.joda.time.Instant;

public final class ContentResolverMilaTroStore implements MilaTroStore {

    /**
     * Shared by update and insert; every write in this class goes through it.
     */
    public final ContentResolver contentResolver;

    public ContentResolverMilaTroStore(ContentResolver contentResolver, DefaultClock dateTimeProvider) {
        this.contentResolver = contentResolver;
    }

    /**
     * Writes exactly three columns: outcome_id, summary and modified_flag. Creator, location and
     * visited_at columns keep the values they were given at insert time.
     */
    @Override
    public final void update(final MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit localEdit, MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded state) {
        Intrinsics.checkNotNullParameter(localEdit, "args");
        Intrinsics.checkNotNullParameter(state, "data");

        Uri contentUri = localEdit.getVisitUri();
        SelectionBuilder builder = new SelectionBuilder();
        ContentValues values = new ContentValues();

        ContentValues insertValues = new ContentValues();
        insertValues.put("outcome_id", state.getOutcome().getServerId());
        VisitNote note = state.getNote();
        // The note is trimmed and passed through CursorHelpers.emptyToNull. A missing note or
        // missing content stores null, so clearing the note clears summary; content "  call back "
        // is stored as "call back".
        insertValues.put("summary", (note != null && note.getContent() != null) ? CursorHelpers.emptyToNull(StringsKt.trim(note.getContent()).toString()) : null);
        insertValues.put("modified_flag", 1);
        values.putAll(insertValues);

        try {
            new ResolverQuery(1, contentResolver).update(contentUri, values, builder.getSelection(), builder.getSelectionArgs());
        } catch (RemoteException e) {
            // RemoteException is checked and the MilaTroStore signature declares none, so it is
            // rethrown wrapped in a RuntimeException.
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    /**
     * Accepts only LocalInsert or RemoteInsert arguments. Any other MilaTroModelArg, such as
     * LocalEdit, fails with IllegalArgumentException before anything is written.
     */
    @Override
    public final long insert(MilaTroModelArgsProvider.MilaTroModelArg args, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded data) {
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(data, "data");

        Uri visitUri;
        if (args instanceof MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert) {
            Uri uri = ((MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert) args).getInsertUri();
            // Only a related entity of type CONTACT changes the URI, which gains the
            // NoteEntityField.COMPANY parameter via appendUriParam. Every other type inserts at
            // the insert URI unchanged.
            switch (data.getRelatedEntityInfo().getEntityType()) {
                case CONTACT:
                    uri = NoteEntityField.appendUriParam(uri, NoteEntityField.COMPANY);
                    Intrinsics.checkNotNullExpressionValue(uri, "appendUriParam(...)");
                    break;
            }
            ContentInsertBuilder builder = ContentBuilderFactory.newInsert(uri);
            builder.values.putAll(buildInsertValues(data));
            visitUri = builder.execute(contentResolver);
        } else if (args instanceof MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert) {
            MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert arg = (MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert) args;

            String remoteEntityName;

            MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo remoteEntityInfo = arg.getRemoteEntityInfo();
            // The remote subtype becomes the resource_type query value. A subtype other than
            // RemoteLead or RemoteContact throws NoWhenBranchMatchedException.
            if (remoteEntityInfo instanceof MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteLead) {
                remoteEntityName = "Lead";
            } else if (remoteEntityInfo instanceof MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert.RemoteEntityInfo.RemoteContact) {
                remoteEntityName = "Contact";
            } else {
                throw new NoWhenBranchMatchedException();
            }

            // The resource id comes from the loaded state's related entity, not from the argument,
            // and uses its remote id part.
            long relatedEntityId = data.getRelatedEntityInfo().getHybridId().getRemoteId();

            // For remote id 42 on a contact this yields the Visits content URI plus
            // /visit_outcome_for_remote_lead?resource_id=42&resource_type=Contact. The same path
            // is used for both leads and contacts.
            Uri forVisits = ProviderContract.Visits.CONTENT_URI.buildUpon().appendPath("visit_outcome_for_remote_lead")
                    .appendQueryParameter("resource_id", String.valueOf(relatedEntityId))
                    .appendQueryParameter("resource_type", remoteEntityName)
                    .build();
            Intrinsics.checkNotNullExpressionValue(forVisits, "build(...)");

            ContentInsertBuilder builder = ContentBuilderFactory.newInsert(forVisits);
            builder.values.putAll(buildInsertValues(data));
            visitUri = builder.execute(contentResolver);
        } else {
            throw new IllegalArgumentException("Illegal arguments pair " + args + " and " + data + " for insert");
        }

        // Both branches end here; the row URI returned by the provider is resolved to the Visit id
        // that callers receive.
        return ProviderTables.modelRegistry.getId(visitUri, Visit.class);
    }

    /**
     * Builds the full column set for a new visit: creator, outcome, location verification columns,
     * insert time and summary.
     */
    public final ContentValues buildInsertValues(MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded data) {
        ContentValues newValues = new ContentValues();
        SessionPreferences.Provider.get();
        // creator_id is the user id held by SessionPreferences at the moment of insert.
        newValues.put("creator_id", SessionPreferences.getCurrentUserId());

        MilaTroMvp.Model.TalvaVioData outcome = data.getOutcome();
        // An insert without a chosen outcome fails here with a NullPointerException, before any
        // row is written.
        Intrinsics.checkNotNull(outcome);
        newValues.put("outcome_id", outcome.getServerId());

        // Location columns depend on the verification state. Verified writes the rep coordinates
        // via GeoMath.toMicroDegrees, the resource address and VERIFIED. AwayFromClient writes the
        // coordinates without an address, plus RESOURCE_LOCATION_TOO_FAR. LocationDisabled,
        // LocationUnknown and InProgress write only a status code, with the last two sharing
        // LOCATION_UNKNOWN. Any other state writes no location columns.
        MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState locationState = data.getLocationVerification();
        if (locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.Verified) {
            newValues.put("rep_latitude", GeoMath.toMicroDegrees(((MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.Verified) data.getLocationVerification()).getRepLocation().latitude));
            newValues.put("rep_longitude", GeoMath.toMicroDegrees(((MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.Verified) data.getLocationVerification()).getRepLocation().longitude));
            newValues.put("resource_address", ((MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.Verified) data.getLocationVerification()).getAddress());
            newValues.put("rep_location_verification_status", Visit.VisitLocationStatus.VERIFIED.getCode());
        } else if (locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationDisabled) {
            newValues.put("rep_location_verification_status", Visit.VisitLocationStatus.LOCATION_SERVICES_DISABLED.getCode());
        } else if (Intrinsics.areEqual(locationState, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.LocationUnknown.INSTANCE) || Intrinsics.areEqual(locationState, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.InProgress.INSTANCE)) {
            newValues.put("rep_location_verification_status", Visit.VisitLocationStatus.LOCATION_UNKNOWN.getCode());
        } else if (locationState instanceof MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient) {
            newValues.put("rep_latitude", GeoMath.toMicroDegrees(((MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient) data.getLocationVerification()).getRepLocation().latitude));
            newValues.put("rep_longitude", GeoMath.toMicroDegrees(((MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState.AwayFromClient) data.getLocationVerification()).getRepLocation().longitude));

            newValues.put("rep_location_verification_status", Visit.VisitLocationStatus.RESOURCE_LOCATION_TOO_FAR.getCode());
        }

        // visited_at is the current time in epoch milliseconds from a new Joda Instant, not a
        // value taken from the state.
        newValues.put("visited_at", new Instant().getMillis());
        VisitNote note = data.getNote();
        newValues.put("summary", (note != null && note.getContent() != null) ? CursorHelpers.emptyToNull(StringsKt.trim(note.getContent()).toString()) : null);
        return newValues;
    }
}
