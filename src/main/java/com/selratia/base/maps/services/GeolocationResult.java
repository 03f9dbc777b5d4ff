/*
 * Outcome of one geocoding attempt: either a Success holding the parsed Geolocation or one of
 * three Failure kinds, an empty result, an unsuccessful HTTP status, or a thrown exception.
 * GeolocationService builds one value per request and then branches on its type to store the row
 * or report the failure.
 */
package com.selratia.base.maps.services;

import kotlin.jvm.internal.Intrinsics;

import geolocation.Geolocation;

public abstract class GeolocationResult {

    public static abstract class Failure extends GeolocationResult {

        public static final class EmptyGeocoding extends Failure {
            /**
             * Single shared instance; the class has no equals of its own, so callers compare
             * against EMPTY and rely on identity.
             */
            public static final EmptyGeocoding EMPTY = new EmptyGeocoding();
        }

        public static final class ExceptionFailure extends Failure {
            /**
             * No equals override either, so two failures wrapping the same exception are equal
             * only when they are the same object.
             */
            public final Exception exception;

            public ExceptionFailure(Exception exc) {
                this.exception = exc;
            }
        }

        public static final class GlonassError extends Failure {
            /**
             * Status code of an unsuccessful API response; equality and hash depend on this code
             * alone, so GlonassError(500) equals any other GlonassError(500).
             */
            public final int code;

            public GlonassError(int i) {
                this.code = i;
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder("GlonassError(code=");
                sb.append(this.code);
                sb.append(')');
                return sb.toString();
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(this.code);
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof GlonassError)) {
                    return false;
                }
                return this.code == ((GlonassError) obj).code;
            }
        }
    }

    public static final class Success extends GeolocationResult {
        /**
         * Not null-checked; hashCode calls geolocation.hashCode(), so a Success built with null
         * throws there.
         */
        public final Geolocation geolocation;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.geolocation, ((Success) obj).geolocation);
        }

        @Override
        public final int hashCode() {
            return this.geolocation.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Success(geolocation=");
            sb.append(this.geolocation);
            sb.append(')');
            return sb.toString();
        }

        public Success(Geolocation geolocation) {
            this.geolocation = geolocation;
        }
    }
}
