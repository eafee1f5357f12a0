package util;

import android.content.Context;

import app.BaseApplication;

/**
 * Conversation titles: 0 is the home chat, 1-12 the create topics, 201-216 the personas. The
 * texts are the string resources conv_title_N, shared with the layouts' cells.
 */
public class TitleUtils {
    public static String getConvTitle(int convId) {
        Context context = BaseApplication.getInstance();
        int resId = context.getResources().getIdentifier("conv_title_" + convId, "string", context.getPackageName());
        return resId == 0 ? "" : context.getString(resId);
    }
}
