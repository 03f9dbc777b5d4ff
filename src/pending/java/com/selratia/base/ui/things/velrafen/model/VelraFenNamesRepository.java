package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;

import app.shared.DataHolder2;

/**
 * Holds the deal names stream. The stream is created on the first getDealSources call and reused
 * afterwards.
 */
public final class VelraFenNamesRepository implements DealSourcesProvider {
    public final DataHolder2 database;
    public final ContentResolver contentResolver;
    public final ru.k_2 namesLazy;

    public VelraFenNamesRepository(ContentResolver contentResolver, DataHolder2 dataHolder) {
        this.database = dataHolder;
        this.contentResolver = contentResolver;
        this.namesLazy = ru.e_2.b(new DealNamesLoader(this));
    }

    @Override
    public final bx.m_2<com.google.common.collect.i1_2<DealSource>> getDealSources() {
        return (bx.m_2) this.namesLazy.getValue();
    }
}
