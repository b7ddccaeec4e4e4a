package listeners;

/**
 * What a downloads grid row asks of its screen: share or delete the file at a path.
 */
public interface DownloadActionListener {
    void onShareClick(String path);

    void onDeleteClick(String path);
}
