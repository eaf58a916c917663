// A stand-in of the app's server: one request to StandInServer, decoded the way the app encodes it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The parameters of a request: form field A is Base64 of the JSON of the app's parameter map with
 * the app's Contants.URLKey appended; other form or query fields and the text parts of a multipart
 * upload are taken as they are, file parts are kept in {@link #files}. The Authorization header
 * (a one-way signature) is accepted and not checked.
 */
public class Request {

    /** The suffix the app appends to field A (its Contants.URLKey). */
    static final String URL_KEY = "SHVhTGFvQXBp";

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final String path;
    public final JsonObject params = new JsonObject();
    public final Map<String, Part> files = new HashMap<>();

    /** An uploaded file part. */
    public static class Part {
        public final String filename;
        public final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    Request(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        readForm(ex.getRequestURI().getRawQuery());
        if (type.startsWith("multipart/")) {
            readParts(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            readForm(body);
        }
    }

    /** A parameter as text (numbers as written), or null when absent. */
    public String param(String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A number parameter, or def when absent or empty. */
    public int intParam(String key, int def) {
        String v = param(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    private void readForm(String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (key.equals("A")) {
                String b64 = value.endsWith(URL_KEY) ? value.substring(0, value.length() - URL_KEY.length()) : value;
                JsonObject json = new JsonParser().parse(new String(Base64.getDecoder().decode(b64.trim()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) params.add(e.getKey(), e.getValue());
            } else {
                params.addProperty(key, value);
            }
        }
    }

    private void readParts(String body, String boundary) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            Matcher file = FILENAME.matcher(head);
            if (file.find()) {
                files.put(name.group(1), new Part(file.group(1), content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                params.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
