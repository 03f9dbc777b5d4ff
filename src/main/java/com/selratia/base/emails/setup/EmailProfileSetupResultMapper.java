/*
 * Converts a PostponeService.Outcome into an EmailProfileSetupApi.SetupResult. A Finished outcome
 * is parsed as EmailProfileResponse JSON. It becomes a SuccessResult only when the response
 * reports success and carries a profile, and an ErrorResult otherwise. Rescheduled becomes a
 * PostponedResult with its wait time and id. Failed becomes an ErrorResult, parsed from its body
 * when one is present. Parsing uses the Gson held by the EmailProfileSetupClient passed in.
 */
package com.selratia.base.emails.setup;

import kotlin.collections.EmptyList;
import com.selratia.base.api.model.EmailProfile;
import com.google.common.collect.ImmutableList;
import kotlin.jvm.functions.Function1;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.postpone.PostponeService;

public final class EmailProfileSetupResultMapper extends Lambda implements Function1 {
    public final EmailProfileSetupClient repository;

    public EmailProfileSetupResultMapper(EmailProfileSetupClient emailProfileSetupClient) {
        super(1);
        this.repository = emailProfileSetupClient;
    }

    @Override
    public final Object invoke(Object obj) {
        ImmutableList emptyList;
        EmailProfileResponse.Data data;
        String responseCode;
        EmailProfileSetupApi.SetupResult errorResult;
        String emailType;
        PostponeService.Outcome postponeResult = (PostponeService.Outcome) obj;
        Intrinsics.checkNotNullParameter(postponeResult, "postponeResult");
        // Stays null unless the response has a data block with an email type; both error paths
        // share this variable.
        String resultEmailType = null;
        if (postponeResult instanceof PostponeService.Outcome.Finished) {
            PostponeService.Outcome.Finished success = (PostponeService.Outcome.Finished) postponeResult;
            Object fromJson = this.repository.gson.fromJson(success.response, EmailProfileResponse.class);
            // If Gson yields null for the body, this check throws instead of producing a result.
            Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
            EmailProfileResponse emailProfileResponse = (EmailProfileResponse) fromJson;
            // A success flag alone is not enough: success true with a null profile still falls to
            // ErrorResult(code, emailType, errorCodes).
            if (emailProfileResponse.isSuccess() && emailProfileResponse.getEmailProfile() != null) {
                EmailProfile emailProfile = emailProfileResponse.getEmailProfile();
                Intrinsics.checkNotNullExpressionValue(emailProfile, "getEmailProfile(...)");
                errorResult = new EmailProfileSetupApi.SetupResult.SuccessResult(emailProfile);
            } else {
                String responseCode2 = emailProfileResponse.getResponseCode();
                ImmutableList errorCodes = emailProfileResponse.getErrorCodes();
                // Missing error codes become Kotlin's EmptyList, so an ErrorResult from this
                // mapper never gets a null code list.
                List list = errorCodes == null ? EmptyList.INSTANCE : errorCodes;
                EmailProfileResponse.Data data2 = emailProfileResponse.getData();
                if (data2 != null) {
                    resultEmailType = data2.getEmailType();
                }
                errorResult = new EmailProfileSetupApi.SetupResult.ErrorResult(responseCode2, resultEmailType, list);
            }
            return errorResult;
        } else if (postponeResult instanceof PostponeService.Outcome.Rescheduled) {
            PostponeService.Outcome.Rescheduled postponed = (PostponeService.Outcome.Rescheduled) postponeResult;
            // The wait time and id are copied straight from the outcome; no JSON is read on this
            // path.
            return new EmailProfileSetupApi.SetupResult.PostponedResult(postponed.waitTime, postponed.id);
        } else if (postponeResult instanceof PostponeService.Outcome.Failed) {
            PostponeService.Outcome.Failed error = (PostponeService.Outcome.Failed) postponeResult;
            // A failure without a body still yields an ErrorResult, with a null code, a null email
            // type and an empty error list.
            if (error.response != null) {
                Object fromJson2 = this.repository.gson.fromJson(error.response, EmailProfileResponse.class);
                Intrinsics.checkNotNullExpressionValue(fromJson2, "fromJson(...)");
                EmailProfileResponse emailProfileResponse2 = (EmailProfileResponse) fromJson2;
                responseCode = emailProfileResponse2.getResponseCode();
                emptyList = emailProfileResponse2.getErrorCodes();
                data = emailProfileResponse2.getData();
            } else {
                responseCode = null;
                emptyList = null;
                data = null;
            }
            List errorCodeList = emptyList == null ? EmptyList.INSTANCE : emptyList;
            if (!(data == null || (emailType = data.getEmailType()) == null)) {
                resultEmailType = emailType;
            }
            return new EmailProfileSetupApi.SetupResult.ErrorResult(responseCode, resultEmailType, errorCodeList);
        } else {
            // Any Outcome subtype not handled above throws here instead of returning a result.
            throw new NoWhenBranchMatchedException();
        }
    }
}
