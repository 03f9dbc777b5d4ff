/*
 * Wraps a location API status code, passed unchanged to the MultiCallback superclass.
 */
package location.api;

import app.onboarding.MultiCallback;

public final class ApiLocationException extends MultiCallback {

    public ApiLocationException(int statusCode) {
        super(statusCode);
    }
}
