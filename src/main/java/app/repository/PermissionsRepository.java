package app.repository;

import api.ApiClient;
import com.selratia.base.util.ApiResponseException;
import app.reactive.DataSourceProvider;
import com.google.gson.Gson;
import com.selratia.base.api.NullAuthTokenException;
import java.io.IOException;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * The authorized JSON api behind the direct-permissions cache (written from its callers, the
 * cache's loader and the request it runs): a GET request for a url, sent with the session's
 * client, whose body is parsed into the class asked for.
 */
public final class PermissionsRepository {
    public final RequestFactory requestFactory;
    public final Gson gson;
    public final DataSourceProvider schedulers;

    public PermissionsRepository(ApiClient apiClient, Gson gson, DataSourceProvider schedulers) {
        this.requestFactory = new RequestFactory(apiClient);
        this.gson = gson;
        this.schedulers = schedulers;
    }

    /**
     * Runs the request; a response other than 2xx is an ApiResponseException.
     */
    public final Object execute(ApiClient.ApiResponse request, KClass resultClass) throws ApiResponseException, IOException {
        if (!request.isSuccessful()) {
            throw new ApiResponseException(request);
        }
        return gson.fromJson(request.body(), JvmClassMappingKt.getJavaClass(resultClass));
    }

    /** Builds the authorized GET request for a url. */
    public static final class RequestFactory {
        public final ApiClient apiClient;

        public RequestFactory(ApiClient apiClient) {
            this.apiClient = apiClient;
        }

        public final ApiClient.ApiResponse create(String url) throws NullAuthTokenException {
            return apiClient.get(url);
        }
    }
}
