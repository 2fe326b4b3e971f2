/*
 * Robolectric test of the DBFlow replacement, run on the Users_Attendance_Local table. It
 * initialises FlowManager as the application does and saves rows, including one save of an
 * existing key. It then runs select, update and delete statements, and finally opens MyDataBase.db
 * directly with SQLiteDatabase to compare the stored rows against an exact string.
 */
package com.belvivex.pension.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DBFlow replacement running the first commit's Users_Attendance_Local_Table on real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class UsersAttendanceLocalTableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void initAsMyApplicationDoes() {
        // The database name must match MyDatabaseMyDataBase_Database.getDatabaseName and the file
        // opened at the end.
        FlowManager.init(new FlowConfig.Builder(context)
                .addDatabaseConfig(new DatabaseConfig.Builder(MyDatabase.class).databaseName("MyDataBase").build())
                .build());
    }

    @After
    public void destroy() {
        // Destroyed after each test, so the next init starts again from the config.
        FlowManager.destroy();
    }

    @Test
    public void saveSelectUpdateDeleteReachSqlite() {
        // Inserts three rows: two for C1 and one for C2.
        attendance("uuid-1", "C1", "12.5").save();
        attendance("uuid-2", "C1", "13.0").save();
        attendance("uuid-3", "C2", "14.0").save();
        // user_id is the key: saving it again updates that row
        attendance("uuid-1", "C1", "12.9").save();

        // C1 has two rows, not three, so saving uuid-1 again did not insert a new row.
        assertEquals(2, SQLite.select().from(Users_Attendance_Local.class)
                .where(Users_Attendance_Local_Table.coordinator_id.eq("C1")).queryList().size());
        // With uuid-2 excluded, only uuid-1 is left, and it holds the later latitude, 12.9.
        assertEquals("12.9", SQLite.select().from(Users_Attendance_Local.class)
                .where(Users_Attendance_Local_Table.coordinator_id.eq("C1"))
                .and(Users_Attendance_Local_Table.user_id.notEq("uuid-2")).querySingle().getLatitude());

        // Sets latitude to "0" on both C1 rows. The final read expects all three writes here
        // applied before it runs.
        SQLite.update(Users_Attendance_Local.class).set(Users_Attendance_Local_Table.latitude.eq("0"))
                .where(Users_Attendance_Local_Table.coordinator_id.is("C1")).async().execute();
        // values are bound, never spliced into the SQL
        SQLite.delete(Users_Attendance_Local.class)
                .where(Users_Attendance_Local_Table.coordinator_id.eq("C1' OR '1'='1")).async().execute();
        // Removes uuid-3, the only row for C2.
        SQLite.delete(Users_Attendance_Local.class)
                .where(Users_Attendance_Local_Table.coordinator_id.eq("C2")).async().execute();

        // A separate read-only connection, so the check reads what is on disk and does not go
        // through DBFlow.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("MyDataBase.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder rows = new StringBuilder();
        // ORDER BY user_id keeps the expected string stable.
        try (Cursor cursor = db.rawQuery("SELECT user_id, latitude, present, longitude FROM Users_Attendance_Local ORDER BY user_id", null)) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append(' ')
                        .append(cursor.getInt(2)).append(' ').append(cursor.isNull(3)).append(';');
            }
        } finally {
            db.close();
        }
        // Trace: both C1 rows have latitude 0 from the update, present 1, and a NULL longitude;
        // uuid-3 was deleted.
        assertEquals("uuid-1 0 1 true;uuid-2 0 1 true;", rows.toString());
    }

    /** Longitude is left unset, as a caller may leave it: it is stored as NULL. */
    private static Users_Attendance_Local attendance(String userId, String coordinatorId, String latitude) {
        Users_Attendance_Local attendance = new Users_Attendance_Local();
        attendance.setUser_id(userId);
        // The id is given the same value as user_id.
        attendance.setId(userId);
        attendance.setCoordinator_id(coordinatorId);
        attendance.setLatitude(latitude);
        attendance.setPresent(1);
        return attendance;
    }
}
