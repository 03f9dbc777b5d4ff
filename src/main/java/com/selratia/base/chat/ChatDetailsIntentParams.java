/*
 * Immutable parcelable value carrying what the chat details screen needs: the chat ID, the entity
 * type and ID, and optional activity-propagation filter settings. writeToParcel and ParamsCreator
 * must keep the same field order. equals and hashCode cover the same four fields, so equal values
 * hash alike.
 */
package com.selratia.base.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

public final class ChatDetailsIntentParams implements Parcelable {
    /**
     * Used by Android to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ChatDetailsIntentParams> CREATOR = new ParamsCreator();
    /**
     * May be null; it is the only optional field.
     */
    private final ActivityPropagationFilterSettings activityPropagationFilterSettings;
    private final String chatId;
    private final EntityType entityType;
    private final long entityId;

    public ChatDetailsIntentParams(String chatId, EntityType entityType, long entityId, ActivityPropagationFilterSettings activityPropagationFilterSettings) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        this.chatId = chatId;
        this.entityType = entityType;
        this.entityId = entityId;
        this.activityPropagationFilterSettings = activityPropagationFilterSettings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatDetailsIntentParams)) {
            return false;
        }
        ChatDetailsIntentParams chatDetailsIntentParams = (ChatDetailsIntentParams) obj;
        // chatId is compared by value, entityType by reference, entityId numerically, and the
        // settings by value, with null allowed on both sides.
        if (!Intrinsics.areEqual(this.chatId, chatDetailsIntentParams.chatId)) {
            return false;
        }
        if (this.entityType != chatDetailsIntentParams.entityType) {
            return false;
        }
        if (this.entityId != chatDetailsIntentParams.entityId) {
            return false;
        }
        return Intrinsics.areEqual(this.activityPropagationFilterSettings, chatDetailsIntentParams.activityPropagationFilterSettings);
    }

    public final ActivityPropagationFilterSettings getActivityPropagationFilterSettings() {
        return this.activityPropagationFilterSettings;
    }

    public final String getChatId() {
        return this.chatId;
    }

    public final long getEntityId() {
        return this.entityId;
    }

    public final EntityType getEntityType() {
        return this.entityType;
    }

    @Override
    public int hashCode() {
        // Starts from chatId's hash times 31 plus entityType's hash, multiplies that by 31 and
        // folds in entityId with HashCodes.addLongHash. The settings then add their own hash, or 0
        // when null.
        int hash = HashCodes.addLongHash((this.entityType.hashCode() + (this.chatId.hashCode() * 31)) * 31, 31, this.entityId);
        ActivityPropagationFilterSettings activityPropagationFilterSettings2 = this.activityPropagationFilterSettings;
        return hash + (activityPropagationFilterSettings2 == null ? 0 : activityPropagationFilterSettings2.hashCode());
    }

    @Override
    public String toString() {
        return "ChatDetailsIntentParams(chatId=" + this.chatId + ", entityType=" + this.entityType + ", entityId=" + this.entityId + ", activityPropagationFilterSettings=" + this.activityPropagationFilterSettings + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Written in this order: chatId, entityType, entityId, then an int flag of 0 for no
        // settings, or 1 followed by the settings. Reading must use the same order.
        parcel.writeString(this.chatId);
        this.entityType.writeToParcel(parcel, flags);
        parcel.writeLong(this.entityId);
        ActivityPropagationFilterSettings activityPropagationFilterSettings2 = this.activityPropagationFilterSettings;
        if (activityPropagationFilterSettings2 == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        activityPropagationFilterSettings2.writeToParcel(parcel, flags);
    }

    public static final class ParamsCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates constructor arguments left to right, so the reads happen in the order
            // writeToParcel wrote them. A flag of 0 yields null settings and any other value reads
            // them. A null chatId makes the constructor's null check throw.
            return new ChatDetailsIntentParams(parcel.readString(), EntityType.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    (parcel.readInt() == 0 ? null
                    : ActivityPropagationFilterSettings.CREATOR.createFromParcel(parcel)));
        }

        @Override
        public final Object[] newArray(int size) {
            return new ChatDetailsIntentParams[size];
        }
    }
}
