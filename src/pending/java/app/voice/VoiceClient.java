package app.voice;

import com.selratia.base.voice2.Callable;

/**
 * Abstraction over the voice client used by the rest of the app.
 */
public interface VoiceClient {

   VoiceCall createCall(Callable callable);

   void setToken(String str);

   bx.m_2<Boolean> observeActive();

   bx.m_2<CallInviteManager.CallDroppedEvent> observeEvents();

   void destroy();

   bx.m_2<VoiceCall> observeCalls();

   boolean isRegistered();
}
