/*
 * Builds Retrofit clients for the content server. Each call makes a new OkHttp client whose
 * interceptor adds the same Authorization header to every request. The base URL is read at build
 * time, so a later change to PhotoZillaMainUrl affects only clients built after it.
 */
package asia.hot.girls.hd.blueworld.Utils;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    // A Retrofit service on the content server whose requests carry HTTP basic auth
    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        // Encoded once, as "Basic " plus base64 of user:password, instead of once per request.
        final String credentials = Credentials.basic(username, password);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any Authorization header already on the request rather
                        // than adding a second one.
                        return chain.proceed(chain.request().newBuilder()
                                .header("Authorization", credentials).build());
                    }
                })
                .build();
        // Retrofit requires the base URL to end in "/", which the default in Constants does. Calls
        // whose @Url is a full address ignore it.
        return new Retrofit.Builder()
                .baseUrl(Constants.PhotoZillaMainUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(serviceClass);
    }
}
