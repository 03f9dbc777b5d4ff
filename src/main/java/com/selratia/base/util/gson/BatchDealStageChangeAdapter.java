package com.selratia.base.util.gson;

import com.selratia.base.api.model.Notification3;
import com.selratia.base.notifications.NotificationType;
import com.google.gson.JsonElement;

public final class BatchDealStageChangeAdapter implements SmartTypeAdapterFactory.ReadHandler<Notification3> {
    @Override
    public final void read(JsonElement element, Notification3 specialOne) {
        Notification3 notification = specialOne;
        // For batch stage changes the representative object id is the pipeline stage, so it is
        // copied across.
        if (NotificationType.BATCH_DEAL_STAGE_CHANGE.getValue().equals(notification.notificationEvent)) {
            notification.pipelineStageId = notification.representativeObjectId;
        }
    }
}
