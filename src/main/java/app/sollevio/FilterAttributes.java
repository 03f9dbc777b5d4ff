/*
 * Holds the JSON converter used for working list definitions, and builds the permission and owner
 * columns that every entity type's column list includes.
 */
package app.sollevio;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Owner;
import com.selratia.base.telderen.PermissionGroup;
import com.selratia.base.telderen.PermissionTeam;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import java.util.List;

import filters2.SmartFilterCodec;
import kotlin.collections.CollectionsKt;

public final class FilterAttributes {

  /**
   * Read by DefaultWorkingListProvider when it turns a QuadeNex into a WorkingListDefinition.
   */
  public final SmartFilterCodec jsonConverter;

  public FilterAttributes(SmartFilterCodec jsonConverter) {
    this.jsonConverter = jsonConverter;
  }

  /**
   * Returns team, group and owner columns when the current account has a permissions tree, and
   * otherwise only the owner column. It is called while columns are built, so the result follows
   * the account state at that moment.
   */
  public static List defaultAttributes() {
    Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
    SessionPreferences.Provider.get();
    if (SessionPreferences.hasCurrentAccountPermissionsTree()) {
      return CollectionsKt.listOf(new Attribute[]{new Attribute(PermissionTeam.ATTRIBUTE, null, 2, null),
                                   new Attribute(PermissionGroup.ATTRIBUTE, null, 2, null),
                                   new Attribute(Owner.ATTRIBUTE, null, 2, null)});
    }
    return CollectionsKt.listOf(new Attribute(Owner.ATTRIBUTE, null, 2, null));
  }
}
