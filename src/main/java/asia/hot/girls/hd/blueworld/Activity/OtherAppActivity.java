/*
 * Shows the photos of one app in a two-column grid. onCreate stores the app name and package from
 * the launching intent and attaches an empty adapter. loadPhotos then posts the package to the
 * content server and hands the returned products to the adapter. The package lives in a static
 * field of OtherAppPhotoAdapter, which loadPhotos reads, so it must be set before loadPhotos runs.
 * Failures are only logged and leave the grid empty.
 */
package asia.hot.girls.hd.blueworld.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import asia.hot.girls.hd.blueworld.Adapter.OtherAppPhotoAdapter;
import asia.hot.girls.hd.blueworld.Model.AppPojo;
import asia.hot.girls.hd.blueworld.Model.ProductListModel;
import asia.hot.girls.hd.blueworld.R;
import asia.hot.girls.hd.blueworld.Utils.Constants;
import asia.hot.girls.hd.blueworld.Utils.ServiceGenerator;
import asia.hot.girls.hd.blueworld.interfaces.RequestInterface;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherAppActivity extends AppCompatActivity {

    /**
     * Static, so each launch overwrites the name of the previous one, and it stays set after the
     * activity is gone.
     */
    public static String APP_NAME = null;

    OtherAppPhotoAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_app);

        APP_NAME = getIntent().getStringExtra("app_name");
        // Shared through the adapter class rather than passed in. Every OtherAppPhotoAdapter
        // therefore sees the package of the latest launch.
        OtherAppPhotoAdapter.package_name = getIntent().getStringExtra("package_name");

        RecyclerView photoRecyclerView = findViewById(R.id.rvOtherAppPhotos);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter exists before any answer arrives, so the grid is laid out empty and later
        // filled through add.
        photoAdapter = new OtherAppPhotoAdapter(this, new ArrayList<ProductListModel>());
        photoRecyclerView.setAdapter(photoAdapter);

        loadPhotos();
    }

    private void loadPhotos() {
        RequestInterface requestInterface = ServiceGenerator.createService(RequestInterface.class,
                Constants.API_USERNAME, Constants.API_PASSWORD);
        // The @Url argument is a full address, so it is used as given instead of being joined to
        // the Retrofit base URL. The package and the API key go as form fields.
        Call<AppPojo> call = requestInterface.productList(
                Constants.PhotoZillaMainUrl + "product_list/postdata/format/json",
                OtherAppPhotoAdapter.package_name, Constants.API_KEY);

        // The request runs off the main thread; on Android, Retrofit delivers both callbacks on
        // the main thread, so touching the adapter there is allowed.
        call.enqueue(new Callback<AppPojo>() {

            @Override
            public void onResponse(Call<AppPojo> call, Response<AppPojo> response) {
                try {
                    // A missing body or list throws here and the grid stays empty
                    photoAdapter.add(new ArrayList<>(Arrays.asList(response.body().getProduct_list())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AppPojo> call, Throwable t) {
                // valueOf turns a null message into "null", because Log.d does not take a null
                // message.
                Log.d("error", String.valueOf(t.getMessage()));
            }
        });
    }
}
