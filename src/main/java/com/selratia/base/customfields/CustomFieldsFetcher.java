/*
 * Contract for reading the four custom-field lists as RxJava 1 Observables of whole lists;
 * BaseCustomFieldsFetcher implements it with one lazily built stream per method.
 */
package com.selratia.base.customfields;

import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.TransferPermissions;

import java.util.List;

import rx.Observable;

public interface CustomFieldsFetcher {
    Observable<List<DealCustomField>> getDealCustomFields();

    Observable<List<ContactCustomField>> getCustomFields2();

    Observable<List<CustomFieldDefinition>> getCustomFieldDefinitions();

    Observable<List<TransferPermissions>> getTransferPermissions();
}
