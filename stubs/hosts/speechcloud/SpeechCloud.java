// Stand-in for Ali's speech cloud behind SpeechRecognizerUtils (nls-sdk-transcriber): its token service and its
// real-time transcription over WebSocket, an okhttp MockWebServer that reads the audio's DTMF tones as the text.
package speechcloud;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import dtmf.DtmfDetector;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public class SpeechCloud {
    /** A sentence ends after this much silence, or as long without audio. */
    static final int PAUSE_MS = 800;
    /** How long an answer to StartTranscription takes, as over a network. */
    static final int NETWORK_DELAY_MS = 100;
    /** Names of the client's messages, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final String accessKeyId;
    private final String token = UUID.randomUUID().toString();
    private final MockWebServer server = new MockWebServer();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

    /** Listens on the port of the setting ali.nls.gateway (that of ali.nls.token.host too); takes that access key. */
    public SpeechCloud(String accessKeyId) throws IOException {
        this.accessKeyId = accessKeyId;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/ws/v1")) {
                    return token.equals(request.getHeader("X-NLS-Token"))
                            ? new MockResponse().withWebSocketUpgrade(new Transcription())
                            : new MockResponse().setResponseCode(403);
                }
                if (!accessKeyId.equals(request.getRequestUrl().queryParameter("AccessKeyId"))) {
                    return new MockResponse().setResponseCode(404).setBody("{\"Code\":\"InvalidAccessKeyId.NotFound\"}");
                }
                return new MockResponse().setBody("{\"Token\":{\"Id\":\"" + token + "\",\"ExpireTime\":"
                        + (System.currentTimeMillis() / 1000 + 86400) + "}}");
            }
        });
        server.start(URI.create(System.getProperty("ali.nls.gateway")).getPort());
    }

    /** One transcription task: StartTranscription, binary PCM, StopTranscription. */
    private class Transcription extends WebSocketListener {
        private WebSocket socket;
        private String taskId;
        private DtmfDetector detector;
        private ScheduledFuture<?> pause;
        private int index;

        @Override
        public synchronized void onMessage(WebSocket webSocket, String text) {
            JSONObject header = JSONObject.parseObject(text).getJSONObject("header");
            requests.add(header.getString("name"));
            socket = webSocket;
            taskId = header.getString("task_id");
            if ("StartTranscription".equals(header.getString("name"))) {
                detector = new DtmfDetector(PAUSE_MS, (t, last) -> {
                    JSONObject payload = new JSONObject();
                    payload.put("index", ++index);
                    payload.put("result", t);
                    send(last ? "SentenceEnd" : "TranscriptionResultChanged", payload);
                });
                // answered after a network's delay: the SDK's start() sets up its wait only after sending the
                // request, so an answer at once can come before that wait and be missed
                timer.schedule(() -> send("TranscriptionStarted", new JSONObject()), NETWORK_DELAY_MS, TimeUnit.MILLISECONDS);
            } else if ("StopTranscription".equals(header.getString("name"))) {
                silence();
                send("TranscriptionCompleted", new JSONObject());
            }
        }

        @Override
        public synchronized void onMessage(WebSocket webSocket, ByteString bytes) {
            if (detector == null) return;
            detector.feed(bytes.toByteArray(), bytes.size());
            if (pause != null) pause.cancel(false);
            pause = timer.schedule(this::silence, PAUSE_MS, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
        }

        /** No more audio: as if PAUSE_MS of silence came. */
        private synchronized void silence() {
            if (detector != null) detector.feed(new byte[PAUSE_MS * 32], PAUSE_MS * 32);
        }

        private void send(String name, JSONObject payload) {
            JSONObject header = new JSONObject();
            header.put("namespace", "SpeechTranscriber");
            header.put("name", name);
            header.put("status", 20000000);
            header.put("status_text", "Gateway:SUCCESS:Success.");
            header.put("task_id", taskId);
            header.put("message_id", UUID.randomUUID().toString().replace("-", ""));
            JSONObject message = new JSONObject();
            message.put("header", header);
            message.put("payload", payload);
            socket.send(message.toJSONString());
        }
    }

    public void shutdown() throws IOException {
        timer.shutdownNow();
        server.shutdown();
    }
}
