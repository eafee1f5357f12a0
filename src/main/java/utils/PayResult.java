package utils;

import android.text.TextUtils;

/**
 * Alipay's pay answer: resultStatus={..};result={..};memo={..}.
 */
public class PayResult {
    private static final String STATUS_KEY = "resultStatus={";

    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // A part ends where the next key begins, so braces and ';' inside a value stay in it.
        for (String part : rawResult.split(";(?=\\w+=\\{)")) {
            if (part.startsWith(STATUS_KEY) && part.endsWith("}")) {
                resultStatus = part.substring(STATUS_KEY.length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
