package com.selratia.base.ui;

import android.app.Activity;

/**
 * A screen that shows the details of one entity, titled with its name.
 */
public abstract class BaseDetailsActivity extends BaseActivity {

    public static void updateTitle(Activity activity, String title) {
        activity.setTitle(title);
    }
}
