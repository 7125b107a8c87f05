/*
 * Stand-in for the app's native client library (libnativeclient): the real one holds the stream
 * engine, the renderer and the cloud login helper, none of which is rebuilt here. This plain JNI
 * stand-in implements the functions that the built Kotlin code declares as `external fun`, so that
 * code can run: it keeps what it is given (API root, tokens, session id, login handles) and
 * answers from it. Its cloud login asks the cloud at the API root for a token (POST
 * api/login/token, HTTP only, as the cloud stand-in in stubs/java/cloud serves it). Built by the
 * Maven build with gcc for the machine it runs on.
 */
#include <jni.h>
#include <netdb.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

static char *api_root, *auth_token, *soft_ver, *user_agent, *mfa_token, *session_id;
static jobject login_listener;

struct login_handle { char *username, *password, *root, *mfa, *agent; jobject account; };
#define MAX_LOGINS 16
static struct login_handle *live_handles[MAX_LOGINS];
static int next_live;
static JavaVM *vm;

/* Strings are replaced by one thread while another reads them (session headers, login). */
static pthread_mutex_t strings = PTHREAD_MUTEX_INITIALIZER;

static void keep(JNIEnv *env, char **slot, jstring value) {
    pthread_mutex_lock(&strings);
    free(*slot);
    *slot = NULL;
    if (value == NULL) { pthread_mutex_unlock(&strings); return; }
    const char *s = (*env)->GetStringUTFChars(env, value, NULL);
    *slot = strdup(s);
    (*env)->ReleaseStringUTFChars(env, value, s);
    pthread_mutex_unlock(&strings);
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
    pthread_mutex_lock(&strings);
    put(env, map, m, "X-Session-Id", "", session_id);
    put(env, map, m, "X-MFA-Token", "", mfa_token);
    pthread_mutex_unlock(&strings);
    return map;
}

static char *copy(const char *s) { return s == NULL ? NULL : strdup(s); }

static char *base64(const char *in) {
    static const char *abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t n = strlen(in);
    char *out = malloc(4 * (n / 3 + 1) + 1), *o = out;
    for (size_t i = 0; i < n; i += 3) {
        uint32_t v = (unsigned char) in[i] << 16;
        if (i + 1 < n) v |= (unsigned char) in[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) in[i + 2];
        *o++ = abc[v >> 18 & 63];
        *o++ = abc[v >> 12 & 63];
        *o++ = i + 1 < n ? abc[v >> 6 & 63] : '=';
        *o++ = i + 2 < n ? abc[v & 63] : '=';
    }
    *o = 0;
    return out;
}

/* POSTs api/login/token under the http root with Basic credentials and the MFA token, and returns
 * the HTTP status; a token in the JSON reply is copied to token. 0: the cloud was not reached. */
static int request_token(struct login_handle *h, char *token, size_t size) {
    char host[256], port[16] = "80", prefix[512] = "";
    if (h->root == NULL || sscanf(h->root, "http://%255[^:/]:%15[0-9]%511s", host, port, prefix) < 2) {
        if (h->root == NULL || sscanf(h->root, "http://%255[^:/]%511s", host, prefix) < 1) return 0;
    }
    struct addrinfo hints = { .ai_family = AF_UNSPEC, .ai_socktype = SOCK_STREAM }, *addr;
    if (getaddrinfo(host, port, &hints, &addr) != 0) return 0;
    int fd = socket(addr->ai_family, addr->ai_socktype, addr->ai_protocol);
    int connected = fd >= 0 && connect(fd, addr->ai_addr, addr->ai_addrlen) == 0;
    freeaddrinfo(addr);
    if (!connected) { if (fd >= 0) close(fd); return 0; }
    size_t n = strlen(h->username) + strlen(h->password) + 2;
    char *pair = malloc(n);
    snprintf(pair, n, "%s:%s", h->username, h->password);
    char *basic = base64(pair);
    char request[4096];
    int len = snprintf(request, sizeof request,
        "POST %sapi/login/token HTTP/1.0\r\nHost: %s:%s\r\nAuthorization: Basic %s\r\nX-MFA-Token: %s\r\n"
        "User-Agent: %s\r\nContent-Length: 0\r\n\r\n",
        *prefix ? prefix : "/", host, port, basic, h->mfa ? h->mfa : "", h->agent ? h->agent : "");
    free(pair);
    free(basic);
    int status = 0;
    if (len > 0 && len < (int) sizeof request && write(fd, request, len) == len) {
        char reply[8192];
        size_t got = 0;
        ssize_t r;
        while (got < sizeof reply - 1 && (r = read(fd, reply + got, sizeof reply - 1 - got)) > 0) got += r;
        reply[got] = 0;
        sscanf(reply, "HTTP/%*s %d", &status);
        char *t = strstr(reply, "\"token\":\"");
        if (t != NULL) {
            t += 9;
            size_t k = 0;
            while (t[k] && t[k] != '"' && k < size - 1) { token[k] = t[k]; k++; }
            token[k] = 0;
        }
    }
    close(fd);
    return status;
}

