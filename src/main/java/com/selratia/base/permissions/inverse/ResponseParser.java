/*
 * Function object that turns a PermissionQueryResponse into a LoadState.Loaded by calling
 * parseResponse, using the bound check list's size as the expected result count.
 */
package com.selratia.base.permissions.inverse;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResponseParser extends Lambda implements Function1 {
   public final InversePermissionsRepository repository;
   public final List<InversePermissionQueryParams> queries;

   public ResponseParser(InversePermissionsRepository repository, List<InversePermissionQueryParams> queries) {
      super(1);
      this.repository = repository;
      this.queries = queries;
   }

   @Override
   public final Object invoke(Object p1) {
      PermissionQueryResponse response = (PermissionQueryResponse)p1;
      // The size is read at call time, so the list must be the same one the request was built
      // from.
      int size = this.queries.size();
      return InversePermissionsRepository.parseResponse(this.repository, response, size);
   }
}
