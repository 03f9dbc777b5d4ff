/*
 * Collects context-bound helpers for the visit screens. They filter ids by whether their visible
 * pipelines include a stage's pipeline, show an indefinite multi-line snackbar, turn customer and
 * prospect statuses into localized labels, and build an ongoing notification for an incoming call
 * overlay. The static helpers need no instance, while the others read strings and resources from
 * the stored context.
 */
package app.loaders;

import kotlin.collections.CollectionsKt;
import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.error.AppUtils;

import com.selratia.base.R;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.ImmutableList;

import contacts2.CustomerStatus;
import contacts2.ProspectStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import app.notifications6.SoundMode;


public final class VisitNotifier {
    public final Context context;
    public final int notificationId;

    public VisitNotifier(Context context, int notificationId) {
        this.notificationId = notificationId;
        this.context = context;
    }

    /**
     * Elements of immutableList must be Numbers read as ids, or the cast throws; the result keeps
     * input order. For example, if the stage belongs to pipeline 7, id 1 sees pipelines 3 and 7,
     * and id 2 sees only 3, then keepMatching true gives [1] and false gives [2].
     */
    public static List filterByPipeline(ImmutableList immutableList, PipelineRepository pipelineRepository, long stageId, boolean keepMatching) {
        long pipelineId = pipelineRepository.findPipelineByStageId(stageId).get().localId;
        ArrayList arrayList = new ArrayList();
        List list = arrayList;
        Iterator iterator = immutableList.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Collection<PipelineInfo> visiblePipelines = pipelineRepository.getVisiblePipelines(((Number) next).longValue());
            Intrinsics.checkNotNullExpressionValue(visiblePipelines, "getVisiblePipelines(...)");
            Iterable iterable = (Iterable) visiblePipelines;
            // Pre-sized to the collection's size, falling back to 10 for non-collections, to
            // collect the local ids of every visible pipeline.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList2.add(Long.valueOf(((PipelineInfo) it.next()).localId));
            }
            if (arrayList2.contains(Long.valueOf(pipelineId))) {
                arrayList.add(next);
            }
        }
        // Without keepMatching, the items whose pipelines include the stage's pipeline are removed instead.
        return !keepMatching ? CollectionsKt.minus(immutableList, list) : list;
    }

    public static void showSnackbar(View view, String str, View anchorView) {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced.
        Snackbar snackbar = Snackbar.make(view, str, Snackbar.LENGTH_INDEFINITE);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        // The text view lookup can return null, in which case the default line limit stays.
        if (textView != null) {
            textView.setMaxLines(6);
        }
        if (anchorView != null) {
            snackbar.setAnchorView(anchorView);
        }
        snackbar.show();
    }

    public String resolveCustomerStatusLabel(CustomerStatus customerStatus) {
        // Both label helpers resolve the status's string resource through the context, so the text
        // follows the current locale.
        String customerStatusLabel = this.context.getString(customerStatus.getLabelRes());
        Intrinsics.checkNotNullExpressionValue(customerStatusLabel, "getString(...)");
        return customerStatusLabel;
    }

    public String resolveProspectStatusLabel(ProspectStatus prospectStatus) {
        String prospectStatusLabel = this.context.getString(prospectStatus.getLabelRes());
        Intrinsics.checkNotNullExpressionValue(prospectStatusLabel, "getString(...)");
        return prospectStatusLabel;
    }

    public Notification createCallOverlayNotification() {
        SoundMode soundMode = SoundMode.SILENT;
        Context context = this.context;
        ChannelNotificationBuilder notificationBuilder = AppUtils.createNotifier(context, soundMode);
        String notificationTitle = context.getString(R.string.call_overlay_incoming_notification);
        androidx.core.app.NotificationCompat.Builder compatBuilder = notificationBuilder.builder;
        compatBuilder.setContentTitle(notificationTitle);
        // Ongoing keeps the notification from being swiped away, and only-alert-once stops later
        // updates from alerting again. The builder comes from createNotifier with
        // SoundMode.SILENT.
        notificationBuilder.setOngoing();
        compatBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_importer));
        return notificationBuilder.build();
    }
}
