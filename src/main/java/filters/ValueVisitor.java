/*
 * Visitor over filter value kinds: the dynamic relative time, permissions map and string literal
 * visits receive the value and return T, while the other visits take no argument and return
 * Object.
 */
package filters;

import com.selratia.base.telderen.values.DynamicRelativeTimeValue;
import com.selratia.base.telderen.values.PermissionsMapValue;
import com.selratia.base.telderen.values.StringLiteral;

public interface ValueVisitor<T> {
  Object getEmptyResult();

  Object visitDate();

  T visitDynamicRelativeTime(final DynamicRelativeTimeValue dynamicRelativeTimeValue);

  Object visitEmpty();

  Object visitList();

  Object visitNumber();

  T visitPermissions(final PermissionsMapValue permissionsMapValue);

  Object visitBoolean();

  T visitStringLiteral(final StringLiteral stringLiteral);
}
