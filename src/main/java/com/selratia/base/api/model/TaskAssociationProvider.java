/*
 * Tells AbstractResourceSync how to sync task associations: build TaskAssociation objects, group
 * changes under the key task_associations and use the task_association table. These names are
 * fixed in final fields set when the object is built.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

public final class TaskAssociationProvider extends AbstractResourceSync<TaskAssociation> {

    public final String pluralName = "task_associations";
    public final Class<TaskAssociation> modelClass;
    public final String singularName;

    public TaskAssociationProvider(final ContentProviderClient resolver) {
        super(resolver, 0);
        modelClass = TaskAssociation.class;
        singularName = "task_association";
    }

    @Override
    public final Class<TaskAssociation> getModelClass() {
        return modelClass;
    }

    @Override
    public final String getRemoteIdColumn() {
        return pluralName;
    }

    @Override
    public final String getTableName() {
        return singularName;
    }
}
