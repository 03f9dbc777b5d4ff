/*
 * Callback that receives a color as a Number and paints the header with it. It sets the app bar
 * background, then the toolbar background, then the collapsing toolbar's content scrim. Each view
 * is checked in that order, so if one is still unset it throws after the earlier ones have already
 * been painted.
 */
package app.adapters2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ToolbarColorApplier extends Lambda implements Function1 {
    public final HeaderViews $headerViews;

    public ToolbarColorApplier(HeaderViews headerViews) {
        super(1);
        this.$headerViews = headerViews;
    }

    @Override
    public final Object invoke(Object o) {
        int intValue = ((Number) o).intValue();
        HeaderViews headerViews = this.$headerViews;
        View appBar = headerViews.appBar;
        if (appBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appBar");
            throw null;
        }
        appBar.setBackgroundColor(intValue);
        View toolBar = headerViews.toolBar;
        if (toolBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolBar");
            throw null;
        }
        toolBar.setBackgroundColor(intValue);
        CollapsingToolbarLayout collapsingToolbarLayout = headerViews.collapsingToolbarLayout;
        if (collapsingToolbarLayout != null) {
            // The content scrim covers the collapsing layout once it is collapsed, so the
            // collapsed header keeps the same color as the app bar.
            collapsingToolbarLayout.setContentScrimColor(intValue);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("collapsingToolbarLayout");
        throw null;
    }
}
