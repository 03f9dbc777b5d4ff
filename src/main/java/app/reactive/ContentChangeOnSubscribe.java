/*
 * Runs once for each subscriber to the Flowable built by ContentResolverChangeSource. It creates
 * one ChangeObserver per distinct uri, all sharing that subscriber's emitter, registers each one
 * with the owner's resolver, and unregisters them all when the subscription is cancelled.
 */
package app.reactive;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ContentChangeOnSubscribe implements io.reactivex.FlowableOnSubscribe {

    public final Iterable<Uri> uris;
    public final ContentResolverChangeSource owner;
    public final boolean notifyForDescendants;

    public ContentChangeOnSubscribe(Iterable<Uri> uris, ContentResolverChangeSource owner, boolean notifyForDescendants) {
        this.uris = uris;
        this.owner = owner;
        this.notifyForDescendants = notifyForDescendants;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        Iterable<Uri> uris = this.uris;
        ContentResolverChangeSource owner = this.owner;
        // Sizes the map for the uri count: a Collection uses its size and any other Iterable
        // counts as 10. For example, 30 uris give mapCapacity 41, while 3 uris give 5, which is
        // raised to 16 below.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(uris, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        final Map<Uri, ContentResolverChangeSource.ChangeObserver> uriChangeObserverMap = new LinkedHashMap<>(capacity);
        for (Uri uri : uris) {
            // A repeated uri replaces its earlier observer, so each distinct uri is registered
            // once.
            uriChangeObserverMap.put(uri, new ContentResolverChangeSource.ChangeObserver(emitter));
        }

        // The cancel action is installed before any registration and unregisters every observer in
        // the map.
        emitter.setCancellable(() -> {
            for (ContentResolverChangeSource.ChangeObserver changeObserver : uriChangeObserverMap.values()) {
                owner.resolver.unregisterContentObserver(changeObserver);
            }
        });

        for (Map.Entry<Uri, ContentResolverChangeSource.ChangeObserver> entry : uriChangeObserverMap.entrySet()) {
            owner.resolver.registerContentObserver(entry.getKey(), notifyForDescendants, entry.getValue());
        }
    }
}
