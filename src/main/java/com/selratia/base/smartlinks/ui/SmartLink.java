/*
 * Models a smart link as either resolved, carrying a final URL and how to open it, or unresolved,
 * carrying only id and name. SmartLinksMapper builds these and SmartLinksEpoxyController renders
 * each kind differently. Both subclasses are value types whose equals, hashCode and toString cover
 * all their fields.
 */
package com.selratia.base.smartlinks.ui;

import hashing.HashCodes;

import java.util.Objects;

import app.agenda.Builders;

public abstract class SmartLink {

    /**
     * Equal only to another ResolvedSmartLink with the same id, name, url and openMethod.
     * openMethod is compared by identity, which is enough for enum constants.
     */
    public static final class ResolvedSmartLink extends SmartLink {
        public final long id;
        public final String name;
        public final String url;
        public final SmartLinkOpenMethod openMethod;

        public ResolvedSmartLink(long id, String name, String url, SmartLinkOpenMethod openMethod) {
            super(id, name);
            this.id = id;
            this.name = name;
            this.url = url;
            this.openMethod = openMethod;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResolvedSmartLink)) {
                return false;
            }
            ResolvedSmartLink resolvedSmartLink = (ResolvedSmartLink) obj;
            if (this.id != resolvedSmartLink.id || !Objects.equals(this.name, resolvedSmartLink.name) || !Objects.equals(this.url, resolvedSmartLink.url) || this.openMethod != resolvedSmartLink.openMethod) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Starts from Long.hashCode(id) * 31, folds in name and then url with
            // HashCodes.hashWith at multiplier 31, and finally adds openMethod's hash.
            int iHashCode = HashCodes.hashWith(HashCodes.hashWith(Long.hashCode(this.id) * 31, 31, this.name), 31, this.url);
            return this.openMethod.hashCode() + iHashCode;
        }

        @Override
        public final String toString() {
            return "Resolved(id=" + this.id + ", name=" + this.name + ", url=" + this.url + ", openMethod=" + this.openMethod + ")";
        }
    }

    public static final class UnresolvedSmartLink extends SmartLink {
        public final long id;
        public final String name;

        public UnresolvedSmartLink(long id, String name) {
            super(id, name);
            this.id = id;
            this.name = name;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UnresolvedSmartLink)) {
                return false;
            }
            UnresolvedSmartLink unresolvedSmartLink = (UnresolvedSmartLink) obj;
            if (this.id != unresolvedSmartLink.id || !Objects.equals(this.name, unresolvedSmartLink.name)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // For id 1, Long.hashCode gives 1, so the result is name.hashCode() + 31.
            return this.name.hashCode() + (Long.hashCode(this.id) * 31);
        }

        @Override
        public final String toString() {
            // The label is NotResolved rather than Unresolved. The name and closing parenthesis
            // are appended by Builders.appendClosing.
            return Builders.appendClosing(new StringBuilder("NotResolved(id=").append(this.id).append(", name="), this.name, ')');
        }
    }

    /**
     * Takes id and name but stores nothing; each subclass keeps its own final copies.
     */
    public SmartLink(long id, String name) {
    }
}
