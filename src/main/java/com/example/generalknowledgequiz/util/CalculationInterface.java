/*
 * Declares one callback that hands a single String to its implementer.
 */
package com.example.generalknowledgequiz.util;

public interface CalculationInterface {
    void onCalculateString(String s);
}
