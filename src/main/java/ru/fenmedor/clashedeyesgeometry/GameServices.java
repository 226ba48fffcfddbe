/*
 * Game-wide calls for achievements, score submission and the ad-free status.
 */
package ru.fenmedor.clashedeyesgeometry;

public interface GameServices {
    void unlockAchievement(int achievementResourceId);
    void submitScore(int score);
    boolean isAdFree();
 }
