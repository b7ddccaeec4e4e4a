package app.ads.listeners;

import w4.c_2;
import w4.j_2;

public final class ImageListLogger extends c_2 {

    /**
     * A load failure only calls adError.toString(); the list is unchanged.
     */
    @Override
    public final void c(j_2 adError) {
        adError.toString();
    }
}
