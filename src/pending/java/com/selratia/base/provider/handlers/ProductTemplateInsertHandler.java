package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import app.telderen.fetchers.ValueMapper;

public final class ProductTemplateInsertHandler extends ContentHandler.InsertHandler {

    public final PassThroughTableHandlerTwo helper;

    public ProductTemplateInsertHandler(PassThroughTableHandlerTwo helper) {
        this.helper = helper;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // Both id and version are required because together they identify an existing template
        // row.
        lr.b_2.w(values.containsKey("id"));
        lr.b_2.w(values.containsKey("version"));

        final yk.e_2.r_2 selectProductTemplateId = yk.e_2.b();
        selectProductTemplateId.u("_id");
        yk.e_2.v_2 productTemplatesFrom = selectProductTemplateId.g("product_templates");
        yk.b_2.b_3 idCondition = EngageValueFunction.buildTemplate("id", "==");
        final yk.e_2.r_2 selectProductTemplateIdQuery = ((yk.e_2.s_2) productTemplatesFrom).a;
        selectProductTemplateIdQuery.x(idCondition, new String[]{values.getAsString("id")});
        selectProductTemplateIdQuery.x(EngageValueFunction.buildTemplate("version", "=="), new Integer[]{values.getAsInteger("version")});

        SQLiteOpenHelper database = helper.databaseHelper;
        // A null result means no row has this id and version, so the insert branch runs.
        Long productTemplateId = (Long) ValueMapper.lookupValue("_id", selectProductTemplateIdQuery.d(database.getReadableDatabase()), null);
        if (productTemplateId != null) {
            yk.j_2 update = new yk.j_2();
            update.a = "product_templates";
            update.e(values);
            yk.b_2.b_3 condition = yk.b_2.c("_id");
            condition.j("==");
            condition.i();
            // The update targets the matched local _id, so it overwrites that row with all of
            // values.
            update.f(condition.d(),
                     condition.c(new Long[]{productTemplateId}));

            update.a(database.getWritableDatabase());
        } else {
            // insertOrThrow raises on failure rather than returning -1, so the id returned is
            // always a real row.
            productTemplateId = database.getWritableDatabase().insertOrThrow("product_templates", null, values);
        }

        // Observers are notified on either path. The false flag means no network sync is
        // requested.
        helper.contentResolver.notifyChange(uri, null, /* syncToNetwork */ false);
        return ProviderContract.ProductTemplatesUri.withId(productTemplateId);
    }

}
