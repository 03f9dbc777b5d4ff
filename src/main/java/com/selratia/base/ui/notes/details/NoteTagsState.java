/*
 * Serializable state of a note's tags. Initial is the starting value, and TagsStatus splits into
 * HasTags with a list of tag strings or NoTags. The two singleton states keep their identity
 * through serialization, and HasTags compares by list contents.
 */
package com.selratia.base.ui.notes.details;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class NoteTagsState implements Serializable {

    public static final class Initial extends NoteTagsState {
        public static final Initial INSTANCE = new Initial();

        /**
         * Deserialization would otherwise create a second Initial. These classes do not override
         * equals, so equality is by identity, and returning INSTANCE keeps restored values equal
         * to the singleton.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }

    public static abstract class TagsStatus extends NoteTagsState {

        public static final class HasTags extends TagsStatus {
            public final ArrayList<String> tags;

            public HasTags(ArrayList<String> tags) {
                this.tags = tags;
            }

            @Override // java.lang.Object
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof HasTags)) {
                    return false;
                }
                HasTags hasTags = (HasTags) obj;
                // Two HasTags are equal when their lists hold the same strings in the same order.
                if (!Intrinsics.areEqual(this.tags, hasTags.tags)) {
                    return false;
                }
                return true;
            }

            @Override // java.lang.Object
            public final int hashCode() {
                return this.tags.hashCode();
            }

            @Override // java.lang.Object
            public final String toString() {
                // Produces text such as HasTags(tags=[a, b]).
                return Builders.appendClosing(new StringBuilder("HasTags(tags="), this.tags, ')');
            }
        }

        public static final class NoTags extends TagsStatus {
            public static final NoTags INSTANCE = new NoTags();

            /**
             * Same singleton-preserving step as Initial, so a restored NoTags still matches
             * NoTags.INSTANCE.
             */
            private Object readResolve() {
                return INSTANCE;
            }
        }
    }
}
