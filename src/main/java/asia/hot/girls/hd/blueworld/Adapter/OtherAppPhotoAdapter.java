/*
 * Shows a list of product photos held in a static list, turning some positions into banner slots
 * when a preference enables ads. Each bind reads the liked images from the local database to
 * choose the heart icon. It then wires three taps: the photo opens a preview with the whole list,
 * the share icon loads the thumbnail as a bitmap and sends it with a store link, and the like icon
 * only asks the user to install the app named in package_name. All view types use one layout, and
 * binding decides which part is visible.
 */
package asia.hot.girls.hd.blueworld.Adapter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import asia.hot.girls.hd.blueworld.Activity.NewPreviewActivity;
import asia.hot.girls.hd.blueworld.Activity.OtherAppActivity;
import asia.hot.girls.hd.blueworld.Extra.GetLocalBitmapUri;
import asia.hot.girls.hd.blueworld.Model.ProductListModel;
import asia.hot.girls.hd.blueworld.R;
import asia.hot.girls.hd.blueworld.Utils.Constants;
import asia.hot.girls.hd.blueworld.Utils.DatabaseHelper;
import asia.hot.girls.hd.blueworld.Utils.UserSharePreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;

public class OtherAppPhotoAdapter extends RecyclerView.Adapter<OtherAppPhotoAdapter.MyViewHolder> {

    /**
     * Static, so every adapter instance shares this list; the constructor overwrites it, and both
     * the preview intent and add() work on it.
     */
    public static ArrayList<ProductListModel> listModels = null;
    /**
     * Static and overwritten on every bind with the item at the bound position, so after scrolling
     * it holds whichever item was bound last, not the one tapped.
     */
    public static ProductListModel productListModel = null;

    /**
     * Created once per adapter and queried on every bind for the liked images.
     */
    private final DatabaseHelper databaseHelper;
    Activity context;

    UserSharePreferences usp;
    /**
     * Scratch arrays rebuilt on a bind from the like cursor, one slot per row for columns 0, 1 and
     * 2; only given_id is compared.
     */
    private String[] id;
    private String[] given_id;
    private String[] like;
    private int likeIndex;

    /**
     * Static and read at click time, so a value assigned after binding is still used by both the
     * install prompt and the share text.
     */
    public static String package_name = null;

    /**
     * The two values only need to differ, since getItemViewType returns one or the other.
     */
    private int TYPE_AD = 10;
    private static final int TYPE_ITEM = 11;

