/*
 * Holds one custom field row, mapped column by column, together with its parsed choice list.
 */
package app.contactfields;

import com.selratia.base.api.model.FieldAlias;

import java.util.List;

import org.chalup.microorm.annotations.Column;

public class CustomField {
    /**
     * Not a column; ChoiceListLoader fills it from the choices JSON.
     */
    public List<Choice> choiceList;
    @Column("name")
    public String name;
    @Column("choices")
    public String choices;
    @Column("value")
    public String value;
    @Column("type")
    public String type;
    @Column("value_id")
    public Long valueId;
    @Column("id")
    public long remoteId;

    @FieldAlias("field_list_choice")
    public static final class Choice {
        @com.google.gson.annotations.SerializedName("id")
        public long remoteId;
        @com.google.gson.annotations.SerializedName("name")
        public String name;
        @com.google.gson.annotations.SerializedName("position")
        public int position;

        /**
         * ArrayAdapter uses this name as the text shown for each choice.
         */
        @Override
        public final String toString() {
            return this.name;
        }
    }
}
