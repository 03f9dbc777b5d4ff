/*
 * Checks LeadsMigration.updateLastName on an in-memory leads table. The row whose _id is 1 gets
 * the new name with its apostrophe intact, and the other row keeps its name.
 */
package com.selratia.base.provider.migrations;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeadsMigrationTest {

    @Test
    public void renamesOnlyTheLeadWithTheGivenIdAndKeepsQuotes() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE leads (_id INTEGER PRIMARY KEY, id INTEGER, first_name TEXT, last_name TEXT, company_name TEXT)");
        db.execSQL("INSERT INTO leads (_id, last_name) VALUES (1, 'Smith'), (2, 'Jones')");

        new LeadsMigration(db).updateLastName(1, "O'Brien");
        // Id 7 matches no row, so this call must neither fail nor add a row; the final count of 2
        // checks the second part.
        new LeadsMigration(db).updateLastName(7, "Nobody");

        Cursor cursor = db.rawQuery("SELECT last_name FROM leads ORDER BY _id", null);
        cursor.moveToFirst();
        assertEquals("O'Brien", cursor.getString(0));
        cursor.moveToNext();
        assertEquals("Jones", cursor.getString(0));
        assertEquals(2, cursor.getCount());
        cursor.close();
    }
}
