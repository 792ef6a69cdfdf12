/*
 * Stand-in for the Cocos2d-x engine's activity, which is not part of this project. It gives only
 * what the project calls: the game view's container, the running activity, and one background
 * thread in place of the engine's GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;
    private static final ExecutorService sGLThread = Executors.newSingleThreadExecutor();

    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public static Context getContext() {
        return sContext;
    }

    public void runOnGLThread(Runnable runnable) {
        // Runs tasks on one plain executor thread, unlike Cocos2d-x, which queues them on its
        // GLSurfaceView's render thread.
        sGLThread.execute(runnable);
    }
}
