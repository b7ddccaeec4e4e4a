/*
 * Declares the Retrofit endpoints that ApiClient.create turns into a proxy. Each method returns a
 * Call that the caller must execute or enqueue.
 */
package app.api;

import app.instagram.MediaInfoResponse;
import app.instagram.PageResponse;

import app.user.FetchResult;
import app.user.UserJsonResponse;

import app.twitter.MediaResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface InstagramApi {

    @FormUrlEncoded
    @POST("/twittervideodownloadv2/index.php")
    Call<MediaResponse> downloadTwitterVideo(
            @Field("id") String id
    );

    @GET
    Call<MediaInfoResponse> fetchMediaInfo(
            @Url String url
    );

    @GET("/api/v1/feed/reels_media/")
    Call<ResponseBody> getReelsMedia(
            @Query("reel_ids") String reelIds
    );

    /**
     * The api_key value is sent as given, without percent-encoding, so the caller must pass it
     * already encoded. The other query values are encoded by Retrofit.
     */
    @POST
    Call<ResponseBody> postPackageStatus(
        @Url String url,
        @Query("package_name") String packageName,
        @Query("d") boolean shdsuild,
        @Query("status") int status, 
        @Query(value = "api_key", encoded = true) String apikey
    );

    @GET
    Call<FetchResult> fetchWithCookies(@Url String url,@Header("Cookie") String cookies,@Header("User-Agent") String userAgent);

    @GET
    Call<UserJsonResponse> fetchUserJson(@Url String url, @Header("Cookie") String cookies, @Header("User-Agent") String userAgent);

    /**
     * Both path values are percent-encoded, so a slash inside link stays within one segment.
     */
    @GET("{link}/{link2}/?__a=1&__d=dis")
    Call<PageResponse> getString(@Path("link") String link,@Path("link2") String link2);
}
