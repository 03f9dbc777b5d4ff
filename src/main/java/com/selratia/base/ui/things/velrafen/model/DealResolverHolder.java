/*
 * Carries the ContentResolver that VelraFenModel's hasDeals query runs against.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;

public final class DealResolverHolder {
    public final ContentResolver resolver;

    public DealResolverHolder(ContentResolver resolver) {
        this.resolver = resolver;
    }
}
