/*
 * Stand-in for the social sites and services that the downloaders read (they can't be reached
 * from here). It serves, over HTTPS, the files of a folder laid out as <folder>/<host>/<path>
 * (a folder path serves its index.html), for GET and POST alike. The app's own URLs stay as
 * written: stubs/sites/hosts points the site host names at this machine (-Djdk.net.hosts.file),
 * and the certificate of target/sites.p12 (made by the build with keytool) is trusted through
 * -Djavax.net.ssl.trustStore.
 *
 * Run: java -cp target/classes sites.SitesServer 443 src/test/resources/sites target/sites.p12
 */
package sites;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SitesServer {
    public static final String PASSWORD = "changeit";
    private final HttpsServer server;

    public SitesServer(int port, Path folder, Path keyStore) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            Path file = folder.resolve(host + exchange.getRequestURI().getPath()).normalize();
            if (Files.isDirectory(file)) {
                file = file.resolve("index.html");
            }
            exchange.getRequestBody().readAllBytes();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : file.toString().endsWith(".json") ? "application/json" : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        new SitesServer(Integer.parseInt(args[0]), Paths.get(args[1]).toAbsolutePath(), Paths.get(args[2]));
        System.out.println("Sites stand-in on port " + args[0] + " serving " + args[1]);
    }
}
