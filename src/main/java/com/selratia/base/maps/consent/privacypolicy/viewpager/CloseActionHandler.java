/*
 * Completion callback for the proceed flow: each invoke pushes the CloseEvent singleton into the
 * view model's viewActions processor, which the fragment observes as events and answers by popping
 * the back stack.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseActionHandler extends Lambda implements Function0 {
    public final PrivacyPolicyViewModel this$0;

    public CloseActionHandler(PrivacyPolicyViewModel privacyPolicyViewModel) {
        super(0);
        this.this$0 = privacyPolicyViewModel;
    }

    @Override
    public final Object invoke() {
        this.this$0.viewActions.onNext(ViewEvent.CloseEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
