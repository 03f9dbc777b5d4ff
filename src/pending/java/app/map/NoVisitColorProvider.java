package app.map;

import android.content.Context;

/**
 * Resolves the marker colour for objects with no visit from the context's resources.
 */
public final class NoVisitColorProvider extends fv.l_2 implements ev.a_2 {
    public final Context context;

    public NoVisitColorProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return i0.b_2.b(this.context, com.selratia.base.R.color.no_visit_marker_color);
    }
}
