package app.instagram;

import w4.c_2;
import w4.j_2;

/**
 * Ad load errors are discarded; the ad container keeps its current visibility.
 */
public final class InstagramErrorCallback extends c_2 {
    @Override
    public final void c(j_2 adError) {
        adError.toString();
    }
}
