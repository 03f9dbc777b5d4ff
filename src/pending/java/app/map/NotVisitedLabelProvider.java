package app.map;

import android.content.Context;

/**
 * Supplies the localized label for the not-visited entry.
 */
public final class NotVisitedLabelProvider extends fv.l_2 implements ev.a_2 {
    public final Context context;

    public NotVisitedLabelProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        String string = this.context.getString(com.selratia.base.R.string.visit_statistics_not_visited);
        // Fails at once if the resource lookup returns null.
        fv.k_2.e(string, "getString(...)");
        return string;
    }
}
