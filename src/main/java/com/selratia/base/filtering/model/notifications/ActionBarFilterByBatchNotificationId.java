/*
 * Checkbox filter that appears only when the activity's intent data URI carries a batch id, and
 * then limits results to that batch. init parses the URI and, when a batch id is found, pre-checks
 * the box with the value "1". getFilterOperation builds an equality filter on the batch attribute
 * from the id parsed again from the URI. A from-batch flag and a disabled flag together decide
 * visibility and selection, and both travel through the parcel in a fixed order.
 */
package com.selratia.base.filtering.model.notifications;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithCheckbox;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.BatchNotifications;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.IntegerLiteral;
import com.google.common.base.Strings;

public class ActionBarFilterByBatchNotificationId extends ActionBarFilterWithCheckbox {

	/**
	 * Set by init or the parcel; true when the intent data URI parses to a batch id.
	 */
	private boolean mIsFromBatch = false;
	/**
	 * Set by reset and cleared when the value "1" is set again; while true the filter is hidden
	 * and unselected.
	 */
	private boolean mDisabled = false;

	public ActionBarFilterByBatchNotificationId() {
	}

	public ActionBarFilterByBatchNotificationId(Parcel src) {
		super(src);
		// Read order must match writeToParcel: superclass state first, then the batch flag, then
		// the disabled flag.
		mIsFromBatch = src.readInt() != 0;
		mDisabled = src.readInt() != 0;
	}

	@Override
	public void init() {
		mIsFromBatch = ProviderContract.ProviderSingleLoader.parseBatchId(getActivityUri()).isPresent();
		if (mIsFromBatch) {
			// Pre-checks the box without marking the state unsaved, so arriving from a batch does
			// not count as a user change.
			setFilterValue("1", false);
		}
		// Called on both branches so the owner learns the filter is ready even when there is no
		// batch id.
		onDataInitialized();
	}

	@Override
	public Operation getFilterOperation() {
		// Any non-empty value counts as checked, and the value itself is not put into the query.
		// Example: a URI with batch id 42 and value "1" gives Filter(batch attribute, Equals(42)).
		return Strings.isNullOrEmpty(getFilterValue()) ?
				null :
				new Filter(
						getAttribute(),
						new Equals(
								new IntegerLiteral(ProviderContract.ProviderSingleLoader.parseBatchId(getActivityUri()).get())
						)
				);
	}

	public Attribute getAttribute() {
		return new Attribute(BatchNotifications.ATTRIBUTE);
	}

	@Override
	public boolean canRestoreFrom(Operation restoredOperation) {
		return false;
	}

	@Override
	public void restoreFrom(Operation restoredOperation) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getTitleResId() {
		return R.string.notification_center_section_multiple_actions;
	}

	@Override
	public int getInteractionNameId() {
		return R.string.notification_center_section_multiple_actions_interaction;
	}

	@Override
	public boolean isVisible() {
		return mIsFromBatch && !mDisabled;
	}

	@Override
	public void reset() {
		super.reset();
		mDisabled = true;
	}

	@Override
	public void setFilterValue(String value, boolean updateStateToUnsaved) {
		super.setFilterValue(value, updateStateToUnsaved);
		// Only the exact string "1" re-enables the filter; any other value, including null, leaves
		// mDisabled unchanged.
		if ("1".equals(value)) {
			mDisabled = false;
		}
	}

	@Override
	public boolean isSelected() {
		// A stored checked state does not count while the filter is hidden.
		return isVisible() && super.isSelected();
	}

	@Override
	public void copyFilterValue(final ActionBarFilter copyFrom, final boolean shouldVerifyValues) {
		super.copyFilterValue(copyFrom, shouldVerifyValues);
		if (copyFrom instanceof ActionBarFilterByBatchNotificationId) {
			// The disabled state is copied only from a filter of this same type; mIsFromBatch is
			// not copied.
			mDisabled = ((ActionBarFilterByBatchNotificationId) copyFrom).mDisabled;
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(mIsFromBatch ? 1 : 0);
		dest.writeInt(mDisabled ? 1 : 0);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ActionBarFilterByBatchNotificationId> CREATOR =
			new Parcelable.Creator<ActionBarFilterByBatchNotificationId>() {

				@Override
				public ActionBarFilterByBatchNotificationId createFromParcel(Parcel in) {
					return new ActionBarFilterByBatchNotificationId(in);
				}

				@Override
				public ActionBarFilterByBatchNotificationId[] newArray(int size) {
					return new ActionBarFilterByBatchNotificationId[size];
				}
			};

	private Uri getActivityUri() {
		// Needs an attached fragment with an activity; the URI is read fresh from the intent on
		// each call.
		return getParentFragment().getActivity().getIntent().getData();
	}

}
