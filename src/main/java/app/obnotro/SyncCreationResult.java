/*
 * Value holder pairing an id with two page counts, permissionsPages and mainPages. Its
 * hand-written equals, hashCode and toString all cover exactly these three fields.
 */
package app.obnotro;

import app.agenda.Builders;
import text.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SyncCreationResult {
  public final String id;
  public final int permissionsPages, mainPages;

  public SyncCreationResult(
      String id, int permissionsPages, int mainPages) {
    this.id = id;
    this.permissionsPages = permissionsPages;
    this.mainPages = mainPages;
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    } else if(!(obj instanceof SyncCreationResult)) {
      return false;
    } else {
      SyncCreationResult other = (SyncCreationResult)obj;
      // Intrinsics.areEqual tolerates a null id on either side, so two results with null ids
      // compare equal when both page counts match.
      if(!Intrinsics.areEqual(this.id, other.id)) {
        return false;
      } else if(this.permissionsPages != other.permissionsPages) {
        return false;
      } else {
        return this.mainPages == other.mainPages;
      }
    }
  }

  @Override
  public int hashCode() {
    // The id hash is multiplied by 31 and passed to Builders.hashObject together with
    // permissionsPages; the hash of mainPages is then added to that result, so all three fields
    // feed the hash.
    int idHash = this.id.hashCode();
    int result = Builders.hashObject(this.permissionsPages, idHash * 31, 31);
    return Integer.hashCode(this.mainPages) + result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("SyncCreationResult(id=");
    builder = builder.append(this.id).append(", permissionsPages=");
    // The builder, mainPages and a closing ')' go to StringBuilderHelper, whose result is the
    // returned string.
    return StringBuilderHelper.appendIntAndChar(builder.append(this.permissionsPages).append(", mainPages="), this.mainPages, ')');
  }
}
