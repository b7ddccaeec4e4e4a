package listeners;

/**
 * The screen that a story's download button goes back to (InstagramFragment).
 */
public interface InstaStoryDownloadListener {
}
