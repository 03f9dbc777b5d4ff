package com.selratia.base.ui.voice;

import com.selratia.base.api.model.PhoneCall;

import mentions.NoteContent;

/**
 * What the call details screen shows: nothing while no call is stored, else the call with its
 * note (the summary and the users it mentions).
 */
public abstract class CallViewState {

    public static final class NoCall extends CallViewState {
        public static final NoCall INSTANCE = new NoCall();
    }

    public static final class CallViewData extends CallViewState {
        public final PhoneCall call;
        public final NoteContent callNote;

        public CallViewData(PhoneCall call, NoteContent callNote) {
            this.call = call;
            this.callNote = callNote;
        }
    }
}
