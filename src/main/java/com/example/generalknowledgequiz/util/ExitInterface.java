/*
 * Declares two separate no-argument callbacks, onExit and onNo, with no return values.
 */
package com.example.generalknowledgequiz.util;

public interface ExitInterface {
    void onExit();
    void onNo();
}
