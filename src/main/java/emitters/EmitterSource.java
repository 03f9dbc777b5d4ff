package emitters;

import com.selratia.base.files.downloader.DownloadManagerImpl;
import com.selratia.base.files.downloader.RangeDownloadJob;

import java.io.File;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Flowable sources over captured values, one per kind: kind 2 downloads a stored file through the
 * download manager into the target file, resuming after the bytes already there, and emits the
 * byte counts as they arrive.
 */
public final class EmitterSource implements FlowableOnSubscribe {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final long value;
    public final int kind;

    public EmitterSource(Object owner, Object first, Object second, long value, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        switch (this.kind) {
            case 2:
                new RangeDownloadJob((File) first, (DownloadManagerImpl) owner, (String) second, emitter, value).invoke();
                return;
            default:
                throw new IllegalStateException("No source of kind " + this.kind);
        }
    }
}
