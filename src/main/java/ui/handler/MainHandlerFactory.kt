/*
 * Creates an asynchronous Handler for a Looper by reflection: Handler.createAsync on API 28 and
 * later, otherwise the hidden (Looper, Callback, Boolean) constructor with async true, else a
 * plain Handler.
 */
package ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
    @Volatile private var choreographer: Choreographer? = null

    fun createMainHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
            } catch (e: NoSuchMethodException) {
                // Returns from createMainHandler directly, skipping newInstance.
                return Handler(looper)
            }
                .newInstance(looper, null, true)
        }

    /**
     * Any reflection failure leaves mainHandler null.
     */
    val mainHandler = runCatching { MainHandlerWrapper(createMainHandler(Looper.getMainLooper())) }
        .getOrNull()
}
