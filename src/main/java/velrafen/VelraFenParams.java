/*
 * Carries the options for one deal edit screen. At construction it requires that a Create action
 * without a primary contact id is only allowed when the user can edit the primary contact. All
 * fields are final and the value methods compare and hash every one, so two params built with the
 * same arguments are equal.
 */
package velrafen;

import com.selratia.base.ui.things.velrafen.DealFieldsFilter;

import java.util.Objects;

/**
 * Encapsulates the options of the deal edit screen: from the action and fields filter
 * to the toolbar title override.
 */
public final class VelraFenParams {
    public final VelraFenAction action;
    public final boolean canEditPrimaryContact;
    public final DealFieldsFilter fieldsFilter;
    public final Long preselectedStageId;
    public final boolean validateInitially;
    public final String forcedToolbarTitle;

    public VelraFenParams(VelraFenAction action, boolean canEditPrimaryContact,
                          DealFieldsFilter fieldsFilter, Long preselectedStageId, boolean validateInitially,
                          String forcedToolbarTitle) {
        this.action = action;
        this.canEditPrimaryContact = canEditPrimaryContact;
        this.fieldsFilter = fieldsFilter;
        this.preselectedStageId = preselectedStageId;
        this.validateInitially = validateInitially;
        this.forcedToolbarTitle = forcedToolbarTitle;

        // A new deal needs a primary contact unless the user may pick one
        if (action instanceof VelraFenAction.Create
                && ((VelraFenAction.Create) action).primaryContactLocalId == null
                && !canEditPrimaryContact) {
            // The fields are already assigned at this point, but throwing means no instance
            // escapes. Example: new Create(1L, null, false) with canEditPrimaryContact false
            // throws, while the same action with it true is accepted, as is Create(1L, 7L, false)
            // with either value.
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VelraFenParams)) {
            return false;
        }
        VelraFenParams other = (VelraFenParams) o;
        if (!Objects.equals(action, other.action)) {
            return false;
        }
        if (canEditPrimaryContact != other.canEditPrimaryContact) {
            return false;
        }
        // DealFieldsFilter is an enum, so comparing by identity gives the same result as equals.
        if (fieldsFilter != other.fieldsFilter) {
            return false;
        }
        if (!Objects.equals(preselectedStageId, other.preselectedStageId)) {
            return false;
        }
        if (validateInitially != other.validateInitially) {
            return false;
        }
        return Objects.equals(forcedToolbarTitle, other.forcedToolbarTitle);
    }

    @Override
    public final int hashCode() {
        // hashCode is called on action and fieldsFilter without a null check, so both must be
        // non-null whenever the params are hashed; the nullable stage id and title hash to 0.
        int result = action.hashCode();
        result = result * 31 + Boolean.hashCode(canEditPrimaryContact);
        result = result * 31 + fieldsFilter.hashCode();
        result = result * 31 + (preselectedStageId == null ? 0 : preselectedStageId.hashCode());
        result = result * 31 + Boolean.hashCode(validateInitially);
        return result * 31 + (forcedToolbarTitle == null ? 0 : forcedToolbarTitle.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("VelraFenParams(action=").append(action)
                .append(", canEditPrimaryContact=").append(canEditPrimaryContact)
                .append(", fieldsFilter=").append(fieldsFilter)
                .append(", preselectedStageId=").append(preselectedStageId)
                .append(", validateInitially=").append(validateInitially)
                .append(", forcedToolbarTitle=").append(forcedToolbarTitle)
                .append(')').toString();
    }
}
