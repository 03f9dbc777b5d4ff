package com.selratia.base.ui.voice;

import android.database.Cursor;

import app.calllog.CallLogSubtitleFormatter;
import com.google.common.base.Function;
import com.selratia.base.util.CursorHelpers;

/**
 * Kind 10: a contact row as the caller's names: the contact's name, and as subheader its title and
 * company (or a company's employee count) from the formatter.
 */
public final class VoiceFunctions implements Function<Cursor, CallerInfoFragment.CallerInfoProvider.CallerNames> {

    public final int kind;
    public final CallLogSubtitleFormatter formatter;

    public VoiceFunctions(int kind, CallLogSubtitleFormatter formatter) {
        this.kind = kind;
        this.formatter = formatter;
    }

    @Override
    public final CallerInfoFragment.CallerInfoProvider.CallerNames apply(Cursor cursor) {
        return new CallerInfoFragment.CallerInfoProvider.CallerNames(CursorHelpers.getNullableString(cursor, "name"), formatter.buildSubtitle(cursor));
    }
}
