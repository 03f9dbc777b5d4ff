/*
 * Shows a card for a phone number that matches a known callable entity, with the entity's name and
 * an optional subtitle, and links the number to that entity when save is tapped. bindView makes
 * this card the save button's click listener, and onClick passes that tap on to save.
 */
package app.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import android.text.TextUtils;

import com.selratia.base.R;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.telephony.PhoneNumberLinker;

public class CallableCard extends CallCountsCard implements View.OnClickListener {
	public final CallableInfo callable;

	public CallableCard(FragmentActivity activity, GsmPhoneNumber contact, CallableInfo callable) {
		super(activity, R.layout.mappable_card_layout, contact);
		this.callable = callable;
	}

	@Override
	public final void bindView(View v, ViewGroup parent) {
		super.bindView(v, parent);
		((TextView) v.findViewById(R.id.callable_name)).setText(callable.callableName);
		final TextView companyView = (TextView) v.findViewById(R.id.callable_company);
		// The subtitle view is hidden when the subtitle is null or empty, so a card without a
		// subtitle shows no blank row.
		companyView.setVisibility(TextUtils.isEmpty(callable.entitySubtitle) ? View.GONE : View.VISIBLE);
		companyView.setText(callable.entitySubtitle);
		v.findViewById(R.id.save).setOnClickListener(this);
	}

	public void save() {
		PhoneNumberLinker.linkPhoneNumber(activity, contact, callable);
	}

	@Override
	public final void onClick(View v) {
		// Only the save view triggers a save; clicks from any other view that has this listener
		// are ignored.
		if (v.getId() == R.id.save)
			save();
	}
}
