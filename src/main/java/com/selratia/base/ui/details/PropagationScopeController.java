package com.selratia.base.ui.details;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.selratia.base.R;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.util.CursorHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.main.ContentVisibility;
import filters2.FilterCallbacks;
import query.QueryBuilder;

/**
 * The propagation-scope filter of a details list: a header whose switches choose whether the
 * activities of the entity's related contacts and deals are included. Its loader (the host starts
 * it) finds which of those relations the entity has; the header is shown only when it has one.
 */
public final class PropagationScopeController implements LoaderManager.LoaderCallbacks<List<String>>, ContentVisibility {

    /** Told when the header should show or hide, as the entity's relations are found. */
    public interface PropagationScopeFilterListener {
        void onScopeVisibilityChanged(boolean visible);
    }

    public static final String SCOPE_CONTACTS = "contacts";
    public static final String SCOPE_DEALS = "deals";
    private static final String STATE_KEY = "propagation_scope_settings";

    public final FragmentActivity activity;
    public final Uri uri;
    public final FilterCallbacks callbacks;
    public ActivityPropagationFilterSettings filterSettings;
    /** The relations the entity has, empty until the loader has run. */
    public List<String> scopes = Collections.emptyList();
    public boolean scopeVisible;
    public Fragment listener;
    public View view;

    public PropagationScopeController(FragmentActivity activity, Uri uri, FilterCallbacks callbacks, Bundle savedState) {
        this.activity = activity;
        this.uri = uri;
        this.callbacks = callbacks;
        ActivityPropagationFilterSettings saved = savedState == null ? null : savedState.getParcelable(STATE_KEY);
        // Related records are included until the user switches them off.
        this.filterSettings = saved != null ? saved : new ActivityPropagationFilterSettings(true, true);
    }

    public final ActivityPropagationFilterSettings getSettings() {
        return this.filterSettings;
    }

    /** Whether the user has left out some related records, so the list shows fewer items. */
    public final boolean isActive() {
        return !this.filterSettings.getIncludeContacts() || !this.filterSettings.getIncludeDeals();
    }

    public final View getView() {
        return this.view;
    }

    /** As a list's header row: shown while the entity has a relation to filter by. */
    @Override
    public final boolean hasContent() {
        return this.scopeVisible;
    }

    @Override
    public final View getContentView() {
        return this.view;
    }

    /** Binds the header's two switches; a change refreshes the host's list. */
    public final void attachView(View view) {
        this.view = view;
        CompoundButton contacts = view.findViewById(R.id.include_contacts);
        CompoundButton deals = view.findViewById(R.id.include_deals);
        contacts.setChecked(this.filterSettings.getIncludeContacts());
        deals.setChecked(this.filterSettings.getIncludeDeals());
        CompoundButton.OnCheckedChangeListener onChange = (button, checked) -> {
            this.filterSettings = new ActivityPropagationFilterSettings(contacts.isChecked(), deals.isChecked());
            this.callbacks.onRefresh();
        };
        contacts.setOnCheckedChangeListener(onChange);
        deals.setOnCheckedChangeListener(onChange);
        updateSwitches();
    }

    /** Sets the fragment that shows the header, and tells it at once whether to show it. */
    public final void setPropagationScopeFilterListener(Fragment listener) {
        this.listener = listener;
        this.scopeVisible = !this.scopes.isEmpty();
        if (listener instanceof PropagationScopeFilterListener) {
            ((PropagationScopeFilterListener) listener).onScopeVisibilityChanged(this.scopeVisible);
        }
    }

    public final void saveState(Bundle outState) {
        outState.putParcelable(STATE_KEY, this.filterSettings);
    }

    @Override
    public final Loader<List<String>> onCreateLoader(int id, Bundle args) {
        return new ScopesLoader(this.activity, this.uri);
    }

    @Override
    public final void onLoadFinished(Loader<List<String>> loader, List<String> scopes) {
        this.scopes = scopes;
        updateSwitches();
        updateVisibility();
    }

    @Override
    public final void onLoaderReset(Loader<List<String>> loader) {
        this.scopes = Collections.emptyList();
    }

    private void updateSwitches() {
        if (this.view != null) {
            this.view.findViewById(R.id.include_contacts).setVisibility(this.scopes.contains(SCOPE_CONTACTS) ? View.VISIBLE : View.GONE);
            this.view.findViewById(R.id.include_deals).setVisibility(this.scopes.contains(SCOPE_DEALS) ? View.VISIBLE : View.GONE);
        }
    }

    // The listener hears only changes, so a repeated load with the same relations is silent.
    private void updateVisibility() {
        boolean visible = !this.scopes.isEmpty();
        if (this.scopeVisible != visible) {
            this.scopeVisible = visible;
            if (this.listener instanceof PropagationScopeFilterListener) {
                ((PropagationScopeFilterListener) this.listener).onScopeVisibilityChanged(visible);
            }
        }
    }

    /** Counts the entity's related contacts and deals off the main thread. */
    public static final class ScopesLoader extends AsyncTaskLoader<List<String>> {
        public final Uri uri;

        public ScopesLoader(Context context, Uri uri) {
            super(context);
            this.uri = uri;
        }

        @Override
        protected final void onStartLoading() {
            forceLoad();
        }

        @Override
        public final List<String> loadInBackground() {
            List<String> scopes = new ArrayList<>();
            if (CursorHelpers.count(getContext(), new QueryBuilder(this.uri.buildUpon().appendPath(SCOPE_CONTACTS).build())) > 0) {
                scopes.add(SCOPE_CONTACTS);
            }
            if (CursorHelpers.count(getContext(), new QueryBuilder(this.uri.buildUpon().appendPath(SCOPE_DEALS).build())) > 0) {
                scopes.add(SCOPE_DEALS);
            }
            return scopes;
        }
    }
}
