/*
 * Supplies a title string, resolved with the given context.
 */
package app.onboarding;

import android.content.Context;

public interface TitleProvider {
    String title(Context context);
}
