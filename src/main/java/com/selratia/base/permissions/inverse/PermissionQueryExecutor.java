/*
 * Contract for running a batch of permission checks asynchronously and returning an RxJava Single.
 */
package com.selratia.base.permissions.inverse;

import com.selratia.base.engage.EngageStepFunction;

import io.reactivex.Single;

import java.util.List;

public interface PermissionQueryExecutor {

   Single queryPermissions(List<InversePermissionQueryParams> queries, EngageStepFunction mapper);

}
