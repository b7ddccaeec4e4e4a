package listeners;

/**
 * What a tap on a side-menu row tells: the row's position.
 */
public interface SideMenuListener {
    void onMenuItemClick(int position);
}
