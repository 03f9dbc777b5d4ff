/*
 * Holds the card's snackbar offset, starting at 0. On each real change it rebuilds translationY as
 * snackbar plus position offset, then emits the result.
 */
package com.selratia.base.ui.map.representation.view;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarTranslationDelegate extends ObservableProperty {
    public final MapCardView cardView;

    public SnackbarTranslationDelegate(MapCardView cardView) {
        super(0.0f);
        this.cardView = cardView;
    }

    @Override
    public final void afterChange(final KProperty property, final Object n, final Object n2) {
        Intrinsics.checkNotNullParameter(property, "property");
        float floatValue = ((Number) n2).floatValue();
        // Equal old and new floats skip the update, so a repeated snackbar position causes no
        // emission.
        if (((Number) n).floatValue() != floatValue) {
            final MapCardView view = this.cardView;
            float positionTranslationY = view.getPositionTranslationY();
            // Example: a snackbar offset of -120 with a position offset of 30 yields translationY
            // -90.
            view.setTranslationY(view.getSnackbarTranslationY() + positionTranslationY);
            view.translationYSubject.onNext(Float.valueOf(view.getTranslationY()));
        }
    }
}
