/*
 * Supplies the screen's entity type, resolved from the fragment's data URI on first request and
 * reused after that.
 */
package com.selratia.base.ui.map.representation.model;

import android.content.ContentResolver;

import androidx.fragment.app.Fragment;

import com.selratia.base.api.model.EntityType;

import app.working.representation.EntityTypeProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyEntityTypeProvider implements EntityTypeProvider {
    public final Lazy entityTypeLazy;

    public LazyEntityTypeProvider(ContentResolver contentResolver, Fragment fragment) {
        // Kotlin's lazy runs the resolver on the first getValue, so the fragment needs its
        // arguments by then; if the resolver throws, nothing is cached and the next call retries.
        this.entityTypeLazy = LazyKt.lazy(new EntityTypeFromUri(contentResolver, fragment));
    }

    @Override
    public final EntityType getEntityType() {
        return (EntityType) this.entityTypeLazy.getValue();
    }
}
