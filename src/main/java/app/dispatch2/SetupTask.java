/*
 * Action that runs one of two database jobs chosen by kind. Kind 0 applies the outcome of an email
 * profile setup call. A success stores the new profile and removes the setup requests. A postponed
 * result saves its postpone id on the request row and schedules EmailProfileSetupWorker to retry
 * after the given wait. An error records error codes and an optional attempt source on that row.
 * Any other kind marks the notification center items of one entity as seen.
 */
package app.dispatch2;

import query.SelectionBuilder;
import kotlin.jvm.internal.Intrinsics;
import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentOperation;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;

import app.work.BackgroundJobType;
import app.work.OneTimeWorkRequest;

import com.selratia.base.emails.setup.EmailProfileSetupApi;
import com.selratia.base.emails.setup.EmailProfileSetupRepository;
import com.selratia.base.emails.setup.EmailProfileSetupWorker;
import com.selratia.base.notifications.CenterDependencies;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.Duration;

import provider.ModelRegistry;

import sync.reassignment.EntityState;
import sync.reassignment.RelatedEntityType;

import com.selratia.base.util.UriQueryUtils;

/**
 * Multi-purpose task; count is the row id of the setup request or the notified entity.
 */
public final class SetupTask implements io.reactivex.functions.Action {

    /**
     * 0 selects the setup result branch; all other values, including the 1 set by the first
     * constructor, select the notification branch.
     */
    public final int kind;

    public final long count;

    /**
     * Kind 0: SetupResult and EmailProfileSetupRepository. Other kinds: RelatedEntityType and
     * CenterDependencies.
     */
    public final Object first;

    public final Object second;

    /**
     * Fixes kind at 1, which run handles in its notification branch to mark one entity's items as
     * seen.
     */
    public SetupTask(long count, RelatedEntityType relatedEntityType, CenterDependencies centerDependencies) {
        this.kind = 1;
        this.count = count;
        this.first = relatedEntityType;
        this.second = centerDependencies;
    }

    /**
     * Same as the next constructor except for argument order; both take the kind explicitly.
     */
    public SetupTask(Object first, long count, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.count = count;
        this.second = second;
    }

    public SetupTask(Object first, Object second, long count, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.count = count;
    }

