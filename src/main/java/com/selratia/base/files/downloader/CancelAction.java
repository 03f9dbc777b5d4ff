/*
 * Cancels an in-flight OkHttp call when RxJava invokes this Cancellable; kind decides how the
 * target is read.
 */
package com.selratia.base.files.downloader;

import api.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import io.reactivex.functions.Cancellable;

public final class CancelAction implements Cancellable {
    public final int kind;
    public final Object target;

    public CancelAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void cancel() {
        // Kind 0 expects an ApiClient.ApiResponse and does nothing if its call is missing. Every
        // other kind expects the target to be a Call itself, so a target of any other type fails
        // the cast.
        switch (this.kind) {
            case 0:
                Call pendingCall = ((ApiClient.ApiResponse) this.target).call;
                if (pendingCall != null) {
                    pendingCall.cancel();
                }
                return;
            default:
                Call call = (Call) this.target;
                Intrinsics.checkNotNullParameter(call, "$it");
                call.cancel();
                return;
        }
    }
}
