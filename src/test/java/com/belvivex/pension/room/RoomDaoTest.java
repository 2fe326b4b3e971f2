/*
 * Exercises the app's Room database through DatabaseClient, running every DAO call on a single
 * background thread via off, and checks what each call leaves in the tables. One test writes a
 * version 2 database file by hand before DatabaseClient first opens it, so opening must upgrade it
 * while keeping its rows. The last test builds a separate database whose open helper is wrapped in
 * a recording proxy and calls every method of two DAOs. It then compares the single statement each
 * method runs with the SQL in the DAO's annotations, read from the class file with ASM.
 */
package com.belvivex.pension.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local tables the screens read and write, on a real SQLite database through the app's DatabaseClient. */
@RunWith(RobolectricTestRunner.class)
public class RoomDaoTest {
  private final Context context = RuntimeEnvironment.getApplication();
  // Room refuses queries on the main thread; the screens run theirs on AsyncTask/executors too.
  private final ExecutorService background = Executors.newSingleThreadExecutor();

  @After
  public void tearDown() {
    // shutdownNow stops the single worker thread so it does not outlive the test.
    background.shutdownNow();
  }

  private <T> T off(Callable<T> work) throws Exception {
    // get blocks until the work has run and rethrows any failure wrapped in an ExecutionException,
    // so a failing query still fails the test.
    return background.submit(work).get();
  }

  private static EnrollmentORBeneficiriesListLocalTB row(String uuid, String pensionId, String beneficiaryId, String coordinator) {
    // The id is left unset so the autoincrement key is assigned on insert; variable4 holds the
    // coordinator the lookups filter by.
    EnrollmentORBeneficiriesListLocalTB row = new EnrollmentORBeneficiriesListLocalTB();
    row.setUuid(uuid);
    row.setPension_id(pensionId);
    row.setBeneficiary_id(beneficiaryId);
    row.setVariable4(coordinator);
    return row;
  }

  private static EnrollmentORBeneficiriesListLocalTB byUuid(List<EnrollmentORBeneficiriesListLocalTB> rows, String uuid) {
    for (EnrollmentORBeneficiriesListLocalTB row : rows) {
      if (uuid.equals(row.getUuid())) return row;
    }
    // A missing uuid fails the test with that uuid named, instead of causing a null dereference
    // later.
    throw new AssertionError("no row " + uuid);
  }

  @Test
  public void listIsReplacedWholeAndFoundByItsCoordinator() throws Exception {
    EnrollmentORBeneficiriesListDao dao = DatabaseClient.getInstance(context).getAppDatabase().EnrollBenefyDao();
    List<EnrollmentORBeneficiriesListLocalTB> rows = off(() -> {
      // This row must be gone after the delete, so 2 rows are expected below, not 3.
      dao.insertEnrollmentORBeneficiries(row("u-old", "P0", "B0", "42"));
      // a new download: delete all, then one insert per row (ids 0, the table picks them)
      dao.deleteEnrollmentORBeneficiries();
      dao.insertEnrollmentORBeneficiries(row("u-1", "P1", "B1", "42"));
      dao.insertEnrollmentORBeneficiries(row("u-2", "P2", "B2", "42"));
      return dao.getAllEnrollmentORBeneficiries();
    });
    assertEquals(2, rows.size());
    // Distinct keys show the two inserts did not overwrite each other.
    assertNotEquals(rows.get(0).getId(), rows.get(1).getId());
    // the homes wipe the table when none of its rows belongs to the signed-in coordinator
    assertEquals(2, (int) off(() -> dao.getAllEnrollmentORBeneficiriesNotID("42").size()));
    // "7" matches no row's variable4, and this empty result is the case in which the homes wipe
    // the table.
    assertEquals(0, (int) off(() -> dao.getAllEnrollmentORBeneficiriesNotID("7").size()));
  }

