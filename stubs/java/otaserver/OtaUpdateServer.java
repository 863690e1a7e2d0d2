// Stand-in for the OTA cloud server of com.tordalia.sdk.dravoria.cloud.OtaCloudManager (a fixed
// address in the app, not reachable here): a small HTTP server on 127.0.0.1 that serves the update
// info and the files of one folder. Runs on the host JVM (tests), not on a device.
//   GET /api/ota/GetOTAFile?modelID=M  -> {"success":true,"data":{...}} for the newest file of the
//       folder named M_<version>.bin (version = the part after the last '_'), or
//       {"success":false,"message":"no update"} when the folder holds none for M.
//   GET /files/<name>                  -> the file's bytes.
package otaserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class OtaUpdateServer {
    private final File folder;
    private final HttpServer server;

    /** Serves {@code folder} on 127.0.0.1:{@code port} (0: any free port). */
    public OtaUpdateServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/ota/GetOTAFile", this::updateInfo);
        server.createContext("/files/", this::file);
        server.start();
    }

    /** The base URL, e.g. http://127.0.0.1:4501 */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void updateInfo(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String modelId = query != null && query.startsWith("modelID=") ? query.substring(8) : "";
        File newest = null;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(modelId + "_") && f.getName().endsWith(".bin")
                        && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", newest != null);
        if (newest == null) {
            response.addProperty("resultCode", "404");
            response.addProperty("message", "no update");
        } else {
            String name = newest.getName();
            JsonObject data = new JsonObject();
            data.addProperty("modelID", modelId);
            data.addProperty("fileName", name);
            data.addProperty("version", name.substring(name.lastIndexOf('_') + 1, name.length() - 4));
            data.addProperty("status", "1");
            data.addProperty("fileUrl", getBaseUrl() + "/files/" + name);
            data.addProperty("updateTime", String.valueOf(newest.lastModified()));
            response.addProperty("resultCode", "200");
            response.add("data", data);
        }
        send(exchange, 200, response.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File f = new File(folder, name);
        if (name.contains("/") || !f.isFile()) {
            send(exchange, 404, new byte[0]);
            return;
        }
        send(exchange, 200, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
