/*
 * Stand-in for the shop's server (shop.example/public/androidApp/*.php and /uploads/...), which
 * can't be had here. It serves the catalog in stubs/catalog.json on 127.0.0.1, where the hosts file
 * stubs/hosts sends shop.example: over http on port 80 and over https on port 443, with a
 * certificate for shop.example that keytool makes in target/shop-stub.p12 and that this JVM is set
 * to trust. It answers every image path with a small PNG of one colour, and records each order
 * posted to test_orders.php as one JSON line in target/shop-orders.jsonl.
 */
package shopstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ShopServer {
    public static final File ORDERS = new File("target/shop-orders.jsonl");
    private static final File KEYS = new File("target/shop-stub.p12");
    private static final char[] PASSWORD = "shopstub".toCharArray();
    private static HttpServer server;
    private static JsonObject catalog;

    /** Starts the server once; a server that another class loader of this JVM started is kept. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try (FileReader reader = new FileReader("stubs/catalog.json")) {
            catalog = JsonParser.parseReader(reader).getAsJsonObject();
        }
        SSLContext tls = tls();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        HttpsServer secure;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException alreadyServing) {
            return;
        }
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer each : new HttpServer[]{server, secure}) {
            each.setExecutor(Executors.newFixedThreadPool(4));
            each.createContext("/", ShopServer::handle);
            each.start();
        }
    }

    /** Serves and trusts the stand-in's own certificate for shop.example, made once by keytool. */
    private static SSLContext tls() throws IOException {
        try {
            if (!KEYS.exists()) {
                KEYS.getParentFile().mkdirs();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-keystore", KEYS.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD),
                        "-alias", "shop", "-keyalg", "RSA", "-dname", "CN=shop.example", "-ext", "SAN=dns:shop.example",
                        "-validity", "3650").inheritIO().start();
                if (keytool.waitFor() != 0) throw new IOException("keytool could not make " + KEYS);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(KEYS)) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** The colour of the PNG served for an image path, the same for "/x" and "//x". */
    private static int colorOf(String path) {
        return 0xFF000000 | (path.replaceAll("^/+", "").hashCode() & 0xFFFFFF);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // The app asks for images as "//uploads/...", which a URI would read as a host: take it whole.
        String path = exchange.getRequestURI().toString().replaceAll("\\?.*", "");
        String page = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (path.startsWith("/public/androidApp/")) {
            String answer = answer(page, form);
            reply(exchange, answer == null ? 404 : 200, "text/html; charset=utf-8",
                    (answer == null ? "No such page" : answer).getBytes(StandardCharsets.UTF_8));
        } else if (path.contains("/uploads/")) {
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, colorOf(path));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            reply(exchange, 200, "image/png", png.toByteArray());
        } else {
            reply(exchange, 404, "text/plain", "No such page".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String answer(String page, Map<String, String> form) throws IOException {
        JsonArray products = catalog.getAsJsonArray("products");
        JsonArray contents = new JsonArray();
        switch (page) {
            case "get_category.php":
                contents = catalog.getAsJsonArray("categories");
                break;
            case "get_products.php":
                for (JsonElement product : products) {
                    if (product.getAsJsonObject().get("cat_id").getAsString().equals(form.get("catId"))) contents.add(product);
                }
                break;
            case "get_recent.php":
                for (int i = products.size() - 1; i >= 0; i--) contents.add(products.get(i));
                break;
            case "get_product_image.php":
                for (JsonElement image : group("images", form.get("productId"))) {
                    JsonObject entry = new JsonObject();
                    entry.add("otherImage", image);
                    contents.add(entry);
                }
                break;
            case "get_product_size.php":
                contents = group("sizes", form.get("sizeCode"));
                break;
            case "get_product_color.php":
                contents = group("colors", form.get("colorCode"));
                break;
            case "test_orders.php":
                return order(form);
            default:
                return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("contents", contents);
        return answer.toString();
    }

    private static JsonArray group(String name, String key) {
        JsonElement group = key == null ? null : catalog.getAsJsonObject(name).get(key);
        return group == null ? new JsonArray() : group.getAsJsonArray();
    }

    private static synchronized String order(Map<String, String> form) throws IOException {
        JsonObject order = new JsonObject();
        try {
            order.add("cart", JsonParser.parseString(form.get("cart")).getAsJsonArray());
            order.add("sales", JsonParser.parseString(form.get("sales")).getAsJsonObject());
        } catch (RuntimeException e) {
            return "Error: an order needs cart (a JSON array) and sales (a JSON object)";
        }
        ORDERS.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(ORDERS, StandardCharsets.UTF_8, true)) {
            writer.write(new Gson().toJson(order) + "\n");
        }
        return "Successfull";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The orders recorded so far, oldest first. */
    public static List<JsonObject> orders() throws IOException {
        List<JsonObject> orders = new ArrayList<>();
        if (ORDERS.exists()) {
            for (String line : java.nio.file.Files.readAllLines(ORDERS.toPath())) {
                orders.add(JsonParser.parseString(line).getAsJsonObject());
            }
        }
        return orders;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
