/*
 * Function object that turns a LoadState into an InverseQueryResult. A Loaded state's per-check id
 * sets go through the bound mapper to become a Success, while an Error state becomes a Failure.
 */
package com.selratia.base.permissions.inverse;

import com.selratia.base.engage.EngageStepFunction;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultMapper extends Lambda implements Function1 {
   public final EngageStepFunction mapper;

   public ResultMapper(EngageStepFunction mapper) {
      super(1);
      this.mapper = mapper;
   }

   @Override
   public final Object invoke(Object p1) {
      InversePermissionsRepository.LoadState state = (InversePermissionsRepository.LoadState)p1;
      InverseQueryResult result;
      if (state instanceof InversePermissionsRepository.LoadState.Loaded) {
         InversePermissionsRepository.LoadState.Loaded loaded = (InversePermissionsRepository.LoadState.Loaded)state;
         // The mapper receives the whole list of per-check sets and must return a Set.
         Set ids = (Set)this.mapper.invoke(loaded.ids);
         result = new InverseQueryResult.Success(ids);
      } else {
         if (!(state instanceof InversePermissionsRepository.LoadState.Error)) {
            throw new NoWhenBranchMatchedException();
         }

         // The Failure holds null here whatever the Error state carries.
         result = new InverseQueryResult.Failure(null);
      }

      return result;
   }
}
