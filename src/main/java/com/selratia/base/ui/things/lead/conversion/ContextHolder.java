/*
 * Picks the source of definitions by conversion type: deals come from the deal fields source,
 * persons and companies from the things loader, whose RxJava 2 stream is bridged to an RxJava 1
 * Observable. Each emitted list is scanned in order and the first definition with a matching local
 * id is wrapped in extras. When nothing matches, the shared empty extras are emitted instead of an
 * error, so the stream keeps running.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.DealCustomFieldDefinition;
import com.selratia.base.ui.things.velrafen.model.DealFieldsSource;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import java.util.List;

import things.loading.ThingsLoader;

/** Loads the custom field definition of a conversion target (person, company or deal) by local id. */
public final class ContextHolder {
    public enum ConversionType {
        PERSON,
        COMPANY,
        DEAL
    }

    public final ThingsLoader thingsLoader;
    public final DealFieldsSource dealFieldsSource;
    public final SeldeVanRepository repository;

    public ContextHolder(ThingsLoader thingsLoader, DealFieldsSource dealFieldsSource, SeldeVanRepository repository) {
        this.thingsLoader = thingsLoader;
        this.dealFieldsSource = dealFieldsSource;
        this.repository = repository;
    }

    public final rx.Observable<CustomFieldExtras> loadEntity(ConversionType type, long localId) {
        if (type == ConversionType.DEAL) {
            return dealFieldsSource.getFields().map(fields -> {
                for (DealCustomFieldDefinition definition : fields) {
                    // The scan stops at the first equal local id, so if ids repeat, only the
                    // earliest entry in the list is used.
                    if (definition.localId == localId) {
                        return new CustomFieldExtras.DealCustomFieldExtras(definition);
                    }
                }
                return CustomFieldExtras.EmptyFieldExtras.EMPTY;
            });
        }
        // observeThings receives true for COMPANY and false for PERSON, so one loader call covers
        // both contact kinds.
        rx.Observable<List<ContactCustomFieldDefinition>> things = RxJavaInterop.toV1Observable(thingsLoader.observeThings(type == ConversionType.COMPANY));
        return things.map(fields -> {
            for (ContactCustomFieldDefinition definition : fields) {
                if (definition.localId == localId) {
                    return new CustomFieldExtras.ContactCustomFieldExtras(definition);
                }
            }
            return CustomFieldExtras.EmptyFieldExtras.EMPTY;
        });
    }
}
