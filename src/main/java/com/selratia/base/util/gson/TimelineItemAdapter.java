/*
 * Adjusts Task2 JSON in both directions. On write it adds four timeline label keys taken from the
 * task and a due_date string formatted with UtcTimestamp.UTC_FORMAT; on read it renames a taskable
 * type of "SalesAccount" to "Contact" and keeps any other value.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Task2;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;

import time.values.UtcTimestamp;

public final class TimelineItemAdapter implements SmartTypeAdapterFactory.WriteHandler, SmartTypeAdapterFactory.ReadHandler<Task2> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.WriteHandler
    public final void write(JsonElement json, Object obj) throws IOException {
        Task2 specialOne = (Task2) obj;
        JsonObject jsonObject = json.getAsJsonObject();
        jsonObject.addProperty("actor_timeline_label", specialOne.username);
        jsonObject.addProperty("subject_timeline_label", specialOne.getContentPreview());
        jsonObject.addProperty("secondary_subject_timeline_label", specialOne.relatedItemName);
        // The same username fills both the actor and the secondary actor labels.
        jsonObject.addProperty("secondary_actor_timeline_label", specialOne.username);
        UtcTimestamp dueDate = specialOne.dueDate;
        if (dueDate != null) {
            Long timestamp = dueDate.timestamp;
            // A due date with a null timestamp writes due_date as null through addProperty, while
            // a missing due date writes JsonNull explicitly below; in both cases the key is
            // present.
            jsonObject.addProperty("due_date", timestamp != null ? UtcTimestamp.UTC_FORMAT.formatMillis(timestamp.longValue()) : null);
            return;
        }
        jsonObject.add("due_date", JsonNull.INSTANCE);
    }

    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, Task2 obj) {
        String taskableType;
        Task2 specialOne = obj;
        String taskableType2 = specialOne.getTaskableType();
        if ("SalesAccount".equals(taskableType2)) {
            taskableType = "Contact";
        } else {
            taskableType = taskableType2;
        }
        specialOne.setTaskableType(taskableType);
    }
}
