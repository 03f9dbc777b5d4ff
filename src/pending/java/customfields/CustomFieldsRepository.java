package customfields;

import bx.Observable;

import com.selratia.base.customfields.CustomFieldsFetcher;

import ev.Function0;

import filters.FilterableModel;

import app.collectionutil.Intrinsics;

import java.util.List;

import reactive.ObservableExtensionsKt;

import ru.Lazy;
import ru.LazyKt;

import rx.internal.operators.z0_2;

import app.reactive.FunctionAdapter;

/**
 * Serves the custom field descriptors for each model. Each stream is built lazily on first request
 * and then shared, so subscribers reuse one fetch.
 */
public final class CustomFieldsRepository implements CustomFieldsSource {
    public final CustomFieldsFetcher customFieldsFetcher;
    public final Lazy leadFields;
    public final Lazy contactFields;
    public final Lazy dealFields;

    public CustomFieldsRepository(CustomFieldsFetcher customFieldsFetcher) {
        Intrinsics.f(customFieldsFetcher, "customFieldsFetcher");
        this.customFieldsFetcher = customFieldsFetcher;
        this.leadFields = LazyKt.b(new Function0<Observable<? extends List<? extends CustomFieldDescriptor.LeadField>>>() {
            @Override // ev.Function0
            public final Observable<? extends List<? extends CustomFieldDescriptor.LeadField>> invoke() {
                // Fetched lists are mapped to LeadField descriptors before the shared operator is
                // applied.
                return ObservableExtensionsKt.shared(CustomFieldsRepository.this.customFieldsFetcher.getLeadCustomFields().w(new FunctionAdapter(8, LeadCustomFieldListMapper.INSTANCE)).v(z0_2.a_2.a));
            }
        });
        this.contactFields = LazyKt.b(new Function0<Observable<? extends List<? extends CustomFieldDescriptor>>>() {
            @Override // ev.Function0
            public final Observable<? extends List<? extends CustomFieldDescriptor>> invoke() {
                CustomFieldsRepository repository = CustomFieldsRepository.this;
                Observable contactObservable = repository.customFieldsFetcher.getContactCustomFields().w(new FunctionAdapter(4, CustomFieldListMapper.INSTANCE));
                z0_2 operator = z0_2.a_2.a;
                // The contact fields combine the contact-specific fields with the common ones.
                // Contact fields come first, then the common fields.
                return ObservableExtensionsKt.shared(Observable.f(contactObservable.v(operator), repository.customFieldsFetcher.getCommonCustomFields().w(new FunctionAdapter(5, CommonCustomFieldListMapper.INSTANCE)).v(operator), new FunctionAdapter(6, CustomFieldListConcatenator.INSTANCE)));
            }
        });
        this.dealFields = LazyKt.b(new Function0<Observable<? extends List<? extends CustomFieldDescriptor.DealField>>>() {
            @Override // ev.Function0
            public final Observable<? extends List<? extends CustomFieldDescriptor.DealField>> invoke() {
                return ObservableExtensionsKt.shared(CustomFieldsRepository.this.customFieldsFetcher.getDealCustomFields().w(new FunctionAdapter(7, DealCustomFieldListMapper.INSTANCE)).v(z0_2.a_2.a));
            }
        });
    }

    @Override // customfields.CustomFieldsSource
    public final Observable<? extends List<CustomFieldDescriptor>> fieldsFor(FilterableModel filterableModel) {
        Observable observable;
        Intrinsics.f(filterableModel, "filterableModel");
        switch (filterableModel) {
            case LEAD:
                observable = (Observable) this.leadFields.getValue();
                break;
            case CONTACT:
                observable = (Observable) this.contactFields.getValue();
                break;
            case DEAL:
                observable = (Observable) this.dealFields.getValue();
                break;
            default:
                throw new IllegalStateException("Unsupported FilterableModel: " + filterableModel);
        }
        return observable;
    }
}
