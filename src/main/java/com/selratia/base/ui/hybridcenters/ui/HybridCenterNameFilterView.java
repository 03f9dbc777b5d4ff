/*
 * Backs the name-filter screen with views bound from the activity window. Text changes and back
 * and clear clicks go out as rx Observables, and it fades the search container in and out. Views
 * must be bound with bindViews before any other method is used, and unbound once. Focus changes on
 * the text field show or hide the soft keyboard.
 */
package com.selratia.base.ui.hybridcenters.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Observable;

import com.selratia.base.R;

import app.communication.IntegrationClickListener;

import io.reactivex.internal.operators.observable.ObservableMap;

import com.jakewharton.rxbinding2.view.RxView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.hybridcenters.namefilter.NameFilterScreen;

import io.reactivex.BackpressureStrategy;

import kotlin.Unit;

import app.reactive.RxUtils;

public final class HybridCenterNameFilterView implements NameFilterScreen, View.OnFocusChangeListener {

    public final Activity activity;
    public final InputMethodManager inputMethodManager;
    /**
     * Set by the generated binding during bindViews and cleared by unbindViews; null outside that
     * window.
     */
    @BindView(R.id.filter_by_name) public EditText filterByName;
    @BindView(R.id.clear) public View clearButton;
    @BindView(R.id.back_icon) public ImageButton backButton;
    @BindView(R.id.search_layout) public View nameFilterContainer;
    /**
     * Holds the binding returned by ButterKnife.bind; unbindViews depends on bindViews having set
     * it.
     */
    public Unbinder unbinder;

    public HybridCenterNameFilterView(Activity activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void bindViews() {
        // Binding must run first, because the listener lines below read fields that stay null
        // until this call.
        unbinder = ButterKnife.bind(this, activity.getWindow().getDecorView());
        // Only the text field drives the keyboard through onFocusChange; the container does not.
        filterByName.setOnFocusChangeListener(this);
        getNameFilterContainer().setOnClickListener(new IntegrationClickListener(1));
    }


    @Override
    public final void unbindViews() {
        // A second call throws IllegalStateException from the generated binding, because it has
        // already cleared its target.
        unbinder.unbind();
    }

    @Override
    public final Observable<String> getFilterText() {
        // RxBinding's textChanges emits the current text on subscribe, and LATEST keeps only the
        // newest value when the consumer lags.
        return RxUtils.toObservableWithStrategy(RxTextView.textChanges(filterByName), BackpressureStrategy.LATEST)
                .map(ToStringFunction.instance::invoke);
    }

    @Override
    public final void hideSearchField() {
        // Fades the container from full to zero opacity over 200 ms.
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(getNameFilterContainer(), View.ALPHA, 1.0F, 0.0F);
        alpha.setDuration(200L);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is set only at the end, so the container keeps its space while it fades,
                // and isVisible still reports true during the fade.
                getNameFilterContainer().setVisibility(View.GONE);
            }
        });
        alpha.start();
    }

    @Override
    public final void clearFilter() {
        // Setting null clears the field, which causes textChanges to emit an empty value.
        filterByName.setText(null);
    }

    @Override
    public final Observable<Unit> getBackEvents() {
        // Each back click is mapped to Unit, and LATEST drops older unhandled clicks.
        return RxUtils.toObservableWithStrategy(new ObservableMap<>(RxView.clicks(backButton), com.jakewharton.rxbinding2.internal.AnyToUnit.INSTANCE), BackpressureStrategy.LATEST);
    }

    @Override
    public final void showSearchField() {
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(getNameFilterContainer(), View.ALPHA, 0.0F, 1.0F);
        alpha.setDuration(200L);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                // Alpha is set to zero before the container becomes VISIBLE, so it does not show
                // at full opacity before the fade starts.
                getNameFilterContainer().setAlpha(0.0F);
                getNameFilterContainer().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Focus is requested only after the fade-in finishes, on the container rather than
                // the text field.
                getNameFilterContainer().requestFocus();
            }
        });
        alpha.start();
    }

    @Override
    public final Observable<Unit> getClearEvents() {
        // Clear clicks are turned into Unit events in the same way as back clicks.
        return RxUtils.toObservableWithStrategy(new ObservableMap<>(RxView.clicks(clearButton), com.jakewharton.rxbinding2.internal.AnyToUnit.INSTANCE), BackpressureStrategy.LATEST);
    }

    @Override
    public final void hideClearButton() {
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public final boolean isVisible() {
        // Only VISIBLE counts; both INVISIBLE and GONE report false.
        return getNameFilterContainer().getVisibility() == View.VISIBLE;
    }

    @Override
    public final void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    public final View getNameFilterContainer() {
        return nameFilterContainer;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // SHOW_IMPLICIT asks for the keyboard when the field gains focus, and the window token
            // of the same view is used to hide it when focus leaves.
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
