/*
 * Forwards a sign-in result to a ClientConnection that is held only weakly, by sending message 1
 * with a SignInCompletion to the builder's handler.
 */
package app.gms.errors;

import android.os.Handler;

import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

public final class WeakResultCallback extends bo.SignInCallbackStub {
    public final WeakReference clientRef;

    public WeakResultCallback(ClientConnection connection) {
        this.clientRef = new WeakReference(connection);
    }

    @Override
    public final void onSignInResult(zak resolveAccountResponse) {
        ClientConnection connection = (ClientConnection) this.clientRef.get();
        // If the connection has already been garbage-collected, the result is dropped silently.
        if (connection == null) {
            return;
        }

        SignInCompletion signInResult =
                new SignInCompletion(connection, connection, resolveAccountResponse);
        Handler handler =
                connection.builder.handler;
        // The result is processed on the handler's thread, not on the caller's.
        handler.sendMessage(handler.obtainMessage(1, signInResult));

    }
}
