/*
 * Single-method sink that stores a push token.
 */
package app.notifications2;

public interface TokenRegistrar {
    void registerToken(String token);
}
