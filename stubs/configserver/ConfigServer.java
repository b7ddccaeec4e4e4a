/*
 * Stand-in for the app's config server (its address is hidden in the native "keys" library and is
 * not reachable from here). It answers every POST with the Base64 text of the AES/CBC/PKCS5
 * encryption of a config JSON file, with the key and IV that AppVideoDownloader holds, so that the
 * splash decrypts and parses it with its own code.
 *
 * Run: java -cp target/classes configserver.ConfigServer PORT stubs/configserver/app-config.json
 * then point the app at it with -Dkeys.adsUrl=http://127.0.0.1:PORT/
 */
package configserver;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ConfigServer {
    private final HttpServer server;

    /** Serves configJson at every path of 127.0.0.1:port (0 picks a free port). */
    public ConfigServer(int port, String configJson) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            int status;
            if ("POST".equals(exchange.getRequestMethod())) {
                body = encrypt(configJson).getBytes(StandardCharsets.UTF_8);
                status = 200;
            } else {
                body = "POST only".getBytes(StandardCharsets.UTF_8);
                status = 405;
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    static String encrypt(String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = AppVideoDownloader.keyA.getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(AppVideoDownloader.keyB.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv, 0, cipher.getBlockSize()));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        ConfigServer server = new ConfigServer(Integer.parseInt(args[0]), json);
        System.out.println("Config stand-in at " + server.url());
    }
}
