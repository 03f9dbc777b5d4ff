package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

public final class UploadQueryHandler2 extends ContentHandler<ProviderTables.ProviderTable>.UpdateHandler {

    public UploadQueryHandler2(BaseTableHandler helper, Uri[] uriContracts) {
        super(helper, uriContracts);
    }

    @Override
    public final yk.j_2 buildUpdate(Uri uri) {
        final yk.j_2 uploads = new yk.j_2();
        uploads.a = "uploads";

        yk.b_2.b_3 condition = EngageValueFunction.buildTemplate("uuid", "==");
        Uri contentUri = ProviderContract.Uploads.CONTENT_URI;
        uploads.f(condition.d(), condition.c(new String[]{uri.getLastPathSegment()}));

        return uploads;
    }
}
