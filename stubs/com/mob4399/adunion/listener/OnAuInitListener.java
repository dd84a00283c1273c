package com.mob4399.adunion.listener;

/** Stand-in for the AdUnion SDK's init listener. */
public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String error);
}
