/*
 * Builds Retrofit clients whose create method yields an InstagramApi proxy. The cookie constructor
 * adds a CookieInterceptor, 60-second timeouts, a lenient Gson converter and an RxJava2 call
 * adapter. The no-argument constructor builds a plain client with none of these. Both read the
 * static BASE_URL when they run, and withCookie rewrites that field, so the new host applies to
 * every client built afterwards.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static String BASE_URL = "https://www.instagram.com/";
    public Retrofit retrofit;
    public static ApiClient instance;
    public TimeUnit timeUnit = TimeUnit.SECONDS;

    /**
     * All three timeouts use timeUnit, so 60 means 60 seconds. callTimeout bounds the whole call,
     * with connecting and reading included.
     */
    public ApiClient(String CookieMaanger, boolean isMobile) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CookieInterceptor(isMobile, CookieMaanger))
                .connectTimeout(60, timeUnit)
                .readTimeout(60, timeUnit)
                .callTimeout(60, timeUnit)
                .build();

        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    public ApiClient() {

        OkHttpClient client = new OkHttpClient.Builder().build();
        final Gson gson = new Gson();
        retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }

    // Switches the shared base URL to the mobile API host before building the client.
    public static synchronized ApiClient withCookie(String cookie) {
        BASE_URL = "https://i.instagram.com/";
        return new ApiClient(cookie, true);
    }

    public final InstagramApi create() {
        return retrofit.create(InstagramApi.class);
    }
}
