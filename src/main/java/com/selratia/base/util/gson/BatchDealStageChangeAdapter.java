/*
 * Read handler for BatchNotification that fills pipelineStageId from representativeObjectId, but
 * only for batch deal-stage-change events; other notifications are left as read.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.BatchNotification;
import com.selratia.base.notifications.NotificationType;
import com.google.gson.JsonElement;

public final class BatchDealStageChangeAdapter implements SmartTypeAdapterFactory.ReadHandler<BatchNotification> {
    @Override
    public final void read(JsonElement element, BatchNotification specialOne) {
        BatchNotification notification = specialOne;
        // The constant is the receiver of equals, so a null notificationEvent just fails the test.
        if (NotificationType.BATCH_DEAL_STAGE_CHANGE.getValue().equals(notification.notificationEvent)) {
            notification.pipelineStageId = notification.representativeObjectId;
        }
    }
}
