/*
 * Builds a CallRecording for one call URI from five content queries. The first non-deleted phone
 * call is read first, because its local id and user id drive the later lookups. Then come the
 * callable header, the outcome name, the related deal names and the user name. Each cursor is
 * closed in a finally block as soon as its value is read.
 */
package app.recording;

import agenda.CursorRowMapper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import mapping.CursorMappers;

import com.selratia.base.R;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.voice.recording_player.entity.CallRecording;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import cursors.SafeCursor;
import cursors.SortOrder;

import java.util.ArrayList;

import microorm.CursorMapper;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

import provider.uris.CurrentUserTable;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

public final class CallRecordingLoader {
    public final Context context;
    public final Uri uri;

    public CallRecordingLoader(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * Returns absent when the URI matches no undeleted call or the call has no recording;
     * otherwise every later query runs and the result is present.
     */
    public final Optional<CallRecording> loadRecording() {
        Uri aUri = this.uri;

        QueryBuilder queryBuilder = new QueryBuilder(aUri);
        // Only rows whose deleted_flag is 0 count, so a soft-deleted call reads as absent.
        queryBuilder.selection.where("deleted_flag=?", new Integer[]{0});
        SafeCursor cursor = queryBuilder.query(this.context);

        CursorMapper adapter = CursorMappers.mapperFor(ModelRegistry.adapters, PhoneCall.class, cursor);
        FluentIterable phoneCalls;
        try {
            ArrayList<PhoneCall> phoneCall = new ArrayList<>();
            int i = 0;
            // Fills a PhoneCall per row from position 0 upward until moveToPosition fails; an
            // empty cursor leaves the list empty.
            while (cursor.moveToPosition(i)) {
                phoneCall.add((PhoneCall) adapter.fill(cursor, adapter.newInstance()));
                i++;
            }
            phoneCalls = FluentIterable.from(phoneCall);
        } finally {
            cursor.close();
        }

        // Only the first mapped call is used; any further rows are read but ignored.
        Optional<PhoneCall> phoneCall = Optional.fromNullable((PhoneCall) phoneCalls.first().orNull());

        if (!phoneCall.isPresent() || !phoneCall.get().hasRecording) {
            return (Optional<CallRecording>) (Optional) Absent.INSTANCE;
        }

        // The call's localId picks the callable record whose header is shown as the number.
        Uri numberUri = ProviderContract.PhoneCalls.buildCallableUri(phoneCall.get().localId);
        SelectionBuilder numberSelection = new SelectionBuilder();
        ProjectionBuilder numberProjection = new ProjectionBuilder();
        ContentResolver numberResolver = context.getContentResolver();
        SafeCursor number;
        try {
            // the query call declares no RemoteException, this keeps the catch below valid
            if (false) {
                throw (RemoteException) null;
            }
            Cursor result = new QueryExecutor(1, numberResolver).query(numberUri, numberProjection.build(),
                    numberSelection.getSelection(), numberSelection.getSelectionArgs(), null);
            number = new SafeCursor(result);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        String phoneNumber;
        try {
            // With no row, the localized unknown-number string is used instead of null.
            phoneNumber = (String) number.column(new SortOrder("callable_header", 0)).first()
                    .or(context.getString(R.string.unknown_number));
        } finally {
            number.close();
        }

        // The outcome sits under a call_outcome_info path appended to the original call URI.
        Uri outcomeUri = CursorRowMapper.appendPath(aUri, "call_outcome_info");
        SelectionBuilder outcomeSelection = new SelectionBuilder();
        ProjectionBuilder outcomeProjection = new ProjectionBuilder();
        ContentResolver outcomeResolver = context.getContentResolver();
        SafeCursor outcomeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor result = new QueryExecutor(1, outcomeResolver).query(outcomeUri, outcomeProjection.build(),
                    outcomeSelection.getSelection(), outcomeSelection.getSelectionArgs(), null);
            outcomeCursor = new SafeCursor(result);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        Optional outcome;
        try {
            // Takes the name of the first outcome row, or absent when there is none.
            outcome = Optional.fromNullable(outcomeCursor.column(new SortOrder("name", 0)).first().orNull());
        } finally {
            outcomeCursor.close();
        }

        Uri uri = ProviderContract.BookingInsertUri.CONTENT_URI;
        // Deals linked to the same call URI are fetched as a related collection.
        Uri dealsUri = ProviderContract.buildRelatedUri(aUri, Deal.class);
        SelectionBuilder dealSelection = new SelectionBuilder();
        ProjectionBuilder dealProjection = new ProjectionBuilder();
        ContentResolver dealResolver = context.getContentResolver();
        SafeCursor dealCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor result = new QueryExecutor(1, dealResolver).query(dealsUri, dealProjection.build(),
                    dealSelection.getSelection(), dealSelection.getSelectionArgs(), null);
            dealCursor = new SafeCursor(result);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        ImmutableList deals;
        try {
            // Collects every deal name, so a call with no deals gives an empty list rather than
            // absent.
            deals = dealCursor.column(new SortOrder("name", 0)).toList();
        } finally {
            dealCursor.close();
        }

        Uri currentUser = CurrentUserTable.CONTENT_URI;
        SelectionBuilder userSelection = new SelectionBuilder();
        ProjectionBuilder userProjection = new ProjectionBuilder();
        // Restricts the user table to the call's userId, so the name belongs to whoever made the
        // call.
        userSelection.where("users.id=?", new Long[]{phoneCall.get().userId});
        ContentResolver userResolver = context.getContentResolver();
        SafeCursor userCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor result = new QueryExecutor(1, userResolver).query(currentUser, userProjection.build(),
                    userSelection.getSelection(), userSelection.getSelectionArgs(), null);
            userCursor = new SafeCursor(result);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        Optional user;
        try {
            user = Optional.fromNullable(userCursor.column(new SortOrder("name", 0)).first().orNull());
        } finally {
            userCursor.close();
        }

        // Combines the call with the optional user, the number text, the deal names and the
        // optional outcome.
        CallRecording detail =
                new CallRecording(phoneCall.get(), user, phoneNumber, deals, outcome);

        return new PresentOptional<>(detail);
    }
}
