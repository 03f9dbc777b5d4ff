/*
 * Declares the two deal fields handled here and DealData, an immutable row that MicroOrm fills
 * from the id and name columns. The resolver holds the ContentResolver and MicroOrm given to its
 * constructor.
 */
package com.selratia.base.smartlinks.resolver;

import kotlin.collections.SetsKt;
import android.content.ContentResolver;

import org.chalup.microorm.annotations.Column;


import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.MicroOrm;

public final class DealResolver {

    public final ContentResolver contentResolver;

    public final MicroOrm microOrm;

    /**
     * Holds both DealField subclasses. Neither overrides equals, so membership holds only for
     * their INSTANCE objects.
     */
    public static final Set<ResolverVariable.FieldVariable.EntityField.DealField> DEAL_FIELDS = SetsKt.setOf(new ResolverVariable.FieldVariable.EntityField.DealField[]{ResolverVariable.FieldVariable.EntityField.DealField.DealIdField.INSTANCE, ResolverVariable.FieldVariable.EntityField.DealField.DealNameField.INSTANCE});

    public static final class DealData {

        @Column("id")
        private final long id;
        @Column("name")
        private final String name;

        public DealData(long id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof DealData)) {
                return false;
            }
            DealData dealData = (DealData) other;
            // Compares the primitive id first, then the nullable name; areEqual treats two null
            // names as equal.
            return this.id == dealData.id && Intrinsics.areEqual(this.name, dealData.name);
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // For id 2 and a null name the hash is 2 × 31 + 0 = 62. A non-null name adds its
            // String hash, wrapping on int overflow.
            return Long.hashCode(this.id) * 31 + (this.name == null ? 0 : this.name.hashCode());
        }

        @Override // java.lang.Object
        public final String toString() {
            return "DealData(id=" + getId() + ", name=" + getName() + ")";
        }
    }

    /**
     * Stores both collaborators as passed, without null checks.
     */
    public DealResolver(ContentResolver contentResolver, MicroOrm microOrm) {
        this.contentResolver = contentResolver;
        this.microOrm = microOrm;
    }
}
