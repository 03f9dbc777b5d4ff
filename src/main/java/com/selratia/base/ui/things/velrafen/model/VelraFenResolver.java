/*
 * Holds a ContentResolver in a public final field and has no behavior of its own.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;

public final class VelraFenResolver {
    public final ContentResolver contentResolver;

    public VelraFenResolver(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}
