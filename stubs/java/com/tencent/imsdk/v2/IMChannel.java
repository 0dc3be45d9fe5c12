// Stand-in for the Tencent IM SDK (V2TIM): its link to the IM service, here the backend stand-in's /im/ paths.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests run one after another on a worker thread; their answers, and the events a poller thread fetches for
 * the logged-in user, reach the app's callbacks and listeners on the main thread. The service's address is the
 * system property backend.url.
 */
final class IMChannel {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_LOGIN_KICKED_OFF_BY_OTHER = 6208;
    static final int ERR_SDK_COMM_FILE_NOT_FOUND = 7004;
    static final int ERR_SDK_NET_DISCONNECT = 9508;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final IMChannel INSTANCE = new IMChannel();

    final Gson gson = new Gson();
    private final OkHttpClient http = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> daemon(r, "im-worker"));
    private Handler main;

    volatile boolean inited;
    volatile String session;
    volatile String loginUser;
    volatile int status = V2TIMManager.V2TIM_STATUS_LOGOUT;
    volatile V2TIMSDKListener sdkListener;
    final Set<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArraySet<>();
    final Set<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArraySet<>();
    final Set<V2TIMGroupListener> groupListeners = new CopyOnWriteArraySet<>();

    interface Work<T> {
        T run() throws Failure, IOException;
    }

    interface Reader<T> {
        T read(JsonElement data);
    }

    static final class Failure extends Exception {
        final int code;

        Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static IMChannel get() {
        return INSTANCE;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    synchronized void onMain(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    /** Posts path with the session on the worker thread; cb gets the answer read by reader. */
    <T> void request(String path, JsonObject body, Reader<T> reader, V2TIMValueCallback<T> cb) {
        run(() -> reader.read(post(path, withSession(body))), cb);
    }

    <T> void run(Work<T> work, V2TIMValueCallback<T> cb) {
        if (!inited) {
            fail(cb, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        worker.execute(() -> {
            try {
                answer(cb, work.run());
            } catch (Failure f) {
                fail(cb, f.code, f.getMessage());
            } catch (IOException | RuntimeException e) {
                fail(cb, ERR_SDK_NET_DISCONNECT, String.valueOf(e));
            }
        });
    }

    <T> void answer(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) {
            onMain(() -> cb.onSuccess(value));
        }
    }

    void fail(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) {
            onMain(() -> cb.onError(code, desc));
        }
    }

    /** A value callback for a callback without a value. */
    static V2TIMValueCallback<Object> plain(V2TIMCallback cb) {
        return cb == null ? null : new V2TIMValueCallback<Object>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(Object o) {
                cb.onSuccess();
            }
        };
    }

    JsonObject withSession(JsonObject body) throws Failure {
        String s = session;
        if (s == null) {
            throw new Failure(ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        body.addProperty("session", s);
        return body;
    }

    JsonElement post(String path, JsonObject body) throws IOException, Failure {
        return call(new Request.Builder().url(baseUrl() + path).post(RequestBody.create(gson.toJson(body), JSON)));
    }

    /** Uploads the element's local file to the IM service, which answers the file's address. */
    void upload(V2TIMElem elem) throws IOException, Failure {
        File f = new File(elem.pendingUpload());
        if (!f.isFile()) {
            throw new Failure(ERR_SDK_COMM_FILE_NOT_FOUND, "file not found: " + f);
        }
        byte[] data = Files.readAllBytes(f.toPath());
        // The real SDK uploads files to Tencent's side; here the whole file is read into memory
        // and posted as one octet-stream body to /im/upload, with the session in the query string,
        // and the answered url and byte count are stored on the element.
        HttpUrl url = HttpUrl.get(baseUrl() + "/im/upload").newBuilder()
                .addQueryParameter("session", withSession(new JsonObject()).get("session").getAsString())
                .addQueryParameter("name", f.getName()).build();
        JsonElement answer = call(new Request.Builder().url(url)
                .post(RequestBody.create(data, MediaType.get("application/octet-stream"))));
        elem.uploaded(answer.getAsJsonObject().get("url").getAsString(), data.length);
    }

    private JsonElement call(Request.Builder request) throws IOException, Failure {
        try (Response res = http.newCall(request.build()).execute()) {
            JsonObject env = gson.fromJson(res.body().string(), JsonObject.class);
            int code = env.get("code").getAsInt();
            if (code != 200) {
                throw new Failure(code, env.get("message").isJsonNull() ? "" : env.get("message").getAsString());
            }
            return env.get("data");
        }
    }

    /**
     * Unlike the real SDK, which connects to Tencent's IM servers, every request and upload here
     * goes to this address: the system property backend.url or, when it is unset, the local
     * default.
     */
    private static String baseUrl() {
        return System.getProperty("backend.url", "http://127.0.0.1:8089");
    }

    <T> List<T> list(JsonElement data, Class<T> type) {
        List<T> out = gson.fromJson(data, TypeToken.getParameterized(List.class, type).getType());
        return out == null ? new ArrayList<>() : out;
    }

    V2TIMMessage message(JsonElement data) {
        V2TIMMessage m = gson.fromJson(data, V2TIMMessage.class);
        return m == null ? null : m.seenBy(loginUser);
    }

    List<V2TIMMessage> messages(JsonElement data) {
        List<V2TIMMessage> out = list(data, V2TIMMessage.class);
        for (V2TIMMessage m : out) {
            m.seenBy(loginUser);
        }
        return out;
    }

    // ---- login and events ----

    void login(String userID, String userSig, V2TIMCallback cb) {
        run(() -> {
            status = V2TIMManager.V2TIM_STATUS_LOGINING;
            JsonObject body = new JsonObject();
            body.addProperty("userID", userID);
            body.addProperty("userSig", userSig);
            try {
                String s = post("/im/login", body).getAsJsonObject().get("session").getAsString();
                loginUser = userID;
                session = s;
                status = V2TIMManager.V2TIM_STATUS_LOGINED;
                // Unlike the real SDK, which gets its events from Tencent's servers, each login
                // here starts a daemon thread that polls /im/poll for its own session; the loop
                // and each dispatch check that this session is still current, so an earlier poller
                // stops delivering once a later login or a logout replaces it.
                daemon(() -> poll(s), "im-poll").start();
                return null;
            } catch (Failure | IOException | RuntimeException e) {
                status = session == null ? V2TIMManager.V2TIM_STATUS_LOGOUT : V2TIMManager.V2TIM_STATUS_LOGINED;
                throw e;
            }
        }, plain(cb));
    }

    void logout(V2TIMCallback cb) {
        run(() -> {
            if (session != null) {
                try {
                    post("/im/logout", withSession(new JsonObject()));
                } finally {
                    signedOut(session);
                }
            }
            return null;
        }, plain(cb));
    }

    private void signedOut(String s) {
        if (s != null && s.equals(session)) {
            session = null;
            loginUser = null;
            status = V2TIMManager.V2TIM_STATUS_LOGOUT;
        }
    }

    /** Fetches the events of session s until it ends, waiting up to a second on each request. */
    private void poll(String s) {
        while (s.equals(session)) {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("session", s);
                body.addProperty("wait", 1000);
                for (JsonElement e : post("/im/poll", body).getAsJsonArray()) {
                    onMain(() -> dispatch(s, e.getAsJsonObject()));
                }
            } catch (Failure f) {
                if (f.code == ERR_LOGIN_KICKED_OFF_BY_OTHER) {
                    onMain(() -> {
                        if (s.equals(session)) {
                            signedOut(s);
                            V2TIMSDKListener l = sdkListener;
                            if (l != null) {
                                l.onKickedOffline();
                            }
                        }
                    });
                    return;
                }
                if (f.code == ERR_SDK_NOT_LOGGED_IN) {
                    signedOut(s);
                    return;
                }
                pause();
            } catch (IOException | RuntimeException e) {
                pause();
            }
        }
    }

    private static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void dispatch(String s, JsonObject ev) {
        if (!s.equals(session)) {
            return;
        }
        String groupID = ev.has("groupID") && !ev.get("groupID").isJsonNull() ? ev.get("groupID").getAsString() : null;
        switch (ev.get("kind").getAsString()) {
            case "msg":
                V2TIMMessage m = message(ev.get("msg"));
                for (V2TIMAdvancedMsgListener l : msgListeners) {
                    l.onRecvNewMessage(m);
                }
                dispatchSimple(m, ev.getAsJsonObject("msg"));
                break;
            case "receipt":
                List<V2TIMMessageReceipt> receipts =
                        Collections.singletonList(gson.fromJson(ev, V2TIMMessageReceipt.class));
                for (V2TIMAdvancedMsgListener l : msgListeners) {
                    l.onRecvC2CReadReceipt(receipts);
                }
                break;
            case "memberEnter":
                List<V2TIMGroupMemberInfo> entered = Collections.singletonList(member(ev));
                for (V2TIMGroupListener l : groupListeners) {
                    l.onMemberEnter(groupID, entered);
                }
                break;
            case "memberLeave":
                for (V2TIMGroupListener l : groupListeners) {
                    l.onMemberLeave(groupID, member(ev));
                }
                break;
            case "dismissed":
                for (V2TIMGroupListener l : groupListeners) {
                    l.onGroupDismissed(groupID, member(ev));
                }
                break;
            case "custom":
                byte[] data = gson.fromJson(ev.get("data"), byte[].class);
                for (V2TIMGroupListener l : groupListeners) {
                    l.onReceiveRESTCustomData(groupID, data);
                }
                break;
            default:
                break;
        }
    }

    private void dispatchSimple(V2TIMMessage m, JsonObject raw) {
        int type = m.getElemType();
        if (type != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && type != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }
        String text = type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? m.getTextElem().getText() : null;
        byte[] data = type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM ? m.getCustomElem().getData() : null;
        JsonObject who = new JsonObject();
        who.add("userID", raw.get("sender"));
        who.add("nickName", raw.get("nickName"));
        who.add("faceUrl", raw.get("faceUrl"));
        for (V2TIMSimpleMsgListener l : simpleListeners) {
            if (m.getGroupID() == null) {
                V2TIMUserInfo sender = gson.fromJson(who, V2TIMUserInfo.class);
                if (text != null) {
                    l.onRecvC2CTextMessage(m.getMsgID(), sender, text);
                } else {
                    l.onRecvC2CCustomMessage(m.getMsgID(), sender, data);
                }
            } else {
                V2TIMGroupMemberInfo sender = gson.fromJson(who, V2TIMGroupMemberInfo.class);
                if (text != null) {
                    l.onRecvGroupTextMessage(m.getMsgID(), m.getGroupID(), sender, text);
                } else {
                    l.onRecvGroupCustomMessage(m.getMsgID(), m.getGroupID(), sender, data);
                }
            }
        }
    }

    private V2TIMGroupMemberInfo member(JsonObject ev) {
        return gson.fromJson(ev.get("member"), V2TIMGroupMemberInfo.class);
    }

    void stop() {
        signedOut(session);
        inited = false;
    }
}
