/*
 * Contract for the voice client. It creates calls from a Callable, takes a token, exposes streams
 * of activity, calls and dropped-call events, reports registration and tears down.
 */
package app.voice;

import com.selratia.base.voice2.Callable;

public interface VoiceClient {

   VoiceCall createCall(Callable callable);

   void setToken(String token);

   rx.Observable<Boolean> observeActive();

   rx.Observable<CallInviteManager.CallDroppedEvent> observeEvents();

   void destroy();

   rx.Observable<VoiceCall> observeCalls();

   boolean isRegistered();
}
