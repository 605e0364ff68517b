/*
 * Robolectric tests for the photo grid of OtherAppActivity. openGrid launches it for one app and
 * waits until three cells are bound. The tests then read cells, click their views and inspect the
 * started intents, dialogs and permission requests. Each test changes shared state first (the
 * likes table, the ad preferences or granted permissions), so the order of setup and openGrid
 * matters.
 */
package asia.hot.girls.hd.blueworld.Adapter;

import static asia.hot.girls.hd.blueworld.Activity.MoreApplicationsTest.useContentServer;
import static asia.hot.girls.hd.blueworld.Activity.MoreApplicationsTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import asia.hot.girls.hd.blueworld.Activity.NewPreviewActivity;
import asia.hot.girls.hd.blueworld.Activity.OtherAppActivity;
import asia.hot.girls.hd.blueworld.R;
import asia.hot.girls.hd.blueworld.Utils.DatabaseHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OtherAppPhotoAdapterTest {

    /**
     * The same Application the activities run in, so its database and preferences are the ones the
     * adapter reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String server;
    private OtherAppActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        // Kept because image URLs in the stub data start with this base address.
        server = useContentServer();
    }

    // The grid of the stub server's "com.example.bluesky": products 11, 12 (is_like "1") and 13
    private void openGrid() throws Exception {
        Intent intent = new Intent(app, OtherAppActivity.class)
                .putExtra("app_name", "Blue Sky Walls")
                .putExtra("package_name", "com.example.bluesky");
        activity = Robolectric.buildActivity(OtherAppActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.rvOtherAppPhotos);
        // Position 2 being bound means all three products arrived and were laid out.
        waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
    }

    private View cell(int position, int id) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private int heart(int position) {
        // Identifies which drawable resource the heart ImageView was given, which is how liked and
        // not-liked cells are told apart.
        return shadowOf(((ImageView) cell(position, R.id.image_like)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartFollowsTheLikedTableAndTheModel() throws Exception {
        // Inserted before openGrid so the adapter finds product 13 in the table when it binds.
        new DatabaseHelper(app).getWritableDatabase().execSQL(
                "INSERT INTO like_images (given_id, \"like\") VALUES (?, ?)", new Object[]{"13", "1"});
        openGrid();
        // Product 11 is in neither source and shows like. 12 is liked in the model and 13 in the
        // table; both show heart_1.
        assertEquals(R.drawable.like, heart(0));
        assertEquals(R.drawable.heart_1, heart(1));
        assertEquals(R.drawable.heart_1, heart(2));
        // The view count is shown as the server's string, unchanged.
        assertEquals("120", ((TextView) cell(0, R.id.view_count)).getText().toString());
    }

    @Test
    public void everyNthCellIsAnAdWhenAdsAreOn() throws Exception {
        // commit writes synchronously, so the values are in place before the grid binds.
        app.getSharedPreferences("user_preferences", 0).edit()
                .putString("android_ads_show_image_page", "1").putString("no_object_image_page", "3").commit();
        openGrid();
        // With N at 3, position 2, the third cell, shows the banner instead of the photo.
        assertTrue(cell(2, R.id.startAppBanner).isShown());
        assertFalse(cell(2, R.id.photo_dre_view).isShown());
        assertTrue(cell(0, R.id.photo_dre_view).isShown());
    }

    @Test
    public void likeTapOffersTheStorePage() throws Exception {
        openGrid();
        cell(0, R.id.image_like).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the button click posted before the started intents are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The store link carries the package the grid was opened with.
        assertEquals(Uri.parse("market://details?id=com.example.bluesky"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void photoTapPreviewsThatPhoto() throws Exception {
        openGrid();
        cell(1, R.id.photo_dre_view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The position travels as a string, "1" for the second cell.
        assertEquals("1", intent.getBundleExtra("my_bundle").getString("offset"));

        // Launching the preview with the very intent the tap produced checks that both sides agree
        // on the bundle keys.
        NewPreviewActivity preview = Robolectric.buildActivity(NewPreviewActivity.class, intent).setup().get();
        PipelineDraweeController shown = (PipelineDraweeController)
                ((SimpleDraweeView) preview.findViewById(R.id.preview_image)).getController();
        // The preview loads position 1's image, and not another product's.
        assertTrue(shown.isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(server + "img/green.png").build()));
        assertFalse(shown.isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(server + "img/blue.png").build()));
    }

    @Test
    public void shareWithoutPermissionAsksForIt() throws Exception {
        openGrid();
        cell(0, R.id.photo_share).performClick();
        // Without the storage permission the share tap requests it with code 1 and shows no
        // dialog.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(activity).getNextStartedActivity(); // the permission request; no chooser after it
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsASavedCopyWithTheStoreLink() throws Exception {
        // Granted up front, so the share goes straight to saving and sending.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openGrid();
        cell(0, R.id.photo_share).performClick();
        Intent[] chooser = new Intent[1];
        // The chooser starts only after the image is fetched and saved, hence the wait instead of
        // a direct read.
        waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);

        // A chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream Uri must name a file that exists on disk.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text names the app and carries its store link, and on failure the text itself is
        // shown as the message.
        assertTrue(text, text.contains("Blue Sky Walls") && text.contains("details?id=com.example.bluesky"));
    }
}
