/*
 * Callback contract that receives a Callable whenever a call is handed to a handler.
 */
package app.voice;

import com.selratia.base.voice2.Callable;

public interface CallHandler {

   void onCall(Callable callable);
}
