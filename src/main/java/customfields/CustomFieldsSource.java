/*
 * Contract returning the custom-field descriptor stream for a given filterable model.
 */
package customfields;

import rx.Observable;

import app.filters.FilterableModel;

import java.util.List;

public interface CustomFieldsSource {
    Observable<? extends List<CustomFieldDescriptor>> fieldsFor(FilterableModel filterableModel);
}
