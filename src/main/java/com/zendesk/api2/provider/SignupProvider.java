/*
 * Contract that submits a SignupPayload and yields a SignupResponse inside a ZendeskTask.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.signup.SignupPayload;
import com.zendesk.api2.model.signup.SignupResponse;
import com.zendesk.api2.task.ZendeskTask;

public interface SignupProvider {

    ZendeskTask<SignupResponse> signup(SignupPayload signupPayload);
}
