// Stand-in for the SDK's JSON serializer: hands on to Gson.
package json;

import com.google.gson.Gson;

public class JsonSerializer {
    public static String serialize(Object o) {
        return new Gson().toJson(o);
    }
}
