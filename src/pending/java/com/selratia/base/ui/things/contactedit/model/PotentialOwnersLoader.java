package com.selratia.base.ui.things.contactedit.model;

import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.FormSection;

import app.contactedit.di.ContactEditAction;
import app.dispatch2.DispatchLambda;
import kotlin.NoWhenBranchMatchedException;

/**
 * When enabled, loads potential owners and contact custom fields; when disabled, emits a single
 * empty, disabled section list.
 */
public final class PotentialOwnersLoader extends fv.l_2 implements ev.l_2 {
    public final ContactFieldDataProvider model;
    public final boolean forceSalesAccount;

    public PotentialOwnersLoader(ContactFieldDataProvider contactEditModel, boolean forceSalesAccount) {
        super(1);
        this.model = contactEditModel;
        this.forceSalesAccount = forceSalesAccount;
    }

    @Override
    public final Object invoke(Object obj) {
        bx.m_2 result;
        Boolean bool = (Boolean) obj;
        fv.k_2.c(bool);
        if (bool.booleanValue()) {
            ContactFieldDataProvider contactFieldDataProvider = this.model;
            ContactEditDependencies2 dependencies = contactFieldDataProvider.dataSource;
            ContactEditAction action = dependencies.fieldSettings.action;
            Uri contactUri;
            // New contacts query owners against the general contact URI, while existing contacts
            // use their local id.
            if (action instanceof ContactEditAction.CreateAction) {
                contactUri = ProviderContract.ContactUris.CONTENT_URI;
            } else if (action instanceof ContactEditAction.EditAction) {
                contactUri = ProviderContract.ContactUris.forLocalId(((ContactEditAction.EditAction) action).localId);
            } else if (action instanceof ContactEditAction.ReassignAction) {
                contactUri = ProviderContract.ContactUris.forLocalId(((ContactEditAction.ReassignAction) action).localId);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            Uri uri = ProviderContract.PotentialOwnersUris.forOwners(contactUri);
            fv.k_2.e(uri, "buildPotentialOwnersUri(...)");
            if (this.forceSalesAccount) {
                // The forced sales-account parameter is added only when asked for, and narrows the
                // owner query.
                uri = uri.buildUpon().appendQueryParameter("param_forced_sales_account", "1").build();
            }
            fv.k_2.e(uri, "forceItemTypeForSalesAccount(...)");
            Uri[] uris = {uri};
            // Owners are reloaded whenever the URI changes, with the work run on the sync
            // scheduler.
            nt.f_2 uriChanges = dependencies.contactStore.observeUris(uris, false).A(ru.n_2.a).y(dependencies.syncScheduler.scheduler(), nt.f_2.m);
            DispatchLambda loadOwners = new DispatchLambda(16, uri, dependencies);
            zt.i0_2 owners = uriChanges.v(new MappingFunction(loadOwners, 13));
            vt.a_2.l_2 handler = vt.a_2.a;
            bx.m_2 ownersObservable = dt.d_2.a(new zt.i_2<>(owners, handler, vt.b_2.a));
            EntityType type = EntityType.CONTACT;
            bx.m_2 customFields = contactFieldDataProvider.settings.customFields(type);
            UserFilterResultMapper resultMapper = new UserFilterResultMapper(bool, contactFieldDataProvider);
            // Pairs the latest owners with the latest custom fields and maps them into user
            // sections.
            result = bx.m_2.f(ownersObservable, customFields, new DispatchingFunction(24, resultMapper));
        } else {
            Boolean disabled = Boolean.FALSE;
            FormSection.Sections sections = new FormSection.Sections(su.s_2.m);
            ru.g_2 pair = new ru.g_2<>(disabled, sections);
            result = new rx.internal.util.f_2<>(pair);
        }
        return result;
    }
}
