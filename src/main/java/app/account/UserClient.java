/*
 * Fetches a session for a user over HTTP and turns the status code into an AuthenticationResult. A
 * 200 body is parsed with Gson, while 401, 403 and 409 become fixed error results. Any other
 * status raises ApiResponseException.
 */
package app.account;

import app.api.ApiEndpoints;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.AuthenticationResult;
import com.selratia.base.util.ApiResponseException;
import com.google.gson.Gson;

import api.ApiClient;

import java.io.IOException;

public final class UserClient
{
    public final ApiClient httpClient;
    public final Gson gson;

    public UserClient(final Gson gson, final ApiEndpoints apiEndpoints, final ApiClient httpClient)
    {
        this.httpClient = httpClient;
        this.gson = gson;
    }

    public final AuthenticationResult fetchUser(final String userId, final String accessToken) throws NullAuthTokenException, ApiResponseException, IOException
    {
        // The user id is filled into the static session endpoint.
        final String url = ApiEndpoints.zendeskSession.buildUrl(userId);
        ApiClient.ApiResponse request = this.httpClient.get(url);
        request.addHeader("Authorization", "Bearer ".concat(accessToken));
        // The status checks run in order. For example, a 409 yields ACCOUNT_SETUP_IN_PROGRESS
        // instead of an exception, while a 500 falls through every branch and is thrown with its
        // code and error message.
        if(request.code() == 200)
        {
            String json = request.body();
            Gson gson = this.gson;
            // Gson maps the JSON body straight onto AuthenticationResult, so a malformed body
            // surfaces as a Gson exception and not as an error result.
            Object fromJson = gson.fromJson(json, AuthenticationResult.class);
            return (AuthenticationResult) fromJson;
        }
        else if(request.code() == 409)
        {
            return AuthenticationResult.AuthenticationError.AccountSetupInProgress.ACCOUNT_SETUP_IN_PROGRESS;
        }
        else if(request.code() == 403)
        {
            return AuthenticationResult.AuthenticationError.AccessForbidden.ACCESS_FORBIDDEN;
        }
        else if(request.code() == 401)
        {
            return AuthenticationResult.AuthenticationError.Unauthorized.UNAUTHORIZED;
        }
        else
        {
            throw new ApiResponseException(request.code(), request.errorMessage());
        }
    }

}
