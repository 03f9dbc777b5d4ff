/*
 * Builds the intents that open document and communication lists. Each intent carries its data uri
 * and an "extra_subtype" string naming the list's content type. The highlight variant also carries
 * the ids of the items to mark.
 */
package com.selratia.base.files;

import android.content.Intent;
import android.net.Uri;

import com.selratia.base.api.model.Participation;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.smartlists.HybridUri;

import java.io.Serializable;
import java.util.List;

public final class DocumentIntents {
    /**
     * The action and uri both come from the HybridUri; only the subtype is fixed here.
     */
    public static Intent communicationIntent(HybridUri hybridUri) {
        Intent intent = new Intent(hybridUri.getAction());
        intent.setData(hybridUri.getUri());
        intent.putExtra("extra_subtype", "vnd.android.cursor.dir/vnd.pipejump.communication");
        return intent;
    }

    public static Intent documentIntent(Uri uri, String action) {
        Intent intent = new Intent(action);
        intent.setData(uri);
        // The subtype is derived from the Participation class by ProviderTables.mimeTypeBuilder
        // rather than given as a literal.
        intent.putExtra("extra_subtype", ProviderTables.mimeTypeBuilder.dirType(Participation.class));
        return intent;
    }

    public static Intent highlightIntent(Uri uri, List<Long> list) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        intent.putExtra("extra_subtype", "vnd.android.cursor.dir/vnd.pipejump.document");
        // The cast needs a Serializable list, such as an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putExtra("extra_items_to_highlight", (Serializable) list);
        return intent;
    }
}
