package app.notifications4;

import android.content.Context;

import com.selratia.base.R;

/**
 * Equality ignores the title, so all instances compare equal.
 */
public final class MultipleActionsSection extends NotificationSection {
    public MultipleActionsSection(Context context) {
        this(context, R.string.notification_center_section_multiple_actions);
    }

    public MultipleActionsSection(Context context, int i) {
        super(context.getString(i), R.drawable.ic_material_chervon_double);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && MultipleActionsSection.class.equals(obj.getClass());
    }

    /**
     * Hashing by class means equal instances with different titles (made with a different string
     * resource) get the same hash.
     */
    @Override
    public final int hashCode() {
        return MultipleActionsSection.class.hashCode();
    }
}
