package com.selratia.base.ui.voice;

import com.selratia.base.ui.voice.summary.CallSummaryState;

import mentions.NoteContent;

/**
 * The call details screen's handling of the call's state: as a function it turns the loaded call
 * into what the screen shows; as a consumer it hands that to the screen's binder.
 */
public final class CallSummaryStateHandler implements io.reactivex.functions.Function<Object, Object>,
        io.reactivex.functions.Consumer<Object> {
    public final CallDetailsFragment fragment;

    public CallSummaryStateHandler(CallDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object state) {
        if (state instanceof CallSummaryState.Loaded) {
            CallSummaryState.Loaded loaded = (CallSummaryState.Loaded) state;
            String summary = loaded.call.summary != null ? loaded.call.summary : "";
            return new CallViewState.CallViewData(loaded.call, new NoteContent(summary, loaded.mentionedUsers));
        }
        return CallViewState.NoCall.INSTANCE;
    }

    @Override
    public final void accept(Object viewState) {
        if (viewState instanceof CallViewState.CallViewData) {
            fragment.binder.callInfo = (CallViewState.CallViewData) viewState;
            fragment.binder.bindCallDetails();
        }
    }
}
