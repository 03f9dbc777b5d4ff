/*
 * Function object that converts a LoadState into an InverseQueryResult, running the same mapper
 * over fresh ids or over cached ids.
 */
package com.selratia.base.permissions.inverse;

import com.selratia.base.engage.EngageStepFunction;

import java.util.ArrayList;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultMapperAlt extends Lambda implements Function1 {
   public final EngageStepFunction mapper;

   public ResultMapperAlt(EngageStepFunction mapper) {
      super(1);
      this.mapper = mapper;
   }

   // Maps loaded ids to a success, and an error to a failure carrying any cached ids.
   @Override
   public final Object invoke(Object p1) {
      InversePermissionsRepository.LoadState state = (InversePermissionsRepository.LoadState)p1;
      boolean loaded = state instanceof InversePermissionsRepository.LoadState.Loaded;
      EngageStepFunction mapper = this.mapper;
      InverseQueryResult result;
      if (loaded) {
         // Example: with ids [{1, 2}, {2}] the mapper receives that two-element list, and the set
         // it returns becomes the Success.
         result = new InverseQueryResult.Success((Set)mapper.invoke(((InversePermissionsRepository.LoadState.Loaded)state).ids));
      } else {
         if (!(state instanceof InversePermissionsRepository.LoadState.Error)) {
            // Only Loaded and Error are handled; any other LoadState subtype throws.
            throw new NoWhenBranchMatchedException();
         }

         ArrayList cachedIds = ((InversePermissionsRepository.LoadState.Error)state).cachedIds;
         // A null cachedIds skips the mapper and yields Failure(null); otherwise the cached sets
         // are mapped exactly like loaded ones, so both outcomes carry a set of the same kind.
         Set ids = cachedIds != null ? (Set)mapper.invoke(cachedIds) : null;
         result = new InverseQueryResult.Failure(ids);
      }

      return result;
   }
}