  @Test
  public void localMarksChangeOnlyTheRowTheCallerNames() throws Exception {
    EnrollmentORBeneficiriesListDao dao = DatabaseClient.getInstance(context).getAppDatabase().EnrollBenefyDao();
    List<EnrollmentORBeneficiriesListLocalTB> rows = off(() -> {
      dao.insertEnrollmentORBeneficiries(row("u-1", "P1", "B1", "42"));
      dao.insertEnrollmentORBeneficiries(row("u-2", "P2", "B2", "42"));
      // as ProcessImageAndDrawResults1 (face enrolled), IdentificationdoneActivity (attendance),
      // BeneficiriesDetails_Activity (ID proof sent, by the uuid the list stored) and
      // VolunteersFeedbackTypes_Activity (feedback) call them
      dao.updateRecord("2", "1", "/img/u-1.jpeg", "/dat/u-1.dat", "back", "-70", "u-1");
      // Marks u-1 as verified with "1" and stores its last verified date.
      dao.updatePayment("1", "2024-05-01", "u-1");
      // Sets is_enrolled to 2 on u-2 only, by its uuid.
      dao.updateBenficiaryRecord("2", "u-2");
      // Keyed by beneficiary id, not uuid: "B1" reaches the row u-1.
      dao.updateFeedTypeOptions("Not at home", "B1");
      return dao.getAllEnrollmentORBeneficiries();
    });
    EnrollmentORBeneficiriesListLocalTB one = byUuid(rows, "u-1");
    EnrollmentORBeneficiriesListLocalTB two = byUuid(rows, "u-2");
    assertEquals(2, one.getIs_enrolled());
    assertEquals("1", one.getIs_enrolled_local());
    assertEquals("/dat/u-1.dat", one.getDat_file());
    assertEquals("back", one.getCamera_config());
    assertEquals("1", one.getIs_verified());
    assertEquals("2024-05-01", one.getLast_verified_date());
    assertEquals("Not at home", one.getFeedtype_options());
    assertEquals(2, two.getIs_enrolled());
    // u-2's verification and feedback columns stay null, which shows the updates naming u-1 or B1
    // left it alone.
    assertEquals(null, two.getIs_verified());
    assertEquals(null, two.getFeedtype_options());
  }

  @Test
  public void datTimestampIsStoredThenMovedPerUuid() throws Exception {
    EnrollmentORBeneficiriesListDummyDao dao = DatabaseClient.getInstance(context).getAppDatabase().EnrollBenefyDummyDao();
    // TimestampUpdater: insert when the uuid has no row, else update; DatDownloadSaveTask: look up
    assertTrue(off(() -> dao.checkDatTimeStamp("u-1")).isEmpty());
    EnrollmentORBeneficiriesListLocalTBDummy stamp = new EnrollmentORBeneficiriesListLocalTBDummy();
    stamp.setUuid("u-1");
    stamp.setVariable3("1700000000");
    // The insert returns nothing, so the lambda returns null to fit Callable.
    off(() -> { dao.insertEnrollmentORBeneficiries(stamp); return null; });
    assertEquals(1, off(() -> dao.checkDatTimeStamp("u-1")).size());
    // getDatTimeStamp matches on timestamp and uuid together, giving one row for the stored pair.
    assertEquals(1, off(() -> dao.getDatTimeStamp("1700000000", "u-1")).size());
    off(() -> { dao.updateTimestamp("1700009999", "u-1"); return null; });
    // After the update, the old timestamp finds nothing and the new one finds the same single row.
    assertTrue(off(() -> dao.getDatTimeStamp("1700000000", "u-1")).isEmpty());
    assertEquals(1, off(() -> dao.getDatTimeStamp("1700009999", "u-1")).size());
    // The same timestamp under another uuid does not match.
    assertTrue(off(() -> dao.getDatTimeStamp("1700009999", "u-2")).isEmpty());
  }

  @Test
  public void helpLineNumbersAreCachedAndReadBack() throws Exception {
    HelpLineNumbersDao dao = DatabaseClient.getInstance(context).getAppDatabase().HNumbersDao();
    List<HelpLineNumbers> numbers = off(() -> {
      for (String number : Arrays.asList("1800-111", "1800-222")) {
        HelpLineNumbers row = new HelpLineNumbers();
        row.setNumber(number);
        dao.insertHNumber(row);
      }
      return dao.getAllHNumbers();
    });
    assertEquals(2, numbers.size());
    // In this test the rows come back in the order they were inserted.
    assertEquals("1800-111", numbers.get(0).getNumber());
    assertEquals("1800-222", numbers.get(1).getNumber());
    assertNotEquals(numbers.get(0).getId(), numbers.get(1).getId());
  }

