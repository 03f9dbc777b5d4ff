/*
 * Call details screen: an expandable-toolbar activity whose toolbar fragment inflates a fixed
 * layout and whose content is a CallDetailsFragment. As a TabsCallback it sets the header icon,
 * title and subtitle in views from the toolbar layout. Each update looks up its view by id and
 * returns without change if the view is not found or the value is zero, null or empty. onCreate
 * adds a shadow over the content frame and sets the screen title.
 */
package com.selratia.base.ui.voice;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.common.base.Strings;

import com.selratia.base.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.core.content.ContextCompat;

import app.ui.main.TabsCallback;

public class CallDetailsActivity extends InjectableExpandableToolbarActivity implements TabsCallback {

    public static class ToolbarFragment extends Fragment {
        @Override // androidx.fragment.app.Fragment
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            return layoutInflater.inflate(R.layout.call_details_toolbar_fragment, viewGroup, false);
        }
    }

    @Override
    public final void setHeaderIcon(int i) {
        ImageView imageView = (ImageView) findViewById(R.id.entity_icon);
        // An icon of 0 leaves the current image in place.
        if (imageView == null || i == 0) {
            return;
        }
        imageView.setImageResource(i);
    }

    @Override
    public final void onVoiceResult(String resultText, ViewActionClickListener viewActionClickListener) {
        TextView textView = (TextView) findViewById(R.id.toolbar_fragment_subtitle);
        // A null or empty result leaves the subtitle as it was, hidden or with its earlier text.
        if (textView == null || Strings.isNullOrEmpty(resultText)) {
            return;
        }
        textView.setText(resultText);
        textView.setVisibility(View.VISIBLE);
        // A null listener keeps whatever listener the subtitle already had.
        if (viewActionClickListener != null) {
            textView.setOnClickListener(viewActionClickListener);
        }
    }

    @Override
    public final void onQueryChanged(String queryText) {
        TextView textView = (TextView) findViewById(R.id.toolbar_fragment_title);
        if (textView == null || Strings.isNullOrEmpty(queryText)) {
            return;
        }
        textView.setText(queryText);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        int sdkInt = Build.VERSION.SDK_INT;
        // The content frame draws bottom_shadow as its foreground, over its children, while the
        // app bar's elevation is set to 0.
        frameLayout.setForeground(ContextCompat.getDrawable(this, R.drawable.bottom_shadow));
        ((AppBarLayout) findViewById(R.id.app_bar)).setTargetElevation(0.0f);
        setTitle(R.string.title_call_details);
    }

    @Override
    public final Fragment createToolbarFragment() {
        return new ToolbarFragment();
    }

    @Override
    public final Fragment createContentFragment() {
        return new CallDetailsFragment();
    }
}
