/*
 * Predicates for picking invitations and related items. filterByUser returns the first invitation
 * whose invitable is the given user, or an absent Optional. NotRelatedPredicate accepts an item
 * when no entry of its list matches it through RelationPredicate.
 */
package app.agenda2;

import appointments.InvitableType;
import appointments.RelatedItem;
import app.helpers.ArrayUtils;
import optional.Optional;

import com.selratia.base.ui.appointments.presenter.Invitation;
import com.google.common.base.Predicate;

import java.util.List;

public final class InvitationFilters {

    public static Optional<Invitation> filterByUser(List<Invitation> invitations, Long userId) {
        return ArrayUtils.findFirstOrAbsent(invitations, new UserInvitationPredicate(userId));
    }

    public static final class UserInvitationPredicate implements Predicate<Invitation> {

        public final Long userId;

        public UserInvitationPredicate(Long userId) {
            this.userId = userId;
        }

        @Override
        public boolean apply(Invitation invitation) {
            // The type is checked first, and the id is compared with equals, so boxed Long ids
            // match by value rather than by reference.
            return invitation.getInvitableType() == InvitableType.USER && invitation.getInvitableId().equals(userId);
        }
    }

    public static final class NotRelatedPredicate implements Predicate<RelatedItem> {

        public final List<? extends RelatedItem> relations;

        public NotRelatedPredicate(List<? extends RelatedItem> relations) {
            this.relations = relations;
        }

        @Override
        public boolean apply(RelatedItem relation) {
            // An empty relations list makes every item count as not related.
            return !ArrayUtils.anyMatch(relations, new RelationPredicate(relation));
        }
    }

    public static final class RelationPredicate implements Predicate<RelatedItem> {

        public final RelatedItem relation;

        public RelationPredicate(RelatedItem relation) {
            this.relation = relation;
        }

        @Override
        public boolean apply(RelatedItem item) {
            // The stored relation is the receiver and the tested item is the argument of
            // compareRelation.
            return relation.compareRelation(item);
        }
    }
}
