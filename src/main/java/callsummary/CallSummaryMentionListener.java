/*
 * Responds to the editor toolbar's add-mention button on the call summary screen by opening a
 * mentions picker for the selected callable's users. Without a selected callable it only shows a
 * message. Otherwise it opens the picker with the fragment as target and records a mention event.
 */
package callsummary;

import app.analytics.events.MentionEvent;
import app.analytics.events.MentionSource;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import app.calllog.CallableItem;
import com.selratia.base.R;
import com.selratia.base.ui.mentions.RichTextEditorToolbar;
import com.selratia.base.ui.mentions.picker.MentionsPickerFragment;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;

public final class CallSummaryMentionListener implements RichTextEditorToolbar.AddMentionClickListener {
    public final CallSummaryFragment fragment;

    public CallSummaryMentionListener(CallSummaryFragment callSummaryFragment) {
        this.fragment = callSummaryFragment;
    }

    @Override // com.selratia.base.ui.mentions.RichTextEditorToolbar.AddMentionClickListener
    public final void onAddMentionClick() {
        CallSummaryFragment callSummaryFragment = this.fragment;
        CallableItem callableItem = callSummaryFragment.selectedCallable;
        // With no callable there is no user list to mention from, so a long toast explains this
        // and nothing is opened.
        if (callableItem == null) {
            Toast.makeText(callSummaryFragment.getContext(), R.string.call_note_mention_missing_association_info, Toast.LENGTH_LONG).show();
        } else {
            Uri uri = callableItem.getUri();
            Bundle extras = Bundle.EMPTY;
            Bundle bundle = new Bundle();
            bundle.putString("arg_users_uri", uri.toString());
            bundle.putBundle("arg_extras", extras);
            MentionsPickerFragment mentionsPickerFragment = new MentionsPickerFragment();
            mentionsPickerFragment.setArguments(bundle);
            // Request code 10 marks results from this picker when they come back to the fragment.
            mentionsPickerFragment.setTargetFragment(callSummaryFragment, 10);
            mentionsPickerFragment.show(callSummaryFragment.getParentFragmentManager(), null);
            // The event is reported only after the picker is shown, never on the toast path.
            callSummaryFragment.getInteractions().buildActivityUiReport(callSummaryFragment.getActivity(), new MentionEvent(MentionSource.CALL, 0));
        }
    }
}
