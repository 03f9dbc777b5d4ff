/*
 * Base for push handlers: unwrap converts a RemoteMessage to T, and dispatch consumes it.
 */
package app.notifications2;

import com.google.firebase.messaging.RemoteMessage;

public abstract class MessageHandler<T> {
    public abstract void dispatch(T value);

    public abstract T unwrap(RemoteMessage message);
}
