/*
 * Binds the three pensioner adapters inside a bare AppCompatActivity under Robolectric. setUp
 * gives a RecyclerView with a fixed 480x800 size, and show sets the adapter, lays the list out and
 * runs pending main-thread work so row views exist. pensioner builds minimal models with an empty
 * image, and filter runs an adapter's Filter until it publishes. The tests then check bound views,
 * tap callbacks and filter results.
 */
package com.belvivex.pension.views.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Filter;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivex.pension.R;
import com.belvivex.pension.models.beneficiary.BeneficiaryListModel;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
  private AppCompatActivity activity;
  private RecyclerView recyclerView;

  @Before
  public void setUp() {
    // the platform creates Picasso's provider at start-up; Robolectric only on demand
    Robolectric.setupContentProvider(PicassoProvider.class, "com.belvivex.pension.com.squareup.picasso");
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    recyclerView = new RecyclerView(activity);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    // Fixed layout params give the list a known size, so rows are created for it.
    activity.setContentView(recyclerView, new FrameLayout.LayoutParams(480, 800));
  }

  private static BeneficiaryListModel pensioner(String name, String uuid, int enrolled, String verified) {
    BeneficiaryListModel model = new BeneficiaryListModel();
    model.setName(name);
    model.setUuid(uuid);
    model.setPension_id("P-" + uuid);
    model.setIsEnrolled(enrolled);
    model.setIs_verified(verified);
    // The empty image makes every row take the no-photo path when bound.
    model.setImage("");
    return model;
  }

  private void show(RecyclerView.Adapter<?> adapter) {
    recyclerView.setAdapter(adapter);
    // Raw ints used as MeasureSpecs carry mode bits of 0, that is UNSPECIFIED; layout then fixes
    // the bounds at 480x800, so the LinearLayoutManager creates the row views.
    recyclerView.measure(480, 800);
    recyclerView.layout(0, 0, 480, 800);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Enrolled (status 1) rows without a photo bind; a row tap reports the row for "enrollment". */
  @Test
  public void enrolListBindsRowsAndReportsTaps() {
    List<String> taps = new ArrayList<>();
    BeneficiaryListModel enrolled = pensioner("Lakshmi", "u1", 1, "0");
    show(new EnrollBeneficiariesListAdapter(activity,
        new ArrayList<>(Arrays.asList(enrolled, pensioner("Ravi", "u2", 0, "0"))),
        (model, which) -> taps.add(model.getName() + "/" + which)));
    // Both rows fit on screen, so child 0 is bound to the first model.
    assertEquals(2, recyclerView.getChildCount());
    recyclerView.getChildAt(0).findViewById(R.id.rel_main).performClick();
    // The callback's second argument names the action; a tap on rel_main reports "enrollment".
    assertEquals(Arrays.asList("Lakshmi/enrollment"), taps);
  }

  /** The not-verified list's row tap reaches the screen's handler (it used to do nothing). */
  @Test
  public void pendingRowTapCallsItsCallback() {
    List<BeneficiaryListModel> taps = new ArrayList<>();
    BeneficiaryListModel row = pensioner("Sita", "u3", 1, "0");
    show(new PendingBeneficiriesListAdapter(activity, new ArrayList<>(Arrays.asList(row)), taps::add));
    recyclerView.getChildAt(0).findViewById(R.id.relative).performClick();
    assertEquals(1, taps.size());
    assertSame(row, taps.get(0));
  }

  /** A row bound again, as filtering does, to a pensioner not yet identified shows its own state, not the identified one's. */
  @Test
  public void reboundRowsShowTheirOwnIdentification() {
    BeneficiaryListModel done = pensioner("Sita", "u3", 1, "1");
    done.setVerified_by("Ravi");
    done.setIs_verified_byme("0");
    BeneficiaryListModel open = pensioner("Gowri", "u4", 1, "0");
    for (BeneficiaryListModel row : Arrays.asList(done, open)) row.setUser_status("active");
    List<BeneficiaryListModel> rows = new ArrayList<>(Arrays.asList(done, open));

    BeneficiriesListAdapter list = new BeneficiriesListAdapter(activity, rows, (model, from) -> { });
    // A single holder is bound to row 0 and then to row 1, as recycling does, so the assertions
    // see whether row 1's bind overwrote the identified row's state.
    BeneficiriesListAdapter.MyViewHolder listRow = list.onCreateViewHolder(recyclerView, 0);
    list.onBindViewHolder(listRow, 0);
    list.onBindViewHolder(listRow, 1);
    assertEquals(View.VISIBLE, listRow.record.getVisibility());

    PendingBeneficiriesListAdapter pending = new PendingBeneficiriesListAdapter(activity, rows, model -> { });
    PendingBeneficiriesListAdapter.MyViewHolder pendingRow = pending.onCreateViewHolder(recyclerView, 0);
    pending.onBindViewHolder(pendingRow, 0);
    pending.onBindViewHolder(pendingRow, 1);
    assertEquals(View.GONE, pendingRow.verifiedby.getVisibility());
    // The cast assumes the bind set a ColorDrawable background; white is expected for the row not
    // yet identified.
    assertEquals(Color.WHITE, ((ColorDrawable) pendingRow.relative.getBackground()).getColor());
  }

  /** The enrolment search matches the name or the uuid, ignoring case; an empty query restores all. */
  @Test
  public void enrolSearchMatchesNameOrUuid() {
    EnrollBeneficiariesListAdapter adapter = new EnrollBeneficiariesListAdapter(activity,
        new ArrayList<>(Arrays.asList(pensioner("Sri Rama", "ab12", 0, "0"),
            pensioner("Gowri", "XY77", 0, "0"))), (model, which) -> { });
    assertEquals(Arrays.asList("Sri Rama"), filter(adapter, "RAM"));
    assertEquals(Arrays.asList("Gowri"), filter(adapter, "xy7"));
    assertEquals(Arrays.asList("Sri Rama", "Gowri"), filter(adapter, ""));
  }

  private static List<String> filter(EnrollBeneficiariesListAdapter adapter, String query) {
    // A one-element array lets the listener lambda set a flag, since a captured local variable
    // must be effectively final.
    boolean[] done = {false};
    Filter.FilterListener listener = count -> done[0] = true;
    // Filter works on a worker thread and publishes through a handler on the main thread, so the
    // listener fires only after the main looper is idled.
    adapter.getFilter().filter(query, listener);
    long end = System.currentTimeMillis() + 5000;
    // The loop stops after 5 seconds even if nothing is published, and the adapter's current items
    // are returned in either case.
    while (!done[0] && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    List<String> names = new ArrayList<>();
    // After publishing, getItemCount and getItem reflect the filtered list, not the full one.
    for (int i = 0; i < adapter.getItemCount(); i++) {
      names.add(adapter.getItem(i).getName());
    }
    return names;
  }
}
