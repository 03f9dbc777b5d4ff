/*
 * Bundles a content-change source, a MicroOrm mapper, a ContentResolver and a data-source
 * provider, each passed in at construction, into one object. CurrencyListQuery reads the mapper
 * and the resolver from it to load currency rows.
 */
package app.currency2;

import android.content.ContentResolver;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class CurrencyChangeDependencies implements CurrencyChangeComponent {
    public final org.chalup.microorm.MicroOrm tableMapper;
    public final ContentResolver contentResolver;
    public final ContentChangeSource database;
    public final DataSourceProvider preferences;

    public CurrencyChangeDependencies(ContentChangeSource contentChangeSource, org.chalup.microorm.MicroOrm microOrm, ContentResolver contentResolver, DataSourceProvider dataSourceProvider) {
        this.database = contentChangeSource;
        this.tableMapper = microOrm;
        this.contentResolver = contentResolver;
        this.preferences = dataSourceProvider;
    }
}
