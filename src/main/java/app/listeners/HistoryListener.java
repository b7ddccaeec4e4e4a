package app.listeners;

/**
 * The screen that a history row's open and delete go back to (HistoryFragment).
 */
public interface HistoryListener {
}
