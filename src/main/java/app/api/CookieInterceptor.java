/*
 * An OkHttp interceptor that, when built with mobile true, copies each outgoing request and adds
 * user agent, cookie and app id headers before passing it on. Otherwise it forwards a copy with
 * the same method and body.
 */
package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CookieInterceptor implements Interceptor {

    public final boolean mobile;
    public final String cookies;

    public CookieInterceptor(boolean isMobile, String cookies) {
        this.mobile = isMobile;
        this.cookies = cookies;
    }


    // Adds the mobile user agent, cookies and app id headers when in mobile mode.
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request request;
        if(mobile) {
            Request.Builder builder = original.newBuilder().method(original.method(), original.body());
            // addHeader appends rather than replaces, so a header of the same name already on the
            // request is kept next to the new one.
            builder.addHeader("User-agent", "\"Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+\"");
            builder.addHeader("Cookie", cookies);
            builder.addHeader("x-ig-app-id", "YOUR_IG_APP_ID");
            request = builder.build();
        }else{
            request = original.newBuilder().method(original.method(), original.body()).build();
        }
        return chain.proceed(request);
    }
}
