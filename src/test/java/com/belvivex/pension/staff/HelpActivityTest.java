/*
 * Checks that the help screen fetches help-line numbers, stores them in Room, fills its list from
 * the table and loads the help page URL into its web view. numbersShown waits for the list's
 * adapter, because the list is filled only after the asynchronous fetch and store. The second test
 * uses reflection to swap the server's seeded number list for one that counts its iterations. It
 * then checks that an empty answer leads to no second fetch.
 */
package com.belvivex.pension.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvivex.pension.R;
import com.belvivex.pension.StandInRule;
import com.belvivex.pension.room.DatabaseClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Help: the help-line numbers from the server, kept in Room and shown from there; the help page. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private static ListView numbersShown(Help_Activity help) {
        ListView list = help.findViewById(R.id.listNumbers);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void numbersAreFetchedOnceKeptAndShownWithTheHelpPage() throws Exception {
        Help_Activity help = Robolectric.buildActivity(Help_Activity.class).setup().get();
        ListView list = numbersShown(help);
        // Two numbers are seeded, and the first row's text is the first of them.
        assertEquals(2, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("18001002000", first.getText().toString());
        // The count is read off the main thread as Room requires, and .get() waits for it.
        assertEquals(2, (int) Executors.newSingleThreadExecutor().submit(() ->
                DatabaseClient.getInstance(help).getAppDatabase().HNumbersDao().getAllHNumbers().size()).get());
        assertEquals(help.getString(R.string.help_url),
                shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());

        // kept: shown again without the server
        standIn.server.stop();
        // A fresh activity instance loads the list from scratch, so with the server stopped its
        // two rows can only come from Room.
        Help_Activity again = Robolectric.buildActivity(Help_Activity.class).setup().get();
        assertEquals(2, numbersShown(again).getAdapter().getCount());
    }

    @Test
    public void noNumbersOnTheServerIsOneRequest() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Reaches into the server's private state by field name; renaming either field breaks this
        // test at the lookup.
        Field state = standIn.server.getClass().getDeclaredField("state");
        state.setAccessible(true);
        Object seed = state.get(standIn.server);
        Field numbers = seed.getClass().getDeclaredField("help_numbers");
        numbers.setAccessible(true);
        // Each call to iterator() is counted, with one iteration taken as one request served,
        // while the list itself stays empty.
        numbers.set(seed, new ArrayList<String>() {
            @Override
            public Iterator<String> iterator() {
                requests.incrementAndGet();
                return super.iterator();
            }
        });

        Help_Activity help = Robolectric.buildActivity(Help_Activity.class).setup().get();
        // Gives a second request time to arrive. The assertion after it requires the count still
        // to be 1.
        StandInRule.waitFor(() -> requests.get() > 1);
        assertEquals(1, requests.get());
        // With no numbers, the list never receives an adapter.
        assertNull(((ListView) help.findViewById(R.id.listNumbers)).getAdapter());
    }
}
