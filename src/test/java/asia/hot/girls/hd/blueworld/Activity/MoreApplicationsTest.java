/*
 * Robolectric tests for the app list screen and the photo grid it leads to. Every test points
 * Constants at a local content server before creating a screen. Because Retrofit answers arrive
 * through the main looper, each test drives that looper with waitFor until the expected views
 * exist. Some tests reassign statics in Constants, and setUp restores the server address each
 * time.
 */
package asia.hot.girls.hd.blueworld.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.hot.girls.hd.blueworld.Adapter.OtherAppPhotoAdapter;
import asia.hot.girls.hd.blueworld.Model.ProductListModel;
import asia.hot.girls.hd.blueworld.R;
import asia.hot.girls.hd.blueworld.Utils.Constants;

import com.google.gson.Gson;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MoreApplicationsTest {

    /**
     * Static, so one server serves every test in the JVM, including the other test class that
     * imports these helpers.
     */
    private static String server;

    // Points the app at the stubs/ content server, started once
    public static String useContentServer() throws Exception {
        // Starts the server only on the first call. Later calls just reset the base URL, which a
        // test may have pointed elsewhere.
        Constants.PhotoZillaMainUrl = server = server == null ? ContentServer.start(0) : server;
        return server;
    }

    // Runs the main looper until the server's answers have arrived
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most 10 seconds, then fails with "timed out".
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks queued on the main looper, among them Retrofit's callbacks, which a
            // paused Robolectric looper would otherwise hold.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        useContentServer();
    }

    // The list once the "Loading" dialog has closed, with row `rows - 1` laid out
    private RecyclerView loaded(MoreApplications activity, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvMoreAppsFrames);
        // With rows at 0, it waits only for the dialog to close. Otherwise it also waits until the
        // holder at position rows - 1 is bound; loaded(activity, 2) needs rows 0 and 1.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && (rows == 0 || list.findViewHolderForAdapterPosition(rows - 1) != null));
        return list;
    }

    private String name(RecyclerView list, int position) {
        // Throws if the row is not laid out, so call it only after loaded has waited for that
        // position.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.app_name)).getText().toString();
    }

    @Test
    public void launcherListsTheGroupsApps() throws Exception {
        MoreApplications activity = setupActivity(MoreApplications.class);
        // The launcher screen hides its action bar and puts a Banner as the first child of the ad
        // container.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(((ViewGroup) activity.findViewById(R.id.linlayAdView)).getChildAt(0) instanceof Banner);
        RecyclerView list = loaded(activity, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Blue Sky Walls", name(list, 0));
        assertEquals("Red Rose Walls", name(list, 1));
    }

    @Test
    public void backArrowClosesTheScreen() throws Exception {
        // The ServerSocket stays bound but never accepts, so the request is still pending when the
        // back arrow is clicked.
        Constants.PhotoZillaMainUrl = "http://localhost:" + new java.net.ServerSocket(0).getLocalPort() + "/";
        var screen = Robolectric.buildActivity(MoreApplications.class).setup();
        screen.get().findViewById(R.id.back_arrow).performClick();
        assertTrue(screen.get().isFinishing());
        // Destroying the activity must cancel its pending call, read through the activity's call
        // field, and leave the loading dialog closed.
        assertTrue(screen.destroy().get().call.isCanceled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedOrFailedRequestLeavesAUsableEmptyScreen() throws Exception {
        String key = Constants.API_KEY;
        // The server refuses a wrong key with 401. The screen still gets an adapter, with no
        // items.
        Constants.API_KEY = "wrong";
        try {
            assertEquals(0, loaded(setupActivity(MoreApplications.class), 0).getAdapter().getItemCount());
        } finally {
            Constants.API_KEY = key;
        }
        // Nothing listens on port 1, so the request fails outright and no adapter is set at all.
        Constants.PhotoZillaMainUrl = "http://localhost:1/";
        assertNull(loaded(setupActivity(MoreApplications.class), 0).getAdapter());
    }

    @Test
    public void tappingAnAppOpensItsPhotos() throws Exception {
        MoreApplications activity = setupActivity(MoreApplications.class);
        loaded(activity, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherAppActivity.class.getName(), next.getComponent().getClassName());

        OtherAppActivity other = Robolectric.buildActivity(OtherAppActivity.class, next).setup().get();
        // Read right after the launch from the started intent, because the static holds only the
        // latest launch.
        assertEquals("Blue Sky Walls", OtherAppActivity.APP_NAME);
        assertEquals("com.example.bluesky", OtherAppPhotoAdapter.package_name);
        RecyclerView grid = other.findViewById(R.id.rvOtherAppPhotos);
        // Three is the number of photos the stub data gives for this app.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Gson's fromJson accepts unquoted keys and single quotes. The result has only prod_id set
        // and is_like left at "0".
        ProductListModel repeat = new Gson().fromJson("{prod_id: '11'}", ProductListModel.class);
        ((OtherAppPhotoAdapter) grid.getAdapter()).add(new ArrayList<>(List.of(repeat)));
        // Product 11 is already in the grid, so add keeps the count at 3; this relies on
        // ProductListModel.equals comparing ids.
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
