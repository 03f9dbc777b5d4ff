/*
 * Holds the dependencies and database steps for email profile setup: the API, a ContentResolver
 * for setup-attempt rows, a WorkScheduler and a SetupTracker for progress. The Rx steps that drive
 * a setup live in separate function objects: SetupRequestFactory, SetupLocalIdHandler,
 * SetupResultMapper and SetupCompleteHandler. Those objects read this repository's public fields.
 * handleError decides how a failed attempt ends. updateAttemptResult writes error codes and the
 * attempt source into the attempt row with the given id.
 */
package com.selratia.base.emails.setup;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ApiResponseException;

import kotlin.collections.CollectionsKt;
import contentops.ContentValuesHelper;
import query.SelectionBuilder;
import app.dispatch2.EmailSetupRequest;
import app.dispatch2.TransportContextUpdater;
import app.dispatch2.SetupTracker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.functions.ObjectHelper;
import app.work.WorkScheduler;
import text.StringBuilderHelper;
import io.reactivex.internal.operators.completable.CompletableError;
import com.selratia.base.util.UriQueryUtils;

import java.io.IOException;
import java.util.List;

public final class EmailProfileSetupRepository {

    public final ContentResolver contentResolver;
    public final EmailProfileSetupApi api;
    public final WorkScheduler workScheduler;
    public final SetupTracker progressTracker;

    /**
     * Plain host and port pairs for IMAP and SMTP. SetupRequestFactory copies them into
     * ServerAddress entries for the request.
     */
    public static final class Server {

        public final String imapHost;

        public final int imapPort;

        public final String smtpHost;

        public final int smtpPort;

        /**
         * Both ports come before both hosts in the parameter list, which makes it easy to swap
         * arguments. Null hosts are rejected.
         */
        public Server(int imapPort2, int smtpPort2, String imapHost2, String smtpHost2) {
            Intrinsics.checkNotNullParameter(imapHost2, "imapHost");
            Intrinsics.checkNotNullParameter(smtpHost2, "smtpHost");
            this.imapHost = imapHost2;
            this.imapPort = imapPort2;
            this.smtpHost = smtpHost2;
            this.smtpPort = smtpPort2;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Server)) {
                return false;
            }
            Server server = (Server) other;
            if (!Intrinsics.areEqual(this.imapHost, server.imapHost)) {
                return false;
            }
            if (this.imapPort != server.imapPort) {
                return false;
            }
            if (!Intrinsics.areEqual(this.smtpHost, server.smtpHost)) {
                return false;
            }
            if (this.smtpPort != server.smtpPort) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines imapHost, imapPort, smtpHost and smtpPort in that order with multiplier 31.
            return (((((this.imapHost.hashCode() * 31) + Integer.hashCode(this.imapPort)) * 31) + this.smtpHost.hashCode()) * 31) + Integer.hashCode(this.smtpPort);
        }

        public java.lang.String toString() {
            StringBuilder sb = new StringBuilder("Server(imapHost=");
            return StringBuilderHelper.appendAndClose(sb.append(this.imapHost).append(", imapPort=").append(this.imapPort)
                    .append(", smtpHost=").append(this.smtpHost).append(", smtpPort="), this.smtpPort, ')');
        }
    }

    public EmailProfileSetupRepository(EmailProfileSetupApi api2, ContentResolver contentResolver2, WorkScheduler workScheduler2, SetupTracker progressTracker2) {
        this.api = api2;
        this.contentResolver = contentResolver2;
        this.workScheduler = workScheduler2;
        this.progressTracker = progressTracker2;
    }

    /**
     * Static, so the repository is passed in explicitly. The progress tracker is cancelled first,
     * whatever kind of error arrived.
     */
    public static final Completable handleError(final EmailProfileSetupRepository emailProfileSetupRepository, final long postponeId, Throwable error) {
        emailProfileSetupRepository.progressTracker.cancel();
        if (error instanceof ApiResponseException || error instanceof IOException) {
            // API and I/O failures become a Completable that runs TransportContextUpdater with
            // this repository and postponeId, but only once it is subscribed.
            return new CompletableFromAction(new TransportContextUpdater(emailProfileSetupRepository, postponeId));
        }
        if (error instanceof NullAuthTokenException) {
            // A missing auth token completes with no further action.
            Completable complete = CompletableEmpty.INSTANCE;
            Intrinsics.checkNotNull(complete);
            return complete;
        }
        // Any other error, including a null one (instanceof is false for null), ends here. A null
        // error throws immediately; any other error is re-emitted as a failing Completable.
        ObjectHelper.requireNonNull(error, "error is null");
        return new CompletableError(error);
    }

    public final void updateAttemptResult(long postponeId, String source, List<String> errorCodes) {
        Uri contentUri = ProviderContract.EmailProfileAttempts.contentUri;
        // Builds the URI of the EmailSetupRequest row whose id is postponeId. No selection
        // conditions are added, so that id alone picks the row.
        Uri contentUri2 = ProviderTables.modelRegistry.builderFor(EmailSetupRequest.class).withId(postponeId).build();
        Intrinsics.checkNotNullExpressionValue(contentUri2, "buildUri(...)");
        Uri contentUri3 = UriQueryUtils.forUpdate(contentUri2);
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues contentValues = new ContentValues();
        // Joins the codes with ":". A limit of -1 means no truncation. For example, ["a", "b"]
        // gives "a:b" and an empty list gives "".
        String errorCode = CollectionsKt.joinToString(errorCodes, ":", "", "", -1, "...", null);
        ContentValuesHelper.put(contentValues, errorCode, "error_code");
        ContentValuesHelper.put(contentValues, source, "attempt_source");
        try {
            // lets javac accept the RemoteException handler below
            if (false) {
                throw (RemoteException) null;
            }
            this.contentResolver.update(contentUri3, contentValues, selectionBuilder.selection(), selectionBuilder.selectionArgs());
        } catch (RemoteException e2) {
            // Rewraps the checked exception so callers need not declare it.
            throw new RuntimeException("Unexpected exception: ", e2);
        }
    }
}
