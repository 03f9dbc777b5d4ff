/*
 * Injects an IncomingCallPresenter into the fragment. The presenter combines a view bound to the
 * fragment given at construction, a module built from the voice flags, and a context holder.
 */
package com.selratia.base;

import app.ixtabex.common.ContextHolder;
import dagger.android.AndroidInjector;
import app.voice.incoming.IncomingCallFragment;
import app.voice.incoming.IncomingCallFragmentView;
import app.voice.incoming.IncomingCallModule;
import app.voice.incoming.IncomingCallPresenter;
import app.voice.incoming.IncomingCallView;

public final class IncomingCallInjector implements AndroidInjector {
    public final dagger.internal.Provider<IncomingCallView> smartListProvider;
    public final IncomingCallFragment target;
    public final ApplicationComponentImpl component;

    public IncomingCallInjector(ApplicationComponentImpl applicationComponentImpl, IncomingCallFragment incomingCallFragment) {
        this.component = applicationComponentImpl;
        this.target = incomingCallFragment;
        // The provider is memoized, so every inject call on this injector reuses one
        // IncomingCallFragmentView wrapping target.
        this.smartListProvider = dagger.internal.DoubleCheck.provider(new IncomingCallViewProvider<>(this));
    }

    public static final class IncomingCallViewProvider<T>
            implements dagger.internal.Provider<T> {
        public final IncomingCallInjector self;

        public IncomingCallViewProvider(IncomingCallInjector incomingCallInjector) {
            this.self = incomingCallInjector;
        }

        @Override
        public final T get() {
            return (T) new IncomingCallFragmentView(self.target);
        }
    }

    /**
     * The argument must be an IncomingCallFragment or the cast throws ClassCastException. A new
     * presenter is created on each call, but the view inside it is the cached one bound to target,
     * not to obj.
     */
    @Override
    public final void inject(Object obj) {
        ((IncomingCallFragment) obj).mvpPresenter = new IncomingCallPresenter(
                smartListProvider.get(), 
                new IncomingCallModule(component.voiceFlagsProvider.get()), 
                new ContextHolder(component.getContext()));
    }
}
