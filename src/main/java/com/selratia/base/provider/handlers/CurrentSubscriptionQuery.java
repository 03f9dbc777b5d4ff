/*
 * Serves the features of the current subscription. query first selects the ids of subscriptions
 * whose is_current is 1 and checks that the result reads as exactly 1. If it doesn't, it returns a
 * SafeCursor wrapping null whose notification URI is the subscriptions content URI. Otherwise the
 * base EntityHandler query runs the select from buildQuery.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.ProviderContract;

import cursors.SafeCursor;
import conditions.ColumnConditions;
import sql.Expressions;
import sql.SqlQuery;

public final class CurrentSubscriptionQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final SQLiteOpenHelper database;
    public final ContentResolver resolver;

    public CurrentSubscriptionQuery(SqliteHelperHandler sqliteAdapter,
                                    SQLiteOpenHelper database,
                                    ContentResolver resolver) {
        sqliteAdapter.super();
        this.database = database;
        this.resolver = resolver;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // This select of subscription ids with is_current equal to 1 is only used for the guard
        // below, not for the returned rows.
        final SqlQuery.TableSelected subscriptions = EngageValueFunction.selectColumnFrom("id", "subscriptions");
        Expressions.Expr isCurrent = Expressions.column("is_current");
        isCurrent.op("==");
        Integer current = 1;
        isCurrent.builder.append(current.toString());
        final SqlQuery.SelectBuilder count = ((SqlQuery.TableSelection) subscriptions).builder;
        count.andWhere(isCurrent);

        // Any result other than 1 takes the empty branch, so zero current subscriptions and
        // several both avoid reading features.
        if (count.perform(database.getReadableDatabase()).toInt() != 1) {

            // Setting the notification URI lets observers of this cursor re-query once
            // subscriptions change, even though no features were returned.
            CursorWrapper wrapper = new SafeCursor(null);
            Uri contentUri = ProviderContract.SubscriptionUris.contentUri;
            wrapper.setNotificationUri(resolver, contentUri);
            return wrapper;
        } else {
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Override
    public final SqlQuery.Buildable buildQuery(Uri uri) {
        // Returns every features column joined to its subscription by subscription_id. The
        // is_current condition sits in the join, so only the current subscription's features
        // survive.
        SqlQuery.JoinBuilder subscriptionsJoin = ((SqlQuery.TableSelection) ((SqlQuery.SelectBuilder.ProjectionBuilder) SqlQuery.select()
                .projection())
                .allOf("features")
                .from("features")).builder
                .join("subscriptions");
        Expressions.Expr subscriptionCondition =
                ColumnConditions.compareColumns("subscriptions", "id", "==", "features", "subscription_id");
        SqlQuery.SelectBuilder.JoinCondition joinCondition = (SqlQuery.SelectBuilder.JoinCondition) subscriptionsJoin;
        joinCondition.on(subscriptionCondition);
        Expressions.Expr isCurrent = Expressions.tableColumn("subscriptions", "is_current");
        isCurrent.op("==");
        Integer current = 1;
        isCurrent.builder.append(current.toString());
        joinCondition.on(isCurrent);
        return joinCondition;
    }
}
