package agenda;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Rotates the header arrow and tracks whether the app bar counts as expanded.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final AgendaHeader header;

    public AppBarOffsetListener(AgendaHeader agendaHeader) {
        this.header = agendaHeader;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Offset runs from minus the scroll range to 0, so the fraction goes 0 when collapsed to 1
        // when expanded. A zero scroll range counts as fully expanded.
        float progressFraction = totalScrollRange == 0
                ? 1f
                : (float) (offset + totalScrollRange) / totalScrollRange;
        header.arrowView.setRotation(-180 * progressFraction);
        // More than half open counts as expanded.
        header.expanded = progressFraction > 0.5f;
    }
}
