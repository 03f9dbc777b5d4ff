/*
 * Describes how a list header looks. The Default style pairs a header text with an EmptyStateKind
 * image and behaves as a value, equal when both fields match.
 */
package com.selratia.base.ui.list;

import kotlin.jvm.internal.Intrinsics;

import app.list.filters.EmptyStateKind;

public abstract class HeaderStyle {

    public static final class Default extends HeaderStyle {
        public final EmptyStateKind image;
        public final String header;

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Default) {
                    Default other = (Default) obj;
                    // The header is compared null-safely and the image by reference, as fits an
                    // enum-like kind.
                    if (!Intrinsics.areEqual(this.header, other.header) || this.image != other.image) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Both fields are dereferenced without null checks, so header and image must be
            // non-null before hashing, even though equals accepts a null header.
            int hashCode = this.header.hashCode() * 31;
            return this.image.hashCode() + hashCode;
        }

        @Override
        public final String toString() {
            // The printed label is DefaultStyle, not the class name Default.
            return "DefaultStyle(header=" + this.header + ", image=" + this.image + ")";
        }

        public Default(String header, EmptyStateKind image) {
            super();
            this.header = header;
            this.image = image;
        }
    }
}
