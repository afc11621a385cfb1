package com.caldetec.struct;

/**
 * A board cell: x is the row, y the column.
 */
public class Position {

    private int x;
    private int y;

    public Position() {
    }

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setPos(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies the values, so the two positions stay independent.
     */
    public void setPos(Position position) {
        setPos(position.x, position.y);
    }
}
