/*
 * Carries a boolean flag and a binder across a Parcel, written as fields 1 and 2 by writeToParcel.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanBinderParcelable extends u5.a_2 {

    public static final Parcelable.Creator<BooleanBinderParcelable> CREATOR = new BooleanBinderParcelableCreator();

    public final boolean enabled;

    public final IBinder binder;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from q is passed to s after both fields, so new fields belong before the s
        // call.
        int headerStart = p.a_2.q(parcel, 20293);
        p.a_2.b(parcel, 1, this.enabled);
        p.a_2.g(parcel, 2, this.binder);
        p.a_2.s(parcel, headerStart);
    }

    public BooleanBinderParcelable(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }
}
