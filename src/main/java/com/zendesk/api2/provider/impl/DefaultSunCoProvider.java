/*
 * Fetches a SunCo JWT through a SunCo service that is created lazily on first use rather than in
 * the constructor. When the task from getSunCoJwt runs, it gets the service through the lazy
 * delegate, reads the authentication token from BaseProvider, checks that the token is non-null,
 * and executes the request with the task's cancellation signal.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.sunCo.SunCoJwt;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.SunCoProvider;
import com.zendesk.api2.service.api.ApiSunCoService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultSunCoProvider extends BaseProvider implements SunCoProvider {

  /**
   * Kotlin lazy delegate; getSunCoService casts its value, so it must only ever yield an
   * ApiSunCoService.
   */
  private final Lazy sunCoServiceDelegate;

  public DefaultSunCoProvider(final ApiAdapter adapter) {
    // Throws at once on a null adapter; otherwise the failure would appear only later, when the
    // lazy service is first created.
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    
    this.sunCoServiceDelegate = LazyKt.lazy(new Function0<ApiSunCoService>() {
      
      @Override
      public final ApiSunCoService invoke() {
        return adapter.create(ApiSunCoService.class);
      }
    });
  }

  private final ApiSunCoService getSunCoService() {
    return (ApiSunCoService) this.sunCoServiceDelegate.getValue();
  }

  @Override public ZendeskTask<SunCoJwt> getSunCoJwt() {
    ZendeskTask task = ZendeskTask.from((Task)(new Task<SunCoJwt>() {
      @Override
      public final SunCoJwt call(CancellationSignal cancellationSignal) throws Exception {
        ApiSunCoService sunCoService = DefaultSunCoProvider.this.getSunCoService();
        String authenticationToken = DefaultSunCoProvider.this.getAuthenticationToken();
        // A null token makes the task fail here, before any request is sent.
        Intrinsics.checkNotNullExpressionValue(authenticationToken, "authenticationToken");
        return sunCoService.getSunCoJwt(authenticationToken).execute(cancellationSignal);
      }
    }));
    // Upholds the non-null return of the interface method; the message text only labels the check.
    Intrinsics.checkNotNullExpressionValue(task, "ZendeskTask.from { cance…ncellationSignal)\n      }");
    return task;
  }
}
