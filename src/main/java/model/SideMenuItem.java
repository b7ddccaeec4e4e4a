package model;

/**
 * A row of the WhatsApp Web side menu: its title and icon.
 */
public final class SideMenuItem {
    public final String title;
    public final int icon;

    public SideMenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
