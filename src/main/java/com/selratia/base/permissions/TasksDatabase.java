package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.handlers.BaseTableHandler;
import provider.ChangeUriResolver;

public final class TasksDatabase extends BaseTableHandler {

    public TasksDatabase(SQLiteOpenHelper openHelper, ContentResolver resolver, ChangeUriResolver testUriResolver) {
        super(openHelper, resolver, testUriResolver);
    }

}
