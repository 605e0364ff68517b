/*
 * App-wide settings and two screen helpers. The server address and the credentials are mutable
 * statics, read when each request is built. Tests reassign them before a screen starts.
 */
package asia.hot.girls.hd.blueworld.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.ads.banner.Banner;

public class Constants {

    // The content server; the system property points the app at one on this machine.
    public static String PhotoZillaMainUrl = System.getProperty("photozilla.url", "http://localhost:8080/");

    /**
     * Sent as the HTTP basic-auth user and password by ServiceGenerator.
     */
    public static String API_USERNAME = "blueworld";
    public static String API_PASSWORD = "blueworld-pass";
    /**
     * Sent as the api_key form field on every call in RequestInterface.
     */
    public static String API_KEY = "bw-5f2c9a";
    /**
     * The group whose apps the app-list call asks for.
     */
    public static String GROUP_ID = "1";

    /**
     * adContainer must be a ViewGroup, or the cast throws. Each call adds one more banner, so
     * calling it twice shows two.
     */
    public static void showBannerAd(View adContainer, Activity activity) {
        ((ViewGroup) adContainer).addView(new Banner(activity));
    }

    // Opens the app's store page, on the web where no store app takes it
    public static void redirectToPlayStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles market: links; the same package then opens on the web
            // store page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
