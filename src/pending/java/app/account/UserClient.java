package app.account;

import app.api.ApiEndpoints;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.AuthenticationResult2;
import com.selratia.base.util.ApiResponseException;
import com.google.gson.Gson;

import http.ApiClient;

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

    /**
     * Status 200 parses the body. 409, 403 and 401 return fixed error results instead of throwing.
     * Any other status throws with the status code and error body.
     */
    public final AuthenticationResult2 fetchUser(final String userId, final String accessToken) throws NullAuthTokenException, ApiResponseException, IOException
    {
        final String url = ApiEndpoints.sessionEndpoint.urlFor(userId);
        ApiClient.Request request = this.httpClient.newRequest(url);
        // accessToken must not be null, because String.concat throws NullPointerException on a
        // null argument.
        request.addHeader("Authorization", "Bearer ".concat(accessToken));
        if(request.statusCode() == 200)
        {
            String json = request.bodyString();
            Gson gson = this.gson;
            Object fromJson = gson.fromJson(json, AuthenticationResult2.class);
            return (AuthenticationResult2) fromJson;
        }
        else if(request.statusCode() == 409)
        {
            return AuthenticationResult2.AuthenticationError.AccountSetupInProgress.ACCOUNT_SETUP_IN_PROGRESS;
        }
        else if(request.statusCode() == 403)
        {
            return AuthenticationResult2.AuthenticationError.AccessForbidden.ACCESS_FORBIDDEN;
        }
        else if(request.statusCode() == 401)
        {
            return AuthenticationResult2.AuthenticationError.Unauthorized.UNAUTHORIZED;
        }
        else
        {
            throw new ApiResponseException(request.statusCode(), request.errorBody());
        }
    }

}
