/*
 * Loads the lead or contact that a URI points to by asking the ContentResolver for the item's MIME
 * type and choosing the matching query. Both paths run through a LoaderObservable that is created
 * lazily from the factory. Each path reduces the loaded list to its first row and casts it to the
 * specific RelatedEntityInfo subtype.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.ContentResolver;
import android.net.Uri;

import app.visits.geo.RelatedEntityLoader;
import sd.FunctionWrapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

public final class RelatedEntityRepository implements RelatedEntityLoader {
    public final ContentResolver contentResolver;
    public final LoaderObservableFactory factory;
    /**
     * Holds the LoaderObservable, which is created on the first supported load under the canonical
     * name of RelatedEntityLoader and reused afterwards.
     */
    public final Lazy lazyService;

    public RelatedEntityRepository(LoaderObservableFactory factory, ContentResolver contentResolver) {
        this.factory = factory;
        this.contentResolver = contentResolver;
        // Creates the loader observable on first use.
        final class LoaderObservableInitializer extends Lambda implements Function0 {
            public LoaderObservableInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return RelatedEntityRepository.this.factory.create(RelatedEntityLoader.class.getCanonicalName());
            }
        }
        // Kotlin's lazy without a mode argument is synchronized, so concurrent first loads still
        // create a single LoaderObservable.
        this.lazyService = LazyKt.lazy(new LoaderObservableInitializer());
    }

    @Override
    public final rx.Observable<RelatedEntityInfo> loadRelatedEntity(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The type lookup uses the local form of the URI, and both queries receive that same local
        // URI.
        Uri contentUri = ProviderContract.localUri(uri).build();
        String contentType = this.contentResolver.getType(contentUri);
        if (Intrinsics.areEqual(contentType, "vnd.android.cursor.item/vnd.pipejump.leads")) {
            LoaderObservable service = (LoaderObservable) this.lazyService.getValue();

            Intrinsics.checkNotNull(contentUri);
            // Leads pass 1 and contacts pass 0 as the first observeLoader argument. An empty
            // result maps to null rather than to an error.
            return service.observeLoader(1, true, new LeadsQueryFunction(contentUri)).map(new FunctionWrapper(FirstLeadInfo.instance, 29)::map).map(new FunctionAdapter(LeadInfoCast.instance, 0));
        } else if (Intrinsics.areEqual(contentType, "vnd.android.cursor.item/vnd.pipejump.contacts")) {
            LoaderObservable service2 = (LoaderObservable) this.lazyService.getValue();
            Intrinsics.checkNotNull(contentUri);
            return service2.observeLoader(0, true, new ContactsQueryFunction(contentUri)).map(new FunctionWrapper(FirstContactInfo.instance, 27)::map).map(new FunctionWrapper(ContactInfoCast.instance, 28)::map);
        } else {
            // A null or unrecognized type throws here before the lazy service is created. The
            // exception is thrown synchronously from loadRelatedEntity, not emitted as an
            // Observable error.
            throw new IllegalArgumentException("Unsupported content type " + contentType);
        }
    }
}
