/*
 * Checks that DatabaseHandler.updateTable binds the row id as a parameter while its set clause
 * still runs as SQL text, and that deleteMember leaves no member behind.
 */
package com.quasarix.otoreport.library;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void updateTableBindsTheIdAsAValue() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put("id", "1");
        row.put("idmember", "M001");
        row.put("nama", "Old");
        db.getWritableDatabase().insert("user", null, row);

        // Spliced into the SQL text, this id would match every row
        db.updateTable("user", "nama='Hacked'", "x' OR '1'='1");
        assertEquals("Old", db.getMember().getName());
        assertEquals("", db.getMember().getSecretKey());

        // The set clause goes in as SQL text, so the caller must double the quote in the name.
        db.updateTable("user", "nama='O''Neil'", "1");
        assertEquals("O'Neil", db.getMember().getName());

        // After deleteMember, getMember is expected to give an empty id, not null.
        db.deleteMember();
        assertEquals("", db.getMember().getMemberId());
    }
}
