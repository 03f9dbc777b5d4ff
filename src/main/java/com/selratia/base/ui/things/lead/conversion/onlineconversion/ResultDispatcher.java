/*
 * The dispatcher is handed each ConversionState that the activity observes between onStart and
 * onStop. It resolves its receiver as the OnlineSeldeVanActivity and finishes it. Idle finishes
 * the activity without setting a result. Finished opens the result screen, and Failed or TimedOut
 * show a toast before closing.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import android.app.Activity;
import android.util.Log;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.selratia.base.util.CursorHelpers;

import kotlin.NoWhenBranchMatchedException;

/**
 * Reference to the activity's result handling: finishes the activity according to the conversion result.
 */
public final class ResultDispatcher extends FunctionReference implements Function1 {
    public ResultDispatcher(int arity, Object activity, Class cls, String methodName, String signature, int flags) {
        super(arity, activity, cls, methodName, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        ConversionState result = (ConversionState) o;
        Intrinsics.checkNotNullParameter(result, "p0");
        // The receiver is the activity object passed to the constructor as its second argument.
        OnlineSeldeVanActivity onlineSeldeVanActivity = (OnlineSeldeVanActivity) this.receiver;
        int defaultResult = OnlineSeldeVanActivity.DEFAULT_RESULT;
        onlineSeldeVanActivity.getClass();
        if (result.equals(ConversionState.Idle.instance)) {
            onlineSeldeVanActivity.finish();
        } else if (result instanceof ConversionState.Finished) {
            // The follow-up screen is started before finish so that it replaces this waiting
            // screen.
            onlineSeldeVanActivity.startActivity(((ConversionState.Finished) result).syncOnSearchResult.intent);
            // Passing 0 for both animations removes the transition, so the handoff from the
            // waiting screen is not visible as a separate animation.
            onlineSeldeVanActivity.overridePendingTransition(0, 0);
            onlineSeldeVanActivity.setResult(Activity.RESULT_OK);
            onlineSeldeVanActivity.finish();
        } else if (result instanceof ConversionState.Failed) {
            // The error is logged with its stack trace, while the user sees only a generic retry
            // message.
            Log.e("OnlineSeldeVan", "Lead conversion failed", ((ConversionState.Failed) result).error);
            String string = onlineSeldeVanActivity.getString(com.selratia.base.R.string.online_lead_conversion_try_again);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            CursorHelpers.showToast(onlineSeldeVanActivity, string);
            // Only the failure path reports RESULT_CANCELED to the caller.
            onlineSeldeVanActivity.setResult(Activity.RESULT_CANCELED);
            onlineSeldeVanActivity.finish();
        } else {
            if (!result.equals(ConversionState.TimedOut.instance)) {
                // A ConversionState value that matches none of the branches above causes this
                // exception to be thrown.
                throw new NoWhenBranchMatchedException();
            }
            String string2 = onlineSeldeVanActivity.getString(com.selratia.base.R.string.online_lead_conversion_timeout);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            CursorHelpers.showToast(onlineSeldeVanActivity, string2);
            // A timeout still reports RESULT_OK, so the caller cannot tell it apart from a
            // finished conversion by the result code.
            onlineSeldeVanActivity.setResult(Activity.RESULT_OK);
            onlineSeldeVanActivity.finish();
        }
        return Unit.INSTANCE;
    }
}
