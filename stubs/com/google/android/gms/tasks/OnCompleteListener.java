/*
 * Stand-in for Google Play services' OnCompleteListener, which no registry here serves.
 */
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
