/*
 * A parcelable recipe for a list. It reports its entity type and list type directly, and builds
 * the full ListSpec once filter dependencies are supplied.
 */
package com.selratia.base.ui.list;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.util.kotlin.BaseParcelable;

import app.list.filters.ListFilterDependencies;
import app.list.filters.ListType;

public interface ListSpecBlueprint extends BaseParcelable {
    ListSpec create(ListFilterDependencies listFilterDependencies);

    EntityType getEntityType();

    ListType getListType();
}
