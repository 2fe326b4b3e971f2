/*
 * Calls UpdateDownloadDatStatusViewModel.updateDatstatus against the server that StandInRule runs,
 * and reads the outcome from its isLoading and getData LiveData. report waits until loading ends,
 * whether the call succeeded or failed. The first test shows through download_dat_files that a
 * successful report turns the server's download flag from "1" to "0".
 */
package com.belvivex.pension.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belvivex.pension.StandInRule;
import com.belvivex.pension.service.Helper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The homes report a finished template download through this view model (Helper -> server). */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadDatStatusViewModelTest {
  private static final String MAC = "02:00:00:00:00:00";

  @Rule
  public StandInRule standIn = new StandInRule();

  /**
   * JUnit builds a new test instance for each test, so each test gets its own view model with
   * empty data.
   */
  private final UpdateDownloadDatStatusViewModel viewModel =
      new UpdateDownloadDatStatusViewModel(RuntimeEnvironment.getApplication());

  private void report(String volunteerId) {
    viewModel.updateDatstatus(volunteerId, MAC, "1");
    // isLoading ends false on success and on failure alike, which is why both tests can wait on
    // it.
    StandInRule.waitFor(() -> Boolean.FALSE.equals(viewModel.isLoading.getValue()));
    assertFalse(viewModel.isLoading.getValue());
  }

  @Test
  public void successIsPublishedAndTheServerStopsAskingForTheDownload() {
    assertEquals("1", Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofit()
        .download_dat_files("1100001", MAC, "1").toBlocking().first().getIsDownloadDat());
    report("1100001");
    assertEquals("Success", viewModel.getData().getValue().getStatus());
    assertEquals("0", Helper.getdataInstance(RuntimeEnvironment.getApplication()).getRetrofit()
        .download_dat_files("1100001", MAC, "1").toBlocking().first().getIsDownloadDat());
  }

  @Test
  public void rejectionAndUnreachableServerPublishNothing() {
    report("9999999");
    assertNull(viewModel.getData().getValue());
    // With the server stopped, the second report cannot connect: loading still ends, and no data
    // is published.
    standIn.server.stop();
    report("1100001");
    assertNull(viewModel.getData().getValue());
  }
}
