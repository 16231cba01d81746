/*
 * Drives a plain Activity through its lifecycle with Robolectric and checks the state code
 * ActivityTracker stores under the activity's hash code. The codes are 1 created, 2 started, 3
 * resumed, 4 paused and 5 stopped, and destroy removes the entry. The tests also check that
 * recreating an activity logs the old instance with code 6 and keeps it out of the new instance's
 * map. Finally they cover the last-stopped bookkeeping, which reads 0 once nothing is remembered.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    /**
     * This is the same instance that CoreApplication registers for lifecycle callbacks, so
     * Robolectric's lifecycle calls on any activity update it.
     */
    private final ActivityTracker tracker = ActivityTracker.getInstance();

    /**
     * The tracker outlives each test, so its map is emptied first; otherwise entries from earlier
     * tests would stay in it.
     */
    @Before
    public void clearStates() {
        this.tracker.activityStates.clear();
    }

    /**
     * Gives null when the activity has no entry, for example after it has been destroyed.
     */
    private Integer stateOf(Activity activity) {
        return this.tracker.getTaskStates(activity).get(activity.hashCode());
    }

    @Test
    public void tracksEachLifecycleStateUntilDestroyed() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        Activity activity = controller.get();
        controller.create();
        assertEquals(Integer.valueOf(1), stateOf(activity));
        controller.start();
        assertEquals(Integer.valueOf(2), stateOf(activity));
        controller.resume();
        assertEquals(Integer.valueOf(3), stateOf(activity));
        controller.pause();
        assertEquals(Integer.valueOf(4), stateOf(activity));
        controller.stop();
        assertEquals(Integer.valueOf(5), stateOf(activity));
        // The key of the last recorded state must be this activity's hash code, since it was the
        // last to get an event.
        Map.Entry<Integer, Integer> last = this.tracker.getLastActivityState(activity);
        assertEquals(Integer.valueOf(activity.hashCode()), last.getKey());

        controller.destroy();
        assertFalse(this.tracker.getTaskStates(activity).containsKey(activity.hashCode()));
        // Destroying an activity writes at least one log line under the tracker's simple class
        // name.
        assertFalse(ShadowLog.getLogsForTag(ActivityTracker.class.getSimpleName()).isEmpty());
    }

    @Test
    public void configurationChangeLeavesAnEntryDroppedByTheNewInstance() {
        // setup() takes the activity through create, start and resume; recreate() then destroys it
        // and builds a new instance.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity old = controller.get();
        controller.recreate();
        Activity fresh = controller.get();

        assertTrue(ShadowLog.getLogsForTag(ActivityTracker.class.getSimpleName()).stream()
                .anyMatch(item -> item.msg.contains(old.hashCode() + "=6")));
        // The new instance's map must not hold the old hash code, and the new instance itself ends
        // resumed with code 3.
        assertFalse(this.tracker.getTaskStates(fresh).containsKey(old.hashCode()));
        assertEquals(Integer.valueOf(3), stateOf(fresh));
    }

    @Test
    public void activityCreatedOverAStoppedOneIsRememberedUntilDestroyed() {
        // The first activity ends in the stopped state, code 5, before the second one is created.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        assertEquals(second.get().hashCode(), this.tracker.getLastStoppedActivity());

        second.destroy();
        // Destroying the second activity resets the last-stopped value to 0 and removes its state.
        assertEquals(0, this.tracker.getLastStoppedActivity());
        assertNull(stateOf(second.get()));
    }
}
