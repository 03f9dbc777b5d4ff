/*
 * Adapts one wrapped object to several callback interfaces at once: RxJava 2 Function, Consumer
 * and Action, RxJava 1 Action1 and Func2, the Mapper interface, and the keyboard commit-content
 * listener. The constructor stores an integer kind and a delegate. apply, map and both call
 * overloads switch on kind to decide how to cast the delegate and its result. run, accept and
 * onCommitContent ignore kind and assume one fixed delegate type. Every path casts the delegate,
 * so pairing a kind with a delegate of another type fails with a ClassCastException at the first
 * call, not at construction.
 */
package lead.conversion.api;

import android.app.Service;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;


import com.selratia.base.telephony.integration.TelephonyInitialScanService;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.ConversionResponseHandler;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.ConvertLeadFunction;
import com.selratia.base.ui.visits.outcomePicker.model.FilterOutcomesMapper;
import com.selratia.base.ui.visits.outcomePicker.model.LoadOutcomesFunction;
import com.selratia.base.ui.visits.outcomePicker.model.OutcomePickedHandler;
import com.selratia.base.ui.visits.outcomePicker.model.StateRenderer;
import com.selratia.base.ui.visits.outcomePicker.model.TalvaVioPickerModel;

import kotlin.jvm.internal.Intrinsics;

import callbacks.Mapper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.attributes2.AttributeWithReadableValues;

import filter.ui.ApplyFilterAction;
import kotlin.jvm.functions.Function2;
import filter.ui.FilterPartUnwrapper;
import filter.ui.FilterUiPart;
import filter.ui.ModeNotNoOpFilter;
import filter.ui.FilterUiActionHandler;
import filter.ui.SelectedValuesPairFactory;

import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;



import io.reactivex.SingleSource;
import com.selratia.base.util.Optional;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.functions.Action1;
import rx.functions.Func2;


import kotlin.Pair;
import kotlin.Unit;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import kotlin.jvm.functions.Function1;

public final class ForwardingCallback implements Function, Mapper, Action1, Consumer, Action, Func2, InputConnectionCompat.OnCommitContentListener {

    /**
     * Branch selector read by apply, map and the two call methods; values not named in a switch
     * fall to that switch's default branch.
     */
    public final int kind;
    /**
     * Declared as Object and cast on each call to whatever type the invoked method and kind
     * expect.
     */
    public final Object delegate;

    public ForwardingCallback(int kind, Object obj) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * Stops the wrapped TelephonyInitialScanService; the null check throws before stopSelf is
     * reached if the delegate is null.
     */
    @Override
    public void run() {
        int flags = TelephonyInitialScanService.DEFAULT_FLAGS;
        Service telephonyInitialScanService = (TelephonyInitialScanService) this.delegate;
        Intrinsics.checkNotNullParameter(telephonyInitialScanService, "this$0");
        telephonyInitialScanService.stopSelf();
    }

