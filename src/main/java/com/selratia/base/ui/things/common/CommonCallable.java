/*
 * Runs one of two blocking jobs, chosen by kind, so a single Callable type can be handed to an
 * executor for either job. Kind 0 reads from the content provider whether calls to a lead or
 * contact should not be logged; there owner is the ThingsContext and argument the EntityType. Any
 * other kind requests one upload signature from the API; there owner is the FileUploader and
 * argument the file name. In both cases id is the record or file id. owner and argument are cast
 * when call runs, so they must match the kind or call fails with ClassCastException.
 */
package com.selratia.base.ui.things.common;

import kotlin.collections.CollectionsKt;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.CallLoggingPreference;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.files.UploadSignature;
import com.selratia.base.files.UploadSignatureClient;
import com.selratia.base.files.UploadSignatureListType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.gson.ApiGsonProvider;

import api.ApiClient;


import cursors.ColumnReader;
import cursors.SafeCursor;

import app.api.ApiEndpoints;

import kotlin.jvm.internal.Intrinsics;

import app.upload.FileUploader;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;

public final class CommonCallable implements Callable {
    public final Object argument;
    public final Object owner;
    public final long id;
    /**
     * Picks the branch in call: 0 for the call-logging lookup, and every other value for the
     * upload-signature request.
     */
    public final int kind;

    public CommonCallable(final Object o, final Object o2, final long n, final int kind) {
        this.kind = kind;
        this.owner = o;
        this.argument = o2;
        this.id = n;
    }

    @Override
    public final Object call() throws NullAuthTokenException, ApiResponseException, IOException {
        switch (this.kind) {
            default: {
                final FileUploader fileUploader = (FileUploader)this.owner;
                Intrinsics.checkNotNullParameter((Object)fileUploader, "this$0");
                final String s = (String)this.argument;
                Intrinsics.checkNotNullParameter((Object)s, "$filename");
                final UploadSignatureClient fileStorage = fileUploader.fileStorage;
                // The body holds a one-element list that pairs the id with the file name, so the
                // reply is parsed as a list and its first element is the result.
                final UploadSignatureClient.SignatureRequestBody fileBatch = new UploadSignatureClient.SignatureRequestBody(CollectionsKt.listOf(new UploadSignatureClient.UploadInfo(this.id, s)));
                // The URL is built from the auth provider's domain, and the body is serialized
                // with the shared Gson instance.
                final ApiClient.ApiResponse c = fileStorage.client.post(ApiEndpoints.uploadSignature.buildUrl(fileStorage.authProvider.getDomain()), ApiGsonProvider.gson.toJson(fileBatch));
                // A status that is not successful becomes an ApiResponseException carrying the
                // HTTP code and message.
                if (c.isSuccessful()) {
                    final List list = (List)ApiGsonProvider.gson.fromJson(c.body(), new UploadSignatureListType().getType());
                    Intrinsics.checkNotNull((Object)list);
                    // CollectionsKt.first throws NoSuchElementException if the parsed list is
                    // empty.
                    return (UploadSignature)CollectionsKt.first(list);
                }
                throw new ApiResponseException(c.code(), c.message());
            }
            case 0:
                final ThingsContext context = (ThingsContext)this.owner;
                Intrinsics.checkNotNullParameter((Object)context, "this$0");
                final EntityType entityType = (EntityType)this.argument;
                Intrinsics.checkNotNullParameter((Object)entityType, "$entityType");
                // The ordinal picks the URI. Ordinal 0 reads the lead by id and 1 reads the
                // contact by id. Ordinal 2 throws UnsupportedOperationException, and any other
                // ordinal throws NoWhenBranchMatchedException.
                final int ordinal = entityType.ordinal();
                final long id2 = this.id;
                final Uri uri;
                switch (ordinal) {
                    case 0: {
                        uri = ProviderContract.withModel(ProviderContract.LeadUris2.byId(id2), CallLoggingPreference.class);
                        break;
                    }
                    case 1: {
                        uri = ProviderContract.withModel(ProviderContract.ContactUris.byId(id2), CallLoggingPreference.class);
                        break;
                    }
                    case 2: {
                        throw new UnsupportedOperationException();
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // The selection stays empty, so the row is chosen only by the id in the URI, and
                // only the dont_log_calls column is projected.
                final SelectionBuilder selectionBuilder = new SelectionBuilder();
                final ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                final String[] columns = { "dont_log_calls" };
                Collections.addAll(projectionBuilder.columns, columns);
                final ContentResolver resolver = context.resolver;
                final SafeCursor safeCursor;
                try {
                    // keeps the RemoteException handler valid for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    final Cursor query = new QueryExecutor(1, resolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
                    safeCursor = new SafeCursor(query);
                }
                catch (RemoteException ex) {
                    // The RemoteException is rethrown unchecked, because call declares only the
                    // auth, API and IO exceptions.
                    throw new RuntimeException("Unexpected exception: ", (Throwable)ex);
                }
                final ColumnReader columnReader = new ColumnReader("dont_log_calls", 3);
                // Boolean.FALSE is the fallback handed to firstOr along with the column reader,
                // and what firstOr returns is the result of call.
                return safeCursor.firstOr(columnReader, Boolean.FALSE);
        }
    }
}
