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

/* Stream engine and renderer: stream controllers and video displays are kept in small tables and
 * answered from; no video is decoded or drawn. */
#define MAX_HANDLES 64
struct stream { int used; char *device_json, *camera_json; };
struct display { int used, stream, has_audio, rendering; char *camera_id; };
static struct stream streams[MAX_HANDLES];
static struct display displays[MAX_HANDLES];
static int paused, play_audio, live, backchannel, debug_two_way;
static double speed = 1.0;
static jlong playback_time;

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_init(JNIEnv *env, jobject self) {
    paused = 0; play_audio = 0; live = 0; speed = 1.0; playback_time = 0;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_reset(JNIEnv *env, jobject self) {
    live = 0; paused = 0;
}

JNIEXPORT jint JNICALL Java_net_rendadex_mobile_ui_player_VideoController_createStreamController(
        JNIEnv *env, jobject self, jstring device_json, jstring camera_json) {
    for (int h = 1; h < MAX_HANDLES; h++) {
        if (!streams[h].used) {
            streams[h].used = 1;
            keep(env, &streams[h].device_json, device_json);
            keep(env, &streams[h].camera_json, camera_json);
            return h;
        }
    }
    return 0;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_destroyStreamController(
        JNIEnv *env, jobject self, jint h) {
    if (h <= 0 || h >= MAX_HANDLES) return;
    free(streams[h].device_json);
    free(streams[h].camera_json);
    memset(&streams[h], 0, sizeof streams[h]);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_setPaused(JNIEnv *env, jobject self, jboolean p) { paused = p; }
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_setAudioPlayback(JNIEnv *env, jobject self, jboolean a) { play_audio = a; }
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_startLive(JNIEnv *env, jobject self) { live = 1; paused = 0; }
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_startAt(JNIEnv *env, jobject self, jlong t) { live = 0; playback_time = t; }
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_setSpeed(JNIEnv *env, jobject self, jdouble s) { speed = s; }
/* A step moves the recorded position by one second. */
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_stepForward(JNIEnv *env, jobject self) { if (!live) playback_time += 1000; }
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_stepBackward(JNIEnv *env, jobject self) { if (!live) playback_time -= 1000; }
JNIEXPORT jlong JNICALL Java_net_rendadex_mobile_ui_player_VideoController_getPlaybackTime(JNIEnv *env, jobject self) { return playback_time; }

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_setBackchannelEnabled(
        JNIEnv *env, jobject self, jboolean enabled, jstring device_json, jobjectArray camera_ids) {
    backchannel = enabled;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_destroyBackchannel(JNIEnv *env, jobject self) { backchannel = 0; }

/* 1 while a stream controller of the device is open, else 0. */
JNIEXPORT jint JNICALL Java_net_rendadex_mobile_ui_player_VideoController_getConnectionType(
        JNIEnv *env, jobject self, jstring device_id) {
    const char *id = (*env)->GetStringUTFChars(env, device_id, NULL);
    int found = 0;
    for (int h = 1; h < MAX_HANDLES && !found; h++)
        found = streams[h].used && streams[h].device_json && strstr(streams[h].device_json, id) != NULL;
    (*env)->ReleaseStringUTFChars(env, device_id, id);
    return found;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_removeDeviceLogin(
        JNIEnv *env, jobject self, jstring device_id) {
}

JNIEXPORT jint JNICALL Java_net_rendadex_mobile_ui_player_VideoPane_createVideoDisplay(
        JNIEnv *env, jobject self, jint stream, jobject surface, jstring camera_id, jboolean has_audio) {
    for (int h = 1; h < MAX_HANDLES; h++) {
        if (!displays[h].used) {
            displays[h].used = 1;
            displays[h].stream = stream;
            displays[h].has_audio = has_audio;
            keep(env, &displays[h].camera_id, camera_id);
            return h;
        }
    }
    return 0;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoPane_destroyVideoDisplay(JNIEnv *env, jobject self, jint h) {
    if (h <= 0 || h >= MAX_HANDLES) return;
    free(displays[h].camera_id);
    memset(&displays[h], 0, sizeof displays[h]);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoPane_runRenderLoop(JNIEnv *env, jobject self, jint h) {
    if (h > 0 && h < MAX_HANDLES) displays[h].rendering = 1;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoPane_stopRenderLoop(JNIEnv *env, jobject self, jint h) {
    if (h > 0 && h < MAX_HANDLES) displays[h].rendering = 0;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoPane_destroyAudioRenderer(JNIEnv *env, jobject self, jstring camera_id) {
    const char *id = (*env)->GetStringUTFChars(env, camera_id, NULL);
    for (int h = 1; h < MAX_HANDLES; h++)
        if (displays[h].used && displays[h].camera_id && strcmp(displays[h].camera_id, id) == 0) displays[h].has_audio = 0;
    (*env)->ReleaseStringUTFChars(env, camera_id, id);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_SupportToolsActivity_setDebugTwoWay(JNIEnv *env, jobject self, jboolean enabled) {
    debug_two_way = enabled;
}
