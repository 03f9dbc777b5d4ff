package app.visits.geo;

import android.content.ContentResolver;
import android.net.Uri;

import app.owners.LoaderOwner;
import app.wrappers.FunctionWrapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.visits.geo.MilaTroMvp$Model.ModelState.RelatedEntityInfo;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

public final class RelatedEntityRepository implements RelatedEntityLoader {
    public final ContentResolver contentResolver;
    public final LoaderObservableFactory factory;
    public final ru.k_2 lazyService;

    public RelatedEntityRepository(LoaderObservableFactory factory, ContentResolver contentResolver) {
        this.factory = factory;
        this.contentResolver = contentResolver;
        // Creates the loader observable on first use.
        final class LoaderObservableInitializer extends fv.l_2 implements ev.a_2 {
            public LoaderObservableInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return RelatedEntityRepository.this.factory.create(LoaderOwner.class.getCanonicalName());
            }
        }
        // The initializer is lazy, so the factory is asked for a loader observable only on the
        // first lead or contact lookup.
        this.lazyService = ru.e_2.b(new LoaderObservableInitializer());
    }

    @Override
    public final bx.m_2<RelatedEntityInfo> loadRelatedEntity(Uri uri) {
        fv.k_2.f(uri, "uri");
        Uri contentUri = ProviderContract.localUri(uri).build();
        // The provider's MIME type decides between lead and contact. Any other type, including
        // null, ends in IllegalArgumentException.
        String contentType = this.contentResolver.getType(contentUri);
        if (fv.k_2.a(contentType, "vnd.android.cursor.item/vnd.pipejump.leads")) {
            LoaderObservable service = (LoaderObservable) this.lazyService.getValue();

            fv.k_2.c(contentUri);
            // Leads pass 1 as the first observeLoader argument and contacts pass 0. Keep the two
            // distinct between the branches.
            bx.m_2 map = service.observeLoader(1, true, new LeadsQueryFunction(contentUri)).w(new FunctionWrapper(FirstLeadInfo.instance, 29)).w(new FunctionAdapter(LeadInfoCast.instance, 0));
            return map;
        } else if (fv.k_2.a(contentType, "vnd.android.cursor.item/vnd.pipejump.contacts")) {
            LoaderObservable service2 = (LoaderObservable) this.lazyService.getValue();
            fv.k_2.c(contentUri);
            bx.m_2 map2 = service2.observeLoader(0, true, new ContactsQueryFunction(contentUri)).w(new FunctionWrapper(FirstContactInfo.instance, 27)).w(new FunctionWrapper(ContactInfoCast.instance, 28));
            return map2;
        } else {
            throw new IllegalArgumentException("Unsupported content type " + contentType);
        }
    }
}
