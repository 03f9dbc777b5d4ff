/*
 * Passes a caller-built Intent through unchanged as the launch Intent, and wraps the result code
 * and the returned Intent in an ActivityResult.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class StartActivityContract extends ResultContract<Intent, ActivityResult> {
    @Override
    public Intent createIntent(Object obj, Context context) {
        Intent input = (Intent) obj;
        // Both arguments are null-checked, so a null context throws even though only the input is
        // used.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
