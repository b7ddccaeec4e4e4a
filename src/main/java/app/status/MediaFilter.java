/*
 * Media kinds used both as filter choices and as item types.
 */
package app.status;

public enum MediaFilter {
    ALL,
    IMAGES,
    VIDEO;

    MediaFilter() {
    }
}
