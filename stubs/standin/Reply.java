// A stand-in of the app's server: the JSON answer of StandInServer, shaped like the app's beans.
package standin;

import java.util.LinkedHashMap;

/** Code (0 = success) and Mess, as every response bean reads them, plus the bean's own fields. */
public class Reply extends LinkedHashMap<String, Object> {

    private Reply(int code, String mess) {
        put("Code", code);
        put("Mess", mess);
    }

    public static Reply ok(String mess) {
        return new Reply(0, mess);
    }

    public static Reply error(int code, String mess) {
        return new Reply(code, mess);
    }

    public Reply with(String key, Object value) {
        put(key, value);
        return this;
    }
}
