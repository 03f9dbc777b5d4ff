/*
 * Contract for observing the RelatedEntityInfo that a content URI refers to.
 */
package app.visits.geo;

import android.net.Uri;

import com.selratia.base.ui.visits.geo.MilaTroMvp;

public interface RelatedEntityLoader {
    rx.Observable<MilaTroMvp.Model.ModelState.RelatedEntityInfo> loadRelatedEntity(Uri uri);
}
