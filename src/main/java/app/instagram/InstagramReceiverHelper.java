/*
 * Subclass that passes 1 to its parent constructor; the fragment holds one instance in its
 * receiver field.
 */
package app.instagram;

import w3.c_2;

public final class InstagramReceiverHelper extends c_2 {
    public InstagramReceiverHelper() {
        super(1);
    }
}
