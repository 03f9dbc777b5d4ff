/*
 * Models an optional icon drawable for a manage action as singleton subclasses. Each subclass
 * carries a drawable resource id, or null for NoIcon.
 */
package app.workinglist2;

import com.selratia.base.R;

public abstract class ObleTorActionIcon {

    /**
     * Nullable: null means no icon, so readers must check it before using it as a drawable
     * resource id.
     */
    public final Integer iconResId;

    public ObleTorActionIcon(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public static final class NoIcon extends ObleTorActionIcon {
        /**
         * Holds null in iconResId, standing for an action shown without an icon.
         */
        public static final NoIcon instance = new NoIcon(null);

        public NoIcon(Integer num) {
            super(num);
        }
    }

    public static final class ArrowBottomIcon extends ObleTorActionIcon {
        /**
         * Carries R.drawable.ic_arrow_bottom; reuse instance instead of constructing new ones.
         */
        public static final ArrowBottomIcon instance = new ArrowBottomIcon(R.drawable.ic_arrow_bottom);

        public ArrowBottomIcon(Integer i) {
            super(i);
        }
    }

    public static final class ArrowTopIcon extends ObleTorActionIcon {
        /**
         * Carries R.drawable.ic_arrow_top; ArrowTopDisabledIcon below uses the separate disabled
         * drawable.
         */
        public static final ArrowTopIcon instance = new ArrowTopIcon(R.drawable.ic_arrow_top);

        public ArrowTopIcon(Integer i) {
            super(i);
        }
    }

    public static final class ArrowTopDisabledIcon extends ObleTorActionIcon {
        public static final ArrowTopDisabledIcon instance = new ArrowTopDisabledIcon(R.drawable.ic_arrow_top_disabled);

        public ArrowTopDisabledIcon(Integer i) {
            super(i);
        }
    }
}
