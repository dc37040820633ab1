// Stand-in for the JPush push SDK: no push service runs here; setting an alias and tags always succeeds.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private JPushInterface() {
    }

    /** Does nothing: the stand-in writes no logs of its own. */
    public static void setDebugMode(boolean debug) {
    }

    /** Does nothing: there is no push service to connect to. */
    public static void init(Context context) {
    }

    /** Answers the callback at once with code 0 (success), handing back the alias and tags given. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
            TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
