package callback;

/**
 * Events of one streamed reply: onStart, then onChunk for each piece and onComplete; or
 * onSensitive, onNotice or onError in its place.
 */
public interface StreamChatCallback {
    void onStart();

    void onChunk(String data);

    void onSensitive(String data);

    void onNotice(String data);

    void onError(int code, String errorMsg);

    void onComplete();
}
