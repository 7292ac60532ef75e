/*
 * Declares one no-argument callback, getLivesClick, with no return value.
 */
package com.example.generalknowledgequiz.util;

public interface AdCoinVideoInterface {
    void getLivesClick();
}
