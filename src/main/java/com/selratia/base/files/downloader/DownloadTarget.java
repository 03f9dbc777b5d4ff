/*
 * Names what a download is for: an attachable item identified by local id and AttachableType, or
 * an email identified by local id. Both variants compare and hash by all their fields, so equal
 * targets built from separate rows match.
 */
package com.selratia.base.files.downloader;

import app.document.AttachableType;
import app.agenda.Builders;

public abstract class DownloadTarget {

    public static final class Attachable2 extends DownloadTarget {
        public final long localId;
        public final AttachableType type;

        public Attachable2(long localId, AttachableType type) {
            this.localId = localId;
            this.type = type;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof Attachable2) {
                Attachable2 attachable2 = (Attachable2) other;
                return this.localId == attachable2.localId && this.type == attachable2.type;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes both fields that equals compares; for example localId 4 gives 124 plus the
            // type's hash.
            return this.type.hashCode() + Long.hashCode(this.localId) * 31;
        }

        @Override
        public final String toString() {
            // Labels itself Attachable, not Attachable2.
            return "Attachable(localId=" + this.localId + ", type=" + this.type + ")";
        }
    }

    public static final class Email extends DownloadTarget {
        public final long localId;

        public Email(long localId) {
            this.localId = localId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof Email) {
                return this.localId == ((Email) other).localId;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Long.hashCode XORs the high and low 32 bits, so small non-negative ids hash to
            // themselves, for example 42 to 42.
            return Long.hashCode(this.localId);
        }

        @Override
        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("Email(localId="), this.localId, ')');
        }
    }
}
