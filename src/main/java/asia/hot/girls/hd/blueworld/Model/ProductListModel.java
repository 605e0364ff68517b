/*
 * One photo from the server. Gson fills it from the answer, and it is Parcelable so a list of them
 * can travel in a Bundle to NewPreviewActivity. is_like is the only field that can change later.
 * Identity is the product id alone, which lets a collection drop a repeated product.
 */
package asia.hot.girls.hd.blueworld.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductListModel implements Parcelable {

    private String prod_id;
    private String prod_thumb_img;
    private String view_count;
    // "1" when liked; never null
    private String is_like = "0";

    // Gson builds through this constructor, so is_like keeps its default
    public ProductListModel() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Adding or reordering a field
     * needs the same change in both places.
     */
    protected ProductListModel(Parcel in) {
        prod_id = in.readString();
        prod_thumb_img = in.readString();
        view_count = in.readString();
        is_like = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; Bundle.getParcelableArrayList uses it to rebuild
     * the items.
     */
    public static final Creator<ProductListModel> CREATOR = new Creator<ProductListModel>() {
        @Override
        public ProductListModel createFromParcel(Parcel in) {
            return new ProductListModel(in);
        }

        @Override
        public ProductListModel[] newArray(int size) {
            return new ProductListModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prod_id);
        dest.writeString(prod_thumb_img);
        dest.writeString(view_count);
        dest.writeString(is_like);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are set.
        return 0;
    }

    public String getProd_id() {
        return prod_id;
    }

    public String getProd_thumb_img() {
        return prod_thumb_img;
    }

    public String getView_count() {
        return view_count;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    // One product per id, as OtherAppPhotoAdapter.add expects
    @Override
    public boolean equals(Object o) {
        // Compares prod_id only. valueOf avoids a NullPointerException when this id is null;
        // against a list holding ids 11, 12 and 13, a new product with id "11" counts as present.
        return o instanceof ProductListModel && String.valueOf(prod_id).equals(((ProductListModel) o).prod_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same string equals compares, so equal products land in the same hash bucket.
        return String.valueOf(prod_id).hashCode();
    }
}
