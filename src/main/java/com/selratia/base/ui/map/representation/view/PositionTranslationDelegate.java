/*
 * Holds the card's position offset. On each real change it recombines that offset with the
 * snackbar offset into the view's translationY and publishes the result.
 */
package com.selratia.base.ui.map.representation.view;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class PositionTranslationDelegate extends ObservableProperty {
    public final MapCardView cardView;

    public PositionTranslationDelegate(MapCardView cardView) {
        super(0.0f);
        this.cardView = cardView;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        float floatValue = ((Number) newValue).floatValue();
        // Setting the same value again does nothing and emits nothing.
        if (((Number) oldValue).floatValue() != floatValue) {
            final MapCardView view = this.cardView;
            // afterChange runs after the new value is stored, so this getter already returns it.
            float positionTranslationY = view.getPositionTranslationY();
            view.setTranslationY(view.getSnackbarTranslationY() + positionTranslationY);
            view.translationYSubject.onNext(Float.valueOf(view.getTranslationY()));
        }
    }
}
