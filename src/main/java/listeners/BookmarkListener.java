package listeners;

/**
 * The screen that a bookmark row's open and delete go back to (BookmarkFragment).
 */
public interface BookmarkListener {
}
