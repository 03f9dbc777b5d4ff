/*
 * Products with lowercase codes, support and talk, plus a nested Companion that holds the code
 * lookup, reached as Product.Companion.findByCode. The lookup uses Kotlin runtime helpers for its
 * null check and its string comparison.
 */
package com.zendesk.api2.model.user;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Product {
    SUPPORT("support"),
    TALK("talk");

    public static final Companion Companion = new Companion(null);
    private final String code;

    private Product(String str) {
        this.code = str;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; the static Companion field passes null to it.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Compares each constant's code exactly, so case matters: talk gives TALK, but Talk or an
         * unknown code gives null. A null code fails the not-null check and throws instead of
         * returning null.
         */
        public final Product findByCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            Product[] values = Product.values();
            int length = values.length;
            int i=0;
            while (i < length) {
                Product product = values[i];
                String str = product.code;
                i++;
                if (Intrinsics.areEqual(str, code)) {
                    return product;
                }
            }
            return null;
        }
    }
}
