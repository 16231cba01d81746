/*
 * Checks that the Robolectric test application is CoreApplication and that its onCreate stored
 * itself in AppHolder. It also checks that the ActivityTracker registered there records a fully
 * set-up activity with state code 3.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void hostStartsTheApplicationAndTracksActivities() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CoreApplication);
        // The stored Context must be the Application object itself.
        assertSame(app, AppHolder.Holder.getInstance().getContext());

        // setup() runs create, start and resume, so the last state recorded is 3.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Integer.valueOf(3), ActivityTracker.getInstance().getTaskStates(activity).get(activity.hashCode()));
    }
}
