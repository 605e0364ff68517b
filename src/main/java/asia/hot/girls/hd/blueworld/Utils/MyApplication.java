/*
 * Application class: sets up Fresco once per process and keeps a static reference to the activity
 * in front, updated through the two static hooks.
 */
package asia.hot.girls.hd.blueworld.Utils;

import android.app.Activity;
import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {

    // The activity in front, null while none is
    private static Activity visibleActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Before any SimpleDraweeView is inflated
        Fresco.initialize(this);
    }

    public static void activityResumed(Activity activity) {
        visibleActivity = activity;
    }

    /**
     * Clears the reference no matter which activity paused, so a late pause of an old screen also
     * empties it.
     */
    public static void activityPaused() {
        visibleActivity = null;
    }
}
