package com.selratia.base.util.gson;

import kotlin.collections.CollectionsKt;
import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.Account;
import app.teams2.TeamNameEntity;

import java.util.List;

public final class ModelClassRegistry {
    /**
     * Entity types listed here, in this order: Account then TeamNameEntity.
     */
    public static final List<Class<? extends Entity>> modelClasses = CollectionsKt.listOf(Account.class, TeamNameEntity.class);
}
