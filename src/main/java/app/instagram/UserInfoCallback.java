package app.instagram;

import app.api.ApiClient;
import app.response.UserInfoResponse;

import pa.a0_2;
import pa.b_2;
import pa.d_2;

/**
 * Handles the user lookup for a story link and then requests that user's reels.
 */
public final class UserInfoCallback implements d_2<UserInfoResponse> {
    public final InstagramFragment fragment;
    public final String userId;

    public UserInfoCallback(InstagramFragment instagramFragment, String str) {
        this.fragment = instagramFragment;
        this.userId = str;
    }

    @Override
    public final void a(b_2<UserInfoResponse> call, Throwable th) {
        // On failure the call is cancelled and the dialog dismissed; no message is shown.
        call.cancel();
        fragment.progressDialog.dismiss();
    }

    @Override
    public final void b(b_2<UserInfoResponse> call, a0_2<UserInfoResponse> response) {
        if (response != null) {
            UserInfoResponse body = response.b;
            if (body != null) {
                InstagramFragment instagramFragment = fragment;
                String mediaPk = body.getUser().getId();
                String id = userId;
                // Clearing the shared instance makes later loadUserDetails calls rebuild it with
                // the current cookies.
                ApiClient.instance = null;
                instagramFragment.apiClient = ApiClient.withCookie(instagramFragment.sessionStore.getInstaCookies()).create();
                // userId, the story item id taken from the link, is passed on so
                // ReelsFetchCallback can use it.
                instagramFragment.apiClient.getReelsMedia(mediaPk).o0(new ReelsFetchCallback(instagramFragment, id));
            }
        }
        // Dismissed on every path, even when the body is null.
        fragment.progressDialog.dismiss();
    }
}
