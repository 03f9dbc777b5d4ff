/*
 * Shows a contact's name as the activity title and a subtitle and icon in an info bar. onCreate
 * reads the contact URI from the fragment arguments, and onActivityCreated starts loader 2 only if
 * that URI exists. onCreateLoader queries the single non-deleted contact row by the id parsed from
 * the URI, and onLoadFinished fills title, subtitle and icon from the first row. buildSubtitle
 * picks the subtitle text from that same cursor.
 */
package app.contacts.details;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.BaseDetailsActivity;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.widget.InfoBarView;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import account.QueryParams;

import app.cursors.IdentityCursorMapper;

import loaders.CursorQueryLoader;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collections;

public class ContactInfoBarFragment extends IntentFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks {

	/**
	 * Columns the loader projects; onLoadFinished and buildSubtitle read columns by name, so each
	 * one they use must stay listed here.
	 */
	public static final String[] CONTACT_COLUMNS = new String[]{
		"name",
		"company_name",
		"title",
		"is_organisation",
		"employees_count"
	};

	/**
	 * Contact URI from the launching intent; when null, the loader is never started.
	 */
	public Uri dataUri;
	public InfoBarView infoBar;

	@Override
	public final void onCreate(Bundle arguments) {
		super.onCreate(arguments);

		Intent intent = BaseActivity.argumentsToIntent(getArguments());
		dataUri = intent.getData();

		// Without a URI there is nothing to load, so the host activity is finished; later
		// lifecycle callbacks still run and check dataUri themselves.
		if (dataUri == null) {
			Log.e("ContactBarInfoFragment", "This fragment requires a deal uri");
			getActivity().finish();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragmentView = inflater.cloneInContext(container.getContext()).inflate(R.layout.info_bar_fragment, container, false);
		infoBar = (InfoBarView) fragmentView.findViewById(R.id.info_bar);
		return fragmentView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Covers the missing-URI case from onCreate, where finish does not stop this callback from
		// running.
		if (dataUri != null) {
			getLoaderManager().initLoader(2, null, this);
		}
	}

	@Override
	public final androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri contactsUri = ProviderContract.Contacts.CONTENT_URI;
		ArrayList list = new ArrayList<>();
		SelectionBuilder selection = new SelectionBuilder();
		ProjectionBuilder projection = new ProjectionBuilder();
		Collections.addAll(projection.columns, CONTACT_COLUMNS);
		selection.where("deleted_flag=?", new Integer[]{0});
		// Matches only the non-deleted row whose _id equals the id parsed from the URI.
		selection.where("_id=?", new Long[]{ProviderContract.Contacts.parseId(dataUri)});

		return new CursorQueryLoader<>(getContext(),
				new QueryParams(contactsUri, projection.toArray(), selection.getSelection(), selection.getSelectionArgs(), null, 9),
				ImmutableList.copyOf(list),
				new ResultFunction(IdentityCursorMapper.INSTANCE));
	}

	@Override
	public final void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		// Only loader 2 is started here, so results for any other id are ignored.
		if (loader.getId() == 2) {
			// An empty cursor, such as for a deleted contact, leaves the title and info bar
			// unchanged.
			if (cursor.moveToFirst()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				BaseDetailsActivity.updateTitle(getActivity(), name);

				boolean isOrganisation = cursor.getInt(cursor.getColumnIndex("is_organisation")) == 1;

				String subtitle = buildSubtitle(getActivity(), cursor);
				infoBar.setSubtitle(subtitle);
				infoBar.setIcon(isOrganisation ? R.drawable.ic_material_building_inverse : R.drawable.ic_material_contacts_inverse);
			}
		}
	}

	@Override
	public final void onLoaderReset(androidx.loader.content.Loader loader) {
		// nop
	}

	/**
	 * Organisations show the employees_count plural only when the count is present and above 0,
	 * otherwise null. People show "title at company" when both are non-empty, else whichever one
	 * is set, else null; e.g. title "CTO" with an empty company gives "CTO".
	 */
	public static String buildSubtitle(FragmentActivity context, Cursor cursor) {
		boolean isOrganisation = cursor.getInt(cursor.getColumnIndex("is_organisation")) == 1;
		if (isOrganisation) {
			Integer employeesCount = CursorHelpers.getNullableInt(cursor, "employees_count");
			if (employeesCount != null && employeesCount > 0) {
				return context.getResources().getQuantityString(R.plurals.employees_count, employeesCount, employeesCount);
			} else {
				return null;
			}
		} else {
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String companyName = cursor.getString(cursor.getColumnIndex("company_name"));

			boolean isTitleEmpty = TextUtils.isEmpty(title);
			boolean isCompanyNameEmpty = TextUtils.isEmpty(companyName);

			if (!isTitleEmpty && !isCompanyNameEmpty) {
				return context.getString(R.string.title_at_company, title, companyName);
			} else if (!isTitleEmpty) {
				return title;
			} else if (!isCompanyNameEmpty) {
				return companyName;
			} else {
				return null;
			}
		}
	}
}
