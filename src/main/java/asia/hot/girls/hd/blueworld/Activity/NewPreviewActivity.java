/*
 * Shows one product's image full screen. It reads the parcelled product list and a position from
 * the launching intent's "my_bundle" and loads that product's thumbnail URL into the preview view
 * through Fresco. No network call of its own is made.
 */
package asia.hot.girls.hd.blueworld.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import asia.hot.girls.hd.blueworld.Model.ProductListModel;
import asia.hot.girls.hd.blueworld.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

// Shows the photo at "offset" of the "product_list" in "my_bundle"
public class NewPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_preview);

        Bundle bundle = getIntent().getBundleExtra("my_bundle");
        ArrayList<ProductListModel> productList = bundle.getParcelableArrayList("product_list");
        // offset travels as a string. A missing or non-numeric value throws in parseInt, and a
        // position past the list's end throws in get; either way onCreate fails.
        ProductListModel product = productList.get(Integer.parseInt(bundle.getString("offset")));

        SimpleDraweeView previewImage = findViewById(R.id.preview_image);
        previewImage.setImageURI(Uri.parse(product.getProd_thumb_img()));
    }
}
