package com.selratia.base.emails.setup;

import app.loaders.CallbackAdapter;
import com.google.gson.Gson;
import app.api.ApiEndpoints;
import kotlin.jvm.internal.Intrinsics;
import postpone.PostponeClient;
import requests.CallbackRequest;
import requests.PendingRequest;

/**
 * Sends email profile setup requests through PostponeClient and maps each reply with
 * EmailProfileSetupResultMapper.
 */
public final class EmailProfileSetupRepository2 implements EmailProfileSetupApi {
    public final Gson gson;
    public final PostponeClient client;
    public final ApiEndpoints uris;

    public EmailProfileSetupRepository2(PostponeClient postponeClient, ApiEndpoints apiEndpoints, Gson gson) {
        this.client = postponeClient;
        this.uris = apiEndpoints;
        this.gson = gson;
    }

    @Override
    public final CallbackRequest submitSetup(EmailProfileSetupApi.SetupRequest setupRequest) {
        String emailProfileSetupUri = ApiEndpoints.emailProfiles.getEmailProfileSetupUri(this.uris.getDomain());
        Intrinsics.checkNotNullExpressionValue(emailProfileSetupUri, "getEmailProfileSetupUri(...)");
        // The setup request is serialized with the same Gson instance the mapper later uses to
        // parse the reply.
        PendingRequest pendingRequestWrapper = this.client.send(emailProfileSetupUri, PostponeClient.HttpMethod.PUT, this.gson.toJson(setupRequest));
        EmailProfileSetupResultMapper emailProfileSetupResultMapper = new EmailProfileSetupResultMapper(this);
        return new CallbackRequest<>(pendingRequestWrapper, new CallbackAdapter(11, emailProfileSetupResultMapper));
    }

    @Override
    public final CallbackRequest fetchSetupStatus(String str) {
        PendingRequest fetch = this.client.fetch(str);
        EmailProfileSetupResultMapper emailProfileSetupResultMapper = new EmailProfileSetupResultMapper(this);
        return new CallbackRequest<>(fetch, new CallbackAdapter(11, emailProfileSetupResultMapper));
    }
}
