package app.instagram;

/**
 * One is created per fragment; it holds nothing.
 */
public final class InstagramReceiverHelper {
}
