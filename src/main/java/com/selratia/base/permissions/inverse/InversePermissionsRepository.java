/*
 * Fetches, for a batch of permission checks, the set of ids each check yields, and keeps those
 * sets in an expiring cache keyed by check. queryPermissions validates every check, then returns a
 * lazy Single that flat-maps an EngageOperation result through InverseQueryHandler. buildRequest
 * turns the checks, in order, into one request to the inverse visibility endpoint. parseResponse
 * turns the reply into a LoadState.Loaded with one id set per check, and cacheResults stores those
 * sets. Both parsing and caching pair results with checks by index, so every list must keep the
 * request order.
 */
package com.selratia.base.permissions.inverse;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.os.SystemClock;

import app.api.ApiEndpoints;
import cache.ExpiringCache;
import app.clock.DefaultClock;
import app.crashreport.SettingsStore;
import network.RequestClient;
import operations.EngageOperation;

import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.filtering2.filter_ui_parts_providers.MultiFunctionAdapter;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.util.ConnectivityMonitor;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Duration;

public final class InversePermissionsRepository implements PermissionQueryExecutor {

   /**
    * Only these actions pass validation in queryPermissions; buildRequest has wire names for
    * exactly these two.
    */
   public static final Set<PermissionAction> supportedPermissions = SetsKt.setOf(new PermissionAction[]{PermissionAction.READ,
         PermissionAction.UPDATE});
   public final RequestClient requestClient;
   public final ApiEndpoints urlProvider;
   public final SettingsStore errorReporter;
   public final ConnectivityMonitor networkInfoProvider;
   /**
    * Maps each permission check to the id set last loaded for it; written by cacheResults and read
    * through getCachedValue.
    */
   public final ExpiringCache<InversePermissionQueryParams, Set<Long>> cache;


   public InversePermissionsRepository(RequestClient requestClient, ApiEndpoints urlProvider, DefaultClock defaultClock, SettingsStore errorReporter, ConnectivityMonitor networkInfoProvider) {
      this.requestClient = requestClient;
      this.urlProvider = urlProvider;
      this.errorReporter = errorReporter;
      this.networkInfoProvider = networkInfoProvider;
      // Entries count as fresh for 3 minutes and expire after 10; getCachedValue accepts both
      // Fresh and Stale results.
      Duration freshCacheMaxAge = Duration.standardMinutes(3L);
      Duration staleCacheExpiryTime = Duration.standardMinutes(10L);
      ExpiringCache.Configuration config = new ExpiringCache.Configuration(freshCacheMaxAge, staleCacheExpiryTime);
      this.cache = new ExpiringCache<>(defaultClock, config);
   }

   // Stores each loaded id set under the permission check it was requested for.
   public static final void cacheResults(InversePermissionsRepository repository, List list, LoadState state) {
      // Only a Loaded state is cached; an Error state leaves the cache untouched.
      if (state instanceof LoadState.Loaded) {
         int index = 0;
         for (Object item : list) {
            int nextIndex = index + 1;
            InversePermissionQueryParams check = (InversePermissionQueryParams)item;
            // The set at the same position as the check; a Loaded state from parseResponse holds
            // exactly one set per check, so the index stays in range.
            Object value = ((LoadState.Loaded)state).ids.get(index);
            ExpiringCache repositoryCache = repository.cache;
            // Timestamped with elapsedRealtime, which counts from boot and is unaffected by
            // wall-clock changes.
            ExpiringCache.CacheEntry entry = new ExpiringCache.CacheEntry<>(SystemClock.elapsedRealtime(), value);
            repositoryCache.cache.put(check, entry);
            index = nextIndex;
         }
      }

   }

