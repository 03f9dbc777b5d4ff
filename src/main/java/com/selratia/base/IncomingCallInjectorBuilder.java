/*
 * Collects the fragment to inject and builds an IncomingCallInjector for it; seedInstance must run
 * before build so that target is set.
 */
package com.selratia.base;

import dagger.android.AndroidInjector;
import app.voice.incoming.IncomingCallFragment;
import app.voice.incoming.IncomingVoiceCallFragmentInjectorBuilder;

public final class IncomingCallInjectorBuilder extends IncomingVoiceCallFragmentInjectorBuilder {
    public final ApplicationComponentImpl component;
    public IncomingCallFragment target;

    public IncomingCallInjectorBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void seedInstance(IncomingCallFragment obj) {
        IncomingCallFragment incomingCallFragment = obj;
        // getClass() serves as the null check, so a null fragment throws NullPointerException
        // before target changes.
        incomingCallFragment.getClass();
        this.target = incomingCallFragment;
    }

    @Override
    public final AndroidInjector build() {
        // Each build creates a separate injector, so its memoized view is not shared with
        // injectors from earlier builds.
        fn.Preconditions.requireSet(IncomingCallFragment.class, target);
        return new IncomingCallInjector(this.component, target);
    }
}
