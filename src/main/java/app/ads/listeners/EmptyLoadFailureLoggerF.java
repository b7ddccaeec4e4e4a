package app.ads.listeners;

import w4.c_2;
import w4.j_2;

public final class EmptyLoadFailureLoggerF extends c_2 {

    /**
     * On a load failure only adError.toString() runs; no view changes.
     */
    @Override
    public final void c(j_2 adError) {
        adError.toString();
    }
}