  @Test
  public void version2DatabaseGainsTheLivenessColumnsAndKeepsItsRows() throws Exception {
    // The file is made under the name AppDatabase, which the later DatabaseClient access is
    // expected to open, before any Room access has created it.
    context.getDatabasePath("AppDatabase").getParentFile().mkdirs();
    SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("AppDatabase"), null);
    old.execSQL("CREATE TABLE HelpLineNumbers (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, number TEXT, variable1 TEXT,"
        + " variable2 TEXT, variable3 TEXT, variable4 TEXT, variable5 TEXT)");
    // One column list serves both tables: %s is the type of is_enrolled, INTEGER NOT NULL in the
    // main table and TEXT in the dummy one. No liveness columns are included.
    String columns = "beneficiary_id TEXT, name TEXT, pension_type TEXT, pensioner_mobile TEXT, pension_type_id TEXT,"
        + " feedtype_options TEXT, dob TEXT, uuid TEXT, activity_status TEXT, display_amount TEXT, pension_id TEXT,"
        + " blink_percentage TEXT, is_enrolled %s, is_enrolled_local TEXT, enrollment_comments TEXT, image TEXT,"
        + " dat_file TEXT, transaction_amount TEXT, age TEXT, camera_config TEXT, signalstrength TEXT, gaurdian TEXT,"
        + " is_verified TEXT, last_verified_date TEXT, verified_by TEXT, duplicate_verified TEXT, is_verified_byme TEXT,"
        + " variable1 TEXT, variable2 TEXT, variable3 TEXT, variable4 TEXT, variable5 TEXT";
    old.execSQL("CREATE TABLE EnrollmentORBeneficiriesListLocalTB (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
        + String.format(columns, "INTEGER NOT NULL") + ")");
    old.execSQL("CREATE TABLE EnrollmentORBeneficiriesListLocalTBDummy (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
        + String.format(columns, "TEXT") + ")");
    // Only uuid, is_enrolled and variable4 are filled; every other column stays null.
    old.execSQL("INSERT INTO EnrollmentORBeneficiriesListLocalTB (uuid, is_enrolled, variable4) VALUES ('u-1', 1, '42')");
    // Marking the file as version 2 makes Room take its upgrade path when the file is next opened.
    old.setVersion(2);
    old.close();

