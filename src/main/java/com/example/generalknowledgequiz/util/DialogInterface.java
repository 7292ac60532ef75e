/*
 * Declares one no-argument callback of its own, separate from android.content.DialogInterface.
 */
package com.example.generalknowledgequiz.util;

public interface DialogInterface {
    void onDismissListener();
}
