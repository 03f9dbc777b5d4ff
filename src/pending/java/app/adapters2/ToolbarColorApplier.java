package app.adapters2;

import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Applies one color int to the app bar, the toolbar and the collapsing toolbar's content scrim.
 * This keeps the scrim the same color as the bars when the header collapses.
 */
public final class ToolbarColorApplier extends fv.l_2 implements ev.l_2 {
    public final HeaderViews $headerViews;

    public ToolbarColorApplier(HeaderViews headerViews) {
        super(1);
        this.$headerViews = headerViews;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Number holding a color int. Any other type throws
        // ClassCastException.
        int intValue = ((Number) o).intValue();
        HeaderViews headerViews = this.$headerViews;
        View appBar = headerViews.appBar;
        if (appBar == null) {
            fv.k_2.l("appBar");
            throw null;
        }
        appBar.setBackgroundColor(intValue);
        View toolBar = headerViews.toolBar;
        if (toolBar == null) {
            fv.k_2.l("toolBar");
            throw null;
        }
        toolBar.setBackgroundColor(intValue);
        CollapsingToolbarLayout collapsingToolbarLayout = headerViews.collapsingToolbarLayout;
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setContentScrimColor(intValue);
            return ru.n_2.a;
        }
        fv.k_2.l("collapsingToolbarLayout");
        throw null;
    }
}
