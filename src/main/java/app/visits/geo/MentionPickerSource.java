/*
 * Contract for opening a mention picker for a related entity and observing the UserMention values
 * it produces.
 */
package app.visits.geo;

import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo;

public interface MentionPickerSource {
    io.reactivex.internal.operators.flowable.FlowableMap<?, UserMention> getActivities();

    void showMentionPicker(int position, RelatedEntityInfo relatedEntity);
}
