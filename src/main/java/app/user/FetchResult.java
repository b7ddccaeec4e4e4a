package app.user;

/**
 * A reply of InstagramApi, read by Gson. Its fields come in with the downloader that reads them.
 */
public final class FetchResult {
}
