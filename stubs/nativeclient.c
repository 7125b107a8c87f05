/*
 * Stand-in for the app's native client library (libnativeclient): the real one holds the stream
 * engine, the renderer and the cloud login helper, none of which is rebuilt here. This plain JNI
 * stand-in implements the functions that the built Kotlin code declares as `external fun`, so that
 * code can run: it keeps what it is given (API root, tokens, session id, login handles) and
 * answers from it. Built by the Maven build with gcc for the machine it runs on.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

static char *api_root, *auth_token, *soft_ver, *user_agent, *mfa_token, *session_id;
static jobject login_listener;

struct login_handle { char *username, *password; };

static void keep(JNIEnv *env, char **slot, jstring value) {
    free(*slot);
    *slot = NULL;
    if (value == NULL) return;
    const char *s = (*env)->GetStringUTFChars(env, value, NULL);
    *slot = strdup(s);
    (*env)->ReleaseStringUTFChars(env, value, s);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_cloud_CloudAccount_init(
        JNIEnv *env, jobject self, jstring root, jstring token, jstring softver, jstring ua) {
    keep(env, &api_root, root);
    keep(env, &auth_token, token);
    keep(env, &soft_ver, softver);
    keep(env, &user_agent, ua);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_cloud_CloudAccount_updateMfaToken(
        JNIEnv *env, jobject self, jstring token) {
    keep(env, &mfa_token, token);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_cloud_CloudAccount_updateSessionId(
        JNIEnv *env, jobject self, jstring id) {
    keep(env, &session_id, id);
}

static void put(JNIEnv *env, jobject map, jmethodID m, const char *key, const char *prefix, const char *value) {
    if (value == NULL || *value == 0) return;
    char *joined = malloc(strlen(prefix) + strlen(value) + 1);
    strcpy(joined, prefix);
    strcat(joined, value);
    (*env)->CallObjectMethod(env, map, m, (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, joined));
    free(joined);
}

JNIEXPORT jobject JNICALL Java_net_rendadex_mobile_cloud_CloudAccount_getSessionHeaders(JNIEnv *env, jobject self) {
    jclass cls = (*env)->FindClass(env, "java/util/HashMap");
    jobject map = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    jmethodID m = (*env)->GetMethodID(env, cls, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    put(env, map, m, "X-Session-Id", "", session_id);
    put(env, map, m, "Authorization", "X-Bearer ", auth_token);
    put(env, map, m, "X-MFA-Token", "", mfa_token);
    return map;
}

JNIEXPORT jlong JNICALL Java_net_rendadex_mobile_cloud_CloudAccount_getAuthToken(
        JNIEnv *env, jobject self, jstring username, jstring password) {
    struct login_handle *h = calloc(1, sizeof *h);
    keep(env, &h->username, username);
    keep(env, &h->password, password);
    return (jlong) (intptr_t) h;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_cloud_CloudAccount_deleteLoginHandler(
        JNIEnv *env, jobject self, jlong pointer) {
    struct login_handle *h = (struct login_handle *) (intptr_t) pointer;
    if (h == NULL) return;
    free(h->username);
    free(h->password);
    free(h);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_cloud_CloudAccount_initiateCloudLoginSession(
        JNIEnv *env, jobject self, jobject listener) {
    if (login_listener != NULL) (*env)->DeleteGlobalRef(env, login_listener);
    login_listener = listener == NULL ? NULL : (*env)->NewGlobalRef(env, listener);
}
