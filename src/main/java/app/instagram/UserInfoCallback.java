/*
 * Second step of the story path: it takes the user id from the media info reply and asks for that
 * user's reels. The story item id cut from the link is passed on to ReelsFetchCallback. A failure
 * cancels the call and closes the progress dialog.
 */
package app.instagram;

import app.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback<MediaInfoResponse> {
    public final InstagramFragment fragment;
    public final String userId;

    public UserInfoCallback(InstagramFragment instagramFragment, String userId) {
        this.fragment = instagramFragment;
        this.userId = userId;
    }

    @Override
    public final void onFailure(Call<MediaInfoResponse> call, Throwable t) {
        call.cancel();
        fragment.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(Call<MediaInfoResponse> call, Response<MediaInfoResponse> response) {
        if (response != null) {
            MediaInfoResponse body = response.body();
            if (body != null) {
                InstagramFragment instagramFragment = fragment;
                String mediaPk = body.getUser().getId();
                String id = userId;
                // Clearing the shared instance makes loadUserDetails build a fresh one later.
                // apiClient is rebuilt with the stored cookies.
                ApiClient.instance = null;
                instagramFragment.apiClient = ApiClient.withCookie(instagramFragment.sessionStore.getInstaCookies()).create();
                instagramFragment.apiClient.getReelsMedia(mediaPk).enqueue(new ReelsFetchCallback(instagramFragment, id));
            }
        }
        // The dialog closes once the reels request is queued, not when its reply comes back.
        fragment.progressDialog.dismiss();
    }
}
