// Stand-in for the getbase FUX (first-use hint) view: base of the full-screen, part-screen and tooltip hints.
package com.getbase.fuxview;

import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.fux.FuxViewConfig;

public abstract class FUXView extends RelativeLayout {
    /** Preferences file holding categories switched off (false) by the user. */
    public static final String CATEGORY_STORE = "categories.FUXSharedPreferencesStore";
    /** Preferences file holding the keys of hints already shown (the app's FuxPreferencesStore reads it). */
    public static final String KEY_STORE = "fuxes.FUXSharedPreferencesStore";

    /** Side of the target the hint content is placed on, or screen edge of a part-screen hint. */
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    /** Side of the tooltip body the arrow points from. */
    public enum Side { LEFT, TOP, RIGHT, BOTTOM }

    /** Told when a show or hide animation ends. */
    public static class Callback extends AnimatorListenerAdapter {
    }

    public static class AnimationListener extends Callback {
    }

    public Activity activity;
    public Context context;
    public FuxViewConfig target;
    public Position position;
    public Side side = Side.BOTTOM;
    public Object anchorLocator;
    public Integer layoutResId;
    public int color = Color.WHITE;
    public int backgroundColor = 0x99000000;
    public float backgroundAlpha = 0.6f;
    public boolean cancelable;
    public boolean autoDismiss;
    /** A sticky hint stays until dismissed by one of its own actions. */
    public boolean sticky;
    /** Whether the dimmed background is drawn around the content. */
    public boolean showOverlay = true;
    /** Shift of the content from where it is laid out, in pixels. */
    public int offsetX;
    public int offsetY;
    public boolean prepared;
    public final Map<Integer, Object> actions = new HashMap<>();
    public final Map<Integer, CharSequence> texts = new LinkedHashMap<>();
    public final List<FuxListener> listeners = new ArrayList<>();
    public String category;
    public String key;

    public FUXView(Activity activity) {
        super(activity);
        this.activity = activity;
        this.context = activity;
    }

    public FUXView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FUXView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
            readStyleAttributes(activity, attrs);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public String getCategory() {
        return category;
    }

    /** Names the hint's category (may be null) and the key under which it is shown only once. */
    public void setKey(String category, String key) {
        this.category = category;
        this.key = key;
    }

    public void setText(int viewId, int resId) {
        texts.put(viewId, getResources().getText(resId));
        if (prepared) {
            applyTexts();
        }
    }

    public void applyTexts() {
        for (Map.Entry<Integer, CharSequence> entry : texts.entrySet()) {
            View view = findViewById(entry.getKey());
            if (view instanceof TextView) {
                ((TextView) view).setText(entry.getValue());
            }
        }
    }

    public void addListener(FuxListener listener) {
        listeners.add(listener);
    }

    public void readStyleAttributes(Activity activity, AttributeSet attrs) {
    }

    /** Inflates the layout into this view and returns its root. */
    public View inflateContent() {
        if (layoutResId == null) {
            return null;
        }
        activity.getLayoutInflater().inflate(layoutResId, this, true);
        return getChildAt(getChildCount() - 1);
    }

    public void prepareViews() {
        inflateContent();
    }

    public void setUpTooltip() {
        applyTexts();
    }

    public int[] getCommonOuterViewPadding() {
        return new int[] {getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()};
    }

    public void updatePadding() {
    }

    public void updateLayout() {
        updatePadding();
        requestLayout();
        invalidate();
    }

    public void onPrepare() {
        if (getChildCount() == 0) {
            prepareViews();
        }
        setUpTooltip();
        updatePadding();
        if (showOverlay) {
            int alpha = Math.round(Color.alpha(backgroundColor) * backgroundAlpha);
            setBackgroundColor(Color.argb(alpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            content.setTranslationX(offsetX);
            content.setTranslationY(offsetY);
            if (autoDismiss) {
                content.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        if (cancelable && !sticky) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void prepare() {
        onPrepare();
        prepared = true;
    }

    private boolean isWanted() {
        if (category != null && !context.getSharedPreferences(CATEGORY_STORE, Context.MODE_PRIVATE).getBoolean(category, true)) {
            return false;
        }
        return key == null || !context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE).getBoolean(storedKey(), false);
    }

    /** The name a shown key is stored under: the key, after its category and "_" when it has one. */
    private String storedKey() {
        return category == null ? key : category + "_" + key;
    }

    /** Adds the hint over the activity's content, once per key, unless its category is switched off. */
    public void show() {
        if (!isWanted()) {
            return;
        }
        if (key != null) {
            context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE).edit().putBoolean(storedKey(), true).apply();
        }
        if (!prepared) {
            prepare();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startAnimation();
        for (FuxListener listener : new ArrayList<>(listeners)) {
            listener.onShown(this);
        }
    }

    public void startAnimation() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(200L);
    }

    public void cancelAnimation() {
        animate().cancel();
    }

    public void dismiss() {
        cancelAnimation();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        for (FuxListener listener : new ArrayList<>(listeners)) {
            listener.onDismissed(this);
        }
    }
}
