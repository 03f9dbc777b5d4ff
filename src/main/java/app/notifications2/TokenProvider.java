/*
 * Source of a push token, plus an availability check for it.
 */
package app.notifications2;

public interface TokenProvider {
    String getToken2();

    boolean isAvailable();
}
