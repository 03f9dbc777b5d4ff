package app.hilt2;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * What a task is attached to, which decides where its owner picker takes its users from.
 */
public abstract class TaskTarget {

    public static final class NoTarget extends TaskTarget {
        public static final NoTarget INSTANCE = new NoTarget();
    }

    public static final class FloatingTarget extends TaskTarget {
        public final Uri uri;

        public FloatingTarget(Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.uri = uri;
        }
    }

    public static final class EntityTarget extends TaskTarget {
        public final Uri uri;

        public EntityTarget(Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.uri = uri;
        }
    }
}
