package com.selratia.base.ui.things.edit.model;

import android.view.View;

import broadcast.RequestHolder;
import com.selratia.base.R;
import com.selratia.base.ui.list.ListPresenter;
import com.selratia.base.ui.map.representation.view.MapRepresentationView;
import app.contacts.smartlist.ContactsSmartListFragment;
import app.dashboard.FireflyController;
import firstsync.WorkingViewHolder;
import app.map.view.MapReadyDispatcher;
import app.map.MapPresenter;
import voice.VoiceSession;

import java.util.Collection;

// Each kind releases a different kind of target.
public final class CleanupAction implements rx.functions.Action0 {

    /**
     * Picks the cleanup branch; a value outside 0 to 8 treats the target as a subscription.
     */
    public final int kind;
    public final Object target;

    public CleanupAction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void call() {
        switch (kind) {
            case 0:
                final KeyRemover owner = (KeyRemover) target;
                final KeyRemover.SubscriptionCache cache = owner.cache;

                // Unsubscribing and clearing under the cache lock keeps other threads from adding
                // or reading entries halfway through.
                synchronized (cache) {
                    //noinspection Java8CollectionsApi
                    for (final KeyRemover.SubscriptionCache.CachedSubscription cached
                            : (Collection<KeyRemover.SubscriptionCache.CachedSubscription>) cache.subscriptions.values()) {
                        cached.subscription.unsubscribe();
                    }
                    cache.subscriptions.clear();
                }
                return;
            case 1:
                final ContactsSmartListFragment listFragment = (ContactsSmartListFragment) target;
                listFragment.getFabManager().detach();
                return;
            case 2:
                final RequestHolder holder = (RequestHolder) target;
                n1.a_2.a(holder.host.context).d(holder.receiver);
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
                final View root = ((WorkingViewHolder) target).binding.root;
                // The container may be missing from the layout, so the null check skips hiding it.
                final View container = root.findViewById(R.id.first_sync_info_container);

                if (container != null) {
                    container.setVisibility(View.GONE);
                    container.findViewById(R.id.progress_indicator).clearAnimation();
                }
                return;
            case 6:
                final VoiceSession voiceSession = (VoiceSession) target;
                voiceSession.recognizer.destroy();
                voiceSession.controller.stop();
                return;
            case 7:
                final MapRepresentationView mapRepresentationView = (MapRepresentationView) target;
                mapRepresentationView.getMapView().whenMapReady(new MapReadyDispatcher(2, mapRepresentationView));
                return;
            case 8:
                final ListPresenter listPresenter = (ListPresenter) target;
                listPresenter.itemsProvider.release();
                return;
        }
        final rx.subscriptions.CompositeSubscription subscription = (rx.subscriptions.CompositeSubscription) target;
        subscription.unsubscribe();
    }
}
