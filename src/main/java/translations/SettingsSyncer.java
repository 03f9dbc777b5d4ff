/*
 * Queues background syncs. Each refresh emits a signal into a serialized publish processor, and a
 * subscription set up in the constructor turns each signal into a completable task built from the
 * data source provider and this instance. Tasks run one at a time in arrival order.
 */
package translations;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import app.dispatch2.DispatchLambda;


import app.dataset.FunctionAdapter;

import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.FlowableProcessor;

import io.reactivex.Flowable;

import app.session.TaskTracker;

import kotlin.Unit;

public final class SettingsSyncer implements Refreshable {
    public final ContentResolver contentResolver;
    public final Context context;
    public final TaskTracker backgroundTaskManager;
    public final SharedPreferences sharedPreferences;
    public final TranslationRefresher updater;
    public final FlowableProcessor relay;

    public SettingsSyncer(ContentResolver contentResolver, Context context, TaskTracker backgroundTaskManager, SharedPreferences sharedPreferences, TranslationRefresher updater, DataSourceProvider dataSourceProvider) {
        this.contentResolver = contentResolver;
        this.context = context;
        this.backgroundTaskManager = backgroundTaskManager;
        this.sharedPreferences = sharedPreferences;
        this.updater = updater;
        // toSerialized lets refresh be called from several threads without breaking the
        // processor's rule of one emission at a time.
        this.relay = PublishProcessor.create().toSerialized();
        Flowable stream = this.relay.hide();
        DispatchLambda syncTask = new DispatchLambda(2, dataSourceProvider, this);
        // A prefetch of 1 with concatMapCompletable runs one completable at a time, and signals
        // that arrive meanwhile wait in line; subscribing here, before any refresh can run,
        // matters because a PublishProcessor drops signals sent while it has no subscriber.
        RxUtils.subscribeCompletable(stream.concatMapCompletable(new FunctionAdapter(12, syncTask), 1));
    }

    @Override
    public final void refresh() {
        // Unit carries no data; only the arrival of a signal matters.
        this.relay.onNext(Unit.INSTANCE);
    }
}
