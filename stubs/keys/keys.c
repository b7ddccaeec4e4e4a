/*
 * Stand-in for the app's native "keys" library (libkeys.so), which is not in the repository.
 * VIDActivitySplash joins getAdsUrl() + getPostUrl() into the address of its config server.
 * Here both come from settings, so that they point at this machine's config stand-in
 * (stubs/configserver): the Java system properties keys.adsUrl (for example
 * http://127.0.0.1:8765/) and keys.postUrl (the path, "app-config" when unset).
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, fallback));
}

JNIEXPORT jstring JNICALL
Java_com_dalvirio_xv_1downloader_free_1status_1saver_activity_VIDActivitySplash_getAdsUrl(JNIEnv *env, jclass cls) {
    return property(env, "keys.adsUrl", "");
}

JNIEXPORT jstring JNICALL
Java_com_dalvirio_xv_1downloader_free_1status_1saver_activity_VIDActivitySplash_getPostUrl(JNIEnv *env, jclass cls) {
    return property(env, "keys.postUrl", "app-config");
}
