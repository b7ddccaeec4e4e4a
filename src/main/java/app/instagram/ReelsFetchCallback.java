/*
 * Handles the Retrofit reply to a story-reel lookup by searching the JSON for the item whose "pk"
 * equals mediaPk. For that item it passes the first video URL, or the first image candidate URL,
 * to the owning InstagramFragment, storing it as mediaInfo and calling startDownload. A network
 * failure, or a null response or body, opens the fragment's login dialog instead. Both callbacks
 * dismiss the fragment's progressDialog, so it must exist before the call completes.
 */
package app.instagram;

import app.model.VideoInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReelsFetchCallback implements Callback<ResponseBody> {
    public final InstagramFragment fragment;

    /**
     * Compared as a string with each item's "pk" value, so it must use the same text form the JSON
     * returns.
     */
    public final String mediaPk;

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable error) {
        call.cancel();
        this.fragment.progressDialog.dismiss();
        this.fragment.showLoginDialog();
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        InstagramFragment instagramFragment;
        String TAG = InstagramFragment.TAG;
        // A missing response or body is treated like a failure: nothing is parsed and the user is
        // asked to log in.
        if (response == null || response.body() == null) {
            this.fragment.showLoginDialog();
        }
        else {
            try {
                // string() reads the whole body at once, and an OkHttp body can be consumed only
                // one time.
                String jsonData = response.body().string();
                // Expected shape: an object whose "reels_media" array holds entries with "user"
                // and "items", each item carrying "pk" and "media_type". A missing key throws
                // JSONException, which ends the search.
                JSONArray itemsArray = new JSONObject(jsonData).getJSONArray("reels_media");
                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject userObject = itemsArray.getJSONObject(i).getJSONObject("user");
                    userObject.getString("username");
                    userObject.getString("profile_pic_url");
                    String fullName = userObject.getString("full_name");
                    JSONArray reelsArray = itemsArray.getJSONObject(i).getJSONArray("items");
                    for (int j = 0; j < reelsArray.length(); j++) {
                        String reelPk = reelsArray.getJSONObject(j).getString("pk");
                        int media_type = reelsArray.getJSONObject(j).getInt("media_type");
                        if (reelPk.equals(mediaPk)) {
                            // media_type 2 takes the first of "video_versions"; any other value is
                            // read as an image and takes the first of
                            // "image_versions2.candidates".
                            if (media_type == 2) {
                                JSONArray reelVideoArray = reelsArray.getJSONObject(j).getJSONArray("video_versions");
                                if(reelVideoArray==null || reelVideoArray.length()==0)continue;
                                String videoUrl = reelVideoArray.getJSONObject(0).getString("url");
                                instagramFragment = fragment;
                                // mediaInfo is set on the fragment before startDownload is called
                                // with the same URL.
                                instagramFragment.mediaInfo = new VideoInfo(videoUrl);
                                instagramFragment.startDownload(videoUrl);
                                // break leaves only the items loop; the outer loop still goes on
                                // to the next reels_media entry.
                                break;
                            } else {
                                JSONArray reelImageCandidatesArray = reelsArray.getJSONObject(j).getJSONObject("image_versions2").getJSONArray("candidates");
                                if(reelImageCandidatesArray.length()==0)continue;
                                String imageUrl = reelImageCandidatesArray.getJSONObject(0).getString("url");
                                instagramFragment=fragment;
                                instagramFragment.mediaInfo = new VideoInfo(imageUrl);
                                instagramFragment.startDownload(imageUrl);
                                break;
                            }
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                e.getMessage();
            }

            fragment.progressDialog.dismiss();
        }
        fragment.progressDialog.dismiss();
    }

    public ReelsFetchCallback(InstagramFragment fragment, String mediaPk) {
        this.fragment = fragment;
        this.mediaPk = mediaPk;
    }
}
