package com.selratia.base.util.gson;

import kotlin.collections.CollectionsKt;
import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.UserProfile2;
import app.teams2.TeamNameEntity;

import java.util.List;

public final class ModelClassRegistry {
    /**
     * Entity types listed here, in this order: UserProfile2 then TeamNameEntity.
     */
    public static final List<Class<? extends Entity>> modelClasses = CollectionsKt.listOf(UserProfile2.class, TeamNameEntity.class);
}
