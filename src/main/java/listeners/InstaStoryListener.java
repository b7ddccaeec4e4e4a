package listeners;

/**
 * The screen that a story-tray row goes back to (InstagramFragment).
 */
public interface InstaStoryListener {
}
