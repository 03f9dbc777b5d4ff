/*
 * Builds the set of contact ids the current user may see, as a UNION of two selects on contacts.
 * The filter parameter is read as a PermissionsMapValue. For each item type, contacts and sales
 * accounts, the user ids allowed by permissionsProvider are merged with any ids granted directly
 * through company relations. The first select keeps rows with is_sales_account 0 owned by allowed
 * contact users. The second keeps rows with is_sales_account 1 owned by allowed sales-account
 * users.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import notification.CompanyRelations;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.values.PermissionsMapValue;
import com.google.common.collect.Sets;
import sql.SqlQuery;
import com.google.common.base.Joiner;

import java.util.Set;

public final class ContactPermissionsQuery implements FilterQueryFactory {

    /**
     * Gives the user ids allowed for an item type from the current user's permissions. It is set
     * once in the constructor.
     */
    public final CompanyRelations permissionsProvider;

    public ContactPermissionsQuery(CompanyRelations permissionsProvider) {
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase database) {
        // The parameter is expected to produce a PermissionsMapValue; any other result fails this
        // cast.
        final PermissionsMapValue permissions = (PermissionsMapValue) filter.getParameter().accept(new PermissionsMapVisitor(3));
        final Set<Long> contactUsers;
        {
            final Set<Long> resolvedContactUsers = permissionsProvider.filterPermissions(PermissionItemType.CONTACTS, permissions.currentUserPermissions);
            final Set<Long> companyRelationContactUsers = CompanyRelations.resolveDirectPermissions(PermissionItemType.CONTACTS, permissions);

            // A null result means there are no direct grants for this type, so the provider's set
            // is used alone. Otherwise Guava's Sets.union gives a view holding the ids from both
            // sets.
            if (companyRelationContactUsers != null) {
                contactUsers = Sets.union(resolvedContactUsers, companyRelationContactUsers);
            } else {
                contactUsers = resolvedContactUsers;
            }
        }

        final Set<Long> salesAccountUsers;
        {
            final Set<Long> resolvedSalesAccountUsers = permissionsProvider.filterPermissions(PermissionItemType.SALES_ACCOUNTS, permissions.currentUserPermissions);
            final Set<Long> companyRelationSalesAccountUsers = CompanyRelations.resolveDirectPermissions(PermissionItemType.SALES_ACCOUNTS, permissions);

            // The same merge is done for sales accounts, kept apart from contacts so each select
            // in the union uses its own user list.
            if (companyRelationSalesAccountUsers != null) {
                salesAccountUsers = Sets.union(resolvedSalesAccountUsers, companyRelationSalesAccountUsers);
            } else {
                salesAccountUsers = resolvedSalesAccountUsers;
            }
        }

        final SqlQuery.FromStep contactsSelect = EngageValueFunction.selectColumnFrom("_id", "contacts");
        final SqlQuery.SelectBuilder contactsQuery = ((SqlQuery.FromStepImpl) contactsSelect).builder;
        contactsQuery.whereRaw("is_sales_account=?", new Integer[]{0});
        // The ids are joined with commas straight into the SQL, so {3, 8} becomes user_id IN
        // (3,8).
        contactsQuery.whereRaw("user_id IN (" + Joiner.on(",").join(contactUsers) + ")");
        // union() followed by select() starts the second SELECT, whose single _id column must line
        // up with the first select's _id.
        final SqlQuery.SelectBuilder unionBuilder = ((SqlQuery.SelectBuilder.UnionBuilder) contactsQuery.union()).select();
        unionBuilder.column("_id");
        final SqlQuery.FromStep salesAccountsSelect = unionBuilder.from("contacts");
        final SqlQuery.SelectBuilder salesAccountsQuery = ((SqlQuery.FromStepImpl) salesAccountsSelect).builder;
        salesAccountsQuery.whereRaw("is_sales_account=?", new Integer[]{1});
        salesAccountsQuery.whereRaw("user_id IN (" + Joiner.on(",").join(salesAccountUsers) + ")");
        return salesAccountsQuery.build();
    }
}
