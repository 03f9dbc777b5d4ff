/*
 * Deferred lookup of the not-visited statistics label from the stored Context. MapVisitStatsHolder
 * wraps it in a lazy, and VisitResultBuilder uses the text as the name of the no-visit entry.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.content.Context;

public final class NotVisitedLabelProvider extends Lambda implements Function0 {
    public final Context context;

    public NotVisitedLabelProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        String string = this.context.getString(com.selratia.base.R.string.visit_statistics_not_visited);
        // Fails fast if getString returned null.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
