/*
 * Writes a bitmap to a new PNG in the public Downloads folder and returns a file Uri to it, for
 * example to attach the image to an outgoing share.
 */
package asia.hot.girls.hd.blueworld.Extra;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GetLocalBitmapUri {

    // Saves the bitmap as an image file in external storage; null when it cannot
    public static Uri getLocalBitmapUri(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The millisecond timestamp gives each save its own name, so an earlier file is not
        // overwritten.
        File file = new File(dir, "share_image_" + System.currentTimeMillis() + ".png");
        try {
            // The result is ignored. If the folder cannot be made, the stream below throws and the
            // method returns null.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // The quality of 90 has no effect, because PNG is lossless and Android ignores the
            // quality argument for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
