/*
 * Reads two ad settings from the "user_preferences" file. Values are stored as strings, so callers
 * parse or compare them.
 */
package asia.hot.girls.hd.blueworld.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSharePreferences {

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    // "1" when ads are shown among the photos; off by default
    public String getAndroidAdsShowImagePage(Context context) {
        // Any value other than the one callers test for counts as off. An absent key gives "0".
        return preferences(context).getString("android_ads_show_image_page", "0");
    }

    // N: every N-th photo cell is an ad
    public String getNoObjectImagePage(Context context) {
        // With no stored value the spacing is "5". Callers must parse it, so a non-numeric value
        // would fail there.
        return preferences(context).getString("no_object_image_page", "5");
    }
}
