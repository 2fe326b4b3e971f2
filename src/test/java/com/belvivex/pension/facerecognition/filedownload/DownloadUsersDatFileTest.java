/*
 * Robolectric test of DownloadUsers_DatFile as the home screens start it. After signIn, a receiver
 * on "com.rbis_v2" collects each progress count. The service's onHandleIntent then runs on the
 * test thread and the main looper is idled to deliver the broadcasts. The server's listing,
 * fetched again, gives the expected number of broadcasts and the file names that must exist as
 * non-empty .dat files in the coordinator's folder.
 */
package com.belvivex.pension.facerecognition.filedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.belvivex.pension.StandInRule;
import com.belvivex.pension.models.datfile.DatUrl;
import com.belvivex.pension.service.Helper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The homes' template download: every listed .dat lands in the coordinator's folder, counted on "com.rbis_v2". */
@RunWith(RobolectricTestRunner.class)
public class DownloadUsersDatFileTest {
  @Rule
  public StandInRule standIn = new StandInRule();

  @Test
  public void listedTemplatesAreSavedWhereAttendanceOpensThemAndCounted() {
    // The service takes the coordinator id from the stored preferences, so a sign-in is needed.
    standIn.signIn("1100001", "1");
    Application app = RuntimeEnvironment.getApplication();
    List<Integer> per = new ArrayList<>();
    app.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // -1 marks a broadcast that arrived without a "per" extra, which makes the list comparison
        // fail.
        per.add(intent.getIntExtra("per", -1));
      }
    }, new IntentFilter("com.rbis_v2"), Context.RECEIVER_NOT_EXPORTED);

    // the homes start it with no extras
    Robolectric.setupService(DownloadUsers_DatFile.class).onHandleIntent(new Intent(app, DownloadUsers_DatFile.class));
    // Delivers the progress broadcasts that were queued on the main looper.
    shadowOf(Looper.getMainLooper()).idle();

    List<DatUrl> listed = Helper.getdataInstance(app).getRetrofit()
        .download_dat_files("1100001", "02:00:00:00:00:00", "1").toBlocking().first().getDatUrl();
    // At least two files are needed, so the count sequence shows more than a single step.
    assertTrue(listed.size() > 1);
    List<Integer> counts = new ArrayList<>();
    // Expected counts run from 0 to n. With three listed files that is [0, 1, 2, 3]: one broadcast
    // before the first download, then one after each file.
    for (int i = 0; i <= listed.size(); i++) counts.add(i);
    assertEquals(counts, per);
    File folder = new File(app.getApplicationInfo().dataDir, Helper.DATFILE + "/1100001");
    for (DatUrl url : listed) {
      // The saved name is the URL's last path segment; a URL without a slash gives the whole
      // string.
      File template = new File(folder, url.getUrl().substring(url.getUrl().lastIndexOf('/') + 1));
      assertTrue(template.getName(), template.getName().endsWith(".dat") && template.length() > 0);
    }
  }
}
