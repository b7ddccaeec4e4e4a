/*
 * Static view, URI and random-number helpers, plus one class that implements several b6
 * interfaces, mostly with empty or fixed-value methods. The view helpers act only when a view's
 * background is a k7.f_2 and otherwise do nothing. g turns an m51 into a nested JSON object with
 * request, response and flags parts. The constructors ignore their arguments and the class has no
 * instance fields, so every instance behaves the same.
 */
package app.utils;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import b6.i4_2;
import b6.j00;
import b6.jp0;
import b6.kr;
import b6.lu2;
import b6.m51;
import b6.nu2;
import b6.ou2;
import b6.pr;
import b6.tw1;
import b6.wl0;
import b6.xr0;

import java.security.SecureRandom;

import n0.b0_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdUtils implements i4_2, j00, ou2, xr0, tw1 {
    public AdUtils() {
    }

    public AdUtils(pr source) {
    }

    public AdUtils(boolean enabled, Configuration configuration) {
    }

    // Type 1 selects k7.d_2; every other type falls back to k7.h_2.
    public static aa.f_2 create(int type) {
        return (type == 1)
                ? new k7.d_2()
                : new k7.h_2();

    }



    /**
     * Updates the drawable's parent elevation with the summed elevation of the view's ancestors.
     */
    public static void refreshAppBarScroll(View view, k7.f_2 drawable) {
        // Continues only when r.b is non-null and its a flag is set; otherwise the drawable is
        // left untouched.
        a7.a_2 shadowViewHelper = drawable.r.b;
        if (shadowViewHelper != null && shadowViewHelper.a) {
            // Sums b0_2.i_2.i over each ancestor until getParent returns something that is not a
            // View. A detached view has a null parent, so the sum is 0.
            float dy = 0f;
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                View parentView = (View) parent;
                dy += b0_2.i_2.i(parentView);
                parent = parentView.getParent();
            }
            // Compares against the stored value so that w() runs only when the sum has changed.
            if (drawable.r.m != dy) {
                drawable.r.m = dy;
                drawable.w();
            }
        }
    }


    public static boolean isMediaUri(Uri uri) {
        return uri != null
                && "content".equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }



    public static void setShadow(View view, float elevation) {
        Drawable drawable = view.getBackground();
        if (drawable instanceof k7.f_2) {
            k7.f_2 shadow = (k7.f_2) drawable;
            shadow.n(elevation);
        }
    }

    /**
     * Backgrounds of any other type are ignored.
     */
    public static void refreshShadow(View view) {
        Drawable background = view.getBackground();
        if (background instanceof k7.f_2) {
            refreshAppBarScroll(view, (k7.f_2) background);
        }
    }

    /**
     * Throws ClassCastException when target is not a jp0.
     */
    @Override
    public void d_5(Object target) {
        ((jp0) target).t();
    }

    /**
     * Generate random non-zero positive integer.
     */
    public static int randomNonZeroInt() {
        SecureRandom rnd = new SecureRandom();
        int value = 0;
        byte[] bytes = new byte[4];
        while (value == 0) {
            rnd.nextBytes(bytes);
            // Masking the first byte with 0x7F clears the sign bit, so the result lies in
            // 1..Integer.MAX_VALUE. The loop redraws only when all 31 bits are zero. Bytes 0x80,
            // 0x00, 0x00, 0x01 give 1.
            value = ((bytes[0] & 0x7F) << 24)
                    | ((bytes[1] & 0xFF) << 16)
                    | ((bytes[2] & 0xFF) << 8)
                    | (bytes[3] & 0xFF);
        }
        return value;
    }

    public static final AdUtils instance = new AdUtils();
    public static final AdUtils emptyInstance = new AdUtils();
    public static final wl0 helper = new wl0();


    @Override
    public JSONObject g(Object obj) throws JSONException {
        m51 response = (m51) obj;
        JSONObject reducedResponseWithAdRequestConfig = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        JSONObject reducedResponse = new JSONObject();
        // The request URL and post body are added only when the Boolean looked up for kr.h7 is
        // true; base URL and signals are always included.
        if ((Boolean) c5.n.d.c.a(kr.h7)) {
            jsonObject.put("ad_request_url", response.c.f);
            jsonObject.put("ad_request_post_body", response.c.c);
        }
        jsonObject.put("base_url", response.c.b);
        jsonObject.put("signals", response.b);
        reducedResponse.put("body", response.a.c);
        reducedResponse.put("headers", c5.m_2.f.a.f(response.a.b));
        reducedResponse.put("response_code", response.a.a);
        reducedResponse.put("latency", response.a.d);
        // Result shape: request holds the URL fields and signals, response holds body, headers,
        // response_code and latency, and flags sits at the top level.
        reducedResponseWithAdRequestConfig.put("request", jsonObject);
        reducedResponseWithAdRequestConfig.put("response", reducedResponse);
        reducedResponseWithAdRequestConfig.put("flags", response.c.h);
        return reducedResponseWithAdRequestConfig;
    }

    @Override
    public void l(b6.i_2 value) {

    }

    @Override
    public void f(long value) {

    }

    /**
     * c and zza_3 always return -1, and a always returns a b6.h_2 built from Long.MIN_VALUE + 1
     * and 0. p returns a new lu2 whatever id and type are, and l, f and y do nothing.
     */
    @Override
    public long c(nu2 input) {
        return -1L;
    }

    @Override
    public void y() {

    }

    @Override
    public Object zza_3() {
        return -1;
    }

    @Override
    public b6.i_2 a() {
        return new b6.h_2(-9223372036854775807L, 0L);
    }

    @Override
    public b6.l_2 p(int id, int type) {
        return new lu2();
    }



}
