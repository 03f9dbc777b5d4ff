package network;

import api.ApiClient;

import com.google.gson.Gson;
import com.selratia.base.util.ApiResponseException;

import io.reactivex.Single;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Posts a body as JSON to a backend URL and reads the answer as the given class. Nothing is sent
 * until the returned Single is subscribed, and each subscription sends the request again.
 */
public final class RequestClient {

    public final ApiClient httpClient;

    public final Gson gson;

    public RequestClient(ApiClient httpClient, Gson gson) {
        this.httpClient = httpClient;
        this.gson = gson;
    }

    /**
     * An unsuccessful status fails the Single with an ApiResponseException carrying that status.
     */
    public final <T> Single<T> send(String url, Object body, KClass<T> responseClass) {
        return Single.fromCallable(() -> {
            ApiClient.ApiResponse response = httpClient.post(url, gson.toJson(body));
            if (!response.isSuccessful()) {
                throw new ApiResponseException(response);
            }
            return gson.fromJson(response.body(), JvmClassMappingKt.getJavaClass(responseClass));
        });
    }
}
