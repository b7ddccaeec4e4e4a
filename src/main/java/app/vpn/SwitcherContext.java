/*
 * Extends SwitcherBase with an Android Context and a ServerIpsRotator, holding them together with
 * the settings as final fields.
 */
package app.vpn;

import android.content.Context;

import com.anchorfree.vpnsdk.switcher.ServerIpsRotator;

import settings.SwitcherSettings;

public final class SwitcherContext extends SwitcherBase {
    public final Context context;
    public final ServerIpsRotator rotator;

    public SwitcherContext(Context context, SwitcherSettings settings, ServerIpsRotator serverIpsRotator) {
        super(settings);
        this.context = context;
        this.rotator = serverIpsRotator;
    }
}
