/*
 * Function object that receives the local id of a stored setup request, sends the setup API call
 * and returns the Completable that handles its outcome. It always asks for the full sync level. It
 * copies the optional custom server into SMTP and IMAP addresses. The submitSetup Single flows
 * into SetupLocalIdHandler, and errors from the call or the handler are routed into a
 * DispatchLambda bound to the repository and the same local id.
 */
package com.selratia.base.emails.setup;

import app.loaders.CallbackAdapter;

import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.emails.setup.EmailProfileSetupApi.SetupRequest;
import com.selratia.base.emails.setup.EmailProfileSetupApi.SetupRequest.ServerConfig;
import com.selratia.base.emails.setup.EmailProfileSetupApi.SetupRequest.ServerConfig.ServerAddress;

import app.dispatch2.DispatchLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

public final class SetupRequestFactory extends Lambda implements Function1 {
    public final String $email;
    public final String $password;
    public final EmailProfileSetupRepository.Server $server;
    public final EmailProfileSetupRepository this$0;

    public SetupRequestFactory(EmailProfileSetupRepository emailProfileSetupRepository, String email, String password, EmailProfileSetupRepository.Server server) {
        super(1);
        this.this$0 = emailProfileSetupRepository;
        this.$email = email;
        this.$password = password;
        this.$server = server;
    }

    @Override
    public final Object invoke(Object o) {
        Long requestLocalId = (Long) o;
        Intrinsics.checkNotNullParameter(requestLocalId, "requestLocalId");
        EmailProfileSetupRepository ownerRepository = this.this$0;
        EmailProfileSetupApi api = ownerRepository.api;
        String type = EmailProfile.SyncLevel.FULL.getType();
        Intrinsics.checkNotNullExpressionValue(type, "getType(...)");

        EmailProfileSetupRepository.Server setupServer = this.$server;
        ServerConfig serverConfig = null;
        // Without a custom server the request carries a null server, leaving server choice to the
        // API.
        if (setupServer != null) {
            ServerAddress smtpServer = new ServerAddress(setupServer.smtpHost, setupServer.smtpPort);
            ServerAddress imapServer = new ServerAddress(setupServer.imapHost, setupServer.imapPort);
            // ServerConfig takes SMTP before IMAP, matching the order built above.
            serverConfig = new ServerConfig(smtpServer, imapServer);
        }
        String email = this.$email;
        String password = this.$password;
        Single submitSetup = api.submitSetup(new SetupRequest(type, email, password, serverConfig));
        SetupLocalIdHandler setupLocalIdHandler = new SetupLocalIdHandler(ownerRepository, requestLocalId);
        // Each result emitted by submitSetup is handed to SetupLocalIdHandler, which returns the
        // Completable that applies it.
        SingleFlatMapCompletable singleMap = new SingleFlatMapCompletable(submitSetup, new CallbackAdapter(9, setupLocalIdHandler));
        DispatchLambda dispatchLambda = new DispatchLambda(1, ownerRepository, requestLocalId);
        // CompletableResumeNext swaps any upstream error for the Completable that DispatchLambda
        // returns. Whether the whole attempt fails therefore depends on that fallback.
        return new CompletableResumeNext(singleMap, new CallbackAdapter(10, dispatchLambda));
    }
}
