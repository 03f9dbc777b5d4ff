/*
 * Groups the MicroOrm mapper, the ContentResolver and the ValidationRulesParser into one holder
 * with final fields, so the three can be passed on together.
 */
package app.deals.data;

import android.content.ContentResolver;

import app.fields.ValidationRulesParser;

import org.chalup.microorm.MicroOrm;

public final class ValidationDependencies {

    public final MicroOrm database;
    public final ContentResolver contentResolver;
    public final ValidationRulesParser ruleSource;

    public ValidationDependencies(MicroOrm database,
                           final ContentResolver contentResolver,
                           final ValidationRulesParser ruleSource,
                           final MandatoryFieldValidator unused) {
        this.database = database;
        this.contentResolver = contentResolver;
        this.ruleSource = ruleSource;
    }
}