    /**
     * Turns keyboard-committed content into a ContentInfoCompat and feeds it to the wrapped
     * AppCompatEditText through ViewCompat.performReceiveContent. That call returns the part of
     * the payload that was not consumed, so this returns true only when it returns null. A failed
     * permission request also returns false.
     */
    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContent, int flags, Bundle bundle) {
        InputContentInfoCompat content = inputContent;
        int commitFlags = flags;
        Bundle extras = bundle;
        boolean committed = false;
        // On API 25 and above, when bit 1 of flags is set, read permission for the URI is
        // requested before delivery; otherwise this block is skipped and extras stay as passed,
        // possibly null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (commitFlags & 1) != 0) {
            try {
                content.requestPermission();
            } catch (Exception e) {
                // If the permission cannot be obtained, the content is rejected before any
                // ClipData is built.
                return committed;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) content.unwrap();
            // The caller's Bundle is copied rather than modified, and a null one becomes a fresh
            // empty Bundle, so the platform InputContentInfo can be attached either way.
            if (extras == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        InputContentInfoCompat impl = content;
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoCompat.Builder builder;
        // Both branches build with the same clip and source 2; the pre-S branch sets clip and
        // source again explicitly, so the result matches across API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            ContentInfoCompat.Builder compatBuilder = new ContentInfoCompat.Builder(clipData, 2);
            builder = compatBuilder;
            compatBuilder.setClip(clipData);
            compatBuilder.setSource(2);
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(extras);
        if (ViewCompat.performReceiveContent((AppCompatEditText) this.delegate, builder.build()) == null) {
            committed = true;
        }
        return committed;
    }

    /**
     * Passes each value to the wrapped Function1 and discards its return value; kind is not
     * consulted.
     */
    @Override
    public void accept(Object obj) {
        int flags = TelephonyInitialScanService.DEFAULT_FLAGS;
        ((Function1) this.delegate).invoke(obj);
    }

    /**
     * Kind 0 treats the delegate as a ConvertLeadFunction, feeds it an Optional and returns the
     * resulting SingleSource. Every other kind treats it as a ConversionResponseHandler fed a
     * SeldeVanApiResponseData. A null argument throws in both branches through the parameter
     * check.
     */
    @Override
    public Object apply(Object obj) {
        int variant = this.kind;
        Object target = this.delegate;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) ((ConvertLeadFunction) target).invoke((Optional) obj);
            default:
                Intrinsics.checkNotNullParameter((ConversionResponseHandler) target, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return ((ConversionResponseHandler) target).invoke((SeldeVanApiResponseData) obj);
        }
    }

    // The kind chosen at construction selects which wrapped function receives the call.
    @Override
    public Object map(Object obj) {
        // Kinds 2, 5, 6, 9, 12, 13, 15, 16, 18, 19, 20, 21, 23 and 25 are handled explicitly, and
        // any other kind falls to the default, which expects a Function1 yielding Boolean. Each
        // branch casts the returned value, so a delegate returning the wrong type fails here. Only
        // the branches with the $tmp0 check reject a null delegate through that check; the rest
        // hit a NullPointerException on invoke.
        switch (this.kind) {
            case 2:
                return (rx.Observable) ((LoadOutcomesFunction) this.delegate).invoke(obj);
            case 5:
                return (TalvaVioPickerModel.ModelState.Loaded) ((FilterOutcomesMapper) this.delegate).invoke(obj);
            case 6:
                return (AttributeWithReadableValues) ((Function1) this.delegate).invoke(obj);
            case 9:
                return (List) ((Function1) this.delegate).invoke(obj);
            // Behaves the same as the default branch: a Function1 predicate whose result must be a
            // Boolean.
            case 12:
                Object matchPredicate = this.delegate;
                Intrinsics.checkNotNullParameter((Function1) matchPredicate, "$tmp0");
                return (Boolean) ((Function1) matchPredicate).invoke(obj);
            case 13:
                return (rx.Observable) ((Function1) this.delegate).invoke(obj);
            case 15:
                return (FilterUiPart) ((FilterUiActionHandler) this.delegate).invoke(obj);
            // Identical to kind 15: both route through FilterUiActionHandler and expect a
            // FilterUiPart back.
            case 16:
                return (FilterUiPart) ((FilterUiActionHandler) this.delegate).invoke(obj);
            case 18:
                return (Integer) ((FilterUiActionHandler) this.delegate).invoke(obj);
            case 19:
                Object modeFilter = this.delegate;
                Intrinsics.checkNotNullParameter((ModeNotNoOpFilter) modeFilter, "$tmp0");
                return (Boolean) ((ModeNotNoOpFilter) modeFilter).invoke(obj);
            case 20:
                Object unwrapper = this.delegate;
                Intrinsics.checkNotNullParameter((FilterPartUnwrapper) unwrapper, "$tmp0");
                return (FilterUiPart) ((FilterPartUnwrapper) unwrapper).invoke(obj);
            case 21:
                Object pairListener = this.delegate;
                Intrinsics.checkNotNullParameter((Function1) pairListener, "$tmp0");
                return (Pair) ((Function1) pairListener).invoke(obj);
            case 23:
                return (rx.Observable) ((FilterUiActionHandler) this.delegate).invoke(obj);
            case 25:
                Object streamListener = this.delegate;
                Intrinsics.checkNotNullParameter((Function1) streamListener, "$tmp0");
                return (rx.Observable) ((Function1) streamListener).invoke(obj);
            default:
                Object booleanListener = this.delegate;
                Intrinsics.checkNotNullParameter((Function1) booleanListener, "$tmp0");
                return (Boolean) ((Function1) booleanListener).invoke(obj);
        }
    }

    /**
     * Kind 14 and any unlisted kind invoke a Function2 and cast the result to Pair, and kind 22
     * does the same through a SelectedValuesPairFactory. Kind 17 checks the delegate for null but
     * does not invoke it.
     */
    @Override
    public Object call(Object obj, Object obj2) {
        switch (this.kind) {
            case 14:
                Object animator = this.delegate;
                Intrinsics.checkNotNullParameter((Function2) animator, "$tmp0");
                return (Pair) ((Function2) animator).invoke(obj, obj2);
            case 17:
                Intrinsics.checkNotNullParameter((Function2) this.delegate, "$tmp0");
                // Returns the first argument as a FilterUiPart; the second argument is still cast
                // to Unit, so any other non-null type throws ClassCastException.
                FilterUiPart part = (FilterUiPart) obj;
                Unit unit = (Unit) obj2;
                return part;
            case 22:
                Object pairFactory = this.delegate;
                Intrinsics.checkNotNullParameter((SelectedValuesPairFactory) pairFactory, "$tmp0");
                return (Pair) ((SelectedValuesPairFactory) pairFactory).invoke(obj, obj2);
            default:
                Object defaultAnimator = this.delegate;
                Intrinsics.checkNotNullParameter((Function2) defaultAnimator, "$tmp0");
                return (Pair) ((Function2) defaultAnimator).invoke(obj, obj2);
        }
    }

    /**
     * Kind 3 passes the value to StateRenderer, 4 to OutcomePickedHandler and 24 to
     * FilterUiActionHandler; 28 and any other kind go to ApplyFilterAction.
     */
    @Override
    public void call(Object obj) {
        switch (this.kind) {
            case 3:
                ((StateRenderer) this.delegate).invoke(obj);
                return;
            case 4:
                ((OutcomePickedHandler) this.delegate).invoke(obj);
                return;
            case 24:
                ((FilterUiActionHandler) this.delegate).invoke(obj);
                return;
            case 28:
                ((ApplyFilterAction) this.delegate).invoke(obj);
                return;
            default:
                ((ApplyFilterAction) this.delegate).invoke(obj);
                return;
        }
    }
}
