/*
 * Binds chat-transcription attachment rows, incoming and outgoing, plus a third FrameLayout-rooted
 * form that is built directly through a constructor. Both bind methods reuse
 * DetailRowBinding.findAll on a seven-ID list and then cast the results in list order. The
 * sequence of parameter types decides which constructor runs, and so sets viewKind. getRoot casts
 * the root as a RelativeLayout for kinds 0 and 1 and as a FrameLayout otherwise.
 */
package app.engage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBinding;

import com.selratia.base.R;

public final class LoadingBinding implements ViewBinding {
    public final int viewKind;
    public final ViewGroup root;
    /**
     * A LinearLayout in kind 2 and a TextView in kinds 0 and 1, hence the View type.
     */
    public final View actionView;
    public final TextView firstText;
    public final TextView fourthText;
    /**
     * Declared as View because it holds a ContentLoadingProgressBar in kind 2 but a RelativeLayout
     * container in kinds 0 and 1.
     */
    public final View innerLayout;
    public final LinearLayout listContainer;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * The only constructor that takes a FrameLayout root; it sets kind 2, which is the default
     * branch of getRoot.
     */
    public LoadingBinding(FrameLayout root, TextView firstText, LinearLayout listContainer, ContentLoadingProgressBar innerLayout, TextView secondText, LinearLayout actionView, TextView thirdText, TextView fourthText) {
        this.viewKind = 2;
        this.root = root;
        this.firstText = firstText;
        this.listContainer = listContainer;
        this.innerLayout = innerLayout;
        this.secondText = secondText;
        this.actionView = actionView;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public final View getRoot() {
        switch (this.viewKind) {
            case 0:
                return (RelativeLayout) this.root;
            case 1:
                return (RelativeLayout) this.root;
            default:
                return (FrameLayout) this.root;
        }
    }

    /**
     * Picked when the LinearLayout is the fourth argument; sets kind 0.
     */
    public LoadingBinding(RelativeLayout root, RelativeLayout innerLayout, TextView firstText, LinearLayout listContainer, TextView secondText, TextView thirdText, TextView fourthText, TextView actionView) {
        this.viewKind = 0;
        this.root = root;
        this.innerLayout = innerLayout;
        this.firstText = firstText;
        this.listContainer = listContainer;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.actionView = actionView;
    }

    /**
     * Picked when the LinearLayout is the fifth argument; sets kind 1.
     */
    public LoadingBinding(RelativeLayout root, RelativeLayout innerLayout, TextView firstText, TextView secondText, LinearLayout listContainer, TextView thirdText, TextView fourthText, TextView actionView) {
        this.viewKind = 1;
        this.root = root;
        this.innerLayout = innerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.listContainer = listContainer;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.actionView = actionView;
    }

    /**
     * Binds an incoming chat attachment row (kind 0); the first missing child view is reported by
     * its resource name.
     */
    public static LoadingBinding bindIncomingAttachment(View view) {
        int[] ids = {R.id.attachments_container, R.id.chat_transcription_incoming_attachment_date, R.id.chat_transcription_incoming_attachment_meta,
                R.id.chat_transcription_incoming_attachment_name, R.id.chat_transcription_name_divider, R.id.file_download, R.id.file_name};
        View[] views = DetailRowBinding.findAll(view, ids);
        // views[0] is attachments_container, and views[2] is the incoming meta view cast to
        // LinearLayout, so this call lands on the kind-0 constructor; file_name ends up in
        // actionView.
        return new LoadingBinding((RelativeLayout) view, (RelativeLayout) views[0], (TextView) views[1], (LinearLayout) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6]);
    }

    /**
     * Binds an outgoing chat attachment row (kind 1).
     */
    public static LoadingBinding bindOutgoingAttachment(View view) {
        int[] ids = {R.id.attachments_container, R.id.chat_transcription_name_divider, R.id.chat_transcription_outgoing_attachment_date,
                R.id.chat_transcription_outgoing_attachment_meta, R.id.chat_transcription_outgoing_attachment_name, R.id.file_download, R.id.file_name};
        View[] views = DetailRowBinding.findAll(view, ids);
        // Here the divider comes before the date, which moves meta to views[3]; with the
        // LinearLayout in fifth position, the kind-1 constructor runs.
        return new LoadingBinding((RelativeLayout) view, (RelativeLayout) views[0], (TextView) views[1], (TextView) views[2], (LinearLayout) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6]);
    }
}
