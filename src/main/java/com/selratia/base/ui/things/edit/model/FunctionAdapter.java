/*
 * Holds one Kotlin function and exposes it as an RxJava 1 Action1 or Func2, an RxJava 2 Consumer,
 * or a preference click listener. Each entry point casts the function to the arity it needs.
 * One-argument functions serve accept and call(Object), two-argument ones serve call(Object,
 * Object), and no-argument ones serve onPreferenceClick; a function of another arity fails the
 * cast.
 */
package com.selratia.base.ui.things.edit.model;

import androidx.preference.Preference;

import rx.functions.Action1;
import rx.functions.Func2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import io.reactivex.functions.Consumer;

// Adapts a Kotlin function to several callback interfaces.
public class FunctionAdapter implements Action1, Preference.OnPreferenceClickListener, Func2, Consumer {

    /**
     * Tag set by callers, fixed at 7 for two-argument functions. call(Object) branches on it, but
     * every branch invokes the function the same way.
     */
    public final int kind;

    public final Function function;

    public FunctionAdapter(int kind, Function1 function1) {
        this.function = (Function) function1;
        this.kind = kind;
    }

    public FunctionAdapter(int kind, Function0 function0) {
        this.function = (Function) function0;
        this.kind = kind;
    }

    public FunctionAdapter(Function2 function2) {
        this.function = (Function) function2;
        this.kind = 7;
    }

    @Override
    public void accept(Object obj) {
        ((Function1) this.function).invoke(obj);
    }

    // Returns the first value when the wrapped predicate accepts the pair, otherwise the second.
    @Override
    public Object call(Object obj, Object obj2) {
        // The function must return a Boolean. Example: with the predicate a > b, call(5, 3) gives
        // 5 and call(2, 3) gives 3.
        if (!((Boolean) ((Function2) this.function).invoke(obj, obj2)).booleanValue()) {
            return obj2;
        }
        return obj;
    }

    @Override
    public void call(Object obj) {
        switch (this.kind) {
            case 3:
                ((Function1) this.function).invoke(obj);
                return;
            case 4:
                ((Function1) this.function).invoke(obj);
                return;
            case 0:
                ((Function1) this.function).invoke(obj);
                return;
            case 2:
                ((Function1) this.function).invoke(obj);
                return;
            default:
                ((Function1) this.function).invoke(obj);
                return;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((Function0) this.function).invoke();
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
