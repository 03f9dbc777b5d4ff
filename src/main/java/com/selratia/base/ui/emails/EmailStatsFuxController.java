/*
 * Shows a fullscreen hint, keyed as key_email_stats_fux, pointing at the email stats view inside a
 * list row. shouldShowEmailStatsFux reads and caches whether the hint is pending, and
 * showFuxAtPosition finds the stats view in a visible row and anchors the hint to it. When the row
 * or view is missing, or when the hint is dismissed, the list's touch listener is cleared and the
 * optional dismiss listener is notified.
 */
package com.selratia.base.ui.emails;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.getbase.fuxview.FUXView;
import com.getbase.fuxview.fullscreen.FullscreenFUXView;
import ui.fux.FuxViewConfig;
import ui.fux.FuxViewFactory;
import com.getbase.fuxview.FuxListener;
import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

public final class EmailStatsFuxController {
    public final FragmentActivity activity;
    public final int emailStatsId;
    public final Optional<FuxDismissListener> dismissListener;
    /**
     * Absent until the first shouldShowEmailStatsFux call, then a present value that this
     * controller never recomputes.
     */
    public Optional<Boolean> emailStatsFuxFlag = (Optional<Boolean>) (Optional) Absent.INSTANCE;
    public boolean fuxPending;

    public interface FuxDismissListener {
        void onDismissed();
    }

    public EmailStatsFuxController(FragmentActivity fragmentActivity, EmailListFragment emailListFragment) {
        this.activity = fragmentActivity;
        this.emailStatsId = R.id.email_stats;
        // The fragment may be null; the listener is then absent and dismissals notify nobody.
        this.dismissListener = Optional.fromNullable(emailListFragment);
    }

    public final void showStatsFux(View view, ListView listView) {
        Activity activity = this.activity;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Landscape shows the hint to the left, portrait above or below the anchor depending on its half of the screen.
        FUXView.Position position = FUXView.Position.TOP;
        if (point.x > point.y) {
            FUXView.Position leftPosition = FUXView.Position.LEFT;
            position = leftPosition;
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // An anchor in the lower half moves the hint below the default; e.g. on a
            // 2000-pixel-tall screen a y of 1200 (half is 1000) gives BOTTOM, while 800 keeps TOP.
            if (location[1] >= point.y / 2) {
                position = FUXView.Position.BOTTOM;
            }
        }
        FullscreenFUXView createFullscreen = FuxViewFactory.createFullscreen(activity);
        createFullscreen.setKey(null, "key_email_stats_fux");
        createFullscreen.setText(R.id.fux_title, R.string.fux_email_stats_title);
        createFullscreen.setText(R.id.fux_text, R.string.fux_email_stat_subtitle);
        createFullscreen.layoutResId = R.layout.fux_default_sticky_layout;
        FuxViewConfig fuxViewConfig = new FuxViewConfig(view);
        fuxViewConfig.padding = 16;
        createFullscreen.target = fuxViewConfig;
        createFullscreen.position = position;
        createFullscreen.prepare();
        createFullscreen.addListener(new FuxListener() {
            @Override
            public final void onDismissed(FUXView fuxView) {
                // Dismissal scrolls the list back to the top and frees its touch handling before
                // telling the dismiss listener, if one exists.
                listView.smoothScrollToPosition(0);
                listView.setOnTouchListener(null);
                if (EmailStatsFuxController.this.dismissListener.isPresent()) {
                    EmailStatsFuxController.this.dismissListener.get().onDismissed();
                }
            }
        });
        createFullscreen.show();
    }

    public final boolean shouldShowEmailStatsFux() {
        if (!this.emailStatsFuxFlag.isPresent()) {
            // The cached flag inverts the stored boolean: a stored true gives false, and a missing
            // key reads as false and gives true.
            this.emailStatsFuxFlag = new PresentOptional(Boolean.valueOf(!this.activity.getApplicationContext().getSharedPreferences("fuxes.FUXSharedPreferencesStore", Context.MODE_PRIVATE).getBoolean("key_email_stats_fux", false)));
        }
        return this.emailStatsFuxFlag.get().booleanValue();
    }

    public final void showFuxAtPosition(ListView listView, int position) {
        View view;
        // getChildAt takes an index among visible children, so the adapter position is offset;
        // e.g. position 12 with first visible 10 reads child 2, and an off-screen position yields
        // null.
        View childAt = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (childAt != null) {
            view = childAt.findViewById(this.emailStatsId);
        } else {
            view = null;
        }
        // With no visible row or stats view the hint is skipped, but cleanup runs the same way as
        // after a dismissal.
        if (view == null) {
            listView.setOnTouchListener(null);
            if (this.dismissListener.isPresent()) {
                this.dismissListener.get().onDismissed();
                return;
            }
            return;
        }
        showStatsFux(view, listView);
    }
}
