/*
 * Card container whose vertical translation is the sum of two parts, a position offset and a
 * snackbar offset, each held in an observable property delegate. Setting either part makes its
 * delegate recompute translationY and push the new value to a subject, which callers read through
 * getTranslationYUpdates.
 */
package com.selratia.base.ui.map.representation.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import rx.Observable;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;

import rx.internal.operators.OperatorAsObservable;

import app.ui.menu.SnackbarHost;

import rx.subjects.BehaviorSubject;

public final class MapCardView extends FrameLayout {

    /**
     * Property metadata for the two delegates: index 0 goes with the position offset and index 1
     * with the snackbar offset.
     */
    public static final KProperty<Object>[] TRANSLATION_PROPERTIES = new KProperty[]{new MutablePropertyReference1Impl(MapCardView.class, "positionTranslationY", "getPositionTranslationY()F", 0), new MutablePropertyReference1Impl(MapCardView.class, "snackbarTranslationY", "getSnackbarTranslationY()F", 0)};
    public final PositionTranslationDelegate positionTranslationDelegate;
    public final SnackbarTranslationDelegate snackbarTranslationDelegate;
    /**
     * Replays the latest translation to new subscribers; it holds nothing until one part first
     * changes.
     */
    public final BehaviorSubject<Float> translationYSubject;

    public MapCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public MapCardView(Context context, AttributeSet attrs, final int defaultAttributeStyle) {
        super(context, attrs, defaultAttributeStyle);
        this.translationYSubject = BehaviorSubject.create();
        this.positionTranslationDelegate = new PositionTranslationDelegate(this);
        // The subject and both delegates exist before the snackbar offset is set below, because
        // that setter triggers a change callback that uses them.
        this.snackbarTranslationDelegate = new SnackbarTranslationDelegate(this);
        Intrinsics.checkNotNullParameter(context, "context");
        // The context must be an Activity, or this cast throws.
        final View findSnackbarLayout = new SnackbarHost((Activity) context).findSnackbarLayout();
        // Lifts the card above a visible snackbar. A snackbar with translationY 0 and height 120
        // gives min(0, -120) = -120; a snackbar moved down by 200 gives min(0, 80) = 0, so there
        // is no lift.
        this.setSnackbarTranslationY(findSnackbarLayout != null ? Math.min(0.0f, findSnackbarLayout.getTranslationY() - findSnackbarLayout.getHeight()) : 0.0f);
    }

    public final float getPositionTranslationY() {
        return ((Number) this.positionTranslationDelegate.getValue(this, TRANSLATION_PROPERTIES[0])).floatValue();
    }

    public final float getSnackbarTranslationY() {
        return ((Number) this.snackbarTranslationDelegate.getValue(this, TRANSLATION_PROPERTIES[1])).floatValue();
    }

    /**
     * Wraps the subject so subscribers cannot push values into it.
     */
    public final Observable<Float> getTranslationYUpdates() {
        return this.translationYSubject.lift(OperatorAsObservable.instance());
    }

    public final void setPositionTranslationY(final float n) {
        this.positionTranslationDelegate.setValue(this, TRANSLATION_PROPERTIES[0], n);
    }

    public final void setSnackbarTranslationY(final float n) {
        this.snackbarTranslationDelegate.setValue(this, TRANSLATION_PROPERTIES[1], n);
    }

}
