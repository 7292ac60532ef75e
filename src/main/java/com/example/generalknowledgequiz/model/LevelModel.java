/*
 * Describes one entry in a list of levels: its number, whether it is running or complete, a sign
 * string, star count, score, type and progress. The constructor sets only level, running, complete
 * and sign. The other fields keep Java defaults, 0 or null, until they are assigned.
 */
package com.example.generalknowledgequiz.model;

public class LevelModel {
    /**
     * Package-private, so code outside this package reads and writes it only through getProgress
     * and setProgress.
     */
    int progress;
    public int level;
    public int starNumber;
    public boolean isRunning;
    public boolean isComplete;
    public String sign;
    public int score;
    public String type;

    public int getStarNumber() {
        return starNumber;
    }

    public void setStarNumber(int starNumber) {
        this.starNumber = starNumber;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public LevelModel(int level, boolean isRunning, boolean isComplete, String sign) {
        this.level = level;
        this.isRunning = isRunning;
        this.isComplete = isComplete;
        this.sign = sign;
    }
}
