package app.adapters2;

import app.ui.menu.StatusBarColors;

/**
 * Gives the status bar the same color as the header.
 */
public final class StatusBarColorApplier extends fv.l_2 implements ev.l_2 {
    public final HeaderViews $host;

    public StatusBarColorApplier(HeaderViews headerViews) {
        super(1);
        this.$host = headerViews;
    }

    @Override
    public final Object invoke(Object o) {
        int intValue = ((Number) o).intValue();
        StatusBarColors.setColor(this.$host.window, intValue);
        return ru.n_2.a;
    }
}
