/*
 * Card that lists candidate recipients for one phone number in a spinner and links the number to
 * the one chosen. bindView wires the spinner to SpinnerSelectionListener, which stores the choice
 * in selectedRecipient and shows the save button. The button's click runs saveSelectedRecipient,
 * which calls PhoneNumberLinker. The nested adapters render each recipient as a name plus an icon
 * for its type.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import callables.CallableType;

import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.telephony.PhoneNumberLinker;
import com.selratia.base.widget.PromptSpinnerAdapter;
import com.google.common.collect.Lists;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public class ConflictCard extends CallCountsCard implements View.OnClickListener {

	public final ArrayList<CallableInfo> recipients;

	public View saveButton;

	public CallableInfo selectedRecipient;

	public ConflictCard(FragmentActivity activity, GsmPhoneNumber contact, Collection<CallableInfo> conflictRecipients) {
		super(activity, R.layout.conflict_card_layout, contact);

		// Copies the collection into a list that the ArrayAdapter can index by position.
		recipients = Lists.newArrayList(conflictRecipients);
	}

	@Override
	public final void bindView(@NonNull final View view, @Nullable final ViewGroup parent) {
		// Fills the shared call and text counters before the card-specific views.
		super.bindView(view, parent);

		final TextView numberView = (TextView) view.findViewById(R.id.number);
		numberView.setText(contact.phoneNumber);

		final Spinner spinner = (Spinner) view.findViewById(R.id.conflict_spinner);
		// Kept in a field because SpinnerSelectionListener toggles its visibility; it must be
		// assigned before that listener is attached.
		saveButton = view.findViewById(R.id.save);

		final FragmentActivity activity = this.activity;

		final RecipientSpinnerAdapter.RecipientDropdownAdapter dropdownAdapter = new RecipientSpinnerAdapter.RecipientDropdownAdapter(activity, recipients);

		// The recipient list is wrapped in a PromptSpinnerAdapter, whose fields are set directly
		// before it is handed to the spinner.
		final PromptSpinnerAdapter spinnerAdapter = new RecipientSpinnerAdapter();
		spinnerAdapter.adapter = dropdownAdapter;
		spinnerAdapter.activity = activity;
		spinnerAdapter.emptyViewLayoutId = -1;
		spinnerAdapter.inflater = LayoutInflater.from(activity);
		spinner.setAdapter(spinnerAdapter);
		spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

		saveButton.setOnClickListener(this);

		// On rebinding, the save button is restored from the stored choice: it stays hidden until
		// a recipient is selected.
		saveButton.setVisibility(selectedRecipient != null ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getViewType() {
		return 0;
	}

	public void saveSelectedRecipient() {
		final CallableInfo selectedRecipient = this.selectedRecipient;
		// Does nothing while no recipient is selected.
		if (selectedRecipient != null) {
			PhoneNumberLinker.linkPhoneNumber(activity, contact, selectedRecipient);
		}
	}

	@Override
	public final void onClick(@NonNull final View view) {
		final int id = view.getId();
		if (id == R.id.save) {
			saveSelectedRecipient();
		}
	}

	public static final class RecipientSpinnerAdapter extends PromptSpinnerAdapter {

		public static final class RecipientDropdownAdapter extends ArrayAdapter<CallableInfo> {

			public final LayoutInflater inflater;

			public RecipientDropdownAdapter(FragmentActivity activity, ArrayList<CallableInfo> recipients) {
				super(activity, R.layout.conflict_card_recipient_dropdown_item, recipients);

				inflater = LayoutInflater.from(activity);
			}

			@Override
			public final View getDropDownView(int position, View convertView, ViewGroup parent) {
				// Opened dropdown rows reuse the same layout and binding as the closed spinner
				// view.
				return getView(position, convertView, parent);
			}

			@Override
			public final View getView(int position, View convertView, ViewGroup parent) {
				RecipientViewHolder holder;

				// A fresh row is inflated and its child views are cached in a holder; a recycled
				// row fetches the holder from its tag.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.conflict_card_recipient_dropdown_item, parent, false);

					holder = new RecipientViewHolder();
					holder.nameView = (TextView) convertView.findViewById(R.id.name);
					holder.iconView = (ImageView) convertView.findViewById(R.id.icon);

					convertView.setTag(holder);
				} else {
					holder = (RecipientViewHolder) convertView.getTag();
				}

				final CallableInfo item = getItem(position);
				holder.nameView.setText(item.callableName);

				// A contact gets the building icon when it is an organization and the contacts
				// icon otherwise, and a lead gets the leads icon; the type comparison is
				// null-safe.
				if (Intrinsics.areEqual(item.callableType, CallableType.CONTACT.getName())) {
					if (item.callableIsOrganization) {
						holder.iconView.setImageResource(R.drawable.ic_material_building);
					} else {
						holder.iconView.setImageResource(R.drawable.ic_material_contacts);
					}
				} else if (Intrinsics.areEqual(item.callableType, CallableType.LEAD.getName())) {
					holder.iconView.setImageResource(R.drawable.ic_material_leads);
				}

				return convertView;
			}

			public final class RecipientViewHolder {

				public TextView nameView;
				public ImageView iconView;
			}
		}
	}
}
