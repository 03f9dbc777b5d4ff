/*
 * Shows a dialog that lists a contact's phone number fields and saves a given number into one of
 * them. onCreate reads the contact URI and the number from the arguments. onCreateDialog builds
 * the list and starts two loaders: one reads the contact's name for the title, and the other reads
 * the number rows. When the rows arrive, a row accepted by MatchPredicate closes the dialog at
 * once. Otherwise the first row passing ItemPredicate(28) is saved automatically, and if there is
 * no such row the list is shown so the user can choose. Subclasses supply the name column, the
 * classic custom field URI and the write for main and mobile fields.
 */
package app.contacts.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.products.ProductsItemClickListener;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowTypes;
import com.google.common.collect.Iterators;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import agenda.ItemPredicate;
import app.adapters.DispatchFunction;
import app.helpers.ArrayUtils;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import org.chalup.microorm.annotations.Column;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import optional.Optional;
import account.QueryParams;
import loaders.QueryLoader;
import cursors.SortOrder;

public abstract class AddPhoneNumberDialogFragment extends RequestCodeDialogFragment {

	/**
	 * Loader 0 queries returnUri for one column, whose name comes from getContactName(), sorted by
	 * that same column. It finishes independently of the number loader.
	 */
	public final LoaderManager.LoaderCallbacks<String> contactNameLoaderCallbacks = new LoaderManager.LoaderCallbacks<String>() {
		@Override
		public final Loader<String> onCreateLoader(int id, Bundle args) {
			String[] columns = new String[1];
			Uri uri = returnUri;
			ArrayList list = new ArrayList<>();
			SelectionBuilder selectionBuilder = new SelectionBuilder();
			ProjectionBuilder projectionBuilder = new ProjectionBuilder();
			columns[0] = getContactName();
			Collections.addAll(projectionBuilder.columns, columns);
			String sortColumn = getContactName();
			SortOrder sortOrder = new SortOrder(sortColumn, 0);
			return new QueryLoader<>(
				new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(),
					selectionBuilder.getSelectionArgs(), null, 9),
				ImmutableList.copyOf(list),
				new RowListFunction(sortOrder)
			).withRowType(RowTypes.PRIMARY).toLoader(getActivity());
		}

		@Override
		public final void onLoadFinished(Loader<String> loader, String data) {
			final String contactName = data;
			displayName = contactName;

			if (hasMatchingNumber != null && displayName != null && getDialog() != null) {
				if (hasMatchingNumber) {
					getDialog().setTitle(getString(R.string.contact_phone_field_available, phoneNumber, displayName));
				} else {
					getDialog().setTitle(getString(R.string.contact_phone_field_no_available, displayName));
				}
			}
		}

