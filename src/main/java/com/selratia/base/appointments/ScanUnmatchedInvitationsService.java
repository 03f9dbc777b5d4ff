/*
 * Background service that moves appointment invitations of the unmatched invitable type sent to
 * one e-mail over to the invitable named by the intent's data URI. It reads those invitees,
 * queries the appointments they point to, and maps each appointment's remote id to its local id.
 * It then builds one batch: delete the old invitation rows, add one operation per invitee against
 * that appointment's invitee URI tagged with the invitable URI, and set modified_flag on the
 * affected appointments. A shared ConcurrencyGate set up in onCreate guards each run, and the gate
 * is released whether the run ends normally or by an exception.
 */
package com.selratia.base.appointments;

import kotlin.collections.MapsKt;
import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import contentops.OperationApplier;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import app.session.ConcurrencyGate;
import app.session.ShutdownTask;

import kotlin.jvm.internal.Intrinsics;

import app.types.InvitableEntityType;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.AppointmentInvitee;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.NonNullIntentService;
import com.google.common.collect.FluentIterable;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.chalup.microorm.MicroOrm;

import kotlin.collections.CollectionsKt;

import cursors.SafeCursor;

public final class ScanUnmatchedInvitationsService extends NonNullIntentService {

    public static final int ZERO = 0;

    /**
     * Assigned in onCreate; every read in the handler throws an uninitialized-property exception
     * if onCreate has not run yet.
     */
    public ConcurrencyGate entryGate;

    public ScanUnmatchedInvitationsService() {
        super(ScanUnmatchedInvitationsService.class.getName());
        // With IntentService semantics, an intent whose handling was cut short by the process
        // being killed is delivered again, so an interrupted move is retried.
        setIntentRedelivery(true);
    }

