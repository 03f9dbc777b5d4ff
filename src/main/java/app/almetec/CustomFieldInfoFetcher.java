/*
 * Supplies, for each custom-field model, an observable of that model's custom-field definitions
 * loaded from the content provider. The first load for a model picks the provider URI and row
 * class, builds a CustomFieldLoader that reaches back to this fetcher's MicroOrm, and stores the
 * shared observable in the fetchers map. Later calls for that model return the stored instance.
 * The fetchers map is the only mutable state here, and nothing here removes entries from it.
 */
package app.almetec;

import android.net.Uri;
import app.reactive.ObservableExtensionsKt;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.LoaderObservable;
import java.util.HashMap;
import kotlin.NoWhenBranchMatchedException;
import org.chalup.microorm.MicroOrm;

public final class CustomFieldInfoFetcher implements CustomFieldsSource {

    public final LoaderObservable queryFactory;
    public final MicroOrm projectionProvider;
    /**
     * Maps each CustomFieldModel to its cached observable; the map is raw, so the cast on read is
     * unchecked.
     */
    public final HashMap fetchers;

    public CustomFieldInfoFetcher(LoaderObservable queryFactory, MicroOrm projectionProvider) {
        this.queryFactory = queryFactory;
        this.projectionProvider = projectionProvider;
        this.fetchers = new HashMap();
    }

    @Override
    public final rx.Observable<CustomFieldMap> load(CustomFieldModel customFieldModel) {
        HashMap fetchers = this.fetchers;
        rx.Observable<CustomFieldMap> observable = (rx.Observable<CustomFieldMap>) fetchers.get(customFieldModel);
        if (observable == null) {
            Uri uri;
            // DEAL, LEAD, CONTACT and SALES_ACCOUNT each read their own definitions table; any
            // other constant throws.
            switch (customFieldModel) {
                case DEAL:
                    uri = ProviderContract.DealCustomFields.CONTENT_URI;
                    break;
                case LEAD:
                    uri = ProviderContract.LeadCustomFields.CONTENT_URI;
                    break;
                case CONTACT:
                    uri = ProviderContract.ContactCustomFields.CONTENT_URI;
                    break;
                case SALES_ACCOUNT:
                    uri = ProviderContract.SalesAccountCustomFields.CONTENT_URI;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Class infoClass;
            // Sales-account rows are read into the class without settings, and the other three
            // models into the class with settings.
            switch (customFieldModel) {
                case DEAL:
                case LEAD:
                case CONTACT:
                    infoClass = CustomField.CustomFieldWithSettings.class;
                    break;
                case SALES_ACCOUNT:
                    infoClass = CustomField.CustomFieldWithoutSettings.class;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Each model gets its own loader id, and the resulting observable is cached per model
            int key = ("CustomFieldInfoFetcher_" + customFieldModel).hashCode();
            CustomFieldLoader customFieldLoader = new CustomFieldLoader(uri, this, infoClass);
            rx.Observable prototype = this.queryFactory.observeLoader(key, true, (kotlin.jvm.functions.Function1) customFieldLoader);
            // Because the shareLatest wrapper is made once and cached, every caller for a model
            // gets this same observable instead of a new loader.
            observable = ObservableExtensionsKt.shareLatest(prototype);
            fetchers.put(customFieldModel, observable);
        }
        return observable;
    }
}
