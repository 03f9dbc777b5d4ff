package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import com.selratia.base.util.DatabaseTypeAdapters;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

public class Goal extends BaseModel {

    /**
     * The JSON key activity_name maps to the column activity_type.
     */
    @DbColumn("activity_type")
    @JsonName("activity_name")
    private String activityType;

    @DbColumn("period_type")
    @JsonName("period_type")
    private String periodType;

    @DbColumn("enabled")
    @JsonName("enabled")
    private boolean enabled;

    /**
     * Uses the shared mapper, as AssigneeChange does.
     */
    @Override
    public final ContentValues toContentValues2() {
        return DatabaseTypeAdapters.adapters.map(this);
    }

    public static final class GoalResource extends ContentDao<Goal> {

        public GoalResource(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final String getTableName() {
            // The table is "goal" and the remote id key is "goals".
            return "goal";
        }

        @Override
        public final Class<Goal> getModelClass() {
            return Goal.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "goals";
        }
    }
}
