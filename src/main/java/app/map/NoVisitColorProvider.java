/*
 * Deferred lookup of the no-visit marker color, read with ContextCompat.getColor from the stored
 * Context each time invoke runs. MapVisitStatsHolder wraps it in a lazy so it runs once per
 * holder.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import androidx.core.content.ContextCompat;

public final class NoVisitColorProvider extends Lambda implements Function0 {
    public final Context context;

    public NoVisitColorProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return ContextCompat.getColor(this.context, com.selratia.base.R.color.no_visit_marker_color);
    }
}
