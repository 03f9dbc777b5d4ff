/*
 * Function object with the same behaviour as ResponseParser: it parses a reply with parseResponse,
 * expecting one result per bound check.
 */
package com.selratia.base.permissions.inverse;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResponseParserAlt extends Lambda implements Function1 {
   public final InversePermissionsRepository repository;
   public final List<InversePermissionQueryParams> queries;

   public ResponseParserAlt(InversePermissionsRepository repository, List<InversePermissionQueryParams> queries) {
      super(1);
      this.repository = repository;
      this.queries = queries;
   }

   @Override
   public final Object invoke(Object p1) {
      PermissionQueryResponse response = (PermissionQueryResponse)p1;
      // A reply whose result count differs from this size makes parseResponse throw
      // InversePermissionInvalidResponse.
      int size = this.queries.size();
      return InversePermissionsRepository.parseResponse(this.repository, response, size);
   }
}
