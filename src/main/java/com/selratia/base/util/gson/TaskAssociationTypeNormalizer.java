/*
 * Read handler that maps TaskAssociation.resourceType "SalesAccount" to "Contact", comparing
 * against TypeNameNormalizer.SA_TYPE; other values, null included, are left unchanged.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.TaskAssociation;
import com.google.gson.JsonElement;

public final class TaskAssociationTypeNormalizer implements SmartTypeAdapterFactory.ReadHandler<TaskAssociation> {
    @Override
    public final void read(JsonElement element, TaskAssociation specialOne) {
        TaskAssociation taskAssociation = specialOne;
        taskAssociation.getClass();
        String resourceType = taskAssociation.resourceType;
        taskAssociation.resourceType = TypeNameNormalizer.SA_TYPE.equals(resourceType) ? "Contact" : resourceType;
    }
}
