/*
 * Loader callbacks that look up a call recording for the call summary screen and show or hide its
 * recording controls based on the result. onCreateLoader builds a loader from the fragment's
 * context and the data URI of its intent. onLoadFinished receives an Optional and updates the
 * fragment's switch, layout and recording controller directly.
 */
package callsummary;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import com.selratia.base.ui.voice.CallRecordingViewController;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;
import com.selratia.base.voice.recording_player.entity.CallRecording;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import optional.Optional;
import app.recording.CallRecordingAsyncLoader;

public final class CallRecordingLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final CallSummaryFragment fragment;

    public CallRecordingLoaderCallbacks(CallSummaryFragment callSummaryFragment) {
        this.fragment = callSummaryFragment;
    }

    @Override // loaderapp.LoaderManager.LoaderCallbacks
    public final Loader<Optional<CallRecording>> onCreateLoader(int i, Bundle bundle) {
        Context context = this.fragment.getContext();
        Uri data = this.fragment.intent.getData();
        return new CallRecordingAsyncLoader(context, data);
    }

    @Override // loaderapp.LoaderManager.LoaderCallbacks
    public final void onLoadFinished(Loader loader, Object obj) {
        Optional optional = (Optional) obj;
        // With a recording, the switch is shown and the controller is bound to it. The switch's
        // checked state then follows sectionsExpanded.
        if (optional.isPresent()) {
            CallSummaryFragment callSummaryFragment = this.fragment;
            SwitchCompat switchCompat = callSummaryFragment.callRecordingSwitch;
            switchCompat.setVisibility(View.VISIBLE);
            CallRecordingViewController callRecordingViewController = callSummaryFragment.callRecordingController;
            callRecordingViewController.bind((CallRecording) optional.get());
            CallSummaryFragment callSummaryFragment2 = this.fragment;
            SwitchCompat switchCompat2 = callSummaryFragment2.callRecordingSwitch;
            switchCompat2.setChecked(callSummaryFragment2.sectionsExpanded);
            return;
        }
        // Without a recording, both the switch and the recording layout are set to GONE, so
        // neither takes up space.
        CallSummaryFragment callSummaryFragment3 = this.fragment;
        SwitchCompat switchCompat3 = callSummaryFragment3.callRecordingSwitch;
        switchCompat3.setVisibility(View.GONE);
        CallSummaryFragment callSummaryFragment4 = this.fragment;
        View view = callSummaryFragment4.callRecordingLayout;
        view.setVisibility(View.GONE);
    }

    /**
     * Left empty: a reset does not change the views set by the last result.
     */
    @Override // loaderapp.LoaderManager.LoaderCallbacks
    public final void onLoaderReset(Loader loader) {
    }
}
