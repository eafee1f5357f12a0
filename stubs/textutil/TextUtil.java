// Stand-in for the SDK's text helper: only the member this app calls.
package textutil;

public class TextUtil {
    /** null becomes "", anything else is trimmed. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }
}
