/*
 * Immutable holder for one activity result: request code, result code and the returned Intent. The
 * Intent is stored as given, even when null.
 */
package app.ui.main;

import android.content.Intent;

public final class ActivityResult {
    public final Intent data;
    public final int requestCode;
    public final int resultCode;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
