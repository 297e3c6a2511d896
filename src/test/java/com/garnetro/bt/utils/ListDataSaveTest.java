/*
 * Writes a list to shared preferences, reads it back through a second ListDataSave on the same
 * name to show that it outlives the instance, then removes it.
 */
package com.garnetro.bt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListDataSaveTest {

    @Test
    public void searchHistoryRoundTripsAndClears() {
        ListDataSave ds = new ListDataSave(RuntimeEnvironment.getApplication(), "history");
        // A key that was never written reads as an empty list, not null.
        assertTrue(ds.getListFromSpf("history").isEmpty());
        ds.setListToSpf("history", Arrays.asList("面包", "蛋糕"));
        assertEquals(Arrays.asList("面包", "蛋糕"), new ListDataSave(RuntimeEnvironment.getApplication(), "history").getListFromSpf("history"));
        ds.removeListFromSpf("history");
        assertTrue(ds.getListFromSpf("history").isEmpty());
    }
}
