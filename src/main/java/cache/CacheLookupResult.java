/*
 * Result of a FileCache lookup: Missing when no readable entry exists, otherwise Found carrying
 * the text, as Fresh when the cache policy accepted the file or Stale when it did not. Both Found
 * subclasses keep their own copy of the content, override content() to return it, and compare,
 * hash and print by that content alone, so two results are equal only when they are the same
 * subclass with equal text.
 */
package cache;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderHelper;

public abstract class CacheLookupResult {

    public static abstract class Found extends CacheLookupResult {
        public final String content;

        public String content() {
            return this.content;
        }

        public Found(String content) {
            this.content = content;
        }

        public static final class Stale extends Found {
            /**
             * Shadows Found.content; the constructor assigns the same string to both fields.
             */
            public final String content;

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof Stale) && Intrinsics.areEqual(this.content, ((Stale) obj).content);
            }

            public int hashCode() {
                // Matches the hash of the content string, so Stale("a") and Fresh("a") share a
                // hash code while still being unequal.
                return this.content.hashCode();
            }

            public String toString() {
                StringBuilder sb = new StringBuilder("Stale(content=");
                return StringBuilderHelper.joinString(sb, this.content, ')');
            }

            @Override
            public String content() {
                return this.content;
            }

            public Stale(String content) {
                super(content);
                this.content = content;
            }
        }

        public static final class Fresh extends Found {
            public final String content;

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof Fresh) && Intrinsics.areEqual(this.content, ((Fresh) obj).content);
            }

            public int hashCode() {
                return this.content.hashCode();
            }

            public String toString() {
                StringBuilder sb = new StringBuilder("Fresh(content=");
                return StringBuilderHelper.joinString(sb, this.content, ')');
            }

            @Override
            public String content() {
                return this.content;
            }

            public Fresh(String content) {
                super(content);
                this.content = content;
            }
        }
    }

    public static final class Missing extends CacheLookupResult {
        /**
         * Single shared instance; Missing has no fields and does not override equals, so results
         * are compared by identity with INSTANCE.
         */
        public static final Missing INSTANCE = new Missing();
    }
}
