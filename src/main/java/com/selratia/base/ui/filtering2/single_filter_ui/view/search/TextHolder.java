/*
 * Turns edits in a search EditText into a stream of trimmed, de-duplicated strings, and shows a
 * clear button only while that text is non-empty. bindView must run first: it binds the views,
 * builds the shared contentChangeEvents stream and subscribes the holder's own visibility updater,
 * tracked in clearSubscriptions. Callers then attach listeners through subscribeToTextChanges.
 * Those listeners read the same shared stream and are tracked in subscriptions.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.cards.DispatchingClickListener;
import app.mitavan.LambdaAdapter;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import rx.Observable;
import rx.Subscription;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

import com.jakewharton.rxbinding2.widget.RxTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.BackpressureStrategy;

import rx.subscriptions.CompositeSubscription;

import rx.internal.operators.OperatorDistinctUntilChanged;

public final class TextHolder extends EpoxyHolder {
    /**
     * Null until bindView runs, so subscribeToTextChanges throws an uninitialized-property
     * exception if called earlier.
     */
    public Observable<String> contentChangeEvents;
    public final boolean shouldFocus;
    /**
     * Holds the subscriptions added by subscribeToTextChanges, which unbinding clears.
     */
    public final CompositeSubscription subscriptions;
    /**
     * Holds only the subscription that keeps the clear button in step with the text, apart from
     * the external listeners in subscriptions.
     */
    private final CompositeSubscription clearSubscriptions = new CompositeSubscription();
    @BindView(com.selratia.base.R.id.clear)
    public ImageView clear;
    @BindView(com.selratia.base.R.id.filter_by_name)
    public EditText content;

    public TextHolder(boolean shouldFocus) {
        this.shouldFocus = shouldFocus;
        this.subscriptions = new CompositeSubscription();
    }

    @Override // com.airbnb.epoxy.EpoxyHolder
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        ButterKnife.bind(this, view);
        if (this.shouldFocus) {
            getContent().requestFocus();
        }
        EditText content = getContent();
        // Each event is mapped to its trimmed text, and repeats of the same string are dropped.
        // Typing a trailing space after "ab" trims back to "ab" and emits nothing. share gives the
        // visibility updater and every external listener one upstream subscription.
        Observable<String> shareLatest = ObservableExtensionsKt.shareLatest(RxUtils.toObservableWithStrategy(RxTextView.textChangeEvents(content), BackpressureStrategy.LATEST).map(new LambdaAdapter(4, TrimmingMapper.INSTANCE)).lift(OperatorDistinctUntilChanged.instance()).share());
        this.contentChangeEvents = shareLatest;
        // Sets the button from text already present before any change event. This first check uses
        // untrimmed text, so a field holding only spaces starts with the button shown.
        updateClearVisibility(getContent().getText().toString());
        Subscription subscription = ObservableExtensionsKt.subscribeOnMain(shareLatest, new OnTextChangedForwarder());
        RxUtils.addSubscription(this.clearSubscriptions, subscription);
        ImageView clear = this.clear;
        if (clear == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clear");
            throw null;
        }
        clear.setOnClickListener(new DispatchingClickListener(23, this));
    }

    /**
     * Throws an uninitialized-property exception while content is null, which is the case before
     * bindView and after the view binding's unbind.
     */
    public final EditText getContent() {
        EditText editText = this.content;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("content");
        throw null;
    }

    public final void subscribeToTextChanges(Function1<? super String, Unit> onTextChanged) {
        Intrinsics.checkNotNullParameter(onTextChanged, "onTextChanged");
        Observable<String> observable = this.contentChangeEvents;
        if (observable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentChangeEvents");
            throw null;
        }
        Subscription subscription = ObservableExtensionsKt.subscribeOnMain(observable, new TextChangedForwarder(onTextChanged));
        RxUtils.addSubscription(this.subscriptions, subscription);
    }

    public final void updateClearVisibility(String currentText) {
        Intrinsics.checkNotNullParameter(currentText, "text");
        ImageView clear = this.clear;
        if (clear == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clear");
            throw null;
        }
        // Any non-empty string gives VISIBLE and "" gives GONE, so "a" shows the button and ""
        // removes it from the layout.
        clear.setVisibility(currentText.equals("") ^ true ? View.VISIBLE : View.GONE);
    }

    /**
     * Subscribed in bindView; for each trimmed, distinct text it recomputes the clear button's
     * visibility.
     */
    private final class OnTextChangedForwarder extends Lambda<Unit> implements Function1<String, Unit> {
        public OnTextChangedForwarder() {
            super(1);
        }

        @Override
        public final Unit invoke(String newText) {
            String trimmedText = newText;
            Intrinsics.checkNotNullParameter(trimmedText, "it");
            TextHolder.this.updateClearVisibility(trimmedText);
            return Unit.INSTANCE;
        }
    }
}
