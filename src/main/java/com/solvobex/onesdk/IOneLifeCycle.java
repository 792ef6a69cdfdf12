/*
 * OneSDK calls these on every registered channel in registration order, and true from
 * onActivityResult or onBackPressed stops that event reaching later channels.
 */
package com.solvobex.onesdk;

import android.content.Intent;
import android.os.Bundle;

/**
 * Activity lifecycle hooks that OneSDK forwards to what registers with it.
 */
public interface IOneLifeCycle {
    void onCreate(Bundle bundle);

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void onStop();

    void onNewIntent(Intent intent);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();
}
