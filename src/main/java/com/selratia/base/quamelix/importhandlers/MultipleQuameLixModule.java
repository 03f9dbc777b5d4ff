/*
 * Declares four abstract provider methods and nothing else. Each takes a concrete email or phone
 * fetcher, or an ordering classifier, and returns the matching abstract type: EmailSource for
 * EmailDataSource, PhoneSource for PhoneDataSource, and the same for the two ordering types.
 */
package com.selratia.base.quamelix.importhandlers;

import com.selratia.base.quamelix.androidcontacts.EmailDataSource;
import com.selratia.base.quamelix.androidcontacts.EmailSource;
import com.selratia.base.quamelix.androidcontacts.EmailTypeOrder;
import com.selratia.base.quamelix.androidcontacts.EmailTypeOrdering;
import com.selratia.base.quamelix.androidcontacts.PhoneDataSource;
import com.selratia.base.quamelix.androidcontacts.PhoneSource;
import com.selratia.base.quamelix.androidcontacts.PhoneTypeOrder;
import com.selratia.base.quamelix.androidcontacts.PhoneTypeOrdering;

public abstract class MultipleQuameLixModule {
    public abstract EmailDataSource providesEmailsFetcher(EmailSource contactsEmailsFetcher);

    public abstract PhoneDataSource providesPhoneNumbersFetcher(PhoneSource contactsPhoneNumbersFetcher);

    public abstract EmailTypeOrdering providesEmailAddressesClassifier(EmailTypeOrder contactsEmailOrderingClassifier);

    public abstract PhoneTypeOrdering providesPhoneNumberClassifier(PhoneTypeOrder phoneNumberClassifier);
}
