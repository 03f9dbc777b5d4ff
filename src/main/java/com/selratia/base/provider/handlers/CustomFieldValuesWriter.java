/*
 * Replaces the stored multi-select values of one custom field for one subject. invoke reads the
 * subject id of the row with the given id in the writer's values table, deletes that field's
 * existing rows for the subject from the multiselect table, and then inserts one row per value.
 * Table names, the field id and the database all come from the MultiSelectValueWriter passed in.
 * As a Function1 it ignores its argument and returns null.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import contentops.ContentValuesHelper;
import app.adapters.DispatchFunction;
import kotlin.jvm.functions.Function1;
import cursors.SortOrder;
import sql.ContentDelete;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.WhereClauses;

public final class CustomFieldValuesWriter implements Function1 {

    /**
     * Supplies the values table, the multiselect table, the field id and the database.
     */
    public final CustomFieldsProvider.MultiSelectValueWriter customFieldSpec;
    public final String[] values;
    /**
     * _id of the row in the values table, used only to find subject_id; the field id used for
     * deleting and inserting comes from customFieldSpec.
     */
    public final long customFieldId;

    public CustomFieldValuesWriter(CustomFieldsProvider.MultiSelectValueWriter customFieldSpec, long customFieldId, String[] values) {
        this.customFieldSpec = customFieldSpec;
        this.customFieldId = customFieldId;
        this.values = values;
    }

    @Override
    public final Object invoke(Object obj) {
        // One-element arrays that carry the bind arguments for the two delete conditions.
        Long[] subjectIdArgs = new Long[1];
        Long[] fieldIdArgs = new Long[1];
        CustomFieldsProvider.MultiSelectValueWriter multiSelectValueWriter = customFieldSpec;
        SqlQuery.SelectBuilder select = SqlQuery.select();
        select.addExpression("subject_id");
        String valuesTable = multiSelectValueWriter.valuesTable;
        SqlQuery.SelectQuery from = select.from(valuesTable);
        WhereClauses.Condition idCondition = DispatchFunction.buildQuery(valuesTable, "_id", "==");
        Long[] idArgs = {customFieldId};
        SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQueryImpl) from).builder;
        selectBuilder.where(idCondition, idArgs);
        SQLiteDatabase db = multiSelectValueWriter.database;
        // subject_id is read from the first row of the lookup and cast to Long.
        Long subjectId = (Long) selectBuilder.execute(db).first(new SortOrder("subject_id", 2));
        // replace all values stored for this field and subject
        ContentDelete delete = new ContentDelete();
        String multiselectTable = multiSelectValueWriter.multiselectTable;
        delete.table = multiselectTable;
        long fieldId = multiSelectValueWriter.fieldId;
        fieldIdArgs[0] = fieldId;
        subjectIdArgs[0] = subjectId;
        // The delete targets rows that match both the field id and the subject id, so other fields
        // and subjects keep their values.
        delete.where("custom_field_id=?", fieldIdArgs);
        delete.where("subject_id=?", subjectIdArgs);
        delete.execute(db);
        // An empty array leaves the field with no rows for this subject, and a duplicate value
        // gives a duplicate row.
        for (String value : values) {
            SqlInsert.SqlInsertBuilder builder = SqlInsert.builder();
            builder.table = multiselectTable;
            // custom_field_id goes in through the builder, and the other two columns are added to
            // the same ContentValues before the plain SQLiteDatabase insert.
            SqlInsert insert = builder.value(fieldId, "custom_field_id");
            ContentValues contentValues = insert.values;
            ContentValuesHelper.put(contentValues, subjectId, "subject_id");
            ContentValuesHelper.put(contentValues, value, "value");
            db.insert(insert.table, null, contentValues);
        }
        return null;
    }
}
