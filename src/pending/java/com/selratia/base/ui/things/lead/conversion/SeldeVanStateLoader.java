package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.utils.ThingsDataSources;

/**
 * This takes a pair of presence flags. The first decides whether contact fields are loaded at all,
 * and the second decides whether the extra person field is included.
 */
public final class SeldeVanStateLoader extends fv.l_2 implements ev.l_2 {
    public final SeldeVanStateMapper owner;

    public SeldeVanStateLoader(SeldeVanStateMapper seldeVanStateMapper) {
        super(1);
        this.owner = seldeVanStateMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        bx.m_2 observable;
        ru.g_2 pair = (ru.g_2) obj;
        boolean shouldLoad = (Boolean) pair.m;
        boolean booleanValue = (Boolean) pair.n;
        // When loading is off, it emits an empty set so that combineLatest can still emit.
        if (shouldLoad) {
            SeldeVanStateMapper seldeVanStateMapper = this.owner;
            ThingsDataSources thingsDataSources = seldeVanStateMapper.utils;
            zt.i0_2 contacts = thingsDataSources.observeContacts(false);
            bx.m_2 map = dt.d_2.a(seldeVanStateMapper.contactModel.combineFields(contacts, false));
            observable = map.w(new LambdaWrapper(new ContactFieldSetMapper(booleanValue), 22));
        } else {
            observable = new rx.internal.util.f_2<>(su.u_2.m);
        }
        return observable;
    }
}
