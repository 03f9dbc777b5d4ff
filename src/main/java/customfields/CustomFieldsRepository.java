/*
 * Supplies, per FilterableModel, an RxJava stream of field-descriptor lists built from the
 * fetcher's sources. Each stream is created lazily on the first request for its model, and that
 * same Observable is handed out on every later request. The lead and deal streams each map one
 * fetcher source; the contact stream combines contact-specific and common definitions. Every
 * source passes through distinctUntilChanged, so a list equal to the one just emitted is not
 * pushed again.
 */
package customfields;

import rx.Observable;

import com.selratia.base.customfields.CustomFieldsFetcher;

import kotlin.jvm.functions.Function0;

import app.filters.FilterableModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.reactive.ObservableExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import rx.internal.operators.OperatorDistinctUntilChanged;

import app.filters4.DispatchingCallback;

public final class CustomFieldsRepository implements CustomFieldsSource {
    public final CustomFieldsFetcher customFieldsFetcher;
    /**
     * Each holds its Observable once built; Kotlin's default lazy mode is synchronized, so
     * concurrent first calls still build only one stream.
     */
    public final Lazy leadFields;
    public final Lazy contactFields;
    public final Lazy dealFields;

    public CustomFieldsRepository(CustomFieldsFetcher customFieldsFetcher) {
        Intrinsics.checkNotNullParameter(customFieldsFetcher, "customFieldsFetcher");
        this.customFieldsFetcher = customFieldsFetcher;
        this.leadFields = LazyKt.lazy(new Function0<Observable<? extends List<? extends CustomFieldDescriptor.LeadField>>>() {
            @Override // Function0
            public final Observable<? extends List<? extends CustomFieldDescriptor.LeadField>> invoke() {
                return ObservableExtensionsKt.share(CustomFieldsRepository.this.customFieldsFetcher.getTransferPermissions().map(new DispatchingCallback(8, LeadCustomFieldListMapper.INSTANCE)).lift(OperatorDistinctUntilChanged.instance()));
            }
        });
        this.contactFields = LazyKt.lazy(new Function0<Observable<? extends List<? extends CustomFieldDescriptor>>>() {
            @Override // Function0
            public final Observable<? extends List<? extends CustomFieldDescriptor>> invoke() {
                CustomFieldsRepository repository = CustomFieldsRepository.this;
                // The contact source is deduplicated before joining, so a repeated contact list
                // does not retrigger combineLatest.
                Observable contactObservable = repository.customFieldsFetcher.getCustomFields2().map(new DispatchingCallback(4, CustomFieldListMapper.INSTANCE));
                OperatorDistinctUntilChanged operator = OperatorDistinctUntilChanged.instance();
                // combineLatest emits nothing until both the contact and common sources have
                // emitted once; after that, a new list from either side is joined with the latest
                // list from the other, contact fields first.
                return ObservableExtensionsKt.share(Observable.combineLatest(contactObservable.lift(operator), repository.customFieldsFetcher.getCustomFieldDefinitions().map(new DispatchingCallback(5, CommonCustomFieldListMapper.INSTANCE)).lift(operator), new DispatchingCallback(6, CustomFieldListConcatenator.INSTANCE)));
            }
        });
        this.dealFields = LazyKt.lazy(new Function0<Observable<? extends List<? extends CustomFieldDescriptor.DealField>>>() {
            @Override // Function0
            public final Observable<? extends List<? extends CustomFieldDescriptor.DealField>> invoke() {
                return ObservableExtensionsKt.share(CustomFieldsRepository.this.customFieldsFetcher.getDealCustomFields().map(new DispatchingCallback(7, DealCustomFieldListMapper.INSTANCE)).lift(OperatorDistinctUntilChanged.instance()));
            }
        });
    }

    @Override // customfields.CustomFieldsSource
    public final Observable<? extends List<CustomFieldDescriptor>> fieldsFor(FilterableModel filterableModel) {
        Observable observable;
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        // Only LEAD, CONTACT and DEAL are served; any other model throws IllegalStateException
        // rather than returning an empty stream. Calling getValue here is what triggers the lazy
        // build.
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
