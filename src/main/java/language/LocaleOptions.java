package language;

import android.content.Context;

/**
 * The locales that the language settings offer, read from the application context.
 */
public final class LocaleOptions {
    public final Context context;

    public LocaleOptions(Context context) {
        this.context = context;
    }
}
