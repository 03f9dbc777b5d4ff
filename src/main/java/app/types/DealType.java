/*
 * Deal type enum holding a display type name and the provider insert URI for that type.
 */
package app.types;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public enum DealType {
    DEAL(ProviderContract.BookingInsertUri.uri);
    
    private final String mTypeName;
    private final Uri mTypeUri;

    private DealType(Uri uri) {
        // The type name is fixed to "Deal" in the constructor, whatever URI is passed in.
        this.mTypeName = "Deal";
        this.mTypeUri = uri;
    }

    public final String getTypeName() {
        return this.mTypeName;
    }
}
