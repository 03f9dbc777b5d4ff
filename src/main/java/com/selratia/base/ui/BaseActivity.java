package com.selratia.base.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selratia.base.R;

import optional.Optional;

/**
 * The activity most screens extend: it sets the screen's layout, when the screen names one.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The screen's helper that the activity component sets (a uihelper.UiHelper: enabled flag,
     * analytics holder and result holder); typed Object while that class waits outside the build.
     */
    public Object uiHelper;

    /** Copies an intent's extras into a new bundle (an empty one when there are none). */
    public static Bundle extrasToBundle(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras == null ? new Bundle() : new Bundle(extras);
    }

    public static Intent argumentsToIntent(Bundle arguments) {
        Intent intent = new Intent();
        if (arguments == null) {
            return intent;
        }
        Uri data = arguments.getParcelable("_uri");
        if (data != null) {
            intent.setData(data);
        }
        intent.setAction(arguments.getString("_action"));
        intent.putExtras(arguments);
        intent.removeExtra("_uri");
        intent.removeExtra("_action");
        return intent;
    }

    public static Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = extrasToBundle(intent);
        if (intent != null && intent.getData() != null) {
            arguments.putParcelable("_uri", intent.getData());
        }
        if (intent != null && intent.getAction() != null) {
            arguments.putString("_action", intent.getAction()); // a pick screen's fragment reads it back
        }
        return arguments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen that inflates its own content (a view binding) hands over its root view;
        // otherwise the screen's layout is set, when it names one.
        View rootView = getRootView();
        int layoutResId = getLayoutResId();
        if (rootView != null) {
            setContentView(rootView);
        } else if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        String title = getScreenTitle();
        if (title != null) {
            setTitle(title);
        }
    }

    /** The layout's toolbar is the screen's action bar, where the theme brings none. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) toolbar);
        }
    }

    /** A fragment that sets no arguments of its own gets the screen's intent as its arguments. */
    public final androidx.fragment.app.Fragment withIntentArguments(androidx.fragment.app.Fragment fragment) {
        if (fragment.getArguments() == null) {
            fragment.setArguments(intentToFragmentArguments(getIntent()));
        }
        return fragment;
    }

    /** The title shown for the screen, or null to keep the default one. */
    public String getScreenTitle() {
        return null;
    }

    /** The screen's root view when it inflates its content itself, or null. */
    public View getRootView() {
        return null;
    }

    /** The screen's layout, or 0 when the screen sets its content itself. */
    public int getLayoutResId() {
        return 0;
    }

    /** Adds a screen's tab strip layout to its content, after the views its layout holds. */
    public void inflateTabs(int layoutResId) {
        getLayoutInflater().inflate(layoutResId, (android.view.ViewGroup) findViewById(android.R.id.content), true);
    }

    /** Screens with a floating action button show or hide it here. */
    public void setFabVisible(boolean visible) {
    }

    public boolean showsHomeUp() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (showsHomeUp() && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && showsHomeUp()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /** The frame of the screen's layout that relays app bar changes, when the layout has one. */
    public Optional<FrameLayoutWithAppBarLayoutChangesDispatcher> getAppBarDispatcher() {
        return Optional.fromNullable(findAppBarDispatcher(findViewById(android.R.id.content)));
    }

    private static FrameLayoutWithAppBarLayoutChangesDispatcher findAppBarDispatcher(View view) {
        if (view instanceof FrameLayoutWithAppBarLayoutChangesDispatcher) {
            return (FrameLayoutWithAppBarLayoutChangesDispatcher) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                FrameLayoutWithAppBarLayoutChangesDispatcher found = findAppBarDispatcher(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
