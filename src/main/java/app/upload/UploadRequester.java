/*
 * Contract for queuing a file upload and getting back a Flowable, with the FileInfo2 value type
 * that describes the file and two UploadState value types: Uploading with a percent and Completed
 * with a uuid.
 */
package app.upload;

import android.net.Uri;

import app.agenda.Builders;
import text.StringBuilderHelper;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Flowable;

public interface UploadRequester {
    /**
     * UploadAction passes a FileInfo2 built from a PendingUpload and subscribes to the result on a
     * secondary scheduler.
     */
    Flowable enqueueUpload(FileInfo2 fileInfo);

    /**
     * Name, size and local Uri of a file to upload, equal by value over all three; toString prints
     * it as FileInfo.
     */
    public final class FileInfo2 {
        public final String name;
        public final long size;
        public final Uri localUri;

        /**
         * Size comes first in the arguments; name and Uri throw if null.
         */
        public FileInfo2(long j, Uri uri, String str) {
            Intrinsics.checkNotNullParameter(str, "name");
            Intrinsics.checkNotNullParameter(uri, "localUri");
            this.name = str;
            this.size = j;
            this.localUri = uri;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FileInfo2)) {
                return false;
            }
            FileInfo2 fileInfo2 = (FileInfo2) obj;
            if(!Intrinsics.areEqual(this.name, fileInfo2.name)) {
                return false;
            }
            if(this.size != fileInfo2.size) {
                return false;
            }
            return Intrinsics.areEqual(this.localUri, fileInfo2.localUri);
        }

        @Override
        public final int hashCode() {
            // Safe without null checks because the constructor rejects null name and Uri.
            return this.localUri.hashCode() + Builders.hashObject(this.size, this.name.hashCode() * 31, 31);
        }

        @Override
        public final String toString() {
            return "FileInfo(name=" + this.name + ", size=" + this.size + ", localUri=" + this.localUri + ")";
        }
    }

    /**
     * Nested states, each a value type compared only by its single field.
     */
    abstract class UploadState {

        public static final class Completed extends UploadState {

            /**
             * Non-null; the constructor rejects null.
             */
            public final String uuid;

            public Completed(String str) {
                super();
                Intrinsics.checkNotNullParameter(str, "uuid");
                this.uuid = str;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Completed)) {
                    return false;
                }
                if(!Intrinsics.areEqual(this.uuid, ((Completed) obj).uuid)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.uuid.hashCode();
            }

            @Override
            public final String toString() {
                return Builders.appendClosing(new StringBuilder("Completed(uuid="), this.uuid, ')');
            }
        }

        public static final class Uploading extends UploadState {
            /**
             * No range is enforced here; the progress notification reads it against 100.
             */
            public final int percentComplete;

            public Uploading(int i) {
                this.percentComplete = i;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Uploading)) {
                    return false;
                }
                return this.percentComplete == ((Uploading) obj).percentComplete;
            }

            @Override
            public final int hashCode() {
                return Integer.hashCode(this.percentComplete);
            }

            @Override
            public final String toString() {
                return StringBuilderHelper.appendInt(new StringBuilder("Uploading(percentComplete="), this.percentComplete, ')');
            }
        }
    }
}
