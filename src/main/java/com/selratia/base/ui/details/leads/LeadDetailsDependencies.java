/*
 * Bundles the inputs the lead details view needs in one object: loaders for the lead, its
 * statuses, enrollments and contact data, plus a data source provider. All are set once in the
 * constructor and exposed as final fields.
 */
package com.selratia.base.ui.details.leads;

import app.engage2.EngageEntry;
import app.reactive.DataSourceProvider;
import com.selratia.base.permissions.PermissionsCache;

public final class LeadDetailsDependencies {
    public final LeadLoader leadLoader;
    public final StatusLoaderDependencies statusLoader;
    public final EngageEntry enrollmentsLoader;
    public final LeadDependencies contactLoader;
    public final DataSourceProvider dataSourceProvider;

    public LeadDetailsDependencies(PermissionsCache permissions, LeadLoader lead, StatusLoaderDependencies status, EngageEntry engageEntry, LeadDependencies contactData, DataSourceProvider dataSourceProvider) {
        this.leadLoader = lead;
        this.statusLoader = status;
        this.enrollmentsLoader = engageEntry;
        this.contactLoader = contactData;
        this.dataSourceProvider = dataSourceProvider;
    }
}
