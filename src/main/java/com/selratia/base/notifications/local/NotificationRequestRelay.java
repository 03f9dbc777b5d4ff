/*
 * Funnels notification requests from any caller into one PublishProcessor stream. There are three
 * request types: build notifications, clear one group, and mark one notification read.
 * NotificationWorkMapper turns each request into a OneTimeWorkRequest, and
 * LocalNotificationTransformer enqueues such work on requestSource under one unique name with
 * APPEND.
 */
package com.selratia.base.notifications.local;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import app.notifications3.NotificationType;
import app.reactive.DataSourceProvider;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.disposables.Disposable;
import app.work.WorkScheduler;

public final class NotificationRequestRelay {
    /**
     * Left null by the constructor.
     */
    public Disposable subscription;
    /**
     * The WorkScheduler that LocalNotificationTransformer enqueues work on.
     */
    public final WorkScheduler requestSource;
    /**
     * A PublishProcessor delivers only to current subscribers, so a request submitted while
     * nothing is subscribed is lost.
     */
    public final PublishProcessor<NotificationRequest> requests;
    public final DataSourceProvider workScheduler;

    public static abstract class NotificationRequest {

        public static final class BuildRequest extends NotificationRequest {
            /**
             * BuildRequest keeps Object's identity equals, and NotificationWorkMapper matches it
             * with equals against INSTANCE. A separately constructed BuildRequest would miss that
             * branch and end in NoWhenBranchMatchedException, so only INSTANCE should be
             * submitted.
             */
            public static final NotificationRequest.BuildRequest INSTANCE;
            static {
                final NotificationRequest.BuildRequest instance = new NotificationRequest.BuildRequest();
                INSTANCE = instance;
            }
        }

        public static final class ClearGroupRequest extends NotificationRequest {
            public final NotificationType group;
            public ClearGroupRequest(final NotificationType notificationType) {
                super();
                Intrinsics.checkNotNullParameter(notificationType, "group");
                this.group = notificationType;
            }
            @Override
            public final boolean equals(final Object obj) {
                if (this == obj) {
                    return true;
                }
                if ((obj instanceof NotificationRequest.ClearGroupRequest) == false) {
                    return false;
                }
                // Groups are compared by reference, and hashCode delegates to the group so equal
                // requests hash alike.
                return this.group == ((NotificationRequest.ClearGroupRequest) obj).group;
            }
            @Override
            public final int hashCode() {
                return this.group.hashCode();
            }
            @Override
            public final String toString() {
                return "ClearNotificationsRequest(group=" + this.group + ")";
            }
        }

        public static final class MarkAsReadRequest extends NotificationRequest {
            public final long notificationLocalId;
            public MarkAsReadRequest(final long n) {
                super();
                this.notificationLocalId = n;
            }
            @Override
            public final boolean equals(final Object obj) {
                if (this == obj) {
                    return true;
                }
                if ((obj instanceof NotificationRequest.MarkAsReadRequest) == false) {
                    return false;
                }
                // Requests are equal by id alone, so MarkAsReadRequest(42) equals any other
                // MarkAsReadRequest(42).
                return this.notificationLocalId == ((NotificationRequest.MarkAsReadRequest) obj).notificationLocalId;
            }
            @Override
            public final int hashCode() {
                return Long.hashCode(this.notificationLocalId);
            }
            @Override
            public final String toString() {
                return Builders.appendLongAndChar(new StringBuilder("MarkNotificationAsReadRequest(notificationLocalId="), this.notificationLocalId, ')');
            }
        }
    }

    public NotificationRequestRelay(final WorkScheduler requestSource, final DataSourceProvider workScheduler) {
        this.requestSource = requestSource;
        this.workScheduler = workScheduler;
        this.requests = PublishProcessor.<NotificationRequest>create();
    }

    /**
     * PublishProcessor.onNext expects serialized calls, so concurrent submits from several threads
     * must not overlap.
     */
    public final void submit(final NotificationRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.requests.onNext(request);
    }
}
