/*
 * Table handler for tasks that registers its own routes while it is being built. The plain task
 * path gets TaskPermissionHandler and the task path plus an id segment gets TaskRowByIdHandler,
 * and both query back through this instance.
 */
package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.api.model.Task2;
import com.selratia.base.provider.handlers.BaseTableHandler;
import com.selratia.base.provider.handlers.UriPath;
import app.permissions.DirectPermissionsSource;
import provider.ChangeUriResolver;

public final class TasksDatabase extends BaseTableHandler {

    public TasksDatabase(SQLiteOpenHelper openHelper, ContentResolver resolver, ChangeUriResolver testUriResolver, DirectPermissionsSource permissions) {
        super(openHelper, resolver, testUriResolver);
        // The permissions chain's task routes: the tasks with each row's permissions, and one task by its id.
        register(pathFor(Task2.class), new HandlerRegistrations().query(new TaskPermissionHandler(this, permissions)));
        // A second pathFor result gets the id segment, which is the segment TaskRowByIdHandler
        // parses with ContentUris.parseId.
        UriPath taskPath = pathFor(Task2.class);
        taskPath.appendIdSegment();
        register(taskPath, new HandlerRegistrations().query(new TaskRowByIdHandler(this)));
    }

}
