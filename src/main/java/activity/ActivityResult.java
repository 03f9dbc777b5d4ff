/*
 * Carries the request code, the result code and the possibly null result intent of one
 * onActivityResult call as a single value.
 */
package activity;

import android.content.Intent;

public final class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