		@Override
		public final void onLoaderReset(Loader loader) {
		}
	};

	/**
	 * Loader 1 queries the "phone_numbers" path under returnUri ordered by order_nr, and the
	 * registry binding maps each row to a PhoneNumberItem.
	 */
	public final LoaderManager.LoaderCallbacks<List<PhoneNumberItem>> phoneNumberLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<PhoneNumberItem>>() {

		@Override
		public final Loader<List<PhoneNumberItem>> onCreateLoader(final int id, final Bundle args) {
			// The loading state is shown from here until onLoadFinished clears it.
			loadingHelper.setLoading(true);

			Uri uri = Uri.withAppendedPath(returnUri, "phone_numbers");
			ArrayList list = new ArrayList<>();
			SelectionBuilder selectionBuilder = new SelectionBuilder();
			ProjectionBuilder projectionBuilder = new ProjectionBuilder();
			return new QueryLoader<>(
				new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(),
					selectionBuilder.getSelectionArgs(), "order_nr", 9),
				ImmutableList.copyOf(list),
				new RowListFunction(
					DispatchFunction.newBinding(
						ModelRegistry.adapters,
						ModelRegistry.adapters,
						AddPhoneNumberDialogFragment.PhoneNumberItem.class
					)
				)
			).createLoader(getActivity());
		}

		@Override
		public final void onLoadFinished(final Loader<List<PhoneNumberItem>> loader, final List<PhoneNumberItem> data) {
			loadingHelper.setLoading(false);

			// When a row is accepted by MatchPredicate, the dialog shows the toast, sends the
			// result and closes without writing anything.
			Optional<PhoneNumberItem> existing = ArrayUtils.findFirstOrAbsent(data, new MatchPredicate(0, AddPhoneNumberDialogFragment.this));
			if (existing.isPresent()) {
				showSavedToast(existing.get(), phoneNumber);

				sendResult();

				dismiss();

				return;
			}

			Iterable<PhoneNumberItem> matchingNumbers = com.google.common.collect.Iterables.filter(data, new ItemPredicate(28));
			// Counts the filtered rows, using size() when the filtered view is a Collection and
			// walking its iterator otherwise.
			if (((Object) matchingNumbers instanceof Collection
					? ((Collection) (Object) matchingNumbers).size()
					: Iterators.size(matchingNumbers.iterator())) == 0) {
				// With no candidate row, the full list is handed to the adapter so the user can
				// pick a field, and hasMatchingNumber becomes false.
				PhoneNumberAdapter phoneNumberAdapter = adapter;
				phoneNumberAdapter.items = data;
				phoneNumberAdapter.notifyDataSetChanged();

				hasMatchingNumber = false;
				if (displayName != null && getDialog() != null) {
					getDialog().setTitle(getString(R.string.contact_phone_field_no_available, displayName));
				}
				return;
			}

			// From here at least one row passed the filter, so getNext with a null default still
			// returns a real row, and the first such row is saved without user input.
			hasMatchingNumber = true;

			PhoneNumberItem result = Iterators.getNext(matchingNumbers.iterator(), null);
			savePhoneNumber(result);
		}

		@Override
		public final void onLoaderReset(final Loader<List<PhoneNumberItem>> loader) {
		}
	};

	/**
	 * Created in onCreateDialog before the loaders start, because the number callback fills it.
	 */
	public PhoneNumberAdapter adapter;
	/**
	 * Restored only from saved state and passed back unchanged inside the result intent.
	 */
	public Bundle requestExtras;

	/**
	 * Taken from the "return_uri" argument. It is the base of both queries and of the common
	 * custom field insert, and it is the data of the result intent.
	 */
	public Uri returnUri;
	/**
	 * A three-valued flag: null until the number loader finishes, then true when a candidate row
	 * was auto-saved and false when the list is shown.
	 */
	public Boolean hasMatchingNumber;
	public String displayName;

	public ListView listView;

	/**
	 * Created in onCreateDialog before initLoader, because the number loader's onCreateLoader
	 * calls it straight away.
	 */
	public EmptyViewController loadingHelper;

	/**
	 * The number to save, read from the "phone_number" argument and written into whichever field
	 * is chosen.
	 */
	public String phoneNumber;

	/**
	 * Returns a column name, used both as the single projected column and as the sort column of
	 * the name query.
	 */
	public abstract String getContactName();

	/**
	 * Gives the insert URI for a CLASSIC_CUSTOM row from its local custom field id.
	 */
	public abstract Uri getCustomFieldUri(long customFieldLocalId);

	/**
	 * Writes the number into a MAIN or MOBILE field and returns whether the write succeeded, which
	 * decides if a result and a toast follow.
	 */
	public abstract boolean savePhoneNumberField(ProviderContract.PhoneNumberFieldType fieldType, String phoneNumber);

	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
		FragmentActivity hostActivity = getActivity();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(hostActivity);
		View root = getActivity().getLayoutInflater().inflate(R.layout.phone_number_dialog_fragment_list, null);
		View emptyView = root.findViewById(android.R.id.empty);

		loadingHelper = new EmptyViewController(getActivity(), root, null, R.string.empty_title_data, 0);
		listView = root.findViewById(android.R.id.list);

		listView.setEmptyView(emptyView);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		// The adapter and loadingHelper are assigned before the loaders start, because both
		// callbacks read them.
		adapter = new AddPhoneNumberDialogFragment.PhoneNumberAdapter(getActivity());

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProductsItemClickListener(3, this));

		// Both loaders write displayName and hasMatchingNumber, and either may finish first.
		getLoaderManager().initLoader(0, null, contactNameLoaderCallbacks);
		getLoaderManager().initLoader(1, null, phoneNumberLoaderCallbacks);

		dialogBuilder.setView(root);

		setCancelable(true);

		// This is only the first title; the loader callbacks replace it once the name is known.
		dialogBuilder.setTitle(R.string.add_number_to);

		return dialogBuilder.create();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments() must be non-null and carry both keys; otherwise the loaders and the
		// result use null values.
		returnUri = getArguments().getParcelable("return_uri");
		phoneNumber = getArguments().getString("phone_number");

		if (savedInstanceState != null) {
			requestExtras = savedInstanceState.getBundle("extra_request_extras");
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// listView is created in onCreateDialog, so this needs the dialog to have been built.
		outState.putInt("selected_position", listView.getSelectedItemPosition());
		outState.putBundle("extra_request_extras", requestExtras);
	}

	public static final class PhoneNumberViewHolder {
		public TextView primaryText;
		public TextView secondaryText;
	}

	/**
	 * Items start as an empty list, so getCount() is 0 until the number loader supplies rows. Each
	 * item id is simply its position.
	 */
	public static final class PhoneNumberAdapter extends BaseAdapter {
		public final LayoutInflater inflater;
		public final FragmentActivity context;
		public List<PhoneNumberItem> items;

		public PhoneNumberAdapter(final FragmentActivity context) {
			this.items = Collections.emptyList();
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(final int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(final int position) {
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, final ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_dialog_two_rows, parent, false);
				final PhoneNumberViewHolder viewHolder = new PhoneNumberViewHolder();
				viewHolder.primaryText = convertView.findViewById(R.id.text_primary);
				viewHolder.secondaryText = convertView.findViewById(R.id.text_secondary);
				convertView.setTag(viewHolder);
			}

			final PhoneNumberViewHolder viewHolder = (PhoneNumberViewHolder) convertView.getTag();
			final PhoneNumberItem phoneNumber = items.get(position);

			TextView primaryText = viewHolder.primaryText;
			String text;

			// valueOf throws for a type string that is not a constant, and the default case throws
			// for constants this switch does not handle. MAIN and MOBILE use fixed hints, while
			// the two custom kinds show the row's own name.
			switch (ProviderContract.PhoneNumberFieldType.valueOf(phoneNumber.type)) {
				case MAIN:
					text = context.getString(R.string.fragment_edit_contact_phone_hint);
					break;
				case MOBILE:
					text = context.getString(R.string.fragment_edit_contact_mobile_hint);
					break;
				case CLASSIC_CUSTOM:
				case COMMON_CUSTOM:
					text = phoneNumber.name;
					break;
				default:
					throw new IllegalArgumentException("unknown phone field type: " + phoneNumber.type);
			}
			primaryText.setText(text);

			// Shown formatted for the device's country; a number the formatter cannot read is shown
			// as stored.
			String formatted = android.telephony.PhoneNumberUtils.formatNumber(phoneNumber.number, java.util.Locale.getDefault().getCountry());
			viewHolder.secondaryText.setText(formatted != null ? formatted : phoneNumber.number);

			return convertView;
		}
	}

	public static class PhoneNumberItem {

		@Column(value = "type")
		public String type;
		@Column(value = "cf_id")
		public Long customFieldId;
		@Column(value = "cfv_id")
		public Long customFieldValueId;
		@Column(value = "name")
		public String name;
		@Column(value = "cf_local_id")
		public Long customFieldLocalId;
		@Column(value = "number")
		public String number;
	}

	/**
	 * Writes phoneNumber into the field described by the chosen row, using a different path for
	 * each field type. A failed write sends no result and shows no toast, but the dialog is still
	 * dismissed.
	 */
	public final void savePhoneNumber(final PhoneNumberItem existingNumber) {
		boolean success;

		ProviderContract.PhoneNumberFieldType fieldType = ProviderContract.PhoneNumberFieldType.valueOf(existingNumber.type);
		switch (fieldType) {
			case MOBILE:
			case MAIN:
				success = savePhoneNumberField(fieldType, phoneNumber);
				break;
			case COMMON_CUSTOM: {
				// With an existing value row, the row is updated in place and marked modified, and
				// success means at least one row changed.
				if (existingNumber.customFieldValueId != null) {
					Uri uri = ProviderContract.CustomFieldValuesContract.uriFor(existingNumber.customFieldValueId);

					ContentUpdate contentUpdate = new ContentUpdate(uri);
					ContentValues values = contentUpdate.values;
					ContentValuesHelper.put(values, phoneNumber, "value");
					ContentValuesHelper.put(values, Boolean.TRUE, "modified_flag");

					success = contentUpdate.execute(getActivity()).intValue() > 0;
				} else {
					Uri contentUri = returnUri;
					Uri customFieldsUri = ProviderContract.CustomFieldsContract.contentUri;
					// With no value row yet, a new one is inserted under returnUri's custom field
					// path with the field id, and success means the insert returned a URI.
					Uri uri = ProviderContract.uriFor(contentUri, CustomFieldDefinition.class);

					ContentInsertBuilder builder = ContentBuilderFactory.insertBuilder(uri);
					ContentValues values = builder.values;
					ContentValuesHelper.put(values, existingNumber.customFieldId, "field_id");
					ContentValuesHelper.put(values, phoneNumber, "value");

					success = builder.execute(getActivity()) != null;
				}
				break;
			}
			case CLASSIC_CUSTOM: {
				// customFieldLocalId is unboxed here, so a null value throws before any write.
				Uri uri = getCustomFieldUri(existingNumber.customFieldLocalId);

				ContentInsertBuilder builder = ContentBuilderFactory.insertBuilder(uri);
				ContentValues values = builder.values;
				ContentValuesHelper.put(values, phoneNumber, "value");
				ContentValuesHelper.put(values, Boolean.TRUE, "modified_flag");

				success = builder.execute(getActivity()) != null;
				break;
			}
			default:
				success = false;
				break;
		}

		if (success) {
			sendResult();

			showSavedToast(existingNumber, phoneNumber);
		}

		dismiss();
	}

	/**
	 * Builds a RESULT_OK intent whose data is returnUri, with requestExtras attached only when
	 * present. It calls the target fragment directly, so a target fragment must have been set.
	 */
	public final void sendResult() {
		Intent result = new Intent();

		if (requestExtras != null) {
			result.putExtra("request_extras", requestExtras);
		}

		result.setData(returnUri);

		Fragment targetFragment = getTargetFragment();
		targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
	}

	/**
	 * Chooses the label by field type, using the row name for custom fields and fixed strings for
	 * main and mobile. It then formats phone_number_save_as with the number first and the label
	 * second.
	 */
	public final void showSavedToast(PhoneNumberItem phoneNumberItem, String phoneNumber) {
		Context context = getActivity();

		String label;
		switch (ProviderContract.PhoneNumberFieldType.valueOf(phoneNumberItem.type)) {
			case COMMON_CUSTOM:
			case CLASSIC_CUSTOM:
				label = phoneNumberItem.name;
				break;
			case MAIN:
				label = context.getString(R.string.main_phone_number_label);
				break;
			case MOBILE:
				label = context.getString(R.string.mobile_phone_number_label);
				break;
			default:
				throw new IllegalArgumentException("invalid phone number field type: " + phoneNumberItem.type);
		}

		Toast.makeText(getActivity(), getString(R.string.phone_number_save_as, new Object[] {
			phoneNumber,
			label
		}), Toast.LENGTH_SHORT).show();
	}
}
