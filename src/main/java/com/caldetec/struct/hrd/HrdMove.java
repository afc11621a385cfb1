/*
 * Holds one move as a direction plus three integers and renders it as text in two layouts.
 * toString keeps the stored order, while getMoveDetail reorders and repeats value2 differently for
 * vertical and horizontal directions. HrdPuzzleMove builds on the protected fields.
 */
package com.caldetec.struct.hrd;

public class HrdMove {

    protected HrdMoveType hrdMoveType = null;

    protected int value1;
    protected int value2;
    protected int value3;

    public HrdMove(HrdMoveType hrdMoveType, int value1, int value2, int value3) {
        this.hrdMoveType = hrdMoveType;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    public HrdMoveType getHrdMoveType() {
        return hrdMoveType;
    }

    /**
     * For moveUp(1, 2, 3) this yields "moveUp 1 2 3 2"; for moveLeft(1, 2, 3) it yields "moveLeft
     * 2 1 2 3".
     */
    public String getMoveDetail() {

        if (hrdMoveType == HrdMoveType.moveUp) {
            return "moveUp " + value1 + " " + value2 + " " + value3 + " " + value2;
        } else if (hrdMoveType == HrdMoveType.moveDown) {
            return "moveDown " + value1 + " " + value2 + " " + value3 + " " + value2;
        } else if (hrdMoveType == HrdMoveType.moveLeft) {
            return "moveLeft " + value2 + " " + value1 + " " + value2 + " " + value3;
        } else if (hrdMoveType == HrdMoveType.moveRight) {
            return "moveRight " + value2 + " " + value1 + " " + value2 + " " + value3;
        }

        // Reached when hrdMoveType is null, so callers get an empty string rather than an
        // exception.
        return "";
    }

    public int getVar1() {
        return value1;
    }

    public int getVar2() {
        return value2;
    }

    public int getVar3() {
        return value3;
    }

    @Override
    public String toString() {


        if (hrdMoveType == HrdMoveType.moveUp) {
            return "moveUp " + value1 + " " + value2 + " " + value3;
        } else if (hrdMoveType == HrdMoveType.moveDown) {
            return "moveDown " + value1 + " " + value2 + " " + value3;
        } else if (hrdMoveType == HrdMoveType.moveLeft) {
            return "moveLeft " + value1 + " " + value2 + " " + value3;
        } else if (hrdMoveType == HrdMoveType.moveRight) {
            return "moveRight " + value1 + " " + value2 + " " + value3;
        }

        return "";
    }

    public enum HrdMoveType {
        moveUp,
        moveDown,
        moveLeft,
        moveRight,
    }

}
