/*
 * Wraps an Android string resource id as a TitleProvider that resolves the text through a Context
 * only when title is called. Equality and hash depend on the id alone, so two wrappers of the same
 * id are interchangeable, which ChildView's field-by-field equals relies on.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class StringResource implements TitleProvider {
    public final int resId;

    public StringResource(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return this.resId;
    }

    @Override
    public String title(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String titleText = context.getString(this.resId);
        Intrinsics.checkNotNullExpressionValue(titleText, "getString(...)");
        return titleText;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof StringResource && this.resId == ((StringResource) other).resId);
    }

    @Override
    public int hashCode() {
        return this.resId;
    }
}
