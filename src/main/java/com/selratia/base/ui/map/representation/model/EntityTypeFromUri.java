/*
 * Resolves which entity type a fragment's screen shows. It reads the data URI from the fragment's
 * arguments and asks the content resolver for that URI's MIME type. It runs as a no-argument
 * Kotlin function, so a lazy holder can call it once on first use.
 */
package com.selratia.base.ui.map.representation.model;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.BaseActivity;

import app.error.NotImplementedError;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class EntityTypeFromUri extends Lambda implements Function0 {
    public final ContentResolver contentResolver;
    public final Fragment fragment;

    public EntityTypeFromUri(ContentResolver contentResolver, Fragment fragment) {
        super(0);
        this.contentResolver = contentResolver;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        EntityType.EntityTypeCompanion companion = EntityType.Companion;
        Bundle arguments = fragment.getArguments();
        Uri data;
        if (arguments != null) {
            data = BaseActivity.argumentsToIntent(arguments).getData();
        } else {
            data = null;
        }
        // Missing arguments or an intent with no URI leave data null, and this check throws
        // instead of passing null to getType.
        Intrinsics.checkNotNull(data);
        String type = contentResolver.getType(data);
        Intrinsics.checkNotNull(type);
        Intrinsics.checkNotNullParameter(companion, "<this>");
        int hashCode = type.hashCode();
        // Each branch returns only after equals matches the full MIME string, so the contacts,
        // leads and deals directory types map to their entity types and any other type falls
        // through to the throw below.
        if (hashCode != -1985889072) {
            if (hashCode != -1978501152) {
                if (hashCode == 474580074 && type.equals("vnd.android.cursor.dir/vnd.pipejump.contacts")) {
                    return EntityType.CONTACT;
                }
            } else if (type.equals("vnd.android.cursor.dir/vnd.pipejump.leads")) {
                return EntityType.LEAD;
            }
        } else if (type.equals("vnd.android.cursor.dir/vnd.pipejump.deals")) {
            return EntityType.DEAL;
        }
        throw new NotImplementedError(Intrinsics.stringPlus("An operation is not implemented: ", "Unsupported content type: ".concat(type)));
    }
}
