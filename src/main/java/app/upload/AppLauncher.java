package app.upload;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvanix.fish.managers.AppManager;
import com.ralvanix.fish.ui.main.FirstActivity;
import com.ralvanix.fish.ui.push.PushHandlerActivity;

import java.util.List;

/**
 * Opens the app from outside (a push): fresh when nothing else runs, else brings it to the front.
 */
public class AppLauncher {

    /** No screen of the app is alive: start it from its first screen. */
    public static void launchFresh(Context context) {
        FirstActivity.Companion.startAction(context);
    }

    /** The app is alive: bring its top screen (below the push handler) back to the front. */
    public static void bringToFront(Context context) {
        List<AppCompatActivity> stack = AppManager.getInstance().mActivityStack;
        if (stack != null) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                AppCompatActivity activity = stack.get(i);
                if (activity == null || activity.isFinishing() || activity instanceof PushHandlerActivity) continue;
                Intent intent = new Intent(context, activity.getClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return;
            }
        }
        launchFresh(context);
    }
}
