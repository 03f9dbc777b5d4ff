/*
 * Shows an entity's smart links in a RecyclerView fed by SmartLinksEpoxyController and serves as
 * the view for SmartLinksPresenter. Each onStart loads the entity's resource links on the model's
 * secondary scheduler, maps them to SmartLink values with SmartLinksMapper, and delivers them
 * through a consumer on the presenter. It also subscribes the presenter to open and copy actions
 * from the list. Every subscription goes into the presenter's CompositeDisposable, which onStop
 * clears, so the links reload on each start.
 */
package com.selratia.base.smartlinks.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.TaskCallable;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;

import app.dashboard.PipelineFunction;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.flowable.FlowableFromCallable;
import io.reactivex.disposables.Disposable;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import app.entity.counts.EntityReference;
import app.entity.counts.SmartLinkActionConsumer;
import app.entity.counts.SmartLinkEventFunctions;
import app.entity.counts.SmartLinksDependencies;
import app.entity.counts.SmartLinksView;

public final class SmartLinksActivity extends Hilt_SmartLinksActivity implements SmartLinksView {
    public static final int $stable = 0;
    /**
     * Both fields must be set before onCreate, which dereferences the controller, and before
     * onStart, which dereferences the presenter; neither method checks for null.
     */
    public SmartLinksEpoxyController epoxyController;
    public SmartLinksPresenter presenter;

    @Override
    public final Flowable<SmartLinkViewAction> events() {
        SmartLinksEpoxyController smartLinksEpoxyController = this.epoxyController;
        return smartLinksEpoxyController.getViewActions();
    }

    @Override
    public final void onLinkCopied() {
        Toast.makeText(this, R.string.smart_links_copied_to_clipboard, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SmartLinksEpoxyController smartLinksEpoxyController = this.epoxyController;
        recyclerView.setAdapter(smartLinksEpoxyController.getAdapter());
        // With the item animator removed, list rebuilds apply without change animations.
        recyclerView.setItemAnimator(null);
        setTitle(R.string.smart_links_title);
    }

    @Override
    public final void onStart() {
        super.onStart();
        SmartLinksPresenter smartLinksPresenter = this.presenter;
        EntityReference settings = smartLinksPresenter.settings;
        SmartLinksDependencies model = smartLinksPresenter.model;
        EntityType entityType = settings.entityType;
        // The callable runs once per subscription, and subscribeOn moves that work onto the
        // model's secondary scheduler.
        TaskCallable callable = new TaskCallable(7, model, entityType);
        int bufferSize = Flowable.bufferSize();
        Flowable flowable = new FlowableFromCallable<>(callable).subscribeOn(model.schedulers.getSecondary());
        SmartLinksMapper mapper = new SmartLinksMapper(model, entityType, settings.localId);
        // observeOn delivers the mapped list on the presenter's cache scheduler. With delayError
        // false, an error is passed on ahead of any buffered items.
        Disposable subscription = ObservableExtensionsKt.subscribeTo(
                flowable.map(new PipelineFunction(14, mapper)).observeOn(smartLinksPresenter.scheduler.getCache(), false, Flowable.bufferSize()),
                new SmartLinkActionConsumer(smartLinksPresenter, 0));
        CompositeDisposable disposables = smartLinksPresenter.disposables;
        RxUtils.addDisposable(disposables, subscription);
        SmartLinksView view = smartLinksPresenter.view;
        // view.events() is called once per action kind, and each call yields its own merged
        // stream. The predicate keeps only the matching action, and the mapper then converts it
        // for the consumer.
        RxUtils.addDisposable(disposables, ObservableExtensionsKt.subscribeTo(view.events().filter(SmartLinkEventFunctions.openedPredicate).map(SmartLinkEventFunctions.openedMapper), new SmartLinkActionConsumer(smartLinksPresenter, 1)));
        RxUtils.addDisposable(disposables, ObservableExtensionsKt.subscribeTo(view.events().filter(SmartLinkEventFunctions.copiedPredicate).map(SmartLinkEventFunctions.copiedMapper), new SmartLinkActionConsumer(smartLinksPresenter, 2)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        SmartLinksPresenter smartLinksPresenter = this.presenter;
        // clear disposes the current subscriptions but leaves the container usable, so the next
        // onStart can add new ones; after dispose, later additions would be disposed at once.
        smartLinksPresenter.disposables.clear();
    }

    @Override
    public final void showSmartLinks(List<? extends SmartLink> smartLinks) {
        SmartLinksEpoxyController smartLinksEpoxyController = this.epoxyController;
        smartLinksEpoxyController.setSmartLinks(smartLinks);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_smart_links;
    }
}