    @Override
    public void run() throws OperationApplicationException, RemoteException {
        long id = this.count;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                EmailProfileSetupApi.SetupResult setupResult = (EmailProfileSetupApi.SetupResult) first;
                // The result and the repository are both required, and a null for either throws
                // before any work is done.
                Intrinsics.checkNotNullParameter(setupResult, "$result");
                EmailProfileSetupRepository emailProfileSetupRepository = (EmailProfileSetupRepository) second;
                Intrinsics.checkNotNullParameter(emailProfileSetupRepository, "this$0");
                // Success is tested first; a result of none of the three handled types changes
                // nothing.
                boolean succeeded = setupResult instanceof EmailProfileSetupApi.SetupResult.SuccessResult;
                ContentResolver contentResolver = emailProfileSetupRepository.contentResolver;
                SetupTracker setupTracker = emailProfileSetupRepository.progressTracker;
                if (succeeded) {
                    // The tracker is completed before the batch runs, so a batch that fails does
                    // not stop the stored start time from being cleared.
                    setupTracker.completeIfSucceeded();
                    BatchOperations2 batch = new BatchOperations2();
                    Uri profilesUri = ProviderContract.EmailProfiles.CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(profilesUri, "CONTENT_URI");
                    ContentInsertBuilder insert = ContentBuilderFactory.insert(UriQueryUtils.withDontSync(profilesUri));
                    // The profile from the success result is converted through the registry's
                    // adapters and copied into the insert values.
                    ContentValues profileValues = com.selratia.base.util.ModelRegistry.adapters.toContentValues(((EmailProfileSetupApi.SetupResult.SuccessResult) setupResult).emailProfile);
                    insert.values.putAll(profileValues);
                    BatchOperations operations = batch.add(insert);
                    Uri requestsUri = ProviderContract.EmailSetupRequests.CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(requestsUri, "CONTENT_URI");
                    Uri uri = UriQueryUtils.withDontSync(requestsUri);
                    ContentOperation[] deletes = {new DeleteBuilder(uri)};
                    // The insert and the delete go to the resolver in one batch, and the delete
                    // targets the requests collection URI rather than one row.
                    operations.add(deletes).apply(contentResolver);
                } else if (setupResult instanceof EmailProfileSetupApi.SetupResult.PostponedResult) {
                    Uri requestsUri = ProviderContract.EmailSetupRequests.CONTENT_URI;
                    // Targets only the request whose row id is count; the selection stays empty,
                    // so the URI alone picks the row.
                    Uri requestUri = ProviderTables.modelRegistry.builderFor(EmailSetupRequest.class).withId(id).build();
                    Intrinsics.checkNotNullExpressionValue(requestUri, "buildUri(...)");
                    Uri uri = UriQueryUtils.withDontSync(requestUri);
                    SelectionBuilder selection = new SelectionBuilder();
                    ContentValues contentValues = new ContentValues();
                    EmailProfileSetupApi.SetupResult.PostponedResult postponedResult = (EmailProfileSetupApi.SetupResult.PostponedResult) setupResult;
                    // Only postpone_id is written, so the stored error code and attempt source
                    // stay as they were.
                    ContentValuesHelper.put(contentValues, postponedResult.postponeId, "postpone_id");
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        contentResolver.update(uri, contentValues, selection.getSelection(), selection.getSelectionArgs());
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    BackgroundJobType backgroundJobType = BackgroundJobType.EMAIL_PROFILE_SETUP;
                    androidx.work.ExistingWorkPolicy policy = androidx.work.ExistingWorkPolicy.REPLACE;
                    // The retry waits postponedResult.waitTimeSeconds; for example, 30 gives a 30
                    // second delay before the worker may run.
                    Duration delay = Duration.standardSeconds(postponedResult.waitTimeSeconds);
                    Intrinsics.checkNotNullExpressionValue(delay, "standardSeconds(...)");
                    LinkedHashSet triggers = new LinkedHashSet();
                    // The worker is constrained to run only on a connected network.
                    androidx.work.NetworkType networkType = androidx.work.NetworkType.CONNECTED;
                    Intrinsics.checkNotNullParameter(networkType, "networkType");
                    // Both branches give an empty trigger set, because the LinkedHashSet is never
                    // filled.
                    Set triggerSet = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? CollectionsKt.toSet(triggers) : EmptySet.INSTANCE;
                    androidx.work.Constraints constraints = new androidx.work.Constraints(networkType, false, false, false, false, -1L, -1L, triggerSet);
                    OneTimeWorkRequest scheduledWork = new OneTimeWorkRequest(EmailProfileSetupWorker.class, null, constraints, null, delay, null, 42);
                    // Enqueued as unique work under the EMAIL_PROFILE_SETUP job type with the
                    // REPLACE policy, so under WorkManager unique work a new postponement replaces
                    // pending work of the same job type.
                    emailProfileSetupRepository.workScheduler.enqueueUniqueWork(backgroundJobType, policy, scheduledWork);
                } else if (setupResult instanceof EmailProfileSetupApi.SetupResult.ErrorResult) {
                    // The tracker is cancelled for every error result, before the id is inspected
                    // and even when no error ends up recorded.
                    setupTracker.cancel();
                    EmailProfileSetupApi.SetupResult.ErrorResult errorResult = (EmailProfileSetupApi.SetupResult.ErrorResult) setupResult;
                    String attemptSource = null;
                    String errorId = errorResult.originalId;
                    // A null originalId is recorded as POSTPONE_TIMEOUT. Otherwise each branch
                    // runs only when originalId equals the string it tests, and any other id
                    // leaves the row unchanged.
                    if (errorId != null) {
                        int hashCode = errorId.hashCode();
                        if (hashCode != -615571306) {
                            if (hashCode != -438600804) {
                                if (hashCode == 865116546 && errorId.equals("partial_automatic_integration")) {
                                    // The provider comes from the result's emailAddress field and
                                    // decides the codes. gmail gets GMAIL_USE_OAUTH with no
                                    // attempt source, custom gets
                                    // PARTIAL_AUTOMATIC_AUTHENTICATION_ERROR, and anything else,
                                    // null included, gets AUTHENTICATION_ERROR_FOR_KNOWN_PROVIDER.
                                    String providerType = errorResult.emailAddress;
                                    if (Intrinsics.areEqual(providerType, "gmail")) {
                                        emailProfileSetupRepository.updateAttemptResult(id, null, CollectionsKt.listOf(SetupErrorCode.GMAIL_USE_OAUTH.getCode()));
                                    } else if (Intrinsics.areEqual(providerType, "custom")) {
                                        List errors = CollectionsKt.listOf(SetupErrorCode.PARTIAL_AUTOMATIC_AUTHENTICATION_ERROR.getCode());
                                        // Reached only when providerType is "custom", so this
                                        // switch always sets "Partial Account".
                                        switch (providerType) {
                                            case "custom":
                                                attemptSource = "Partial Account";
                                                break;
                                            case "icloud":
                                                attemptSource = "Partial iCloud";
                                                break;
                                            case "outlook":
                                                attemptSource = "Partial Outlook";
                                                break;
                                            case "yahoo":
                                                attemptSource = "Partial Yahoo";
                                                break;
                                            case "office365":
                                                attemptSource = "Partial Office365";
                                                break;
                                            default:
                                                break;
                                        }
                                        emailProfileSetupRepository.updateAttemptResult(id, attemptSource, errors);
                                    } else {
                                        List errors = CollectionsKt.listOf(SetupErrorCode.AUTHENTICATION_ERROR_FOR_KNOWN_PROVIDER.getCode());
                                        // Null is switched as an empty string, since a String
                                        // switch on null throws. For example, "yahoo" gives
                                        // "Partial Yahoo", while null or an unlisted provider
                                        // keeps the source null.
                                        switch (providerType == null ? "" : providerType) {
                                            case "custom":
                                                attemptSource = "Partial Account";
                                                break;
                                            case "icloud":
                                                attemptSource = "Partial iCloud";
                                                break;
                                            case "outlook":
                                                attemptSource = "Partial Outlook";
                                                break;
                                            case "yahoo":
                                                attemptSource = "Partial Yahoo";
                                                break;
                                            case "office365":
                                                attemptSource = "Partial Office365";
                                                break;
                                            default:
                                                break;
                                        }
                                        emailProfileSetupRepository.updateAttemptResult(id, attemptSource, errors);
                                    }
                                }
                            } else if (errorId.equals("automatic_integration_failed")) {
                                emailProfileSetupRepository.updateAttemptResult(id, null, CollectionsKt.listOf(SetupErrorCode.AUTOMATIC_INTEGRATION_FAILED.getCode()));
                            }
                        } else if (errorId.equals("custom_integration_failed")) {
                            // The result's own error code list is stored as is, whereas the other
                            // branches each store a single fixed code.
                            emailProfileSetupRepository.updateAttemptResult(id, null, (List) errorResult.errorCodes);
                        }
                    } else {
                        emailProfileSetupRepository.updateAttemptResult(id, null, CollectionsKt.listOf(SetupErrorCode.POSTPONE_TIMEOUT.getCode()));
                    }
                }
                return;
            }
            default: {
                RelatedEntityType relatedEntityType = (RelatedEntityType) first;
                Intrinsics.checkNotNullParameter(relatedEntityType, "$relatedEntityType");
                CenterDependencies centerDependencies = (CenterDependencies) second;
                Intrinsics.checkNotNullParameter(centerDependencies, "this$0");
                Uri itemsUri = ProviderContract.NotificationCenterItems.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(itemsUri, "CONTENT_URI");
                Uri uri = UriQueryUtils.withDontSync(itemsUri);
                // Sets state to SEEN on notification center items whose entity_local_id is count
                // and whose related_entity_type is the given type's code; for example, count 12
                // touches only rows for entity 12 of that type.
                SelectionBuilder selection = new SelectionBuilder();
                ContentValues contentValues = new ContentValues();
                ContentValuesHelper.put(contentValues, EntityState.SEEN.getCode(), "state");
                selection.where("entity_local_id =?", new Long[]{Long.valueOf(id)});
                selection.where("related_entity_type =?", new String[]{relatedEntityType.getCode()});
                ContentResolver resolver = centerDependencies.resolver;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A RemoteException from the update is rethrown unchecked, as in the postponed
                    // branch.
                    resolver.update(uri, contentValues, selection.getSelection(), selection.getSelectionArgs());
                    return;
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
            }
        }
    }
}
