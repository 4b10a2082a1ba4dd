/*
 * Receives ad events and ignores all of them, keeping the Context given at construction.
 */
package it.mg.android.quiz;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every error code falls to the default branch, which does nothing.
        switch (errorCode) {
            default:
                break;
        }
    }

    @Override
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
