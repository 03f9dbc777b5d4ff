/*
 * Declares accepts, a yes-or-no test on an Android View. It also nests seven named classes that
 * each extend the empty abstract ViewFilterBase and add no members of their own.
 */
package app.view;

import android.view.View;

public interface ViewFilter {
    public static final class ClickableViewFilter extends ViewFilterBase {
    }
    public static final class EnabledViewFilter extends ViewFilterBase {
    }
    public static final class FocusableViewFilter extends ViewFilterBase {
    }
    public static final class HiddenViewFilter extends ViewFilterBase {
    }
    public static final class ScrollableViewFilter extends ViewFilterBase {
    }
    public static final class SelectedViewFilter extends ViewFilterBase {
    }
    public static final class VisibleViewFilter extends ViewFilterBase {
    }
    abstract class ViewFilterBase {
    }

    boolean accepts(final View view);
}
