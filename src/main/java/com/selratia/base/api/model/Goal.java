/*
 * Holds one goal setting: an activity type, a period type and an enabled flag. toContentValues
 * delegates to the shared ModelRegistry adapters. GoalResource links the model to sync, returning
 * goal from getTableName and goals from getRemoteIdColumn.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Goal extends BaseModel {

    /**
     * The column and JSON names differ here: the payload key activity_name is read into this field
     * and stored in the activity_type column.
     */
    @Column("activity_type")
    @SerializedName("activity_name")
    private String activityType;

    @Column("period_type")
    @SerializedName("period_type")
    private String periodType;

    @Column("enabled")
    @SerializedName("enabled")
    private boolean enabled;

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }

    public static final class GoalResource extends AbstractResourceSync<Goal> {

        public GoalResource(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final String getTableName() {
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
