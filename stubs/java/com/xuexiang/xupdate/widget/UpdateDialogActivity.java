// Stand-in for XUpdate (com.xuexiang.xupdate), which can't be had here: the screen that hosts the
// update prompt when the check was started from a non-Activity context (declare it in the manifest,
// e.g. with a translucent theme). It ends when the prompt goes away.
package com.xuexiang.xupdate.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.entity.UpdateEntity;

public class UpdateDialogActivity extends Activity {
    private static UpdateManager sManager;
    private static UpdateEntity sEntity;

    public static void show(Context context, UpdateManager manager, UpdateEntity entity) {
        sManager = manager;
        sEntity = entity;
        try {
            context.startActivity(new Intent(context, UpdateDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            Log.e("XUpdate", "UpdateDialogActivity is not declared in the manifest; no prompt", e);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sManager == null || sEntity == null) { finish(); return; }
        sManager.showPrompt(this, sEntity, true);
    }

    @Override public void onBackPressed() {
        if (sEntity != null && sEntity.isForce()) return;
        super.onBackPressed();
    }
}
