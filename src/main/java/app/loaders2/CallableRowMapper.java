/*
 * Turns one cursor row into a pair of the GsmPhoneNumber and the CallableInfo that the shared
 * MicroOrm adapters read from that same row.
 */
package app.loaders2;

import android.database.Cursor;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Function;

import java.util.AbstractMap;
import java.util.Map;

import org.chalup.microorm.MicroOrm;

public final class CallableRowMapper implements Function<Cursor, Map.Entry<GsmPhoneNumber, CallableInfo>> {
    @Override
    public Map.Entry<GsmPhoneNumber, CallableInfo> apply(Cursor cursor) {
        final MicroOrm orm = ModelRegistry.adapters;
        final GsmPhoneNumber gsmPhoneNumber = orm.fromCursor(cursor, GsmPhoneNumber.class);
        final CallableInfo callableInfo = orm.fromCursor(cursor, CallableInfo.class);
        // Reads only the current row, so the cursor needs both models' columns, as the loaders'
        // PROJECTION supplies.
        return new AbstractMap.SimpleEntry<>(gsmPhoneNumber, callableInfo);
    }
}
