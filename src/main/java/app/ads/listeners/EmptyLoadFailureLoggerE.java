package app.ads.listeners;

import w4.c_2;
import w4.j_2;

public final class EmptyLoadFailureLoggerE extends c_2 {

    /**
     * A failed load just calls adError.toString() and leaves the screen alone.
     */
    @Override
    public final void c(j_2 adError) {
        adError.toString();
    }
}
