/*
 * Binding declarations for the incoming call screen: each abstract method takes a concrete class
 * and returns the contract it is used as. It pairs the module with the component, the presenter
 * with the contract and the fragment view with the view.
 */
package com.selratia.base.ui.voice2.incoming.call;

import app.voice.incoming.IncomingCallComponent;
import app.voice.incoming.IncomingCallContract;
import app.voice.incoming.IncomingCallFragmentView;
import app.voice.incoming.IncomingCallModule;
import app.voice.incoming.IncomingCallPresenter;
import app.voice.incoming.IncomingCallView;

public abstract class IncomingVoiceCallMvp$IncomingVoiceCallMvpModule {
    public abstract IncomingCallComponent providesModel(IncomingCallModule incomingCallModule);

    public abstract IncomingCallContract providesPresenter(IncomingCallPresenter incomingCallPresenter);

    public abstract IncomingCallView providesView(IncomingCallFragmentView incomingCallFragmentView);
}
