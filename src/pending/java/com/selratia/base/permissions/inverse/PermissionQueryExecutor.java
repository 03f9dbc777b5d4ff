package com.selratia.base.permissions.inverse;

import com.selratia.base.engage.EngageStepFunction;

import pipeline.Pipeline;

import java.util.List;

public interface PermissionQueryExecutor {

   /**
    * The mapper turns the per-check id sets into the caller's result set.
    */
   Pipeline queryPermissions(List<InversePermissionQueryParams> queries, EngageStepFunction mapper);

}
