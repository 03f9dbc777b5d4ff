/*
 * Wraps an ApiClient in an immutable holder so LinkedInUrlLoader can receive it.
 */
package linkedin;

import api.ApiClient;

public final class ApiClientHolder {

    public final ApiClient api;

    public ApiClientHolder(ApiClient api) {
        this.api = api;
    }
};
