/*
 * Comparator type for AndroidContact values; CollatedNameComparator implements it.
 */
package app.contacts.importer;

import java.util.Comparator;

import app.quamelix.state.AndroidContact;

public interface ContactNameComparator extends Comparator<AndroidContact> {
}
