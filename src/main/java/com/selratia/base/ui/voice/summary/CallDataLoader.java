/*
 * Turns an optional phone call into a Flowable of CallSummaryState. A present call leads to a user
 * lookup built from its summary text, and CallDataMapper wraps each resulting list with the call
 * into Loaded. An absent call leads straight to Empty.
 */
package com.selratia.base.ui.voice.summary;


import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.util.Optional;

import kotlin.jvm.internal.Lambda;
import app.error.AppUtils;
import app.syrifen.FunctionAdapter;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import callsummary.UserDataListMapper;

import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

import io.reactivex.Flowable;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import java.util.Set;

// Loads the users mentioned in the call's summary and pairs them with the call.
public final class CallDataLoader extends Lambda implements Function1 {
    public final CallRepository mentionsSource;

    public CallDataLoader(CallRepository mentionsSource) {
        super(1);
        this.mentionsSource = mentionsSource;
    }

    @Override
    public final Object invoke(Object obj) {
        Optional optional = (Optional) obj;
        Flowable flowable;
        if (optional instanceof Optional.Present) {
            Set set;
            String str = ((PhoneCall) ((Optional.Present) optional).value).summary;
            // A null summary yields an empty set rather than failing.
            if (str != null) {
                set = AppUtils.extractEmailAddresses(str);
            } else {
                set = EmptySet.INSTANCE;
            }
            CallRepository queryParams = this.mentionsSource;
            // With no addresses the fetcher is skipped and one empty list is emitted, so a call
            // without mentions still reaches Loaded. Otherwise the RxJava 1 result of fetchUsers
            // is bridged to RxJava 2 and its items are mapped by UserDataListMapper.
            Flowable mentionedUsers = set.isEmpty() ? Flowable.just(EmptyList.INSTANCE)
                    : RxJavaInterop.toV2Flowable(queryParams.fetcher.fetchUsers(set)
                            .map(new FunctionAdapter(14, UserDataListMapper.INSTANCE)));
            CallDataMapper mapper = new CallDataMapper(optional);
            flowable = mentionedUsers.map(new FunctionAdapter(15, mapper));
        } else {
            // Any Optional subtype other than Present or Absent throws.
            if (!(optional instanceof Optional.Absent)) {
                throw new NoWhenBranchMatchedException();
            }
            flowable = Flowable.just(CallSummaryState.Empty.INSTANCE);
        }
        return flowable;
    }
}
