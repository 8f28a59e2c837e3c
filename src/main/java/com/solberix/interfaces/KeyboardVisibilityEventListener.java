/*
 * CommonUtils.watchKeyboard calls it with true when the root view shrinks.
 */
package com.solberix.interfaces;

/**
 * Told when the soft keyboard opens or closes.
 */
public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen);
}
