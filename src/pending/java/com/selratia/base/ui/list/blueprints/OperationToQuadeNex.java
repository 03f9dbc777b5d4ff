package com.selratia.base.ui.list.blueprints;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.telderen.Operation;

import app.almetec.AdHocSource;
import hybrid.DataSetSpec;
import app.almetec.HybridContext;

import models.FilterableModel;

import app.working.representation.ListDataSource;

/**
 * Wraps a filter Operation in a contact DataSetSpec with an ad hoc list context and the UPDATE
 * permission. Every other argument is fixed, so specs differ only in their operation.
 */
public final class OperationToQuadeNex extends fv.l_2 implements ev.l_2 {
    public static final OperationToQuadeNex INSTANCE = new OperationToQuadeNex(1);

    @Override
    public final Object invoke(Object obj) {
        Operation operation = (Operation) obj;
        FilterableModel filterableModel = FilterableModel.CONTACT;
        su.s_2 emptyList = su.s_2.m;
        fv.k_2.c(operation);
        return new DataSetSpec(filterableModel, emptyList, emptyList, operation, PermissionAction.UPDATE, new HybridContext(AdHocSource.AD_HOC, ListDataSource.LIST), 64);
    }

    public OperationToQuadeNex(int i) {
        super(i);
    }
}
