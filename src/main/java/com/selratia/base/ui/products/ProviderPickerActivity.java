/*
 * Single-pane host for ProviderPickerFragment with the provider picker title, set after the base
 * class has created the activity.
 */
package com.selratia.base.ui.products;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.navigation.BaseSinglePaneActivity;

public final class ProviderPickerActivity extends BaseSinglePaneActivity {

	@Override
	public final Fragment createFragment() {
		return new ProviderPickerFragment();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_provider_picker);
	}

}
