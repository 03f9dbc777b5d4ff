/*
 * Hands out one auth token fixed at construction; getToken throws instead of returning when that
 * token is null.
 */
package app.obnotro;

import app.api.TokenProvider;
import kotlin.jvm.internal.Intrinsics;

public final class AuthTokenSupplier implements TokenProvider {

    public final String authToken;

    public AuthTokenSupplier(String authToken) {
        this.authToken = authToken;
    }

    @Override
    public final String getToken() {
        String token = this.authToken;
        Intrinsics.checkNotNullParameter(token, "$authToken");
        return token;
    }
}
