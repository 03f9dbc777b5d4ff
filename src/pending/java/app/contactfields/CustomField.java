package app.contactfields;

import com.selratia.base.api.model.FieldAlias;

import java.util.List;

import app.model.ApiField;

/**
 * A custom field record. choices is raw JSON, and choiceList is filled from it by
 * ChoiceListLoader.
 */
public class CustomField {
    public List<Choice> choiceList;
    @ApiField("name")
    public String name;
    @ApiField("choices")
    public String choices;
    @ApiField("value")
    public String value;
    @ApiField("type")
    public String type;
    @ApiField("value_id")
    public Long valueId;
    @ApiField("id")
    public long remoteId;

    @FieldAlias("field_list_choice")
    public static final class Choice {
        @xr.b_2("id")
        public long remoteId;
        @xr.b_2("name")
        public String name;
        @xr.b_2("position")
        public int position;

        @Override
        public final String toString() {
            // The spinner adapter shows this name as the item label.
            return this.name;
        }
    }
}
