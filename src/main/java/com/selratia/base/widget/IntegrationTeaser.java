package com.selratia.base.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.cards.DispatchingClickListener;
import com.selratia.base.R;

/**
 * Invites the user to set up an integration. In the large mode it shows a title, a message, an add
 * button and a "not now" button; in the small mode only the entry row. "Not now" stores true under
 * the preference key, and the teaser follows later changes of that key.
 */
public final class IntegrationTeaser extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * SMALL: just the entry row; LARGE: the full invitation.
     */
    public enum Mode {
        SMALL,
        LARGE
    }

    public final Button addButton;
    public final View entryView;
    public final TextView titleView;
    public final TextView messageView;
    public final View notNowButton;
    /**
     * Boolean preference set once "not now" is clicked; with none set the click stores nothing.
     */
    public String preferenceKey;

    public IntegrationTeaser(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.integration_teaser, this);
        addButton = (Button) findViewById(R.id.integration_teaser_add_button);
        entryView = findViewById(R.id.integration_teaser_entry);
        titleView = (TextView) findViewById(R.id.integration_teaser_title);
        messageView = (TextView) findViewById(R.id.integration_teaser_message);
        notNowButton = findViewById(R.id.integration_teaser_not_now_button);
        notNowButton.setOnClickListener(new DispatchingClickListener(13, this));
    }

    public final void setMode(Mode mode) {
        boolean large = mode == Mode.LARGE;
        int largeVisibility = large ? View.VISIBLE : View.GONE;
        titleView.setVisibility(largeVisibility);
        messageView.setVisibility(largeVisibility);
        addButton.setVisibility(largeVisibility);
        notNowButton.setVisibility(largeVisibility);
        entryView.setVisibility(large ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (preferenceKey != null && preferenceKey.equals(key)) {
            setMode(sharedPreferences.getBoolean(key, false) ? Mode.SMALL : Mode.LARGE);
        }
    }
}
