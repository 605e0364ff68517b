/*
 * Retrofit calls to the content server. Both are form-encoded POSTs to a full URL passed at call
 * time and return the same AppPojo shape, filled in the list that matches the call.
 */
package asia.hot.girls.hd.blueworld.interfaces;

import asia.hot.girls.hd.blueworld.Model.AppPojo;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RequestInterface {

    @FormUrlEncoded
    @POST
    Call<AppPojo> appList(@Url String url, @Field("group_id") String groupId, @Field("api_key") String apiKey);

    @FormUrlEncoded
    @POST
    Call<AppPojo> productList(@Url String url, @Field("package_name") String packageName, @Field("api_key") String apiKey);
}
