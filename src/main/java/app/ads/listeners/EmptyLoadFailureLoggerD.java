package app.ads.listeners;

import w4.c_2;
import w4.j_2;

public final class EmptyLoadFailureLoggerD extends c_2 {

    /**
     * A load failure only triggers adError.toString(); no view changes.
     */
    @Override
    public final void c(j_2 adError) {
        adError.toString();
    }
}
