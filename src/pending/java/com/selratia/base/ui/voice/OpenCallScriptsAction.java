package com.selratia.base.ui.voice;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selratia.base.provider.ProviderContract;

/**
 * Click handler that opens the call script list flagged as during a call.
 */
public final class OpenCallScriptsAction extends fv.l_2 implements ev.l_2 {
    public final CallActionsFragment fragment;

    public OpenCallScriptsAction(CallActionsFragment callActionsFragment) {
        super(1);
        this.fragment = callActionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        fv.k_2.f((View) obj, "view");
        Uri uri = ProviderContract.CallScripts.CONTENT_URI;
        CallActionsFragment callActionsFragment = this.fragment;
        // during_call=true makes the opened script screens log that they were viewed mid-call.
        Intent intent = new Intent("android.intent.action.VIEW", uri).putExtra("during_call", true);
        callActionsFragment.startActivity(intent);
        return ru.n_2.a;
    }
}
