package app.loaders2;

import android.database.Cursor;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.google.common.base.Function;

import java.util.AbstractMap;
import java.util.Map;

import mw.f_2;
import mw.j_2;

/**
 * Expects a cursor whose projection holds both number and callable info columns, such as the
 * matched loaders' PROJECTION.
 */
public final class CallableRowMapper implements Function<Cursor, Map.Entry<GsmPhoneNumber, CallableInfo>> {
    @Override
    public Map.Entry<GsmPhoneNumber, CallableInfo> apply(Cursor cursor) {
        final j_2 orm = DatabaseTypeAdapters.orm;
        final f_2 numberMapper = orm.a(GsmPhoneNumber.class);
        // Both mappers read from the same current row, so they must not move the cursor.
        final GsmPhoneNumber gsmPhoneNumber = (GsmPhoneNumber) numberMapper.o(cursor, numberMapper.a());
        final f_2 callableInfoMapper = orm.a(CallableInfo.class);
        final CallableInfo callableInfo = (CallableInfo) callableInfoMapper.o(cursor, callableInfoMapper.a());
        return new AbstractMap.SimpleEntry<>(gsmPhoneNumber, callableInfo);
    }
}
