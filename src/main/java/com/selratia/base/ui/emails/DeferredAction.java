/*
 * Runnable that holds a target, an argument and an int position, and does one of four UI or search
 * actions chosen by kind. Kinds 0 and 1 scroll or select a row in a ListView and then show the fux
 * for that row through EmailStatsFuxController. Kind 2 applies a tag list to a TagsGroup. Kind 3
 * starts an online search on a LightSearchService unless the phrase is already cached.
 */
package com.selratia.base.ui.emails;

import android.widget.ListView;

import com.selratia.base.CachedFetcher;
import com.selratia.base.sync.cosmic.search.LightSearchService;
import com.selratia.base.util.DeferredCall;
import com.selratia.base.widget.chip.TagsGroup;
import app.handlers.ActionDispatcher;
import search2.OnlineSearchTask;

import java.io.Serializable;
import java.util.List;

public final class DeferredAction implements Runnable {
    /**
     * Cast to a different type for each kind; a mismatch with kind throws ClassCastException in
     * run.
     */
    public final Object target;
    public final int kind;
    public final Object argument;
    /**
     * The list row for kinds 0 and 1, the index passed to applyTags for kind 2, and the service
     * start id for kind 3.
     */
    public final int position;

    /**
     * Position comes first here, although it is declared last among the fields.
     */
    public DeferredAction(int position, int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.position = position;
    }

    // kind selects which deferred task runs on the target
    @Override
    public final void run() {
        // Kinds outside 0 to 3 fall through the switch and do nothing.
        switch (kind) {
            case 0: {
                EmailStatsFuxController controller = (EmailStatsFuxController) target;
                ListView listView = (ListView) argument;
                int value = position;
                // setOnTouchListener replaces any touch listener already on the list.
                listView.setOnTouchListener(new SearchViewTouchListener(0));
                int index = listView.getFirstVisiblePosition();
                // If the row is already first visible, the fux shows at once. Otherwise the scroll
                // listener is installed before the smooth scroll starts. Example: value 10 with
                // first visible 3 takes the scroll path.
                if (value != index) {
                    listView.setOnScrollListener(new ScrollToPositionListener(controller, value, listView));
                    listView.smoothScrollToPositionFromTop(value, 0);
                } else {
                    controller.showFuxAtPosition(listView, value);
                }
            }
            break;
            case 1: {
                // This local shadows the field of the same name and is read from this.target.
                ScrollToPositionListener target = (ScrollToPositionListener) this.target;
                ListView listView = (ListView) argument;
                int index = position;
                // setSelection jumps to the row with no animation, and the fux is then shown at
                // that same index.
                listView.setSelection(index);
                target.fuxController.showFuxAtPosition(listView, index);
            }
            break;
            case 2: {
                List list = (List) this.argument;
                int index = position;
                TagsGroup.applyTags((TagsGroup) this.target, list, index);
            }
            break;
            case 3: {
                LightSearchService service = (LightSearchService) this.target;
                // Clearing the guard unsubscribes any search started earlier from this path before
                // a new one begins.
                rx.subscriptions.CompositeSubscription subscription = service.guard;
                subscription.clear();
                com.google.common.cache.Cache cache = service.searchSettings.cache;
                String str = (String) argument;
                // On a cache hit no query runs, and the service is stopped with position as its
                // start id.
                if (cache.getIfPresent(str) == null) {
                    OnlineSearchTask task = service.searchEngine;
                    // The phrase is written onto the service's shared task, which the callable
                    // then reads.
                    task.phrase = str;
                    int index = position;
                    // The task runs on the io scheduler and its result is delivered on the Android
                    // main thread.
                    rx.Observable observable = rx.Observable.fromCallable(task).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE);
                    DeferredCall cont = new DeferredCall(index, 1, service);
                    rx.functions.Action1 callback = rx.functions.Actions.empty();
                    // The empty actions ignore each item and error, and cont, built with kind 1,
                    // runs when the stream completes.
                    rx.internal.util.ActionObserver mapping = new rx.internal.util.ActionObserver(callback, callback, cont);
                    // The subscription is added to the guard so that the next run can cancel it.
                    subscription.add(rx.Observable.unsafeCreate(new rx.internal.operators.OnSubscribeDoOnEach(observable, mapping))
                            .subscribe(new ActionDispatcher(4, service, str)));
                } else {
                    service.stopSelf(position);
                }
            }
            break;
        }
    }
}
