/*
 * Background loader with two modes picked by constructor. The String constructor reads a JSON
 * array of Operation objects saved in SmartFilterPreferences under that key, giving an empty list
 * when nothing is saved and deleting the entry when it can't be parsed. The ArrayList constructor
 * maps the items to ids, queries the booking insert content URI for rows with those ids and
 * converts each row through a CallbackAdapter.
 */
package app.filtering.loaders;

import query.QueryBuilder;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import filters2.SmartFilterPreferences;

import com.selratia.base.BaseApplication;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.appointments.loaders.AppContextHolder;
import com.getbase.android.db.loaders.AbstractLoader;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;

import com.google.common.base.Strings;

public final class FilterOperationsLoader extends AbstractLoader {
    /**
     * Kind 0 holds the SmartFilterPreferences; kind 1 is read as an AppContextHolder, which this
     * class never assigns.
     */
    public Object state;
    /**
     * Kind 0 holds the preference key; kind 1 holds the list of items whose ids are queried.
     */
    public final Serializable input;
    public final int kind;

    /**
     * Kind 1 path: calls the component inject method and expects state to be an AppContextHolder
     * before loading.
     */
    public FilterOperationsLoader(FragmentActivity fragmentActivity, ArrayList arrayList) {
        super(fragmentActivity);

        this.kind = 1;
        BaseApplication.instance.appComponent.injectIntoFilterData(this);

        this.input = arrayList;
    }

    /**
     * Kind 0 path: no injection; the preferences wrapper is built from the activity.
     */
    public FilterOperationsLoader(FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity);

        this.kind = 0;
        this.state = new SmartFilterPreferences(fragmentActivity);
        this.input = str;
    }

    @Override
    public final Object loadInBackground() {

        Object objK;

        switch (this.kind) {
            // Query branch: the items' ids become an IN clause on _id.
            case 1:
                ArrayList items = (ArrayList) this.input;
                AppContextHolder appContextHolder = (AppContextHolder) this.state;
                // Throws NullPointerException early if state was not set.
                appContextHolder.getClass();
                // Lists.transform returns a lazy view, so ValueMapper runs as the query reads the
                // ids.
                java.util.List usersIds = Lists.transform(items,
                        new ValueMapper(20));
                Uri uri = ProviderContract.BookingInsertUri.CONTENT_URI;
                QueryBuilder query = new QueryBuilder(uri);
                query.whereIn("_id", usersIds);
                // Each row is converted by CallbackAdapter(16) and the results are copied into a
                // new ArrayList.
                return Lists.newArrayList((query.query(appContextHolder.context.getContentResolver()))
                        .toFluentIterable(new CallbackAdapter(16, appContextHolder))
                        .toList());

            // Kind 0, and any kind besides 1, reads saved operations.
            case 0:
            default:
                String key = (String) this.input;
                SmartFilterPreferences smartFilterPreferences = (SmartFilterPreferences) this.state;
                // Default result when the key is missing or its value is empty.
                objK = ImmutableList.of();
                String json = smartFilterPreferences.preferences.getString(key, null);

                // A null or empty string skips parsing and returns the empty list.
                if (!Strings.isNullOrEmpty(json)) {
                    try {
                        // ImmutableList.copyOf throws on a null array or a null element, for
                        // example a stored "null", and that failure also lands in the catch.
                        objK = ImmutableList.copyOf(SmartFilterPreferences.gson.fromJson(json, Operation[].class));
                    } catch (Exception unused) {
                        // Stored value can no longer be parsed, so it is dropped.
                        smartFilterPreferences.preferences.edit().remove(key).apply();
                        objK = ImmutableList.of();
                    }
                }
                // Always a List of Operation, possibly empty, never null.
                return objK;
        }
    }
}
