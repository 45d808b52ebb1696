package org.fenverex.pak.mepreg.model;

/**
 * One move of a tracking session: the timer text when it happened, the gap since the previous
 * move and its number in the session.
 */
public class MoveRecord {

    private String moveTime;
    private String moveTimeGap;
    private int moveCount;

    public MoveRecord(String moveTime, String moveTimeGap, int moveCount) {
        this.moveTime = moveTime;
        this.moveTimeGap = moveTimeGap;
        this.moveCount = moveCount;
    }

    public String getMoveTime() {
        return moveTime;
    }

    public String getMoveTimeGap() {
        return moveTimeGap;
    }

    public int getMoveCount() {
        return moveCount;
    }
}
