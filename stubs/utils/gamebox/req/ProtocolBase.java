package utils.gamebox.req;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the game-box request: it only logs the request it was asked to post.
 */
public class ProtocolBase {
    public static void postRequest(Activity activity) {
        Log.d("ProtocolBase", "postRequest " + activity.getClass().getSimpleName());
    }
}
