/*
 * Base for cards that show one phone number. It keys the card by the number's id, fills the call
 * and text-message counters from the number's stored counts, and can flag the number as ignored
 * through the content provider. Subclasses supply the layout, which must contain the calls_count
 * and text_count views that bindView looks up.
 */
package app.cards;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cardstack.BaseCard;

import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.ProviderContract;

import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

public abstract class CallCountsCard extends BaseCard {

	public final GsmPhoneNumber contact;

	public CallCountsCard(FragmentActivity activity, @LayoutRes int viewResourceId, @NonNull GsmPhoneNumber contact) {
		super(activity, viewResourceId);
		this.contact = contact;

		// Sets the inherited item field to the card itself, so the card serves as its own item.
		item = this;
	}

	@Override
	public final long getItemId() {
		// Final, so every subclass reports the number's id and two cards for the same number share
		// an id.
		return contact.getId();
	}

	public GsmPhoneNumber getContact() {
		return contact;
	}

	@Override
	public boolean isExpandable() {
		return true;
	}

	@Override
	public final void markIgnored() {
		// Updates the PhoneNumbers row whose _id equals the number's localId, setting both ignored
		// and modified_flag to true in a single update run against the activity.
		final ContentUpdate update = new ContentUpdate(ProviderContract.PhoneNumbers.CONTENT_URI);
		final Boolean ignored = Boolean.TRUE;
		ContentValuesHelper.putValue(update.values, ignored, "ignored");
		ContentValuesHelper.putValue(update.values, ignored, "modified_flag");
		final Long[] selectionArgs = {contact.localId};
		update.selection.where("_id=?", selectionArgs);
		update.execute(activity);
	}

	@Override
	public void bindView(@NonNull View view, @Nullable ViewGroup parent) {
		{
			final TextView callCountView = (TextView) view.findViewById(R.id.calls_count);
			final Context context = activity;
			final Resources resources = context.getResources();
			final int countResource = R.plurals.calls_count;
			final int callsCount = contact.callsCount;
			final Object[] formatParams = {contact.callsCount};
			// getQuantityString picks the plural form from the count and formats the same count
			// into it, so in English 1 selects the singular form and 0 or 5 the other form.
			callCountView.setText(resources.getQuantityString(countResource, callsCount, formatParams));
		}
		{
			final TextView textMessagesCountView = (TextView) view.findViewById(R.id.text_count);
			final Context context = activity;
			final Resources resources = context.getResources();
			final int countResource = R.plurals.text_count;
			final int callsCount = contact.textMessagesCount;
			final Object[] formatParams = {contact.textMessagesCount};
			textMessagesCountView.setText(resources.getQuantityString(countResource, callsCount, formatParams));
		}
	}


}
