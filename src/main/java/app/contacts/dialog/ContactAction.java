/*
 * Lists the actions offered for a contact's phone number, each tied to the string resource used as
 * its label.
 */
package app.contacts.dialog;

import com.selratia.base.R;

public enum ContactAction {
	CALL(R.string.call),
	CALL_WITH_BASE(R.string.call_with_base),
	TEXT(R.string.text),
	TEXT_WITH_BASE(R.string.text_with_base),
	SHOW_CALL_SCRIPTS(R.string.call_scripts),
	LOG_CALL(R.string.log_a_call);

	ContactAction(int labelResId) {
		this.labelResId = labelResId;
	}

	public final int getLabelResId() {
		return labelResId;
	}

	private final int labelResId;

}
