package common;

import com.selratia.base.sync.SyncDispatcherImpl;

import rx.functions.Func0;

/**
 * One Func0 over a captured owner, the kind picking what it supplies: kind 1 hands out the sync
 * dispatcher's resources (its provider holder) for the sync it starts.
 */
public final class SwitchedFunc implements Func0 {
    public final int kind;
    public final Object owner;

    public SwitchedFunc(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 1:
                return ((SyncDispatcherImpl) this.owner).resourcesFactory;
            default:
                throw new IllegalStateException("No function of kind " + this.kind);
        }
    }
}
