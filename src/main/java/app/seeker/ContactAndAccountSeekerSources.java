/*
 * Turns seeker hits into contact search results for two sources. Contact hits are contact local
 * ids and go straight to queryContacts. Sales account hits first read contact_id from the sales
 * account rows, then look up contacts by their id column. Both paths share queryContacts, which
 * keeps only undeleted rows, and ContactCursorMapper, which builds each LocalSearchResult tagged
 * with the source's type string.
 */
package app.seeker;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cursors.SortOrder;
import query.QueryBuilder;

import com.selratia.base.R;
import com.selratia.base.api.model.Account2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class ContactAndAccountSeekerSources {

    public static final class SalesAccountSeekerSource extends SeekerSource {
        public SalesAccountSeekerSource() {
            super("sales_accounts", "sales_account");
        }

        @Override
        public final List queryItems(Context context, Set<Long> set) {
            QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.SalesAccountUri.CONTENT_URI);
            queryBuilder.columns("contact_id");
            queryBuilder.whereIn("_id", set);
            // Each sales account row yields its contact_id, and the next call matches these values
            // against the contacts' id column rather than _id.
            ImmutableList idList = (queryBuilder.execute(context.getContentResolver()))
                    .mapRows(new SortOrder("contact_id", 2))
                    .toList();
            return queryContacts(context, idList, true, new ContactCursorMapper(context, "sales_account"));
        }
    }

    public static final class ContactSeekerSource extends SeekerSource {
        public ContactSeekerSource() {
            super("contacts", "contact");
        }

        @Override
        public final List queryItems(Context context, Set<Long> set) {
            return queryContacts(context, set, false, new ContactCursorMapper(context, "contact"));
        }
    }

    public static ImmutableList queryContacts(Context context, Collection set, boolean byServerId, ContactCursorMapper contactCursorMapper) {
        // For example, byServerId true makes the filter column view_contacts.id, and false makes
        // it view_contacts._id.
        String idColumn = byServerId ? "id" : "_id";
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.ContactUris.CONTENT_URI);
        queryBuilder.columns("_id", "id", "name", "company_name", "is_organisation", "is_sales_account", "employees_count", "title");
        Integer[] notDeleted = new Integer[]{0};
        // Only rows whose deleted_flag is 0 are returned.
        queryBuilder.where.add("deleted_flag=?", notDeleted);
        queryBuilder.whereIn("view_contacts.".concat(idColumn), set);
        return queryBuilder.execute(context.getContentResolver()).mapRows(contactCursorMapper).toList();
    }

    public static final class ContactCursorMapper implements Function {

        public final Context context;
        public final String type;

        public ContactCursorMapper(Context context, String str) {
            this.context = context;
            this.type = str;
        }

        @Override
        public final Object apply(Object o) {
            Cursor cursor = (Cursor) o;
            long localId = CursorHelpers.getNullableLong(cursor, "_id");
            long serverId = CursorHelpers.getNullableLong(cursor, "id");
            LocalSearchResult searchResultBuilder = new LocalSearchResult(localId, this.type);
            // Contact and sales account results both use the Account2 class, matching
            // UniqueSearchToken.of, so the same server id yields equal tokens from either source.
            searchResultBuilder.token = new UniqueSearchToken(Account2.class, serverId);
            // Organisations get the building icon and people the contacts icon; a sales account
            // also gets a secondary icon.
            searchResultBuilder.icon = CursorHelpers.getNullableBoolean(cursor, "is_organisation").booleanValue()
                    ? R.drawable.ic_material_building_inverse : R.drawable.ic_material_contacts_inverse;
            if (CursorHelpers.getNullableBoolean(cursor, "is_sales_account").booleanValue()) {
                searchResultBuilder.secondaryIcon = R.drawable.ic_material_account;
            }
            searchResultBuilder.title = CursorHelpers.getNullableString(cursor, "name");
            boolean isOrganisation = CursorHelpers.getNullableBoolean(cursor, "is_organisation").booleanValue();
            String subtitle;
            if (isOrganisation) {
                Integer employeesCount = CursorHelpers.getNonNullableInteger(cursor, "employees_count");
                // A missing employee count is treated as 0 and formatted with the plural rule for
                // zero.
                if (employeesCount == null) {
                    employeesCount = 0;
                }
                subtitle = this.context.getResources()
                        .getQuantityString(R.plurals.employees_count, employeesCount.intValue(), employeesCount);
            } else {
                String companyName = CursorHelpers.getNullableString(cursor, "company_name");
                String title = CursorHelpers.getNullableString(cursor, "title");
                // Title and company are combined only when both are non-empty. With only a title,
                // the subtitle is the company value, which may be empty or null, so the title does
                // not appear.
                subtitle = !TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(title)
                        ? this.context.getResources().getString(R.string.title_at_company, title, companyName) : companyName;
            }
            searchResultBuilder.subtitle = subtitle;
            // Opening the result views the contact at the URI built from its local id.
            searchResultBuilder.action = "android.intent.action.VIEW";
            searchResultBuilder.dataUri = ProviderContract.ContactUris.forId(localId);
            return searchResultBuilder;
        }
    }
}
