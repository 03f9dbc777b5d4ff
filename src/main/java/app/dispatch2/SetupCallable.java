/*
 * Callable whose behaviour is picked by kind, with the three Object fields cast to what that
 * branch needs. Kind 0 replaces the stored email setup requests with a new one for an address and
 * optional server settings, in a single content provider batch, and returns the new row id. Any
 * other kind resolves a list of expiring-cache results to their values, runs them through an
 * EngageStepFunction and wraps the returned set in InverseQueryResult.Success.
 */
package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;
import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentOperation;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import kotlin.collections.CollectionsKt;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import cache.ExpiringCache;

import com.selratia.base.emails.setup.EmailProfileSetupRepository;
import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.permissions.inverse.InversePermissionsRepository;
import com.selratia.base.permissions.inverse.InverseQueryResult;
import com.selratia.base.provider.ProviderContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import com.selratia.base.util.UriQueryUtils;

public final class SetupCallable implements Callable {

    /**
     * 0 selects the setup request insert; every other value selects the cache branch.
     */
    public final int kind;

    /**
     * Kind 0: EmailProfileSetupRepository, address and optional Server. Other kinds: list of
     * CacheResult, EngageStepFunction and InversePermissionsRepository.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public SetupCallable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws OperationApplicationException, RemoteException {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                EmailProfileSetupRepository emailProfileSetupRepository = (EmailProfileSetupRepository) first;
                String email = (String) second;
                Uri requestsUri = ProviderContract.EmailSetupRequests.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(requestsUri, "CONTENT_URI");
                Uri uri = UriQueryUtils.withDontSync(requestsUri);
                // Pending requests are deleted first, so the insert is the second operation of the batch
                BatchOperations batch = new BatchOperations2().add(new DeleteBuilder(uri));
                ContentInsertBuilder insert = ContentBuilderFactory.insert(uri);
                ContentValues contentValues = insert.values;
                ContentValuesHelper.put(contentValues, email, "email_address");
                // A null server stores null in all four server columns, so the request carries
                // only the address.
                EmailProfileSetupRepository.Server server = (EmailProfileSetupRepository.Server) third;
                ContentValuesHelper.put(contentValues, server != null ? server.imapHost : null, "imap_host");
                ContentValuesHelper.put(contentValues, server != null ? Integer.valueOf(server.imapPort) : null, "imap_port");
                ContentValuesHelper.put(contentValues, server != null ? server.smtpHost : null, "smtp_host");
                ContentValuesHelper.put(contentValues, server != null ? Integer.valueOf(server.smtpPort) : null, "smtp_port");
                ContentOperation[] operations = {insert};
                // apply returns one result per operation in batch order, and the insert's result
                // carries the URI of the new row.
                Uri insertedUri = batch.add(operations).apply(emailProfileSetupRepository.contentResolver)[1].uri;
                Intrinsics.checkNotNull(insertedUri);
                // parseId reads the last path segment as a number; for example, a URI ending in
                // /15 yields 15.
                return Long.valueOf(ContentUris.parseId(insertedUri));
            }
            default: {
                List cacheResults = (List) first;
                Intrinsics.checkNotNullParameter(cacheResults, "$cacheResults");
                EngageStepFunction engageStepFunction = (EngageStepFunction) second;
                // The repository is only checked for null, because getCachedValue is called
                // statically.
                Intrinsics.checkNotNullParameter((InversePermissionsRepository) third, "this$0");
                Iterable iterable = cacheResults;
                // Presized to the list size, falling back to 10 for an iterable that is not a
                // collection; each cache result becomes one value, in input order.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object cacheResult : iterable) {
                    arrayList.add(InversePermissionsRepository.getCachedValue((ExpiringCache.CacheResult) cacheResult));
                }
                Set set = (Set) engageStepFunction.invoke(arrayList);
                return new InverseQueryResult.Success(set);
            }
        }
    }
}
