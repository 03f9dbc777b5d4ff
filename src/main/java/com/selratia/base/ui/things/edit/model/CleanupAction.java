/*
 * Runs as a single rx Action0 that switches on an integer kind to tear down one of several UI or
 * session objects, which it receives as an untyped target. The target is cast to whatever type the
 * chosen kind expects, so pairing a kind with a target of another type throws ClassCastException
 * only when call runs. Each case returns right after its work. Only kinds with no case reach the
 * code after the switch.
 */
package com.selratia.base.ui.things.edit.model;

import android.app.Activity;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.ui.list.ListPresenter;
import com.selratia.base.ui.map.representation.view.MapRepresentationView;
import app.contacts.smartlist.ContactsSmartListFragment;
import app.dashboard.FireflyController;
import app.working.EmailTemplateOptions;
import app.map.view.MapReadyDispatcher;
import app.map.MapPresenter;
import app.voice.VoiceSyncManager;

import java.util.Collection;

// Each kind releases a different kind of target.
public final class CleanupAction implements rx.functions.Action0 {

    /**
     * Picks the cleanup branch; a value with no case below treats the target as a subscription.
     */
    public final int kind;
    /**
     * Held as a plain Object; its real type must match kind, because call casts it without
     * checking.
     */
    public final Object target;

    public CleanupAction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void call() {
        switch (kind) {
            case 0:
                final FieldValueCache owner = (FieldValueCache) target;
                final FieldValueCache.SubscriptionCache cache = owner.cache;

                // Holding the cache's monitor keeps any other code that synchronizes on the same
                // cache from touching the map while each cached subscription is unsubscribed and
                // the map is emptied.
                synchronized (cache) {
                    //noinspection Java8CollectionsApi
                    for (final FieldValueCache.SubscriptionCache.CachedSubscription cached
                            : (Collection<FieldValueCache.SubscriptionCache.CachedSubscription>) cache.subscriptions.values()) {
                        cached.subscription.unsubscribe();
                    }
                    // The map is emptied only after the loop, because removing entries while
                    // iterating values() would break the iteration for the usual java.util maps.
                    cache.subscriptions.clear();
                }
                return;
            case 1:
                final ContactsSmartListFragment listFragment = (ContactsSmartListFragment) target;
                listFragment.getFabManager().collapseMenus();
                return;
            case 3:
                final FireflyController owner5 = (FireflyController) target;
                owner5.hide();
                return;
            case 4:
                final MapPresenter owner6 = (MapPresenter) target;
                owner6.view.clearMap();
                return;
            case 5:
                // Reaches the hosting Activity through the options object's launcher so the
                // container view can be looked up by id.
                final Activity root = ((EmailTemplateOptions) target).velraFenLauncher.activity;
                final View container = root.findViewById(R.id.first_sync_info_container);

                // findViewById returns null when the current layout has no view with this id, so
                // the hide step is skipped instead of throwing.
                if (container != null) {
                    container.setVisibility(View.GONE);
                    // Clearing the animation stops the indicator from animating once the container
                    // is gone.
                    container.findViewById(R.id.progress_indicator).clearAnimation();
                }
                return;
            case 6:
                // Both the voice client and its token provider are released; the client is
                // destroyed first.
                final VoiceSyncManager voiceSession = (VoiceSyncManager) target;
                voiceSession.voiceClient.destroy();
                voiceSession.tokenProvider.stop();
                return;
            case 7:
                final MapRepresentationView mapRepresentationView = (MapRepresentationView) target;
                // Only schedules work: the dispatcher, built with 2 and this view, runs when the
                // map is ready, which may be after call has returned.
                mapRepresentationView.getMapView().getMapAsync(new MapReadyDispatcher(2, mapRepresentationView));
                return;
            case 8:
                final ListPresenter listPresenter = (ListPresenter) target;
                listPresenter.itemsProvider.hideAll();
                return;
        }
        // For example, kind 2 or 9 lands here, so the target must then be a CompositeSubscription
        // or the cast throws.
        final rx.subscriptions.CompositeSubscription subscription = (rx.subscriptions.CompositeSubscription) target;
        subscription.unsubscribe();
    }
}
