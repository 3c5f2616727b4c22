// Stand-in for the app's server (its WebSocket at WebSocketConst's path): an okhttp MockWebServer that takes the
// upgrade when x-auth decrypts with the private key matching the app's public key, then authorises the device.
// Over HTTP it answers the version check with the version it holds and keeps the log points it is sent.
package appserver;

import com.alibaba.fastjson.JSONObject;
import com.renralio.wrisound.app.AppConfig;
import com.renralio.wrisound.utils.AesUtils;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class AppServer {
    public int silentDuration = 90;
    public String aliAccessKeyId = "ali-id", aliAccessKeySecret = "ali-secret";
    /** The newest version that the version check answers; by default the app's own. */
    public volatile int versionCode = AppConfig.getVersionCode();
    public volatile String versionName = AppConfig.getVersionName();
    /** The version checks asked, and the log points sent (their JSON body, with the decrypted X-Device-Code as "deviceCode"), in order. */
    public final BlockingQueue<HttpUrl> versionChecks = new LinkedBlockingQueue<>();
    public final BlockingQueue<JSONObject> logPoints = new LinkedBlockingQueue<>();
    /** Device codes of the sockets opened, in order. */
    public final List<String> deviceCodes = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();
    /** The latest socket of each device code. */
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();

    /** Listens on the port of the setting wrisound.websocket.url. */
    public AppServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if ("GET".equals(request.getMethod()) && "/watch/app/version".equals(path)) {
                    versionChecks.add(request.getRequestUrl());
                    JSONObject info = new JSONObject();
                    info.put("versionCode", versionCode);
                    info.put("versionName", versionName);
                    info.put("downloadUrl", server.url("/app.apk").toString());
                    return answer(info);
                }
                if ("POST".equals(request.getMethod()) && "/watch/log/upload".equals(path)) {
                    JSONObject log = JSONObject.parseObject(request.getBody().readUtf8());
                    log.put("deviceCode", AesUtils.decrypt(request.getHeader("X-Device-Code")));
                    logPoints.add(log);
                    return answer(null);
                }
                if (!"/watch/ws".equals(path)) return new MockResponse().setResponseCode(404);
                String code = deviceCode(request.getHeader("x-auth"));
                if (code == null) return new MockResponse().setResponseCode(401);
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        sockets.put(code, webSocket);
                        deviceCodes.add(code);
                        send(code, "/watch/ws/auth", auth());
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int status, String reason) {
                        webSocket.close(status, null);
                    }
                });
            }
        });
        server.start(URI.create(System.getProperty("wrisound.websocket.url")).getPort());
    }

    /** An HTTP answer as HttpData reads it; the connection closes after it. */
    private static MockResponse answer(JSONObject data) {
        JSONObject body = new JSONObject();
        body.put("message", "ok");
        body.put("data", data);
        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_END).setBody(body.toJSONString());
    }

    /** The device code of a valid x-auth (RSA PKCS#1 of {"deviceCode","timestamp"}, Base64), else null. */
    private static String deviceCode(String xAuth) {
        try {
            String pem = new String(Files.readAllBytes(Paths.get("stubs/hosts/appserver/product-private.pem")))
                    .replaceAll("-----[A-Z ]+-----|\\s", "");
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem))));
            JSONObject auth = JSONObject.parseObject(new String(cipher.doFinal(Base64.getDecoder().decode(xAuth)), "UTF-8"));
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(auth.getString("timestamp"));
            return auth.getString("deviceCode");
        } catch (Exception e) {
            return null;
        }
    }

    /** silentDuration and the speech credentials, encrypted as AuthService decrypts them. */
    private JSONObject auth() {
        JSONObject ali = new JSONObject();
        ali.put("accessKeyId", aliAccessKeyId);
        ali.put("accessKeySecret", aliAccessKeySecret);
        JSONObject sdk = new JSONObject();
        for (String k : new String[]{"productId", "productKey", "productSecret", "androidSdkApiKey"}) sdk.put(k, k + "-1");
        JSONObject data = new JSONObject();
        data.put("silentDuration", silentDuration);
        data.put("aliAccessEncryption", AesUtils.encrypt(ali.toJSONString()));
        data.put("speechAndroidSdkEncryption", AesUtils.encrypt(sdk.toJSONString()));
        data.put("speechSdkEncryption", AesUtils.encrypt("{}"));
        return data;
    }

    public void error(String deviceCode, int code, String errMsg) {
        JSONObject data = new JSONObject();
        data.put("code", code);
        data.put("errMsg", errMsg);
        send(deviceCode, "/watch/ws/error", data);
    }

    public void offline(String deviceCode, String reasonCode) {
        JSONObject data = new JSONObject();
        data.put("reasonCode", reasonCode);
        data.put("errMsg", "offline");
        send(deviceCode, "/watch/ws/offline", data);
    }

    public void send(String deviceCode, String event, JSONObject data) {
        JSONObject message = new JSONObject();
        message.put("event", event);
        message.put("data", data);
        sockets.get(deviceCode).send(message.toJSONString());
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}
