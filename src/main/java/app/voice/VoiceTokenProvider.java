/*
 * Source of voice access tokens: a stream of tokens, a forced refresh, and a stop.
 */
package app.voice;

public interface VoiceTokenProvider {

    void stop();

    void refreshToken();

   rx.Observable<String> observeToken();
}
