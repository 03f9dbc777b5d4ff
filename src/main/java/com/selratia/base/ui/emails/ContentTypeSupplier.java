/*
 * Zero-argument Kotlin lambda that looks up the MIME type of an attachment's content URI through
 * the activity's ContentResolver.
 */
package com.selratia.base.ui.emails;

import com.selratia.base.ui.BaseDetailsActivityWithTabs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentTypeSupplier extends Lambda implements Function0 {
    public final BaseDetailsActivityWithTabs tabs;
    public final EmailMenuController.RecipientAvailabilityLoader attachment;

    public ContentTypeSupplier(BaseDetailsActivityWithTabs baseDetailsActivityWithTabs, EmailMenuController.RecipientAvailabilityLoader recipientAvailabilityLoader) {
        super(0);
        this.tabs = baseDetailsActivityWithTabs;
        this.attachment = recipientAvailabilityLoader;
    }

    @Override
    public final Object invoke() {
        String type = this.tabs.getContentResolver().getType(this.attachment.objectUri);
        // ContentResolver.getType returns null for an unknown type, and this check then throws
        // NullPointerException instead of returning null.
        Intrinsics.checkNotNull(type);
        return type;
    }
}
