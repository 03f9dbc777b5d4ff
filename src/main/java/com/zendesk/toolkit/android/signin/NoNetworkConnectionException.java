/*
 * IOException subtype with a fixed message for a missing network connection.
 */
package com.zendesk.toolkit.android.signin;

import java.io.IOException;

public class NoNetworkConnectionException extends IOException {

    public NoNetworkConnectionException() {
        super("There's no network connection");
    }

}
