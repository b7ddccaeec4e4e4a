/*
 * Base class that keeps the SwitcherSettings shared by its subclasses.
 */
package app.vpn;

import settings.SwitcherSettings;

public abstract class SwitcherBase {
    public final SwitcherSettings settings;

    public SwitcherBase(SwitcherSettings settings) {
        this.settings = settings;
    }
}
