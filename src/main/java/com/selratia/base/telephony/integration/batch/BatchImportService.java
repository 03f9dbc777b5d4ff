/*
 * Foreground service for a batch import. Each start posts a silent, ongoing notification whose tap
 * opens the importer screen. It then runs a DispatchingCallable on the secondary scheduler and
 * reports the result through LambdaAdapter. The subscription is kept in disposables and cleared in
 * onDestroy. Unlike the scan service, this class posts no progress updates itself.
 */
package com.selratia.base.telephony.integration.batch;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.selratia.base.R;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.ui.communication.activity.PhoneIntegrationImporterActivity;

import app.upload.LambdaAdapter;


import app.dispatch2.DispatchingCallable;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.NotificationCompat;

import app.loaders.VisitNotifier;

import io.reactivex.disposables.CompositeDisposable;

import app.reactive.DataSourceProvider;

import app.telephony.SyncRequestQueue;

import app.notifications6.SoundMode;

import app.session.TaskTracker;

public final class BatchImportService extends Hilt_BatchImportService {

    public static final int DEFAULT_FLAGS = 0;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public SyncRequestQueue processor;

    public VisitNotifier notificationFactory;

    public DataSourceProvider rxSchedulers;
    public TaskTracker scanHelper;

    @Override
    public final IBinder onBind(Intent intent) {
        // A null intent throws here. Otherwise null is returned, so the service cannot be bound.
        Intrinsics.checkNotNullParameter(intent, "intent");

        return null;
    }

    @Override
    public final void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        VisitNotifier nf = notificationFactory;
        if (nf == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationFactory");
            throw null;
        }

        // Strings, icons and the pending intent all use the notifier's context rather than the
        // service.
        Context context = nf.context;
        ChannelNotificationBuilder nb = new ChannelNotificationBuilder(context, SoundMode.SILENT);
        nb.builder.setContentTitle(context.getString(R.string.importing_notification_title));
        NotificationCompat.Builder b = nb.builder;
        nb.setOngoing();
        // Flag 8 (only alert once) is set on the underlying builder, next to setOngoing, before it is built.
        b.setOnlyAlertOnce(true);

        nb.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        nb.setLargeIcon(BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.ic_notification_importer));

        // Tapping opens the importer activity. FLAG_IMMUTABLE states mutability, which Android 12
        // and later require for every PendingIntent.
        b.setContentIntent(PendingIntent.getActivity(context, 0,
                new Intent(context, PhoneIntegrationImporterActivity.class),
                PendingIntent.FLAG_IMMUTABLE));
        // The returned value is dropped, so only changes this call makes to nb itself reach the
        // built notification.
        nb.createSummary(0, 0, true);
        // Id 1502 keeps this notification apart from the scan service's 1500 and 1501.
        startForeground(1502, nb.build());

        io.reactivex.Completable completable = new io.reactivex.internal.operators.completable.CompletableFromCallable(new DispatchingCallable(14, this));

        DataSourceProvider rs = rxSchedulers;
        if (rs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxSchedulers");
            throw null;
        }

        final io.reactivex.internal.observers.CallbackCompletableObserver fd = new io.reactivex.internal.observers.CallbackCompletableObserver(new LambdaAdapter(27, this));
        completable.subscribeOn(rs.getSecondary()).subscribe(fd);

        disposables.add(fd);

        // A killed process does not restart the service, and each new start runs the import again.
        return Service.START_NOT_STICKY;

    }
}
