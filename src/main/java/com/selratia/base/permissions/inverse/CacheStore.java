/*
 * Function object that, given a LoadState, stores any loaded id sets in the repository's cache
 * under the permission checks it was built with. It does this by handing the repository, its check
 * list and the state to InversePermissionsRepository.cacheResults.
 */
package com.selratia.base.permissions.inverse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CacheStore extends Lambda implements Function1 {
   public final InversePermissionsRepository repository;
   public final List<InversePermissionQueryParams> queries;

   public CacheStore(InversePermissionsRepository repository, List<InversePermissionQueryParams> queries) {
      super(1);
      this.repository = repository;
      this.queries = queries;
   }

   @Override
   public final Object invoke(Object p1) {
      InversePermissionsRepository.LoadState state = (InversePermissionsRepository.LoadState)p1;
      InversePermissionsRepository.cacheResults(this.repository, this.queries, state);
      // Returns Unit because only the caching side effect matters; an Error state caches nothing.
      return Unit.INSTANCE;
   }
}
