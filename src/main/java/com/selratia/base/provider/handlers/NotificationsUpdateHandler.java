/*
 * Updates the notifications that belong to the feed a URI describes. It requires the
 * with_notifications parameter and no selection. The activity type comes from the last path
 * segment. The feed query, built from ChildRelation bounds and FeedRegistry, is reduced to its id
 * column and used as a raw subquery. The given values are applied to notifications whose source_id
 * is in that subquery and whose source_type is the activity type's name, and the count of updated
 * rows is returned.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.feeder.provider.FeedRegistry;
import com.selratia.base.telderen.HybridId;

import java.util.ArrayList;

import checks.Preconditions;
import app.content.sources.ActivityType;
import sql.SqlQuery;
import sql.SqlUpdate;
import sql.WhereClauses;
import sql.RawQuery;
import app.agenda.Builders;

public final class NotificationsUpdateHandler extends BaseContentProvider.UpdateHandler {
    public final ChildRelation handler;

    public NotificationsUpdateHandler(ChildRelation handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions.checkArgument(uri.getQueryParameter("with_notifications") != null);
        Preconditions.checkArgument(selection == null);
        Preconditions.checkArgument(selectionArgs == null);
        String[] typeArgs = new String[1];
        // valueOf throws IllegalArgumentException when the segment is not an ActivityType constant
        // name.
        ActivityType activityType = ActivityType.valueOf(uri.getLastPathSegment());
        SqlQuery.SelectBuilder idQuery = SqlQuery.select();
        idQuery.column("id");
        ChildRelation relation = this.handler;
        HybridId bounds = ChildRelation.boundsFor(relation, uri);
        RawQuery rawQuery = ((SqlQuery.SelectStep) idQuery.fromCompiled(FeedRegistry.queryFor(uri, relation.resolver, bounds))).builder.toRawQuery();
        SqlUpdate update = new SqlUpdate();
        update.table = "notifications";
        update.setValues(values);
        // The subquery's bound arguments are copied into a String[] so that its placeholders keep
        // their values inside the update.
        String sourceCondition = Builders.joinWith(new StringBuilder("source_id IN ("), rawQuery.mRawQuery, ")");
        ArrayList sourceArgs = (ArrayList) rawQuery.mRawQueryArgs;
        update.where(sourceCondition, (String[]) sourceArgs.toArray(new String[sourceArgs.size()]));
        WhereClauses.Condition typeCondition = EngageValueFunction.condition("source_type", "==");
        typeArgs[0] = activityType.name();
        // The source_type test is added after the source_id test, with the type name as its only
        // argument.
        update.where(typeCondition.toSql(), typeCondition.args(typeArgs));
        return update.execute(relation.databaseHelper.getWritableDatabase());
    }
}
