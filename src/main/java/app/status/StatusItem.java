/*
 * A status media entry: its path, its type and whether the user has selected it.
 */
package app.status;

public final class StatusItem {
    public String path;
    public boolean selected;
    public MediaFilter type;

    public StatusItem(String filePath, MediaFilter mediaFilter) {
        this.path = filePath;
        this.type = mediaFilter;
    }
}