    @Override
    public final void onHandleNonNullIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The data URI is the invitable the invitations are moved to, so a run without it fails
        // before any query or gate use.
        if (intent.getData() == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        ConcurrencyGate entryGate = this.entryGate;
        if (entryGate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryGate");
            throw null;
        }
        // When the gate cannot be acquired the method returns at once, doing no work and releasing
        // nothing, because it holds nothing.
        if (entryGate.tryAcquire()) {
            try {
                // Unmatched invitations sent to the given e-mail are moved to the appointments of the given invitable.
                Uri invitationsUri = ProviderContract.AppointmentInvitations.CONTENT_URI;
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // Each where call adds a condition with its own bound argument, one for the
                // unmatched type name and one for the e-mail extra.
                selectionBuilder.where("invitable_type=?", new String[]{InvitableEntityType.UNMATCHED.getTypeName()});
                selectionBuilder.where("email=?", new String[]{intent.getStringExtra("email")});
                ContentResolver contentResolver = getContentResolver();
                CursorWrapper invitations;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor cursor = new QueryExecutor(1, contentResolver).query(invitationsUri, projectionBuilder.getProjection(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                    invitations = new SafeCursor(cursor);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                MicroOrm microOrm = ModelRegistry.adapters;
                microOrm.getClass();
                Iterable invitees;
                try {
                    ArrayList invitationList = new ArrayList<>();
                    // Reads rows by moving to positions 0, 1, 2 and so on until moveToPosition
                    // returns false, so an empty result gives an empty list. The cursor is closed
                    // in finally so it is freed even if mapping a row throws.
                    for (int position = 0; invitations.moveToPosition(position); position++) {
                        invitationList.add(microOrm.fromCursor(invitations, AppointmentInvitee.class));
                    }
                    invitees = FluentIterable.from(invitationList);
                } finally {
                    invitations.close();
                }
                Uri appointmentsUri = ProviderContract.Appointments.CONTENT_URI;
                QueryBuilder queryBuilder = new QueryBuilder(appointmentsUri);
                // Projects only the columns HybridId needs, which is enough to build the
                // remote-to-local id map below.
                String[] hybridIdColumns = microOrm.getProjection(HybridId.class);
                queryBuilder.setProjection(Arrays.copyOf(hybridIdColumns, hybridIdColumns.length));
                Intrinsics.checkNotNull(invitees);
                // FluentIterable is not a Collection, so collectionSizeOrDefault yields the
                // default 10 as the starting capacity, and the list grows as needed.
                ArrayList appointmentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(invitees, 10));
                for (AppointmentInvitee appointmentInvitee : (Iterable<AppointmentInvitee>) invitees) {
                    appointmentIds.add(Long.valueOf(appointmentInvitee.getAppointmentId()));
                }
                // Selects the appointments whose id column matches an invitee's appointment id.
                // Several invitees on one appointment repeat that id here.
                queryBuilder.whereIn("id", appointmentIds);
                CursorWrapper appointmentsSyriFen = queryBuilder.query(getContentResolver());
                MicroOrm microOrm2 = ModelRegistry.adapters;
                microOrm2.getClass();
                appointmentsSyriFen.getClass();
                Iterable syriFen;
                try {
                    ArrayList hybridIdList = new ArrayList<>();
                    for (int position2 = 0; appointmentsSyriFen.moveToPosition(position2); position2++) {
                        hybridIdList.add(microOrm2.fromCursor(appointmentsSyriFen, HybridId.class));
                    }
                    syriFen = FluentIterable.from(hybridIdList);
                } finally {
                    appointmentsSyriFen.close();
                }
                Intrinsics.checkNotNullExpressionValue(syriFen, "toFluentIterable(...)");
                // mapCapacity sizes a hash map for n entries at the default load factor, and the
                // result is then raised to at least 16. For example, 10 entries give 10 / 0.75 + 1
                // = 14, which becomes 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(syriFen, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                LinkedHashMap localAppointmentIdsByRemote = new LinkedHashMap<>(initialCapacity);
                for (Object hybridId : syriFen) {
                    // The key is the remote appointment id, which is what invitees store, and the
                    // value is the local id. A repeated remote id keeps the last row read.
                    localAppointmentIdsByRemote.put(((HybridId) hybridId).getRemoteId(), ((HybridId) hybridId).getLocalId());
                }
                BatchOperations2 output = new BatchOperations2();
                Uri invitationsUri2 = ProviderContract.AppointmentInvitations.CONTENT_URI;
                DeleteBuilder builder = new DeleteBuilder(invitationsUri2);
                ArrayList inviteeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(invitees, 10));
                for (AppointmentInvitee appointmentInvitee : (Iterable<AppointmentInvitee>) invitees) {
                    inviteeIds.add(Long.valueOf(appointmentInvitee.getLocalId()));
                }
                // The delete targets exactly the invitation rows read above, by their local _id.
                builder.whereIn("_id", inviteeIds);
                OperationApplier operationApplier = output.add(builder);
                ArrayList<ContentOperation> operations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(invitees, 10));
                for (AppointmentInvitee appointmentInvitee : (Iterable<AppointmentInvitee>) invitees) {
                    // Each invitee's appointment must have been found by the query. Otherwise
                    // checkNotNull throws here, before the batch is executed, so nothing is
                    // written and the gate is released by the catch below.
                    Object object = localAppointmentIdsByRemote.get(appointmentInvitee.getAppointmentId());
                    Intrinsics.checkNotNull(object);
                    // Example: an appointment with local id 7 gives the invitee URI under
                    // appointment 7, with invitable_uri set to the intent's data URI as a string.
                    operations.add(ContentBuilderFactory.forUri(ProviderContract.contentUriFor(ProviderContract.Appointments.withId(((Number) object)
                            .longValue()), AppointmentInvitee.class).buildUpon()
                            .appendQueryParameter("invitable_uri", String.valueOf(intent.getData())).build()));
                }
                // Chains the per-invitee operations after the delete in the same batch, so the
                // delete comes first.
                OperationApplier fOperationApplier = operationApplier.batch.withOperations(operations);
                Uri appointmentsUri2 = ProviderContract.Appointments.CONTENT_URI;
                ContentUpdate modifiedUpdate = new ContentUpdate(appointmentsUri2);
                Integer modifiedFlag = 1;
                ContentValuesHelper.put(modifiedUpdate.values, modifiedFlag, "modified_flag");
                ArrayList updatedAppointmentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(invitees, 10));
                for (AppointmentInvitee appointmentInvitee : (Iterable<AppointmentInvitee>) invitees) {
                    updatedAppointmentIds.add(Long.valueOf(appointmentInvitee.getAppointmentId()));
                }
                // toSet collapses repeated appointment ids, so each appointment is updated once
                // even when it had several invitees.
                modifiedUpdate.whereIn("id", CollectionsKt.toSet(updatedAppointmentIds));
                ContentOperation[] operationsToApply = {modifiedUpdate};
                // The whole batch runs in one execute call. Remote and operation-application
                // failures are only logged, so the method then continues normally and releases the
                // gate below.
                BatchOperations applied = fOperationApplier.batch.apply(operationsToApply);
                try {
                    applied.execute(getContentResolver());
                } catch (RemoteException e) {
                    Log.e("ScanUnmatchedInvitationsService", "", e);
                } catch (OperationApplicationException e2) {
                    Log.e("ScanUnmatchedInvitationsService", "", e2);
                }
            } catch (Throwable throwable) {
                // Any other failure, including the checkNotNull above, releases the gate before
                // being rethrown, so a failed run does not leave the gate held.
                ConcurrencyGate concurrencyGate = this.entryGate;
                if (concurrencyGate != null) {
                    concurrencyGate.release();
                    throw throwable;
                }
                Intrinsics.throwUninitializedPropertyAccessException("entryGate");
                throw null;
            }
            // Normal-path release, reached after the batch has run or its failure has been logged.
            ConcurrencyGate concurrencyGate = this.entryGate;
            if (concurrencyGate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("entryGate");
                throw null;
            }
            concurrencyGate.release();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        BaseApplication.serviceComponent(this);
        // The gate is the static ShutdownTask constant, so every instance of this service shares
        // one gate.
        ConcurrencyGate gate = new ScanUnmatchedInvitationsServiceModule().provideEntryGate();
        dagger.internal.Preconditions.checkNotNullFromProvides(gate);
        entryGate = gate;
    }

    public static final class ScanUnmatchedInvitationsServiceModule {

        public final ConcurrencyGate provideEntryGate() {
            return ShutdownTask.SCAN_UNMATCHED_APPOINTMENT_INVITATIONS_SHUTDOWN_HANDLER;

        }
    }

    public static final class Starter {

        /**
         * Builds an explicit intent carrying the two inputs the handler reads: the invitable URI
         * as the data and the e-mail as the "email" extra.
         */
        public static void start(Context context, final String email, Uri uri) {
            context.startService(new Intent()
                .setClass(context, ScanUnmatchedInvitationsService.class)
                .setData(uri)
                .putExtra("email", email)
            );
        }
    }
}
