/*
 * Carries an enabled flag, an app event listener and a second binder across a Parcel. The
 * constructor turns the listener binder into an n0_2, either the interface found in this process
 * or an l0_2 built around the binder. writeToParcel turns that listener back into a binder so both
 * binders travel in the same form.
 */
package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import c5.l0_2;
import c5.m0_2;
import c5.n0_2;

@Deprecated
public final class AppEventListenerParcel extends u5.a_2 {

    public static final Parcelable.Creator<AppEventListenerParcel> CREATOR = new AppEventListenerParcelCreator();

    public final boolean enabled;

    public final n0_2 appEventListener;

    public final IBinder binder;

    public AppEventListenerParcel(boolean enabled, IBinder listenerBinder, IBinder binder) {
        n0_2 proxy;
        this.enabled = enabled;
        n0_2 listener = null;
        // A null listener binder leaves appEventListener null, and writeToParcel then writes a
        // null binder for field 2.
        if (listenerBinder != null) {
            int stubValue = m0_2.r;
            // Use the local listener if the binder lives in this process, else wrap it in a proxy.
            IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if (localInterface instanceof n0_2) {
                listener = (n0_2) localInterface;
            } else {
                proxy = new l0_2(listenerBinder);
                listener = proxy;
            }
        }
        this.appEventListener = listener;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value q returns is handed to s only after all three fields are written, so s must
        // remain the last call.
        int headerStart = p.a_2.q(parcel, 20293);
        p.a_2.b(parcel, 1, this.enabled);
        n0_2 listener = this.appEventListener;
        p.a_2.g(parcel, 2, listener == null ? null : listener.asBinder());
        p.a_2.g(parcel, 3, this.binder);
        p.a_2.s(parcel, headerStart);
    }
}
