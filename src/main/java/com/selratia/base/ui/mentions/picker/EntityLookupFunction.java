/*
 * A function that turns a looked-up EntityData, possibly null, into an Observable. It emits either
 * the value itself or an error naming the local id and entity type captured at construction.
 */
package com.selratia.base.ui.mentions.picker;

import com.selratia.base.api.model.EntityType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

import rx.internal.util.ScalarSynchronousObservable;

public final class EntityLookupFunction extends Lambda implements Function1 {
    public final long localId;
    public final EntityType entityType;

    public EntityLookupFunction(long localId, EntityType entityType) {
        super(1);
        this.localId = localId;
        this.entityType = entityType;
    }

    @Override
    public final Object invoke(Object obj) {
        EntityDataFetcher.EntityData entityData = (EntityDataFetcher.EntityData) obj;
        if (entityData != null) {
            // A found entity is emitted as a single synchronous item.
            return ScalarSynchronousObservable.create(entityData);
        }
        StringBuilder append = new StringBuilder("Could not found entity with localId: ").append(this.localId).append(" and type: ");
        EntityType entityType = this.entityType;
        String message = append.append(entityType).toString();
        Intrinsics.checkNotNullParameter(message, "message");
        // Null becomes an error Observable carrying EntityNotFoundException, rather than a thrown
        // exception.
        return Observable.error(new EntityDataFetcher.EntityNotFoundException(message));
    }
}
