package com.selratia.base.ui.things.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.selratia.base.util.LifecycleObservableProvider;
import com.selratia.base.util.Unsubscriber;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Flowable sources over a captured owner, one per kind: kind 10 emits whether the owner's
 * lifecycle is at least started (the app in the foreground), now and on each lifecycle event,
 * until the subscription ends.
 */
public final class SwitchedOnSubscribe implements FlowableOnSubscribe {
    public final int kind;
    public final Object owner;

    public SwitchedOnSubscribe(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        switch (this.kind) {
            case 10: {
                LifecycleObservableProvider provider = (LifecycleObservableProvider) this.owner;
                Lifecycle lifecycle = provider.lifecycle;
                LifecycleEventObserver observer = (source, event) ->
                        emitter.onNext(lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED));
                emitter.onNext(lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED));
                lifecycle.addObserver(observer);
                emitter.setCancellable(new Unsubscriber(1, provider, observer));
                return;
            }
            default:
                throw new IllegalStateException("No source of kind " + this.kind);
        }
    }
}
