/*
 * Shows the mentions first-use overlay as a sticky full-screen view anchored to the mention
 * button, and lets MentionsFuxNotSeenPolicy decide whether it should appear. Callers are expected
 * to check shouldShow before show. show configures the view, prepares it, attaches a listener and
 * then displays it. When the overlay is dismissed, focus moves to the view id passed to show, if
 * there is one.
 */
package app.notes.mentions;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import com.selratia.base.R;
import com.getbase.fuxview.FUXView;
import com.getbase.fuxview.fullscreen.FullscreenFUXView;

import com.getbase.fuxview.FuxListener;

import ui.fux.FuxViewConfig;
import ui.fux.FuxViewFactory;

public final class MentionsFuxDisplay implements MentionsFuxCallbacks {
    public final Activity activity;
    public final MentionsFuxNotSeenPolicy policy;

    @Override // app.notes.mentions.MentionsFuxCallbacks
    public final boolean shouldShow() {
        return this.policy.isEligible();
    }

    public MentionsFuxDisplay(Activity activity, MentionsFuxNotSeenPolicy mentionsFuxNotSeenPolicy) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.policy = mentionsFuxNotSeenPolicy;
    }

    @Override // app.notes.mentions.MentionsFuxCallbacks
    public final void show(final Integer id) {
        final Activity activity = this.activity;
        final FullscreenFUXView createFullscreen = FuxViewFactory.createFullscreen(activity);
        // The key must match the one MentionsFuxNotSeenPolicy checks in the preferences store, or
        // eligibility and display would track different flags.
        createFullscreen.setKey(null, "mentions_fux_tag");
        createFullscreen.setText(R.id.fux_title, R.string.mentions_fux_title);
        createFullscreen.setText(R.id.fux_text, R.string.mentions_fux_text);
        createFullscreen.layoutResId = R.layout.fux_default_sticky_layout;
        // The anchor is looked up in the current activity's layout at the moment show is called.
        View findViewById = activity.findViewById(R.id.mention_button);
        createFullscreen.target = new FuxViewConfig(findViewById, FuxViewConfig.AnchorMode.CENTER_MATCH_HEIGHT, null);
        createFullscreen.position = FUXView.Position.BOTTOM;
        createFullscreen.sticky = true;
        // The text, layout, target, position and sticky settings are all set before prepare; the
        // listener and show come after it.
        createFullscreen.prepare();
        createFullscreen.addListener(new FuxListener() {
            @Override // com.getbase.fuxview.FuxListener
            public final void onShown(FUXView fuxView) {
                Intrinsics.checkNotNullParameter(fuxView, "fuxView");
            }

            @Override // com.getbase.fuxview.FuxListener
            public final void onDismissed(FUXView fuxView) {
                Intrinsics.checkNotNullParameter(fuxView, "fuxView");
                // Once the FUX is dismissed, hand focus to the requested view.
                if (id != null) {
                    activity.findViewById(id.intValue()).requestFocus();
                }
            }
        });
        createFullscreen.show();
    }
}
