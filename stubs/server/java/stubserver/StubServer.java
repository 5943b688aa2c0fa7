/*
 * Stand-in for the app's own server (the *.example hosts) and for the outside hosts the app calls
 * (the coin price, the geoid file, the chat websocket). It is no real service's code: it answers
 * each call with the fields the app reads, keeping its data in memory while it runs (see Api).
 *
 * One small HTTP/1.1 server on plain sockets: HTTPS on 127.0.0.1:443 for every https:// and
 * wss:// host, plain HTTP on 127.0.0.1:80 for the http:// one. Requests are dispatched by path,
 * whatever the host; a websocket upgrade on either port goes to ChatRooms.
 * The host names resolve here through stubs/server/hosts and the certificate
 * (stubs/server/keystore.p12, made by stubs/server/make-cert.sh) is trusted through
 * stubs/server/truststore.p12:
 *   -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=stubs/server/truststore.p12
 *   -Djavax.net.ssl.trustStorePassword=changeit
 * Settings (system properties): stubserver.dir (default stubs/server), stubserver.httpsPort (443),
 * stubserver.httpPort (80), stubserver.ampEur (the coin's price in euro).
 */
package stubserver;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static boolean started;
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver-conn");
        t.setDaemon(true);
        return t;
    });
    static final Api API = new Api();
    static final ChatRooms CHAT = new ChatRooms();

    private StubServer() {
    }

    /** Starts both listeners once, on daemon threads, in this JVM. Later calls do nothing. */
    public static synchronized void start() {
        // one server for the JVM, also when several Robolectric sandboxes load this class
        if (started || System.getProperty("stubserver.running") != null) {
            return;
        }
        try {
            String dir = System.getProperty("stubserver.dir", "stubs/server");
            InetAddress local = InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1});
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(dir + "/keystore.p12")) {
                keys.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "changeit".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            ServerSocket https = tls.getServerSocketFactory().createServerSocket();
            ServerSocket http = new ServerSocket();
            bind(https, local, Integer.getInteger("stubserver.httpsPort", 443));
            bind(http, local, Integer.getInteger("stubserver.httpPort", 80));
            listen(https);
            listen(http);
            started = true;
            System.setProperty("stubserver.running", "true");
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("stand-in server could not start: " + e, e);
        }
    }

    /** Starts the server and keeps this process alive (the README's start command). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server listening on 127.0.0.1:"
                + Integer.getInteger("stubserver.httpsPort", 443) + " (https, wss) and 127.0.0.1:"
                + Integer.getInteger("stubserver.httpPort", 80) + " (http)");
        Thread.currentThread().join();
    }

    private static void bind(ServerSocket socket, InetAddress host, int port) throws IOException {
        socket.setReuseAddress(true);
        try {
            socket.bind(new InetSocketAddress(host, port));
        } catch (BindException e) {
            throw new BindException("port " + port + " is taken (another stand-in server running?): " + e.getMessage());
        }
    }

    private static void listen(ServerSocket server) {
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    WORKERS.execute(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        }, "stubserver-accept-" + server.getLocalPort());
        accept.setDaemon(true);
        accept.start();
    }

    /** One HTTP request as read from the socket. */
    static final class Request {
        String method;
        String path;
        String query = "";
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    /** One answer: status, content type and bytes. */
    static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Response json(int status, Object json) {
            return new Response(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(120_000);
            InputStream in = s.getInputStream();
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                Request req = read(in);
                if (req == null) {
                    return;
                }
                if ("websocket".equalsIgnoreCase(req.header("upgrade"))) {
                    out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                            + "Sec-WebSocket-Accept: " + acceptKey(req.header("sec-websocket-key")) + "\r\n\r\n")
                            .getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    s.setSoTimeout(0);
                    CHAT.run(in, out);
                    return;
                }
                Response res;
                try {
                    res = API.handle(req);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    res = Response.json(500, "{\"error\":-9,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
                }
                boolean close = "close".equalsIgnoreCase(req.header("connection"));
                out.write(("HTTP/1.1 " + res.status + " " + reason(res.status) + "\r\nContent-Type: " + res.type
                        + "\r\nContent-Length: " + res.body.length + "\r\nConnection: " + (close ? "close" : "keep-alive")
                        + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (!"HEAD".equals(req.method)) {
                    out.write(res.body);
                }
                out.flush();
                if (close) {
                    return;
                }
            }
        } catch (IOException e) {
            // the client went away or the TLS handshake failed; nothing to answer
        }
    }

    /** Reads one request; null at the end of the stream. */
    private static Request read(InputStream in) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) {
            line = readLine(in);
        }
        if (line == null) {
            return null;
        }
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("bad request line: " + line);
        }
        Request req = new Request();
        req.method = parts[0];
        String target = parts[1];
        int q = target.indexOf('?');
        req.path = q < 0 ? target : target.substring(0, q);
        req.query = q < 0 ? "" : target.substring(q + 1);
        for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
            int c = h.indexOf(':');
            if (c > 0) {
                req.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
            }
        }
        String length = req.header("content-length");
        if ("chunked".equalsIgnoreCase(req.header("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(in.readNBytes(size));
            }
            for (String trailer = readLine(in); trailer != null && !trailer.isEmpty(); trailer = readLine(in)) {
                // trailers are not used
            }
            req.body = body.toByteArray();
        } else if (length != null) {
            req.body = in.readNBytes(Integer.parseInt(length));
        }
        return req;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                if (line.size() == 0) {
                    return null;
                }
                throw new EOFException();
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static String acceptKey(String key) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
            return Base64.getEncoder().encodeToString(sha1);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 409: return "Conflict";
            default: return "Error";
        }
    }
}
