/*
 * Adapts one stored target to several callback interfaces at once. call and accept always treat
 * the target as a Kotlin Function1 and invoke it, and accept drops the result. apply does the same
 * except when kind is 27: the target must then be a ConversationListActivity, the argument a
 * ConversationFilter, and the result is that filter's string resource.
 */
package app.ui.bindings;

import com.selratia.base.ui.texting.ConversationListActivity;
import com.selratia.base.ui.texting.MessageListView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import rx.functions.Func1;

public final class CallbackDispatcher implements Func1, com.google.common.base.Function, io.reactivex.functions.Function, Consumer, MessageListView.OnSizeChangedListener {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call(Object obj) {
        return ((Function1) this.target).invoke(obj);
    }

    @Override
    public final Object apply(Object obj) {
        // Any other kind invokes the target as a Function1; a target of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 27:
                return ((ConversationListActivity) this.target).getString(((ConversationListActivity.ConversationFilter) obj).mResId);
            default:
                return ((Function1) this.target).invoke(obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        ((Function1) this.target).invoke(obj);
    }
}