    /**
     * Stores the list in the shared static field, so a second adapter replaces what the first one
     * displays.
     */
    public OtherAppPhotoAdapter(Activity context, ArrayList<ProductListModel> listModels) {
        this.context = context;
        this.listModels = listModels;
        this.databaseHelper = new DatabaseHelper(context);
        usp = new UserSharePreferences();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = context.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.custom_photo, null, true);
        return new MyViewHolder(view);

    }

    /**
     * Holds both the product views and the ad views of the one layout, so a holder of either view
     * type finds everything it needs.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView photo_dre_view;
        ImageView photo_share;
        TextView view_count;
        ImageView image_like;
        FrameLayout parent_frame;
        RelativeLayout ad_frame_layout;

        Banner startAppBanner;
        RelativeLayout shop_now;

        public MyViewHolder(View itemView) {
            super(itemView);

            photo_dre_view = itemView.findViewById(R.id.photo_dre_view);
            photo_share = itemView.findViewById(R.id.photo_share);
            image_like = itemView.findViewById(R.id.image_like);
            parent_frame = itemView.findViewById(R.id.parent_frame);
            view_count = itemView.findViewById(R.id.view_count);
            ad_frame_layout = itemView.findViewById(R.id.ad_frame_layout);
            startAppBanner = itemView.findViewById(R.id.startAppBanner);
            shop_now = itemView.findViewById(R.id.shop_now);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // When ads are enabled, every N-th position is an ad slot
        if (usp.getAndroidAdsShowImagePage(context).equals("1")) {
            // N is read from the preferences as a string, and a position is an ad when position +
            // 1 is a multiple of N. For N = 5, positions 4, 9 and 14 are ads. A non-numeric value
            // throws NumberFormatException and "0" throws ArithmeticException.
            return (position + 1) % Integer.parseInt(usp.getNoObjectImagePage(context)) == 0 ? TYPE_AD : TYPE_ITEM;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Ad positions still index the list, so the product at an ad position is bound into hidden
        // views and never shown.
        productListModel = listModels.get(position);

        // After this branch exactly one of the two frames is visible: the ad frame for ad slots,
        // the product frame otherwise.
        if (holder.getItemViewType() == TYPE_AD) {

            holder.ad_frame_layout.setVisibility(View.VISIBLE);
            holder.parent_frame.setVisibility(View.GONE);


            holder.startAppBanner.setVisibility(View.VISIBLE);

        } else {
            holder.ad_frame_layout.setVisibility(View.GONE);
            holder.parent_frame.setVisibility(View.VISIBLE);
        }

        // Reset to the empty heart first so a recycled holder does not keep the heart of its
        // previous item.
        holder.image_like.setImageResource(R.drawable.like);

        // Every bind runs this query and copies all rows, so the work grows with the number of
        // liked images times the number of binds.
        Cursor res = databaseHelper.get_like_images();
        if (res.getCount() != 0) {
            likeIndex = 0;
            id = new String[res.getCount()];
            given_id = new String[res.getCount()];
            like = new String[res.getCount()];

            while (res.moveToNext()) {
                id[likeIndex] = res.getString(0);
                given_id[likeIndex] = res.getString(1);
                like[likeIndex] = res.getString(2);
                likeIndex++;
            }

            for (int j = 0; j < id.length; j++) {
                // Column 1 of each row is compared with the product id. On a match the model
                // itself is marked liked, and that mark stays in the shared list after this bind.
                if (given_id[j].equals(productListModel.getProd_id())) {
                    holder.image_like.setImageResource(R.drawable.heart_1);
                    productListModel.setIs_like("1");
                }
            }
        }
        // An empty cursor skips straight here and leaves the arrays from the previous bind
        // untouched.
        res.close();

        // The like icon does not toggle here; it asks the user to install the app named by
        // package_name.
        holder.image_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("Download App!")
                        .setMessage("You have to download this application to use this feature")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Constants.redirectToPlayStore(context, package_name);
                            }
                        })

                        .create()
                        .show();
            }
        });

        // The final icon comes from the model flag. An item marked liked earlier keeps the heart
        // even if its row has left the database, because nothing here sets the flag to any other
        // value.
        if (productListModel.getIs_like().equals("1")) {
            holder.image_like.setImageResource(R.drawable.heart_1);
        } else {
            holder.image_like.setImageResource(R.drawable.like);
        }

        Uri imageUri = Uri.parse(productListModel.getProd_thumb_img());
        holder.photo_dre_view.setImageURI(imageUri);

        holder.view_count.setText(productListModel.getView_count());

        holder.photo_dre_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewPreviewActivity.class);

                Bundle bundle = new Bundle();
                // The position is read at tap time and sent as a string. The preview also receives
                // the full list, ad positions included, so the offset indexes that same list.
                bundle.putString("offset", String.valueOf(holder.getAdapterPosition()));
                bundle.putParcelableArrayList("product_list", listModels);
                intent.putExtra("my_bundle", bundle);
                context.startActivity(intent);
            }
        });

        holder.photo_share.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Looked up by adapter position at click time instead of using the static field,
                // which holds whichever item was bound last.
                final ProductListModel productListModel = listModels.get(holder.getAdapterPosition());

                // Cancelable, so the user can dismiss it while the bitmap loads.
                final ProgressDialog mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.setMessage("Loading...");
                mProgressDialog.show();


                // From Android 6.0, reading storage is a runtime permission. Older versions grant
                // it at install, so the else branch loads at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Uses request code 1. The dialog is closed and nothing is shared on
                            // this tap, so the user must tap share again once the permission is
                            // granted.
                            context.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                            mProgressDialog.dismiss();
                        }
                    } else {
                        // Glide decodes the thumbnail URL into a Bitmap and calls onResourceReady
                        // on the main thread. GetLocalBitmapUri then turns that bitmap into a Uri
                        // for the share intent, or null.
                        Glide.with(context)
                                .load(productListModel.getProd_thumb_img())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                        Uri bmpUri = GetLocalBitmapUri.getLocalBitmapUri(resource);
                                        mProgressDialog.dismiss();

                                        if (bmpUri != null) {

                                            mProgressDialog.dismiss();
                                            Intent shareIntent = new Intent();
                                            shareIntent.setAction(Intent.ACTION_SEND);
                                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                            // The share text names the app from
                                            // OtherAppActivity.APP_NAME and builds a store link
                                            // from package_name.
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Guys,Download " + OtherAppActivity.APP_NAME + " Mobile app and find thousands of latest New HD Wallpapers and Backgrounds" + ":https://play.google.com/store/apps/details?id=" + package_name);
                                            shareIntent.putExtra(Intent.EXTRA_TITLE, OtherAppActivity.APP_NAME);

                                            shareIntent.setType("image/*");
                                            context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                                        } else {
                                            // Reached when the bitmap yields no Uri; no chooser is
                                            // shown in that case.
                                            Toast.makeText(context, "No app to share.", Toast.LENGTH_SHORT).show();
                                            mProgressDialog.dismiss();
                                        }
                                    }
                                });
                    }

                } else {

                    // Same load-and-share steps as the permission-granted branch above.
                    Glide.with(context)
                            .load(productListModel.getProd_thumb_img())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                    Uri bmpUri = GetLocalBitmapUri.getLocalBitmapUri(resource);
                                    mProgressDialog.dismiss();

                                    if (bmpUri != null) {

                                        mProgressDialog.dismiss();
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Guys,Download " + OtherAppActivity.APP_NAME + " Mobile app and find thousands of latest New HD Wallpapers and Backgrounds" + ":https://play.google.com/store/apps/details?id=" + package_name);
                                        shareIntent.putExtra(Intent.EXTRA_TITLE, OtherAppActivity.APP_NAME);

                                        shareIntent.setType("image/*");
                                        context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                                    } else {
                                        Toast.makeText(context, "No app to share.", Toast.LENGTH_SHORT).show();
                                        mProgressDialog.dismiss();
                                    }
                                }
                            });

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every list element, ad slots included, since an ad replaces the display of the
        // item at its position rather than adding a row.
        return listModels.size();
    }

    /**
     * Appends only items the list does not already contain, judged by contains and so by
     * ProductListModel equals. A duplicate inside photoLists is skipped after its first copy.
     * notifyDataSetChanged runs once per input element, duplicates included, and not at all for an
     * empty input.
     */
    public void add(ArrayList<ProductListModel> photoLists) {
        for (int j = 0; j < photoLists.size(); j++) {
            if (!listModels.contains(photoLists.get(j))) {
                listModels.add(photoLists.get(j));
            }
            notifyDataSetChanged();
        }
    }
}
