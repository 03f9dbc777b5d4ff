/*
 * Handles a tap in the audio output popup list. The tapped entry is looked up by position in the
 * view's available outputs, pushed to the view's selection subject, and the popup is then closed.
 */
package com.selratia.base.ui.voice;

import android.view.View;
import android.widget.AdapterView;

import rx.subjects.BehaviorSubject;

public final class AudioOutputItemClickListener implements AdapterView.OnItemClickListener {
    public final AudioOutputView outputView;
    public final AudioOutputView.AudioOutputPopup popupWindow;

    public AudioOutputItemClickListener(AudioOutputView outputView, AudioOutputView.AudioOutputPopup audioOutputPopup) {
        this.outputView = outputView;
        this.popupWindow = audioOutputPopup;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AudioOutputView audioOutputView = this.outputView;
        AudioOutputView.AudioOutputPopup audioOutputPopup = this.popupWindow;
        // The adapter position indexes getAvailableOutput() directly, so the popup list must keep
        // the same order; position 2 picks the third output.
        Object audioOutputItem = audioOutputView.getAvailableOutput().get(position);
        ((BehaviorSubject) audioOutputView.audioOutputSelection).onNext(audioOutputItem);
        audioOutputPopup.dismiss();
    }
}
