/*
 * Holds a list of CoinModel entries; the list starts empty, never null.
 */
package com.example.generalknowledgequiz.model;

import java.util.ArrayList;
import java.util.List;

public class CoinListModel {
    public List<CoinModel> coinModels = new ArrayList<>();
}