    // This first read through DatabaseClient is what opens and upgrades the file.
    List<EnrollmentORBeneficiriesListLocalTB> rows = off(() ->
        DatabaseClient.getInstance(context).getAppDatabase().EnrollBenefyDao().getAllEnrollmentORBeneficiries());
    assertEquals(1, rows.size());
    assertEquals("u-1", rows.get(0).getUuid());
    assertEquals(1, rows.get(0).getIs_enrolled());
    // The columns added by the upgrade must read as false and 0 for the row that existed before.
    assertFalse(rows.get(0).isNew_liveness_enabled());
    assertEquals(0, rows.get(0).getFrame_count_threshold());
  }

  // ---- the DAO interfaces say what their Impl classes run ----

  private static final String[] CONFLICT = {"", "REPLACE", "ROLLBACK", "ABORT", "FAIL", "IGNORE"};

  /** Method name -> the @Query text, or "INSERT OR <strategy>" for @Insert, read from the class file. */
  private static Map<String, String> annotatedSql(Class<?> dao) throws Exception {
    Map<String, String> sql = new HashMap<>();
    try (InputStream in = dao.getClassLoader().getResourceAsStream(dao.getName().replace('.', '/') + ".class")) {
      // Room's Query and Insert annotations have class retention, so reflection cannot see them,
      // and the class file is parsed instead; flag 0 reads it in full.
      new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
        @Override
        public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
          return new MethodVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String type, boolean visible) {
              // Put first because an @Insert without onConflict triggers no visit call, which
              // leaves Room's default of ABORT; an explicit onConflict below overwrites it.
              if (type.equals("Landroidx/room/Insert;")) sql.put(name, "INSERT OR ABORT");
              return new AnnotationVisitor(Opcodes.ASM9) {
                @Override
                public void visit(String key, Object value) {
                  if (type.equals("Landroidx/room/Query;") && key.equals("value")) sql.put(name, (String) value);
                  // The int is Room's OnConflictStrategy constant used as an index: 1 gives
                  // "INSERT OR REPLACE" and 5 gives "INSERT OR IGNORE".
                  if (type.equals("Landroidx/room/Insert;") && key.equals("onConflict")) sql.put(name, "INSERT OR " + CONFLICT[(Integer) value]);
                }
              };
            }
          };
        }
      }, 0);
    }
    return sql;
  }

  private static String normal(String sql) {
    // For example, "SELECT * FROM `t` WHERE uuid = :uuid" becomes "select*fromtwhereuuid=?", the
    // same form Room's compiled SQL reduces to.
    return sql.toLowerCase().replaceAll(":\\w+", "?").replaceAll("[\\s`]", "");
  }

  /** Wraps a SupportSQLite object so that every statement compiled and every query run is recorded. */
  private static Object recording(Class<?> type, Object target, List<String> sql) {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      // compileStatement carries inserts, updates and deletes; query with a SupportSQLiteQuery
      // carries Room's selects. Other calls pass through unrecorded.
      if (method.getName().equals("compileStatement")) sql.add((String) args[0]);
      if (method.getName().equals("query") && args[0] instanceof SupportSQLiteQuery) sql.add(((SupportSQLiteQuery) args[0]).getSql());
      try {
        Object result = method.invoke(target, args);
        // The database returned by the helper is itself wrapped, so statements run on it are added
        // to the same list.
        return result instanceof SupportSQLiteDatabase ? recording(SupportSQLiteDatabase.class, result, sql) : result;
      } catch (InvocationTargetException e) {
        // Unwrapping rethrows the database's own exception rather than the reflection wrapper.
        throw e.getCause();
      }
    });
  }

  @Test
  public void daoInterfacesSayWhatTheirImplRuns() throws Exception {
    List<String> sql = new ArrayList<>();
    SupportSQLiteOpenHelper.Factory framework = new FrameworkSQLiteOpenHelperFactory();
    // A separate file named recorded keeps this test apart from the AppDatabase file the other
    // tests use.
    AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "recorded")
        .openHelperFactory(config -> (SupportSQLiteOpenHelper) recording(SupportSQLiteOpenHelper.class, framework.create(config), sql))
        .build();
    // Opening the database before any DAO call lets table creation run now, and the clear below
    // drops those statements.
    off(() -> db.getOpenHelper().getWritableDatabase());
    Map<Class<?>, Object> daos = new HashMap<>();
    daos.put(EnrollmentORBeneficiriesListDao.class, db.EnrollBenefyDao());
    daos.put(EnrollmentORBeneficiriesListDummyDao.class, db.EnrollBenefyDummyDao());
    for (Map.Entry<Class<?>, Object> dao : daos.entrySet()) {
      Map<String, String> annotated = annotatedSql(dao.getKey());
      for (Method method : dao.getKey().getMethods()) {
        Object[] args = new Object[method.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
          Class<?> type = method.getParameterTypes()[i];
          // Strings get "x" and other parameters a new no-argument instance, such as a fresh
          // entity for an insert.
          args[i] = type == String.class ? "x" : type.getConstructor().newInstance();
        }
        sql.clear();
        // Runs off the main thread, as Room requires, while the proxy records into sql.
        off(() -> method.invoke(dao.getValue(), args));
        List<String> ran = new ArrayList<>();
        for (String s : sql) {
          // Room's own change-tracking statements on room_table_modification_log are dropped, so
          // only the DAO's statement remains.
          if (!s.contains("room_table_modification_log")) ran.add(s);
        }
        String name = dao.getKey().getSimpleName() + "." + method.getName();
        // Each DAO method must run exactly one statement.
        assertEquals(name, 1, ran.size());
        assertTrue(name + " has no annotation", annotated.containsKey(method.getName()));
        assertTrue(name + ": " + annotated.get(method.getName()) + " vs " + ran.get(0),
            normal(ran.get(0)).startsWith(normal(annotated.get(method.getName()))));
        if (!annotated.get(method.getName()).startsWith("INSERT")) {
          // Every other statement must equal its @Query text once both are normalised.
          assertEquals(name, normal(annotated.get(method.getName())), normal(ran.get(0)));
        }
      }
    }
    db.close();
  }
}