/* The login runs on a thread of its own and answers CloudAccount.onLoginDone(error, token): 0 with
 * the token, 1 (AuthFailed) when the cloud refused the credentials, 2 when it gave no token. */
static void *login_thread(void *arg) {
    struct login_handle *h = arg;
    char token[1024] = "";
    int status = request_token(h, token, sizeof token);
    int error = status == 200 && *token ? 0 : status == 401 || status == 403 ? 1 : 2;
    JNIEnv *env;
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    /* The handle may be deleted (deleteLoginHandler) as soon as the answer is given: it is not
     * touched after the call. */
    jobject account = h->account;
    h->account = NULL;
    jmethodID done = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, account), "onLoginDone", "(ILjava/lang/String;)V");
    (*env)->CallVoidMethod(env, account, done, error, (*env)->NewStringUTF(env, token));
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionDescribe(env);
    (*env)->DeleteGlobalRef(env, account);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

JNIEXPORT jlong JNICALL Java_net_rendadex_mobile_cloud_CloudAccount_getAuthToken(
        JNIEnv *env, jobject self, jstring username, jstring password) {
    struct login_handle *h = calloc(1, sizeof *h);
    keep(env, &h->username, username);
    keep(env, &h->password, password);
    pthread_mutex_lock(&strings);
    h->root = copy(api_root);
    h->mfa = copy(mfa_token);
    h->agent = copy(user_agent);
    live_handles[next_live++ % MAX_LOGINS] = h;
    pthread_mutex_unlock(&strings);
    h->account = (*env)->NewGlobalRef(env, self);
    (*env)->GetJavaVM(env, &vm);
    pthread_t thread;
    pthread_create(&thread, NULL, login_thread, h);
    pthread_detach(thread);
    return (jlong) (intptr_t) h;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_cloud_CloudAccount_deleteLoginHandler(
        JNIEnv *env, jobject self, jlong pointer) {
    struct login_handle *h = (struct login_handle *) (intptr_t) pointer;
    /* A handle is freed once: a pointer that is not a live handle is left alone. */
    int live = 0;
    pthread_mutex_lock(&strings);
    for (int i = 0; i < MAX_LOGINS; i++) if (h != NULL && live_handles[i] == h) { live_handles[i] = NULL; live = 1; }
    pthread_mutex_unlock(&strings);
    if (!live) return;
    free(h->username);
    free(h->password);
    free(h->root);
    free(h->mfa);
    free(h->agent);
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
/* The tables are used from the main thread, the status timer and the render threads. */
static pthread_mutex_t tables = PTHREAD_MUTEX_INITIALIZER;
static int play_audio, backchannel, debug_two_way;

/* Each controller's stream clock, as each has its own engine: the recorded position is
 * playback_time at since_ms, moving at speed while playing. */
struct clock { jobject controller; int paused, live, started; double speed; jlong playback_time, since_ms; };
static struct clock clocks[MAX_HANDLES];
static int next_clock;

static jlong now_ms(void) {
    struct timespec t;
    clock_gettime(CLOCK_REALTIME, &t);
    return (jlong) t.tv_sec * 1000 + t.tv_nsec / 1000000;
}

/* The calling controller's clock; a controller's first call takes the oldest slot. */
static struct clock *clock_of(JNIEnv *env, jobject self) {
    struct clock *c = NULL;
    pthread_mutex_lock(&tables);
    for (int i = 0; i < MAX_HANDLES && c == NULL; i++)
        if (clocks[i].controller != NULL && (*env)->IsSameObject(env, clocks[i].controller, self)) c = &clocks[i];
    if (c == NULL) {
        c = &clocks[next_clock++ % MAX_HANDLES];
        if (c->controller != NULL) (*env)->DeleteGlobalRef(env, c->controller);
        memset(c, 0, sizeof *c);
        c->controller = (*env)->NewGlobalRef(env, self);
        c->speed = 1.0;
    }
    pthread_mutex_unlock(&tables);
    return c;
}

/* -1: no stream has been started since the controller was set up or reset. */
static jlong position(struct clock *c) {
    return !c->started ? -1 : c->live ? now_ms() : c->paused ? c->playback_time : c->playback_time + (jlong) ((now_ms() - c->since_ms) * c->speed);
}

/* The position is fixed before the clock's pace changes. */
static void settle(struct clock *c) {
    c->playback_time = position(c);
    c->since_ms = now_ms();
}

/* Tells the controller its stream state (VideoController.onPlaybackStateChanged: 1 Started). */
static void report_state(JNIEnv *env, jobject self, int state) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onPlaybackStateChanged", "(I)V");
    (*env)->CallVoidMethod(env, self, m, state);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_init(JNIEnv *env, jobject self) {
    struct clock *c = clock_of(env, self);
    c->paused = 0; play_audio = 0; c->live = 0; c->started = 0; c->speed = 1.0; c->playback_time = 0;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_reset(JNIEnv *env, jobject self) {
    struct clock *c = clock_of(env, self);
    c->live = 0; c->paused = 0; c->started = 0;
}

JNIEXPORT jint JNICALL Java_net_rendadex_mobile_ui_player_VideoController_createStreamController(
        JNIEnv *env, jobject self, jstring device_json, jstring camera_json) {
    int found = 0;
    pthread_mutex_lock(&tables);
    for (int h = 1; h < MAX_HANDLES && !found; h++) {
        if (!streams[h].used) {
            streams[h].used = 1;
            keep(env, &streams[h].device_json, device_json);
            keep(env, &streams[h].camera_json, camera_json);
            found = h;
        }
    }
    pthread_mutex_unlock(&tables);
    return found;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_destroyStreamController(
        JNIEnv *env, jobject self, jint h) {
    if (h <= 0 || h >= MAX_HANDLES) return;
    pthread_mutex_lock(&tables);
    free(streams[h].device_json);
    free(streams[h].camera_json);
    memset(&streams[h], 0, sizeof streams[h]);
    pthread_mutex_unlock(&tables);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_setPaused(JNIEnv *env, jobject self, jboolean p) {
    struct clock *c = clock_of(env, self);
    settle(c); c->paused = p;
}
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_setAudioPlayback(JNIEnv *env, jobject self, jboolean a) { play_audio = a; }
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_startLive(JNIEnv *env, jobject self) {
    struct clock *c = clock_of(env, self);
    c->live = 1; c->started = 1; c->paused = 0; report_state(env, self, 1);
}
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_startAt(JNIEnv *env, jobject self, jlong t) {
    struct clock *c = clock_of(env, self);
    c->live = 0; c->started = 1; c->playback_time = t; c->since_ms = now_ms(); report_state(env, self, 1);
}
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_setSpeed(JNIEnv *env, jobject self, jdouble s) {
    struct clock *c = clock_of(env, self);
    settle(c); c->speed = s;
}
/* A step moves the recorded position by one second. */
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_stepForward(JNIEnv *env, jobject self) {
    struct clock *c = clock_of(env, self);
    if (!c->live) { settle(c); c->playback_time += 1000; }
}
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_stepBackward(JNIEnv *env, jobject self) {
    struct clock *c = clock_of(env, self);
    if (!c->live) { settle(c); c->playback_time -= 1000; }
}
JNIEXPORT jlong JNICALL Java_net_rendadex_mobile_ui_player_VideoController_getPlaybackTime(JNIEnv *env, jobject self) { return position(clock_of(env, self)); }

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_setBackchannelEnabled(
        JNIEnv *env, jobject self, jboolean enabled, jstring device_json, jobjectArray camera_ids) {
    backchannel = enabled && (*env)->GetArrayLength(env, camera_ids) > 0;
    /* An opened channel is ready at once (VideoController.onBackchannelReady). */
    if (backchannel) {
        jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onBackchannelReady", "()V");
        (*env)->CallVoidMethod(env, self, m);
    }
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_destroyBackchannel(JNIEnv *env, jobject self) { backchannel = 0; }

/* While a stream controller of the device is open: 2 if the device is reached through the cloud
 * (CloudConn), else 1; else 0. */
JNIEXPORT jint JNICALL Java_net_rendadex_mobile_ui_player_VideoController_getConnectionType(
        JNIEnv *env, jobject self, jstring device_id) {
    const char *id = (*env)->GetStringUTFChars(env, device_id, NULL);
    int found = 0;
    pthread_mutex_lock(&tables);
    for (int h = 1; h < MAX_HANDLES && !found; h++)
        if (streams[h].used && streams[h].device_json && strstr(streams[h].device_json, id) != NULL)
            found = strstr(streams[h].device_json, "\"connectionType\":\"CloudConn\"") != NULL ? 2 : 1;
    pthread_mutex_unlock(&tables);
    (*env)->ReleaseStringUTFChars(env, device_id, id);
    return found;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoController_removeDeviceLogin(
        JNIEnv *env, jobject self, jstring device_id) {
}

JNIEXPORT jint JNICALL Java_net_rendadex_mobile_ui_player_VideoPane_createVideoDisplay(
        JNIEnv *env, jobject self, jint stream, jobject surface, jstring camera_id, jboolean has_audio) {
    int found = 0;
    pthread_mutex_lock(&tables);
    for (int h = 1; h < MAX_HANDLES && !found; h++) {
        if (!displays[h].used) {
            displays[h].used = 1;
            displays[h].stream = stream;
            displays[h].has_audio = has_audio;
            keep(env, &displays[h].camera_id, camera_id);
            found = h;
        }
    }
    pthread_mutex_unlock(&tables);
    return found;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoPane_destroyVideoDisplay(JNIEnv *env, jobject self, jint h) {
    if (h <= 0 || h >= MAX_HANDLES) return;
    pthread_mutex_lock(&tables);
    free(displays[h].camera_id);
    memset(&displays[h], 0, sizeof displays[h]);
    pthread_mutex_unlock(&tables);
}

/* A running display has media: VideoPane.onVideoStatusChanged(MediaPresent). */
JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoPane_runRenderLoop(JNIEnv *env, jobject self, jint h) {
    if (h <= 0 || h >= MAX_HANDLES || !displays[h].used) return;
    displays[h].rendering = 1;
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onVideoStatusChanged", "(II)V");
    (*env)->CallVoidMethod(env, self, m, 2, 0);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoPane_stopRenderLoop(JNIEnv *env, jobject self, jint h) {
    if (h > 0 && h < MAX_HANDLES) displays[h].rendering = 0;
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_player_VideoPane_destroyAudioRenderer(JNIEnv *env, jobject self, jstring camera_id) {
    const char *id = (*env)->GetStringUTFChars(env, camera_id, NULL);
    pthread_mutex_lock(&tables);
    for (int h = 1; h < MAX_HANDLES; h++)
        if (displays[h].used && displays[h].camera_id && strcmp(displays[h].camera_id, id) == 0) displays[h].has_audio = 0;
    pthread_mutex_unlock(&tables);
    (*env)->ReleaseStringUTFChars(env, camera_id, id);
}

JNIEXPORT void JNICALL Java_net_rendadex_mobile_ui_SupportToolsActivity_setDebugTwoWay(JNIEnv *env, jobject self, jboolean enabled) {
    debug_two_way = enabled;
}
