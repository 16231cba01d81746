/*
 * Tracks a lifecycle state code for every activity, grouped by task id, by acting as
 * Application.ActivityLifecycleCallbacks. Each callback first logs the task's current map and then
 * writes a code: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, and 6 destroyed during a
 * configuration change. A plain destroy removes the entry instead. Entries are keyed by activity
 * hashCode in an insertion-ordered map, so the "last" entry is the most recently added activity,
 * not the most recently updated one. One shared instance comes from getInstance.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by getInstance and volatile so that the double-checked lock publishes a fully
     * built object.
     */
    public static volatile ActivityTracker instance = null;

    /**
     * Maps task id to (activity hashCode to latest state code); a task's map is created on demand
     * by getTaskStates and never removed from this array.
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> activityStates = new SparseArray<>();

    /**
     * hashCode of an activity created while its task's last entry was stopped (code 5); reset to 0
     * when that activity is destroyed.
     */
    public int lastStoppedActivity;


    public final void logStack(Activity activity, String lifecycleName) {
        Logger.logArgs(ActivityTracker.class.getSimpleName(), lifecycleName, activity.getTaskId(), getTaskStates(activity));
    }

    /**
     * Creates and stores an empty map on first use for a task, so callers never get null.
     */
    public final LinkedHashMap<Integer, Integer> getTaskStates(Activity activity) {
        LinkedHashMap<Integer, Integer> states = this.activityStates.get(activity.getTaskId());
        if (states != null) {
            return states;
        }
        LinkedHashMap<Integer, Integer> newStates = new LinkedHashMap<>();
        this.activityStates.put(activity.getTaskId(), newStates);
        return newStates;
    }

    public final void setActivityState(Activity activity, int state) {
        // put on an existing key keeps that key's position, so a state change does not move the
        // activity to the end of the order.
        getTaskStates(activity).put(activity.hashCode(), state);
    }


    /**
     * Walks every entry to reach the final one in insertion order, which is O(n) in the task's
     * activities; returns null when the task has no entries.
     */
    public final Map.Entry<Integer, Integer> getLastActivityState(Activity activity) {
        Iterator<Map.Entry<Integer, Integer>> states = getTaskStates(activity).entrySet().iterator();
        Map.Entry<Integer, Integer> last = null;
        while (states.hasNext()) {
            last = states.next();
        }
        return last;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Read before this activity is added, so the entry always belongs to an earlier activity
        // in the task.
        Map.Entry<Integer, Integer> lastState = getLastActivityState(activity);
        
        if (lastState != null) {
            Integer lastStateCode = lastState.getValue();
            
            // Code 6 marks an instance destroyed for a configuration change; it is dropped now
            // that a new activity is being created in the task.
            if (lastStateCode == 6) {
                getTaskStates(activity).remove(lastState.getKey());
            }
            else if (lastStateCode == 5) {
                this.lastStoppedActivity = activity.hashCode();
            }
        }
        logStack(activity, SCR_CRTR.PRI.decode(new byte[]{}, 25));
        // Set after logging, so the logged stack does not yet include this activity.
        setActivityState(activity, 1);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A configuration-change destroy leaves a code 6 entry for onActivityCreated to clear; any
        // other destroy removes the entry at once.
        if (activity.isChangingConfigurations()) {
            setActivityState(activity, 6);
        }
        else {
            getTaskStates(activity).remove(activity.hashCode());
        }
        if (activity.hashCode() == this.lastStoppedActivity) {
            this.lastStoppedActivity = 0;
        }
        logStack(activity, SCR_CRTR.PRI.decode(new byte[]{}, 22));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logStack(activity, SCR_CRTR.PRI.decode(new byte[]{}, 10));
        setActivityState(activity, 4);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logStack(activity, SCR_CRTR.SE.decode(new byte[]{}, 195));
        setActivityState(activity, 3);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logStack(activity, SCR_CRTR.PRI.decode(new byte[]{}, 185));
        setActivityState(activity, 2);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logStack(activity, SCR_CRTR.SE.decode(new byte[]{}, 119));
        setActivityState(activity, 5);
    }

    public int getLastStoppedActivity() {
        return this.lastStoppedActivity;
    }

    /**
     * Double-checked locking: the outer check skips the lock once built, and the inner one stops
     * two threads that both saw null from creating two instances.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }
}
