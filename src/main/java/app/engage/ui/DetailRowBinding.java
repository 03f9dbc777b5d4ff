/*
 * Binds the views of a chat-transcription message row, incoming or outgoing, behind one class.
 * Each bind method looks up a fixed ID list through findAll, which fails on the first absent
 * child, then casts the results in list order and passes them to one of the two constructors. The
 * order of the parameter types picks the constructor, and each constructor fixes viewKind, so
 * incoming rows get kind 0 and outgoing rows get kind 1.
 */
package app.engage.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selratia.base.R;

public final class DetailRowBinding implements ViewBinding {
    public final int viewKind;
    public final RelativeLayout root;
    public final LinearLayout container;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Matched when the LinearLayout is the fifth argument; records kind 1.
     */
    public DetailRowBinding(RelativeLayout root, TextView firstText, TextView secondText, TextView thirdText, LinearLayout container, TextView fourthText) {
        this.viewKind = 1;
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.container = container;
        this.fourthText = fourthText;
    }

    @Override
    public final View getRoot() {
        // Both branches return the same RelativeLayout, so viewKind does not affect the root.
        switch (this.viewKind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    public DetailRowBinding(RelativeLayout root, TextView firstText, TextView secondText, LinearLayout container, TextView thirdText, TextView fourthText) {
        this.viewKind = 0;
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.container = container;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Binds an incoming chat message row (kind 0); the first missing child view is reported by its
     * resource name.
     */
    public static DetailRowBinding bindIncomingMessage(View view) {
        int[] ids = {R.id.chat_transcription_incoming_date, R.id.chat_transcription_incoming_message, R.id.chat_transcription_incoming_meta,
                R.id.chat_transcription_incoming_name, R.id.chat_transcription_name_divider};
        // The views follow the order of ids: views[2] is the incoming meta view, and casting it to
        // LinearLayout in fourth position selects the kind-0 constructor.
        View[] views = findAll(view, ids);
        return new DetailRowBinding((RelativeLayout) view, (TextView) views[0], (TextView) views[1], (LinearLayout) views[2], (TextView) views[3], (TextView) views[4]);
    }

    /**
     * Binds an outgoing chat message row (kind 1).
     */
    public static DetailRowBinding bindOutgoingMessage(View view) {
        int[] ids = {R.id.chat_transcription_name_divider, R.id.chat_transcription_outgoing_date, R.id.chat_transcription_outgoing_message,
                R.id.chat_transcription_outgoing_meta, R.id.chat_transcription_outgoing_name};
        View[] views = findAll(view, ids);
        return new DetailRowBinding((RelativeLayout) view, (TextView) views[0], (TextView) views[1], (TextView) views[2], (LinearLayout) views[3], (TextView) views[4]);
    }

    /**
     * Looks up each id in order and returns the views in the same positions. It stops at the first
     * null and throws with that id's resource name, so later ids are not searched. LoadingBinding
     * uses it too.
     */
    static View[] findAll(View view, int[] ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return views;
    }
}
