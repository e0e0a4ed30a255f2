/*
 * Callback FrameAnimator fires when the playing clip has run its full length.
 */
package com.jalrator.bloxorz.sprite;

public interface OnFinishListener {
    void onFinish();
}
