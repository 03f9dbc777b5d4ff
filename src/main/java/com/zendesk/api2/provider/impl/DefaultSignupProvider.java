/*
 * Submits a signup payload through the signup service. The authorization token is fixed when the
 * provider is built; the class does not extend BaseProvider, so it has no other token source. The
 * task reports only the status code and message of the reply, as a SignupResponse.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.signup.SignupPayload;
import com.zendesk.api2.model.signup.SignupResponse;
import com.zendesk.api2.provider.SignupProvider;
import com.zendesk.api2.service.api.ApiSignupService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.Response;

public class DefaultSignupProvider implements SignupProvider {

  private final ApiSignupService service;
  private final String authorizationToken;

  public DefaultSignupProvider(ApiAdapter apiAdapter, final String authorizationToken) {
    this.service = apiAdapter.create(ApiSignupService.class);
    this.authorizationToken = authorizationToken;
  }

  @Override
  public ZendeskTask<SignupResponse> signup(final SignupPayload signupPayload) {
    return ZendeskTask.from(new Task<SignupResponse>() {
      @Override
      public SignupResponse call(CancellationSignal cancellationSignal) throws Exception {
        // The reply is typed Object, and only its code and message are carried into the
        // SignupResponse; the body is never read.
        Response<Object> response =  service.signup(authorizationToken, signupPayload).execute();
        return new SignupResponse(response.code(), response.message());
      }
    });
  }
}
