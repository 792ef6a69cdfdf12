/*
 * Lets the caller hand the game a Runnable to run on its Java thread.
 */
package com.solvobex.onesdk;

public interface OneGameListener {
    void runOnJavaThread(Runnable r);
}
