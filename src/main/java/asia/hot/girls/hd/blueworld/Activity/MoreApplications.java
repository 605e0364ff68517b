/*
 * Activity that fetches a list of other applications from a remote endpoint and shows it in a
 * vertical RecyclerView. onCreate sets up the screen, banner ad and back arrow, then starts the
 * load. A progress dialog is shown until the request succeeds or fails. The request and dialog are
 * kept in fields so onDestroy can cancel and dismiss them. Pause and resume events are reported to
 * MyApplication.
 */
package asia.hot.girls.hd.blueworld.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import asia.hot.girls.hd.blueworld.Adapter.ChangeMoreAppAdapter;
import asia.hot.girls.hd.blueworld.Model.AppPojo;
import asia.hot.girls.hd.blueworld.Model.Application_list;
import asia.hot.girls.hd.blueworld.R;
import asia.hot.girls.hd.blueworld.Utils.Constants;
import asia.hot.girls.hd.blueworld.Utils.MyApplication;
import asia.hot.girls.hd.blueworld.Utils.ServiceGenerator;
import asia.hot.girls.hd.blueworld.interfaces.RequestInterface;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreApplications extends AppCompatActivity {

    /**
     * Starts empty, so if reading the response fails the adapter is still built with an empty list
     * rather than null.
     */
    ArrayList<Application_list> moreAppFrames = new ArrayList<>();
    RecyclerView moreAppFramesRecyclerView;
    LinearLayoutManager mLayoutManager;
    ImageView back_arrow;
    ProgressDialog loading;
    /**
     * Held as a field so onDestroy can cancel the request if it is still running.
     */
    Call<AppPojo> call;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Incorporate default properties of activity
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        getSupportActionBar().hide();

        // Banner ad
        Constants.showBannerAd(findViewById(R.id.linlayAdView),this);

        // Get access of Recycler view and configure it
        moreAppFramesRecyclerView = findViewById(R.id.rvMoreAppsFrames);
        // Created here but attached to the RecyclerView only in onResponse, so the list has no
        // layout until the request returns.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // handling clicks on back arrow icon
        back_arrow = findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Called last, so the views and layout manager exist before either callback uses them.
        loadMoreAppFrames();

    }

    /*
        @Method : Loads the list of more applications
        sends a request to the application_list url
        and stores the data in 'moreAppFrames'
        using Model Application_list
    */

    private void loadMoreAppFrames() {

        // The last argument makes the dialog non-cancelable, so it stays up until one of the
        // callbacks below dismisses it.
        loading = ProgressDialog.show(this, "Loading", "Please wait...", false, false);
        // The service carries the API credentials. The full URL is passed per call, built by
        // appending the list path to the base URL, with the group id and key as parameters.
        RequestInterface requestInterface = ServiceGenerator.createService(RequestInterface.class,
                Constants.API_USERNAME, Constants.API_PASSWORD);
        call = requestInterface.appList(
                Constants.PhotoZillaMainUrl + "application_list/postdata/format/json", Constants.GROUP_ID,
                Constants.API_KEY);

        // Runs the request asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, so views can be updated directly.
        call.enqueue(new Callback<AppPojo>() {

            @Override
            public void onResponse(Call<AppPojo> call, Response<AppPojo> response) {

                // this is our server response
                AppPojo appResponse = response.body();

                // Response of post request to server is stored in respective model

                try {
                    // If the body or its array is null, the exception is caught and the previous
                    // list, empty on first load, is kept.
                    moreAppFrames = new ArrayList<>(Arrays.asList(appResponse.getApplication_list()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Adapter for more app RecyclerView
                ChangeMoreAppAdapter moreAppAdapter = new ChangeMoreAppAdapter(MoreApplications.this, moreAppFrames);
                moreAppFramesRecyclerView.setLayoutManager(mLayoutManager);
                // Tells the RecyclerView that changes to its items do not change its own size.
                moreAppFramesRecyclerView.setHasFixedSize(true);
                moreAppFramesRecyclerView.setAdapter(moreAppAdapter);

                // Dismissed on both the success and failure paths.
                loading.dismiss();
            }

            @Override
            public void onFailure(Call<AppPojo> call, Throwable t) {

                try {
                    // Wrapped in try so an exception while logging cannot skip the dismiss below.
                    Log.d("error", t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        call.cancel();
        // Dismissing here avoids leaking a dialog window tied to a destroyed activity.
        loading.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MyApplication.activityPaused();
        super.onPause();
    }

    @Override
    protected void onResume() {
        MyApplication.activityResumed(this);
        super.onResume();
    }
}
