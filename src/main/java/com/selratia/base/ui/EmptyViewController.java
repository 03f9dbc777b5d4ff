/*
 * Drives an empty-state panel found under android.R.id.empty inside a given view. The panel has a
 * loading indicator, an icon, a title, a subtitle, an action and a filter subtitle and filter
 * action. Each setter stores its state and then calls updateVisibility, which recomputes every
 * child's visibility from the loading flag, the filter flags and whether each text is empty. The
 * controller starts in the loading state. When it is registered with the host's app-bar
 * dispatcher, it resizes the container to fill the space below the app bar.
 */
package com.selratia.base.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selratia.base.R;
import com.google.android.material.appbar.AppBarLayout;

import optional.Optional;

public class EmptyViewController implements FrameLayoutWithAppBarLayoutChangesDispatcher.OnAttachedListener {
    public final Activity activity;
    public final TextView actionView;
    public Optional<FrameLayoutWithAppBarLayoutChangesDispatcher> appBarDispatcher;
    public int actionRes;
    public final ViewGroup container;
    public final TextView filterActionView;
    public boolean filterActionSet = false;
    public final TextView filterSubtitleView;
    public boolean filterVisible;
    public final ImageView iconView;
    public boolean loading;
    public final View loadingView;
    public final boolean ready;
    public int subtitleRes;
    public final TextView subtitleView;
    public int titleRes;
    public final TextView titleView;

    public interface Listener {
        void onAction();
    }

    public EmptyViewController(Activity activity, View view, Integer icon, int titleRes, int subtitleRes) {
        this.activity = activity;
        // The container is marked clickable so that touches on the empty panel are consumed and do
        // not reach the views beneath it.
        ViewGroup viewGroup = (ViewGroup) view.findViewById(android.R.id.empty);
        this.container = viewGroup;
        viewGroup.setClickable(true);
        this.loadingView = view.findViewById(R.id.empty_loading);
        this.iconView = (ImageView) view.findViewById(R.id.empty_icon);
        this.titleView = (TextView) view.findViewById(R.id.empty_title);
        this.subtitleView = (TextView) view.findViewById(R.id.empty_subtitle);
        this.filterSubtitleView = (TextView) view.findViewById(R.id.empty_filter_subtitle);
        this.filterActionView = (TextView) view.findViewById(R.id.empty_filter_action);
        this.actionView = (TextView) view.findViewById(R.id.empty_action);
        this.ready = true;
        // The title and subtitle fields start at 0, so passing 0 leaves the text untouched and
        // skips updateVisibility; the later setLoading(true) runs the visibility pass anyway.
        setTitle(titleRes);
        setSubtitle(subtitleRes);
        if (this.actionRes != 0) {
            this.actionRes = 0;
            this.actionView.setText("");
            updateVisibility();
        }
        if (icon != null) {
            this.iconView.setImageResource(icon.intValue());
            this.iconView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.GONE);
        }
        // While loading, updateVisibility shows only loadingView, so callers must call
        // setLoading(false) to reveal the icon and texts.
        setLoading(true);
        // Only a BaseActivity host supplies the dispatcher that register and unregister use.
        if (activity instanceof BaseActivity) {
            this.appBarDispatcher = ((BaseActivity) activity).getAppBarDispatcher();
        }
        app.perf.log.Preconditions.checkStateWithMessage(getClass().getName() + " did not call through to super.initViews()", this.ready);
    }

    /**
     * Recomputes the visibilities, for example after the texts or flags have been changed from
     * outside the setters.
     */
    public void onChanged() {
        updateVisibility();
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Undoes register by removing this controller from the dispatcher's listener collection
     * directly.
     */
    public void unregister() {
        Optional<FrameLayoutWithAppBarLayoutChangesDispatcher> optional = this.appBarDispatcher;
        if (optional.isPresent()) {
            optional.get().listeners.remove(this);
        }
    }

    public void register() {
        Optional<FrameLayoutWithAppBarLayoutChangesDispatcher> optional = this.appBarDispatcher;
        if (optional.isPresent()) {
            optional.get().addListener(this);
        }
    }

    /**
     * The filter action view appears only after a listener has been set here and only while the
     * filter state is visible.
     */
    public final void setFilterAction(Listener listener) {
        this.filterActionSet = true;
        this.filterActionView.setOnClickListener(v -> listener.onAction());
    }

    /**
     * When visible is true, the title, subtitle and action are hidden and the filter subtitle (and
     * filter action, if set) are shown instead, unless the panel is loading.
     */
    public final void setFilterVisible(boolean visible) {
        this.filterVisible = visible;
        updateVisibility();
    }

    public void setLoading(boolean inProgress) {
        this.loading = inProgress;
        updateVisibility();
    }

    /**
     * This is a no-op when res is unchanged; 0 clears the text, and an empty subtitle is then
     * hidden by updateVisibility.
     */
    public final void setSubtitle(int res) {
        if (this.subtitleRes != res) {
            this.subtitleRes = res;
            this.subtitleView.setText(res == 0 ? "" : this.activity.getText(res));
            updateVisibility();
        }
    }

    /** Shows the image resource as the empty state's icon; 0 shows none. */
    public final void setImage(int res) {
        this.iconView.setImageResource(res);
    }

    public final void setTitle(int res) {
        if (this.titleRes != res) {
            this.titleRes = res;
            this.titleView.setText(res == 0 ? "" : this.activity.getText(res));
            updateVisibility();
        }
    }

    public final void setContainerVisibility(int visibility) {
        this.container.setVisibility(visibility);
    }

    /**
     * If loading, only the loading view is visible. Otherwise the icon is visible; the title,
     * subtitle and action are visible only when the filter is hidden and their text is non-empty.
     * The filter subtitle follows filterVisible, and the filter action also needs filterActionSet.
     * Example: loading=false, filterVisible=true, filterActionSet=false shows only the icon and
     * the filter subtitle.
     */
    public void updateVisibility() {
        View view = this.loadingView;
        boolean zIsLoading = isLoading();
        int i = View.GONE;
        view.setVisibility(zIsLoading ? View.VISIBLE : View.GONE);
        this.iconView.setVisibility(isLoading() ? View.GONE : View.VISIBLE);
        this.titleView.setVisibility((isLoading() || this.filterVisible || TextUtils.isEmpty(this.titleView.getText())) ? View.GONE : View.VISIBLE);
        this.subtitleView.setVisibility((isLoading() || this.filterVisible || TextUtils.isEmpty(this.subtitleView.getText())) ? View.GONE : View.VISIBLE);
        this.actionView.setVisibility((isLoading() || this.filterVisible || TextUtils.isEmpty(this.actionView.getText())) ? View.GONE : View.VISIBLE);
        boolean showFilter = !isLoading() && this.filterVisible;
        this.filterSubtitleView.setVisibility(showFilter ? View.VISIBLE : View.GONE);
        this.filterActionView.setVisibility(showFilter && this.filterActionSet ? View.VISIBLE : i);
    }

    @Override
    public void onAttachedToCoordinator(CoordinatorLayout coordinatorLayout, View view, AppBarLayout appBarLayout) {
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        // The height is the coordinator's height minus the app bar's bottom edge. For example,
        // 1920 - 336 = 1584 px, which makes the panel exactly fill the area under the app bar.
        layoutParams.height = coordinatorLayout.getHeight() - appBarLayout.getBottom();
        this.container.setLayoutParams(layoutParams);
    }
}
