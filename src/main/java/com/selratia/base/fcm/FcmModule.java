/*
 * Binds the token interfaces to their implementations by returning the given instances unchanged:
 * a Firebase token provider and a content-resolver-based token registrar.
 */
package com.selratia.base.fcm;

import app.notifications2.ContentTokenRegistrar;
import app.notifications2.FirebaseTokenProvider;
import app.notifications2.TokenProvider;
import app.notifications2.TokenRegistrar;

public final class FcmModule {
    public final TokenProvider provideFcm(FirebaseTokenProvider impl) {
        return impl;
    }


    public final TokenRegistrar provideFcmTokenRegistry(ContentTokenRegistrar registry) {
        return registry;
    }
}
