/*
 * Sends email-profile setup requests through a PostponeClient and turns each reply into a
 * SetupResult. Both calls yield a Single whose value is passed to an EmailProfileSetupResultMapper
 * wrapped in a CallbackAdapter. The mapper parses with this client's Gson, so requests and replies
 * share one serializer.
 */
package com.selratia.base.emails.setup;

import app.loaders.CallbackAdapter;
import com.google.gson.Gson;
import app.api.ApiEndpoints;
import kotlin.jvm.internal.Intrinsics;
import app.postpone.PostponeClient;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

public final class EmailProfileSetupClient implements EmailProfileSetupApi {
    /**
     * Shared with EmailProfileSetupResultMapper, which parses response bodies with it.
     */
    public final Gson gson;
    public final PostponeClient client;
    public final ApiEndpoints uris;

    public EmailProfileSetupClient(PostponeClient postponeClient, ApiEndpoints apiEndpoints, Gson gson) {
        this.client = postponeClient;
        this.uris = apiEndpoints;
        this.gson = gson;
    }

    @Override
    public final SingleMap submitSetup(EmailProfileSetupApi.SetupRequest setupRequest) {
        // The URL is built from the configured domain, and Kotlin's null check throws if buildUrl
        // returns null.
        String emailProfileSetupUri = ApiEndpoints.emailProfiles.buildUrl(this.uris.getDomain());
        Intrinsics.checkNotNullExpressionValue(emailProfileSetupUri, "getEmailProfileSetupUri(...)");
        Single pendingRequestWrapper = this.client.request(emailProfileSetupUri, PostponeClient.HttpMethod.PUT, this.gson.toJson(setupRequest));
        EmailProfileSetupResultMapper emailProfileSetupResultMapper = new EmailProfileSetupResultMapper(this);
        return new SingleMap<>(pendingRequestWrapper, new CallbackAdapter(11, emailProfileSetupResultMapper));
    }

    @Override
    public final SingleMap fetchSetupStatus(String str) {
        // Fetches the given URL string unchanged and sends no body; the reply is mapped the same
        // way as in submitSetup.
        Single fetch = this.client.fetch(str);
        EmailProfileSetupResultMapper emailProfileSetupResultMapper = new EmailProfileSetupResultMapper(this);
        return new SingleMap<>(fetch, new CallbackAdapter(11, emailProfileSetupResultMapper));
    }
}
