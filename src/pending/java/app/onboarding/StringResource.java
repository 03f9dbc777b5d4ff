package app.onboarding;

import android.content.Context;

/**
 * Text given by an Android string resource id, resolved against a Context when displayed.
 */
public final class StringResource implements TextProvider {
    public final int resId;

    public StringResource(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return this.resId;
    }

    @Override
    public String title(Context context) {
        fv.k_2.f(context, "context");
        // Throws if the id does not name a string resource.
        String string = context.getString(this.resId);
        fv.k_2.e(string, "getString(...)");
        return string;
    }
}