   // Rejects responses whose result count differs from the number of requested checks.
   public static final LoadState.Loaded parseResponse(InversePermissionsRepository repository, PermissionQueryResponse response, int size) {
      try {
         // Example: three checks sent but two lists returned throws
         // InversePermissionInvalidResponse with "Expected 3 results in array, but was 2".
         if (response.getData().getResults().size() != size) {
            StringBuilder message = new StringBuilder("Expected ");
            message.append(size);
            message.append(" results in array, but was ");
            message.append(response.getData().getResults().size());
            throw new InversePermissionInvalidResponse(message.toString());
         }

         Iterable<List<Long>> results = (Iterable)response.getData().getResults();
         ArrayList idSets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(results, 10));
         for (List<Long> ids : results) {
            // toSet drops repeated ids within one result, so [5, 5, 7] becomes {5, 7}; the order
            // of sets still follows the request.
            idSets.add(CollectionsKt.toSet((Iterable)ids));
         }

         return new LoadState.Loaded(idSets);
      } catch (Throwable thrown) {
         // Every failure, including the size mismatch and any NullPointerException from a reply
         // without data, propagates unchanged.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns the stored set for a Fresh or Stale result; a Miss throws IllegalStateException, so
    * callers must rule it out first, and any other subtype throws NoWhenBranchMatchedException.
    */
   public static Set getCachedValue(ExpiringCache.CacheResult cachedValue) {
      Set value;
      if (cachedValue instanceof ExpiringCache.CacheResult.Fresh) {
         value = (Set)((ExpiringCache.CacheResult.Fresh)cachedValue).value;
      } else {
         if (!(cachedValue instanceof ExpiringCache.CacheResult.Stale)) {
            if (Intrinsics.areEqual(cachedValue, ExpiringCache.CacheResult.Miss.INSTANCE)) {
               throw new IllegalStateException("Cannot get value of missing state");
            }

            throw new NoWhenBranchMatchedException();
         }

         value = (Set)((ExpiringCache.CacheResult.Stale)cachedValue).value;
      }

      return value;
   }

   @Override
   public final Single queryPermissions(List<InversePermissionQueryParams> queries, EngageStepFunction mapper) {
      // Validation throws synchronously, before any Single exists, on the first check with an
      // unsupported action or DOCUMENT_REPOSITORIES items; an empty list passes straight through.
      for (InversePermissionQueryParams check : queries) {
         PermissionAction action = check.action;
         if (!supportedPermissions.contains(action)) {
            String message = "Permission." + check.action + " is not supported";
            throw new IllegalArgumentException(message.toString());
         }

         if (check.itemsType == PermissionItemType.DOCUMENT_REPOSITORIES) {
            throw new IllegalArgumentException("ItemsType.DOCUMENT_REPOSITORIES is not supported");
         }
      }

      // SingleFromCallable runs the operation only when the returned Single is subscribed, and
      // SingleFlatMap passes its value on to the adapter wrapping InverseQueryHandler.
      EngageOperation operation = new EngageOperation(3, queries, this);
      SingleFromCallable step = new SingleFromCallable(operation);
      InverseQueryHandler stateMapper = new InverseQueryHandler(mapper, this, queries);
      MultiFunctionAdapter adapter = new MultiFunctionAdapter(18, stateMapper);
      return new SingleFlatMap<>(step, adapter);
   }

   public final Single buildRequest(List queries) {
      // The endpoint URL is built for the domain the urlProvider currently reports.
      String url = ApiEndpoints.inverseVisibility.buildUrl(this.urlProvider.getDomain());
      Iterable<InversePermissionQueryParams> checks = (Iterable)queries;
      ArrayList actionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(checks, 10));

      for (InversePermissionQueryParams check : checks) {
         String action;
         // READ and UPDATE become "read" and "update"; the other actions throw
         // IllegalStateException, which queryPermissions prevents by validating first.
         switch(check.action) {
         case UPDATE:
            action = "update";
            break;
         case READ:
            action = "read";
            break;
         case CREATE:
         case DELETE:
         case TRANSFER:
         case COMMUNICATION:
            throw new IllegalStateException("Should never happen as it should be validated before");
         default:
            throw new NoWhenBranchMatchedException();
         }

         String itemType;
         // Example: a READ check on DEALS with objectOwnerId 42 becomes action "read" with item
         // ("deal", 42).
         switch(check.itemsType) {
         case LEADS:
            itemType = "lead";
            break;
         case CONTACTS:
            itemType = "contact";
            break;
         case DEALS:
            itemType = "deal";
            break;
         case SALES_ACCOUNTS:
            itemType = "sales_account";
            break;
         case DOCUMENT_REPOSITORIES:
            throw new IllegalStateException("Should never happen as it should be validated before");
         default:
            throw new NoWhenBranchMatchedException();
         }

         long id = check.objectOwnerId;
         InversePermissionQueryObject itemKey = new InversePermissionQueryObject(itemType, id);
         actionItems.add(new InversePermissionQuery(action, itemKey));
      }

      InversePermissionQueryData permissionItems = new InversePermissionQueryData(actionItems);
      InversePermissionMeta responseFormat = new InversePermissionMeta();
      InversePermissionRequest requestBody = new InversePermissionRequest(permissionItems, responseFormat);
      // Tells the request client which class to deserialize the reply into.
      KClass responseClass = Reflection.getOrCreateKotlinClass(PermissionQueryResponse.class);
      // One request carries all checks, and the reply's results array is expected in the same
      // order.
      return this.requestClient.send(url, requestBody, responseClass);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Outcome of one batched load: Loaded holds fresh per-check id sets, Error holds cached ones or
    * null.
    */
   public abstract static class LoadState {

      public static final class Error extends InversePermissionsRepository.LoadState {

         /**
          * Per-check sets taken from cache, or null when none were available; hashCode maps null
          * to 0.
          */
         public final ArrayList cachedIds;


         public Error(ArrayList cachedIds) {
            this.cachedIds = cachedIds;
         }


         @Override
         public String toString() {
            StringBuilder sb = new StringBuilder("Error(cachedIds=");
            sb.append(this.cachedIds);
            sb.append(')');
            return sb.toString();
         }


         @Override
         public int hashCode() {
            ArrayList ids = this.cachedIds;
            return ids != null ? ids.hashCode() : 0;
         }


         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            } else if (!(o instanceof InversePermissionsRepository.LoadState.Error)) {
               return false;
            } else {
               InversePermissionsRepository.LoadState.Error other = (InversePermissionsRepository.LoadState.Error)o;
               return Intrinsics.areEqual(this.cachedIds, other.cachedIds);
            }
         }
      }

      public static final class Loaded extends InversePermissionsRepository.LoadState {

         /**
          * One set of ids per requested check, in request order.
          */
         public final ArrayList ids;


         public Loaded(ArrayList ids) {
            this.ids = ids;
         }


         @Override
         public String toString() {
            StringBuilder sb = new StringBuilder("Success(ids=");
            sb.append(this.ids);
            sb.append(')');
            return sb.toString();
         }


         @Override
         public int hashCode() {
            return this.ids.hashCode();
         }


         @Override
         public boolean equals(Object o) {
            if (this == o) {
               return true;
            } else if (!(o instanceof InversePermissionsRepository.LoadState.Loaded)) {
               return false;
            } else {
               InversePermissionsRepository.LoadState.Loaded other = (InversePermissionsRepository.LoadState.Loaded)o;
               return Intrinsics.areEqual(this.ids, other.ids);
            }
         }
      }
   }
}
