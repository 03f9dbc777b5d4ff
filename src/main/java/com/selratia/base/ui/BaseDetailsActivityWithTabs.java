package com.selratia.base.ui;

import android.net.Uri;
import android.view.MenuItem;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.permissions.PermissionCheck;

import app.sync4.SyncStatus;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A details screen whose sections are tabs.
 */
public abstract class BaseDetailsActivityWithTabs extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public PermissionCheck permissions = PermissionCheck.NONE;
    public SyncStatus syncStatus;
    public Long ownerId;
    public DetailsMenuItems menuItems;

    public static final class DetailsMenuItems {
        public MenuItem syncStatusItem;
        public MenuItem syncStatusErrorItem;
        public MenuItem shareItem;
    }

    /** Hilt's generated subclasses inject the screen's fields here. */
    public void inject() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public Uri getUri() {
        return getIntent().getData();
    }

    public Uri getEntityUri() {
        return getUri();
    }

    public abstract EntityType getEntityType();
}
