/*
 * Guards a named lock file in two layers: an in-process lock per path shared through a static
 * registry, and an optional OS-level FileChannel lock across processes. acquire takes the
 * in-process lock first and then, when asked, locks the file. release closes any open channel and
 * then unlocks. Each acquire must be paired with a release on the same thread, since the
 * in-process lock is a ReentrantLock.
 */
package lockfile;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

public final class LockFile {
    // One in-process lock per lock file path, shared by all instances.
    public static final HashMap<String, Lock> lockRegistry = new HashMap<>();
    public final File file;
    /**
     * Set when acquire obtains the file lock and set to null when that attempt fails.
     */
    public FileChannel channel;
    @SuppressLint("SyntheticAccessor")
    public final Lock lock;
    public final boolean exclusive;

    public LockFile(String name, File dir, boolean exclusive) {
        this.exclusive = exclusive;
        // Example: name "db" in directory /data/x gives /data/x/db.lck. Instances built with the
        // same absolute path share one ReentrantLock.
        File file = new File(dir, name.concat(".lck"));
        this.file = file;
        String path = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(path, "lockFile.absolutePath");
        Lock lock;
        HashMap<String, Lock> locksByPath = lockRegistry;
        // The registry is read and filled under its own monitor, so two constructors for one path
        // always end up with the same lock object.
        synchronized (locksByPath) {
            Object pathLock = locksByPath.get(path);
            if (pathLock == null) {
                ReentrantLock reentrantLock = new ReentrantLock();
                locksByPath.put(path, reentrantLock);
                pathLock = reentrantLock;
            }
            lock = (Lock) pathLock;
        }
        this.lock = lock;
    }

    public final void acquire(boolean exc) {
        // The in-process lock is taken first and kept even if the file lock fails, so release must
        // still be called.
        lock.lock();
        if (exc) {
            File file = this.file;
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // FileOutputStream creates or truncates the file, and channel.lock() blocks until
                // no other process holds a lock on it.
                FileOutputStream fos = new FileOutputStream(file);
                FileChannel channel = fos.getChannel();
                try {
                    channel.lock();
                } catch (IOException e) {
                    fos.close();
                    throw e;
                }
                this.channel = channel;
            } catch (IOException unused) {
                this.channel = null;
            }
        }
    }

    public final void release() {
        try {
            FileChannel fileChannel = this.channel;
            if (fileChannel != null) {
                // Closing the channel also releases the FileLock it holds.
                fileChannel.close();
            }
        } catch (IOException unused) {
        }
        // The unlock comes after the channel is closed, so the file lock is gone before another
        // thread in this process can acquire.
        lock.unlock();
    }
}
