/*
 * Carries the content resolver that call-log rows are inserted through.
 */
package app.voice;

import android.content.ContentResolver;

import app.clock.DefaultClock;

public final class CallLogContext {

    public final ContentResolver contentResolver;

    public CallLogContext(ContentResolver contentResolver, DefaultClock defaultClock) {
        this.contentResolver = contentResolver;
    }
}
