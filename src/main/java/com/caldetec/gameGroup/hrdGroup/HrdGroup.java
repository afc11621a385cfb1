/*
 * Runs a square sliding-tile puzzle board of up to ten by ten cells as a scene2d Group: a
 * background frame, a layer of tile actors, and clipped overlay groups used for banner, wipe and
 * mask transitions. startNewGame or setPuzzle loads a row-major tile array, reusing or creating
 * GridGroup actors and placing them at a fixed pitch. Taps arrive through reveiveGridClick, which
 * slides the tiles between the tapped cell and the blank one step toward the blank, then updates
 * the puzzle array, the cell-to-actor map and the blank position before checking for a solved
 * board. printHrdMove replays a recorded move list on the stage's action queue, and the show
 * methods chain timed actions that cover the board, call back into the game screen to load a
 * puzzle, and uncover it again. Touch is switched off during moves and transitions, and a separate
 * user lock can force it to stay off.
 */
package com.caldetec.gameGroup.hrdGroup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.caldetec.PlatformManager;
import com.caldetec.assets.Assets;
import com.caldetec.assets.Configuration;
import com.caldetec.audio.AudioManager;
import com.caldetec.commonEnum.CommonEnum;
import com.caldetec.data.hrd.HrdPuzzleGenerator;
import com.caldetec.screen.BaseScreen;
import com.caldetec.screen.HrdGameScreen;
import com.caldetec.struct.Position;
import com.caldetec.struct.hrd.HrdMove;
import com.caldetec.ui.spineActor.SpineGroup;
import com.caldetec.utils.StringUtil;
import com.qs.ui.plist.PlistAtlas;

import static com.badlogic.gdx.math.Interpolation.circleOut;
import static com.badlogic.gdx.math.Interpolation.pow2Out;
import static com.badlogic.gdx.math.Interpolation.sineOut;
import static com.badlogic.gdx.math.Interpolation.smooth;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class HrdGroup extends Group {
    /**
     * Non-null only when the constructor's parent screen has one of two specific tags; most
     * callbacks into the screen check it for null first.
     */
    protected HrdGameScreen hrdGameScreen;

    // 背景和tips资源
    protected Image kuangImg;
    /**
     * Width of the background frame image; the group is a square of this side, and every cell
     * size, pitch and coordinate below is derived from it.
     */
    protected float kuangSize;
    // 滑框遮罩
    protected Group winBanGroup;
    protected Image winMaskImg;
    protected Group winBanImgGroup;
    protected Image winBanLogoImg;
    /**
     * Spine animation on the banner, shown by showTargetAnimation and hidden by the other
     * transitions.
     */
    SpineGroup targetGroup;
    /**
     * Clipped container, left edge inset 15 px, holding the reset wipe image and its rotating
     * icon, and during showPrevGridGroupAnimation the frame mask.
     */
    protected Group kuangBanGroup;
    protected Image kuangBanImg, kuangBanResetImg;
    /**
     * Reset icon's local position inside kuangBanGroup as set in the constructor (centered on
     * kuangBanImg); showResetAnimation offsets from it so the icon travels with the wipe image.
     */
    protected float kuangBanResetImgStartX, kuangBanResetImgStartY;
    protected Image kuangMaskImg;

    // 资源图片
    protected Group allGridGroup; //所有网格
    /**
     * Added to allGridGroup before any tile, so tile shadows placed here draw underneath the
     * tiles.
     */
    protected Group shadowGroup;
    protected TextureRegion gridRegion, bottomShadow0Region, bottomShadow1Region;
    protected PlistAtlas bitmapFontPlist;
    protected PlistAtlas colorGridPlist;
    protected TextureRegion guideGridRegion;
    protected BitmapFont bitmapFont;


    // 属性
    protected float gridRegionSize;
    /**
     * line is the board side; blankNum is line*line and is the value that marks the empty cell in
     * puzzle, e.g. 16 on a 4x4 board.
     */
    protected int line, blankNum;
    /**
     * Board cell (row, column) of the blank, kept current by the move methods and the loaders.
     */
    protected Position blankPosition;
    /**
     * Result of the last judgeWin call; the click and hint paths read it to decide whether to call
     * winGame.
     */
    protected boolean isWin;
    /**
     * puzzle[row][col] holds the tile number in each cell; only indices below line are meaningful,
     * the rest keep values from larger boards.
     */
    protected int[][] puzzle;
    /**
     * Tile actors indexed by the cell they were created or reset in, not where they sit now; after
     * moves, look an actor up through gridPostion.
     */
    protected GridGroup[][] gridGroup;
    /**
     * gridPostion[row][col] stores the gridGroup indices of the actor currently in that cell, the
     * blank's actor included; the move methods keep it in step with puzzle.
     */
    protected Position[][] gridPostion;
    protected int[] oneLinePuzzle;
    /**
     * Count of moves, preset from startNewGame's nowStep and raised once per move call however
     * many tiles that move shifts.
     */
    protected int moveStepNum;
    /**
     * finalGridSize is the tile texture height; moveValue is one cell pitch (cell size plus
     * GRID_INTERVAL), the distance each shifted tile animates.
     */
    protected float finalGridSize, moveValue;
    /**
     * Nine-patch highlight drawn over one row by setHintGridAppear.
     */
    Image hintGrid;
    /**
     * Reused out-vectors for the highlight's top-left and bottom-right corners, so showing a hint
     * allocates nothing.
     */
    Vector2[] hintGridVec;

    // 动画相关
    float allGridGroupShrinkTime = 0.3f, allGridGroupMagnifyTime = 0.3f;
    /**
     * Durations in seconds shared by the transitions; showTargetAnimationAfterSpine sets
     * kuangBanImgMoveToLeftTime to 0.5 and it keeps that value for later
     * showNextGridGroupAnimation and showResetAnimation calls.
     */
    float kuangBanImgMoveToRightTime = 0.3f, kuangBanImgStayTime = 0.4f, kuangBanImgMoveToLeftTime = 0.3f;

    //常量
    protected final int MAXN_LINE = 10;
    /**
     * Margins in pixels between the frame edge and the outer tiles; GRID_INTERVAL is the gap
     * between neighbouring tiles. Layout is measured from the left and bottom margins.
     */
    protected final float LEFT_KUANG_GRID_INTERVAL = 9, RIGHT_KUANG_GRID_INTERVAL = 9,
            TOP_KUANG_GRID_INTERVAL = 7, BOTTOM_KUANG_GRID_INTERVAL = 11, GRID_INTERVAL = 3;
    /**
     * Duration of one tile slide; also the wait before touch is re-enabled and before winGame is
     * called.
     */
    protected float MOVE_TIME = 0.1f;
    protected Interpolation MOVE_INTERPOLATION = Interpolation.linear;

    //遮罩相关
    private float winBanGroupDrawDeltaX = 0f;

    //状态变量
    boolean isReset = false, isHint = false;

    /**
     * Gap added to the move time between replayed moves in printHrdMove.
     */
    final float myDelay = 0.25f;

    /**
     * Leaves every actor, array and region unset; only the full constructor builds a usable board.
     */
    public HrdGroup() {
    }

    /**
     * Touches only the line x line active actors; actors kept from a larger board are left as they
     * are.
     */
    public void setAllGridGray(boolean isGray) {
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++)
                gridGroup[i][j].setGray(isGray);
        }
    }

    /**
     * Forwards an RGBA tint animation of the given duration to every active tile; the transitions
     * use 0.9 to darken and 1 to restore.
     */
    public void addAllGridGrayAction(final float r, final float g, final float b, final float a, final float duration) {
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                gridGroup[i][j].addAllGridGrayAction(r, g, b, a, duration);
            }
        }
    }

    public void clearAllGridGrayAction() {
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                gridGroup[i][j].clearAllGridGrayAction();
            }
        }
    }

    /**
     * x is the row and y the column of the tapped cell. The row is searched first, then the
     * column, and at most one slide happens; a tap on the blank or on a cell sharing neither row
     * nor column with it changes nothing. Example on 4x4 with the blank at (1,0): tapping (1,3)
     * calls moveLeft(3,1,0), shifting the three tiles at columns 1..3 one step left and leaving
     * the blank at (1,3).
     */
    public void reveiveGridClick(int x, int y) {
        if (puzzle[x][y] != blankNum) { // 如果不是空的
            boolean isFound = false;
            for (int i = 0; i < line && !isFound; i++) { // 判断是否同行有空白格
                if (puzzle[x][i] == blankNum) {
                    isFound = true;
                    // Blank left of the tap, so tiles slide left toward it; the arguments are
                    // tapped column, row, blank column.
                    if (i < y) {
                        moveLeft(y, x, i);
                    } else if (i > y) {
                        moveRight(y, x, i);
                    }
                    // Runs once, right after the single slide; the tapped cell is never blank
                    // here, so one of the two branches above has run.
                    updateScreenMoveNum();
                }
            }
            for (int i = 0; i < line && !isFound; i++) {  //判断是否同列有空白格
                if (puzzle[i][y] == blankNum) {
                    // In the column, a blank above the tap means tiles slide up; moveUp and
                    // moveDown take tapped row, column, blank row.
                    if (i < x) {
                        moveUp(x, y, i);
                    } else if (i > x) {
                        moveDown(x, y, i);
                    }
                    updateScreenMoveNum();
                    isFound = true;
                }
            }
        }

        // isWin was refreshed by the move's judgeWin; touch stays off and winGame waits one slide
        // time so the last tile finishes moving first.
        if (isWin && hrdGameScreen != null) {
            setTouchable(Touchable.disabled);
            this.addAction(
                    sequence(
                            delay(MOVE_TIME),
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    hrdGameScreen.winGame();
                                }
                            })
                    )
            );
        }
    }

    /**
     * y is the tapped column, x the row and i the blank's column (i < y). Each tile in columns
     * i+1..y gets a one-pitch left slide, its logical column drops by one and its actor indices
     * are copied one cell left in gridPostion; afterwards the blank's actor indices, saved before
     * the loop, go into cell (x,y). The blank actor itself is not animated. Touch is off during
     * the slide and comes back after MOVE_TIME only when the board is not solved.
     */
    public void moveLeft(int y, int x, int i) {
        moveStepNum++;
        setTouchable(Touchable.disabled);
        // Actor indices of the blank, saved before the loop overwrites gridPostion[x][i].
        int tmpX = gridPostion[x][i].getX(), tmpY = gridPostion[x][i].getY();
        // Walks from the cell next to the blank toward the tap, so each cell is copied left before
        // it is overwritten.
        for (i++; i <= y; i++) {
            puzzle[x][i - 1] = puzzle[x][i];
            // Final copies of the actor's indices for the callback, since the loop variable keeps
            // changing.
            final int tmpA = gridPostion[x][i].getX(), tmpB = gridPostion[x][i].getY();
            // The callback clears the tile's reach state once its slide finishes; the move type
            // travels with the action.
            gridGroup[gridPostion[x][i].getX()][gridPostion[x][i].getY()].addMoveAction(sequence(Actions.moveBy(-moveValue, 0, MOVE_TIME, MOVE_INTERPOLATION),
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    gridGroup[tmpA][tmpB].setReachState(false);
                                }
                            })),
                    HrdMove.HrdMoveType.moveLeft);
            // Records the actor's new logical column; gridPostion[x][i] still points at this actor
            // until the next iteration.
            gridGroup[gridPostion[x][i].getX()][gridPostion[x][i].getY()].setPosY(i - 1);
            // Copies the actor indices into the cell to the left; the old cell is overwritten by
            // the next iteration or by the blank's write after the loop.
            gridPostion[x][i - 1].setPos(gridPostion[x][i]);
            gridGroup[gridPostion[x][i].getX()][gridPostion[x][i].getY()].setGridAnimation(MOVE_TIME);
        }
        // Cell y is now empty: puzzle, the cell map and blankPosition all point there.
        puzzle[x][y] = blankNum;
        gridPostion[x][y].setPos(tmpX, tmpY);
        blankPosition.setPos(x, y);
        // judgeWin also refreshes isWin; on a solved board touch is left disabled for the win
        // sequence.
        if (!judgeWin()) {
            this.addAction(sequence(delay(MOVE_TIME),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            setTouchable(Touchable.enabled);
                        }
                    })
            ));
        }
    }

    /**
     * Mirror of moveLeft with the blank to the right (i > y): tiles in columns i-1 down to y each
     * slide one pitch right and take column +1, and the blank ends at (x,y). Example: blank at
     * column 3, tap at column 1, so the tiles from columns 2 and 1 end in columns 3 and 2.
     */
    public void moveRight(int y, int x, int i) {
        moveStepNum++;
        setTouchable(Touchable.disabled);
        final int tmpX = gridPostion[x][i].getX(), tmpY = gridPostion[x][i].getY();
        // Descending order, so a cell is overwritten only after its content has moved right.
        for (i--; i >= y; i--) {
            puzzle[x][i + 1] = puzzle[x][i];
            final int tmpA = gridPostion[x][i].getX(), tmpB = gridPostion[x][i].getY();
            gridGroup[gridPostion[x][i].getX()][gridPostion[x][i].getY()].addMoveAction(sequence(Actions.moveBy(moveValue, 0, MOVE_TIME, MOVE_INTERPOLATION),
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    gridGroup[tmpA][tmpB].setReachState(false);
                                }
                            })),
                    HrdMove.HrdMoveType.moveRight);
            gridGroup[gridPostion[x][i].getX()][gridPostion[x][i].getY()].setPosY(i + 1);
            gridPostion[x][i + 1].setPos(gridPostion[x][i]);
            gridGroup[gridPostion[x][i].getX()][gridPostion[x][i].getY()].setGridAnimation(MOVE_TIME);
        }
        puzzle[x][y] = blankNum;
        gridPostion[x][y].setPos(tmpX, tmpY);
        blankPosition.setPos(x, y);
        if (!judgeWin()) {
            this.addAction(sequence(delay(MOVE_TIME),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            setTouchable(Touchable.enabled);
                        }
                    })
            ));
        }
    }

    /**
     * x is the tapped row, y the column and i the blank's row above it (i < x). Tiles in rows
     * i+1..x move up one row; the slide uses a positive y offset because row 0 is laid out at the
     * top of the board, and each tile's logical row is set through setPosX.
     */
    public void moveUp(int x, int y, int i) {
        moveStepNum++;
        setTouchable(Touchable.disabled);
        int tmpX = gridPostion[i][y].getX(), tmpY = gridPostion[i][y].getY();
        for (i++; i <= x; i++) {
            puzzle[i - 1][y] = puzzle[i][y];
            final int tmpA = gridPostion[i][y].getX(), tmpB = gridPostion[i][y].getY();
            gridGroup[gridPostion[i][y].getX()][gridPostion[i][y].getY()].addMoveAction(sequence(Actions.moveBy(0, moveValue, MOVE_TIME, MOVE_INTERPOLATION),
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    gridGroup[tmpA][tmpB].setReachState(false);
                                }
                            })),
                    HrdMove.HrdMoveType.moveUp);
            gridGroup[gridPostion[i][y].getX()][gridPostion[i][y].getY()].setPosX(i - 1);
            gridPostion[i - 1][y].setPos(gridPostion[i][y]);
            gridGroup[gridPostion[i][y].getX()][gridPostion[i][y].getY()].setGridAnimation(MOVE_TIME);
        }
        puzzle[x][y] = blankNum;
        gridPostion[x][y].setPos(tmpX, tmpY);
        blankPosition.setPos(x, y);
        if (!judgeWin()) {
            this.addAction(sequence(delay(MOVE_TIME),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            setTouchable(Touchable.enabled);
                        }
                    })
            ));
        }
    }

    /**
     * Blank below the tap (i > x): rows i-1 down to x each move one row down with a negative y
     * offset, and the blank ends at (x,y).
     */
    public void moveDown(int x, int y, int i) {
        moveStepNum++;
        setTouchable(Touchable.disabled);
        int tmpX = gridPostion[i][y].getX(), tmpY = gridPostion[i][y].getY();
        for (i--; i >= x; i--) {
            puzzle[i + 1][y] = puzzle[i][y];
            final int tmpA = gridPostion[i][y].getX(), tmpB = gridPostion[i][y].getY();
            gridGroup[gridPostion[i][y].getX()][gridPostion[i][y].getY()].addMoveAction(sequence(Actions.moveBy(0, -moveValue, MOVE_TIME, MOVE_INTERPOLATION),
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    gridGroup[tmpA][tmpB].setReachState(false);
                                }
                            })),
                    HrdMove.HrdMoveType.moveDown);
            gridGroup[gridPostion[i][y].getX()][gridPostion[i][y].getY()].setPosX(i + 1);
            gridPostion[i + 1][y].setPos(gridPostion[i][y]);
            gridGroup[gridPostion[i][y].getX()][gridPostion[i][y].getY()].setGridAnimation(MOVE_TIME);
        }
        puzzle[x][y] = blankNum;
        gridPostion[x][y].setPos(tmpX, tmpY);
        blankPosition.setPos(x, y);
        if (!judgeWin()) {
            this.addAction(sequence(delay(MOVE_TIME),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            setTouchable(Touchable.enabled);
                        }
                    })
            ));
        }
    }

    /**
     * Replays moves from nowIndex up to the smaller of size and the list length, each preceded by
     * getMoveTime() + myDelay (0.35 s) and playing the move sound, then waits getMoveTime() + 0.5
     * and runs runnable. Example: three moves take 3 x 0.35 + 0.6 = 1.65 s before runnable runs.
     * The chain goes on the stage root, so clearActions on this group does not cancel it, and
     * getStage() must be non-null. The return value is size as passed, not the index reached.
     */
    public int printHrdMove(Array<HrdMove> hrdMoveList, int nowIndex, int size, Runnable runnable) {
        float delay = getMoveTime() + myDelay;
        // A SequenceAction held through its ParallelAction supertype, so the queued delays add up
        // and the moves run one after another.
        ParallelAction action = new SequenceAction();
        for (; nowIndex < size && nowIndex < hrdMoveList.size; nowIndex++) {
            final HrdMove hrdMove = hrdMoveList.get(nowIndex);
            if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveUp) {
                action.addAction(sequence(delay(delay), run(new Runnable() {
                    @Override
                    public void run() {
                        AudioManager.playSound((Sound) Assets.instance.assetManager.get("audio/sfx/move.ogg"));
                        // The three move values are passed straight through in the parameter order
                        // of the matching move method.
                        moveUp(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveDown) {
                action.addAction(sequence(delay(delay), run(new Runnable() {
                    @Override
                    public void run() {
                        AudioManager.playSound((Sound) Assets.instance.assetManager.get("audio/sfx/move.ogg"));
                        moveDown(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveLeft) {
                action.addAction(sequence(delay(delay), run(new Runnable() {
                    @Override
                    public void run() {
                        AudioManager.playSound((Sound) Assets.instance.assetManager.get("audio/sfx/move.ogg"));
                        moveLeft(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveRight) {
                action.addAction(sequence(delay(delay), run(new Runnable() {
                    @Override
                    public void run() {
                        AudioManager.playSound((Sound) Assets.instance.assetManager.get("audio/sfx/move.ogg"));
                        moveRight(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            }
        }
        action.addAction(delay(this.getMoveTime() + 0.5f));
        action.addAction(run(runnable));
        this.getStage().addAction(action);
        return size;
    }

    /**
     * Serializes the active line x line part of puzzle through StringUtil.
     */
    public String getOneLinePuzzle() {
        return StringUtil.getOneLinePuzzle(line, puzzle);
    }


    /**
     * Side effect: stores the result in isWin, which the win checks read later.
     */
    public boolean judgeWin() {
        isWin = HrdPuzzleGenerator.judgeCorrect(line, puzzle);
        if(isWin){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Same delayed win sequence as at the end of reveiveGridClick, for the hint path; does nothing
     * unless the last judgeWin found the board solved.
     */
    public void hintWin() {
        if (isWin && hrdGameScreen != null) {
            setTouchable(Touchable.disabled);
            this.addAction(
                    sequence(
                            delay(MOVE_TIME),
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    hrdGameScreen.winGame();
                                }
                            })
                    )
            );
        }
    }

    /**
     * Also refreshes isWin, through judgeWin.
     */
    public boolean isNotCompletePuzzle() {
        return moveStepNum >= 0 && !judgeWin();
    }

    public void resetMoveStepNum() {
        this.moveStepNum = 0;
    }

    public int getMoveStepNum() {
        return moveStepNum;
    }

    /**
     * Pushes the step count to the screen when one is attached.
     */
    public void updateScreenMoveNum() {
        if (hrdGameScreen != null)
            hrdGameScreen.updateMoveNum(getMoveStepNum());
    }

    public int getLine() {
        return line;
    }


    public void setIsGuide(boolean isGuide) {
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++)
                gridGroup[i][j].setIsGuide(isGuide);
        }
    }


    // 设置数字是否可见
    public void setGridVisible(int id, boolean action) {
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++)
                if (gridGroup[i][j].getNum() == id) {
                    gridGroup[i][j].setGridVisible(action);
                    break;
                }
        }
    }

    /**
     * Takes a board cell, resolves the actor sitting there through gridPostion and sets that
     * actor's touchability.
     */
    public void setGridGroupTouchable(int x, int y, Touchable touchable) {
        int a = gridPostion[x][y].getX(), b = gridPostion[x][y].getY();
        gridGroup[a][b].setTouchable(touchable);
    }

    public void setAllGridTouchable(Touchable touchable) {
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                gridGroup[i][j].setTouchable(touchable);
            }
        }
    }

    public boolean getIsReset() {
        return this.isReset;
    }

    public boolean getIsHint() {
        return isHint;
    }

    /**
     * userCanTouchable is set before setTouchable because the override reads it; on release,
     * lifting the lock first lets the group itself become touchable again.
     */
    public void setIsHint(boolean isHint) {
        this.isHint = isHint;
        if (isHint) {
            this.setUserCanTouchable(Touchable.disabled);
            this.setTouchable(Touchable.disabled);
        } else {
            this.setUserCanTouchable(Touchable.enabled);
            this.setTouchable(Touchable.enabled);
        }
    }

    /**
     * x is a row index: the highlight spans from the top-left of (x,0) to the bottom-right of
     * (x,line-1) and is placed by its bottom-left corner. It blinks three times (three 0.2 s
     * fade-ins with two 0.2 s dips to 0.2 alpha), fades out over 0.4 s, then clears the hint lock
     * and runs hintWin. Returns the total, 3 x 0.2 + 2 x 0.2 + 0.4 = 1.4 s.
     */
    public float setHintGridAppear(int x) {
        float appearTime = 0.2f, disappearTime = 0.4f;
        float interval = 0.2f;
        hintGrid.clearActions();
        hintGrid.toFront();
        getGridGroupLeftUpCoord(hintGridVec[0], x, 0);
        getGridGroupRightBottomCoord(hintGridVec[1], x, line - 1);
        hintGrid.getColor().a = 0;
        // Width is right minus left; height is top minus bottom, since y grows upward.
        hintGrid.setSize(hintGridVec[1].x - hintGridVec[0].x, hintGridVec[0].y - hintGridVec[1].y);
        hintGrid.setPosition(hintGridVec[0].x, hintGridVec[1].y);
        hintGrid.setVisible(true);
        hintGrid.addAction(
                sequence(
                        Actions.alpha(1, appearTime),
                        Actions.alpha(0.2f, interval),
                        Actions.alpha(1, appearTime),
                        Actions.alpha(0.2f, interval),
                        Actions.alpha(1, appearTime),
                        Actions.alpha(0, disappearTime),
                        Actions.visible(false),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                setIsHint(false);
                                hintWin();

                            }
                        })
                ));
        return 3 * appearTime + 2 * interval + disappearTime;
    }

    // 获取当前拼图
    public int[][] getPuzzle() {
        return puzzle;
    }

    // 设置游戏主要是处理不同的阶，但是要考虑没有生成的时候是不是需要第一次生成的情况
    public void setPuzzle(int line, int[] oneLinePuzzle) {
        // 初次设置阶时，需要重新计算gridSize
        gridRegionSize = getRegionSize(line);
        // Scale from the tile texture to the new cell size; e.g. a 90 px cell from a 180 px
        // texture gives 0.5.
        float scaleGridSize = gridRegionSize / finalGridSize;
        moveValue = gridRegionSize + GRID_INTERVAL;
        this.line = line;
        this.blankNum = line * line;
        int adjustment = line - 1;
        for (int i = 0; i < MAXN_LINE; i++) {
            for (int j = 0; j < MAXN_LINE; j++) {
                if (i < line && j < line) {
                    puzzle[i][j] = oneLinePuzzle[i * line + j];
                    if (gridGroup[i][j] == null) {
                        gridPostion[i][j] = new Position(i, j);
                        gridGroup[i][j] = new GridGroup(blankNum, line - 1, puzzle[i][j], i, j, gridRegion, guideGridRegion, bottomShadow0Region, bottomShadow1Region, gridRegionSize, gridRegionSize, scaleGridSize, bitmapFontPlist, this, shadowGroup, colorGridPlist);
                        // Column j runs right from the left margin and row i is flipped so row 0
                        // is at the top: y = bottom margin + pitch * (line-1-i).
                        gridGroup[i][j].setPosition(LEFT_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * j, BOTTOM_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * (line - 1 - i));
                        allGridGroup.addActor(gridGroup[i][j]);
                    } else {
                        // Restoring gridPostion to the identity map keeps it consistent with the
                        // freshly reset actors.
                        gridPostion[i][j].setPos(i, j);
                        gridGroup[i][j].reset(blankNum, line - 1, puzzle[i][j], i, j, gridRegionSize, gridRegionSize, scaleGridSize);
                        gridGroup[i][j].setPosition(LEFT_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * j, BOTTOM_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * (adjustment - i));
                        gridGroup[i][j].setVisible(true);
                    }
                    // The cell holding blankNum becomes the blank position; if no cell holds it,
                    // blankPosition keeps its old value.
                    if (puzzle[i][j] == blankNum) {
                        blankPosition.setPos(i, j);
                    }
                } else {
                    if (gridGroup[i][j] != null) gridGroup[i][j].setVisible(false);
                }
            }
        }
    }


    /**
     * Sets the outer lock consulted by setTouchable; calling it does not change the group's
     * current touchability by itself.
     */
    public void setUserCanTouchable(Touchable userCanTouchable) {
        this.userCanTouchable = userCanTouchable;
    }

    private Touchable userCanTouchable = Touchable.enabled;

    /**
     * While the user lock is disabled, every request becomes disabled, so the enable calls after
     * moves and transitions cannot unlock input during a hint.
     */
    @Override
    public void setTouchable(Touchable touchable) {
        if (this.userCanTouchable == Touchable.disabled) {
            super.setTouchable(Touchable.disabled);
        } else {
            super.setTouchable(touchable);
        }
    }

    /**
     * Uncovers a freshly loaded board: after kuangBanImgStayTime the mask darkens and the banner
     * shrinks slightly, both are reparented into the clipped winBanGroup, then they slide toward
     * (342,1022) and hide. After stay + slide-out + 0.3 s (1.0 s with the default times) the tiles
     * are tinted back to white, allGridGroup scales to 1, isReset clears, touch returns and the
     * screen state is set to gaming.
     */
    public void showNextGridGroupAnimation() {
        isReset = true;
        kuangBanGroup.toFront();
        winBanGroup.toFront();

        //mask
        winMaskImg.clearActions();
        winMaskImg.setScale(1f);
        winMaskImg.setVisible(true);
        winMaskImg.setColor(0, 0, 0, 0);
        winMaskImg.addAction(sequence(
                delay(kuangBanImgStayTime),
                visible(true),
                parallel(
                        alpha(1, 0.15f),
                        scaleTo(0.975f, 0.98f, 0.15f)
                ),
                Actions.delay(0.15f),
                moveToAligned(342, 1022, Align.center, kuangBanImgMoveToLeftTime, pow2Out),
                Actions.visible(false)
        ));

        // Drops any tint callback still queued on this group before scheduling the new one.
        this.clearActions();

        this.addAction(
                sequence(
                        delay(kuangBanImgStayTime + kuangBanImgMoveToLeftTime + 0.15f + 0.15f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                addAllGridGrayAction(1, 1, 1, 1, allGridGroupMagnifyTime);
                            }
                        })
                )
        );
        allGridGroup.addAction(sequence(delay(kuangBanImgStayTime + kuangBanImgMoveToLeftTime + 0.15f + 0.15f), scaleTo(1, 1, allGridGroupMagnifyTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isReset = false;
                        setTouchable(Touchable.enabled);
                        hrdGameScreen.setGameState(CommonEnum.GameState.gaming);
                    }
                })));


        winBanImgGroup.addAction(
                sequence(
                        delay(kuangBanImgStayTime),
                        scaleTo(0.98f, 0.98f, 0.15f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Moves the banner and mask back under the clipping group, from
                                // HrdGroup where showPrevGridGroupAnimation left them, so the
                                // slide-out is cut at the frame edge.
                                winBanGroup.addActor(winBanImgGroup);
                                winBanGroup.addActor(winMaskImg);
                            }
                        }),
                        delay(0.15f),
                        Actions.moveToAligned(342, 1022, Align.center, kuangBanImgMoveToLeftTime, pow2Out),
                        Actions.visible(false)
                )
        );
    }


    /**
     * Covers the current board: the tiles darken to 0.9 and shrink to 0.97, then the banner and
     * mask slide from (342,1022) to the board center. Once the banner is in place and scaled back
     * (0.75 s with the default times) the screen's startNewGame loads the next puzzle underneath,
     * and runnable runs after startDelay: none when notContinue is true, 0.05 s otherwise. isReset
     * stays true and touch stays off on this path.
     */
    public void showPrevGridGroupAnimation(final  int nLine,final  int num,final  boolean isContinue,Runnable runnable,boolean notContinue) {
        isReset = true;
        setTouchable(Touchable.disabled);
        this.clearActions();
        this.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                addAllGridGrayAction(0.9f, 0.9f, 0.9f, 1f, allGridGroupShrinkTime);
            }
        }));
        allGridGroup.setScale(1f);
        allGridGroup.clearActions();
        allGridGroup.addAction(scaleTo(0.97f, 0.97f, allGridGroupShrinkTime, pow2Out));

        float startDelay = notContinue ? 0 : 0.05f;

        // Reparents both into the clipped group so they stay hidden until they slide into the
        // frame.
        winBanGroup.addActor(winBanImgGroup);
        winBanGroup.addActor(winMaskImg);

        kuangBanGroup.toFront();
        winBanGroup.toFront();

        //win
        winBanImgGroup.clearActions();
        winBanImgGroup.toFront();
        winBanImgGroup.setPosition(342, 1022, Align.center);
        winBanImgGroup.setScale(0.98f);
        winBanLogoImg.setVisible(true);
        targetGroup.setVisible(false);
        winBanImgGroup.addAction(
                sequence(
                        delay(allGridGroupShrinkTime),
                        visible(true),
                        moveToAligned(342, 341, Align.center, kuangBanImgMoveToRightTime, pow2Out),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                // Once centered, banner and mask move onto HrdGroup itself so the
                                // clip no longer cuts them during the final scale to 1.
                                HrdGroup.this.addActor(winBanImgGroup);
                                HrdGroup.this.addActor(winMaskImg);
                                winBanImgGroup.toFront();
                                winMaskImg.toFront();
                            }
                        }),
                        Actions.scaleTo(1f, 1f, 0.15f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                if (hrdGameScreen != null)
                                    hrdGameScreen.startNewGame(nLine, num, isContinue);
                            }
                        }),
                        Actions.delay(startDelay),
                        run(runnable)
                )
        );

        //mask
        winMaskImg.clearActions();
        winMaskImg.toFront();
        winMaskImg.setScale(0.975f, 0.98f);
        winMaskImg.setPosition(342, 1022, Align.center);
        winMaskImg.addAction(sequence(
                delay(allGridGroupShrinkTime),
                visible(true),
                moveToAligned(342, 342, Align.center, kuangBanImgMoveToRightTime, pow2Out),
                parallel(
                        Actions.scaleTo(1f, 1f, 0.15f),
                        Actions.alpha(0, 0.15f)
                )
        ));

        // The frame mask goes into kuangBanGroup, fades to black over the shrink time, holds for
        // the slide and vanishes in 0.02 s.
        kuangBanGroup.addActor(kuangMaskImg);
        kuangMaskImg.setPosition(15, 17);
        kuangMaskImg.setScale(1f);
        kuangMaskImg.clearActions();
        kuangMaskImg.toFront();
        kuangMaskImg.setColor(0, 0, 0, 1);
        kuangMaskImg.addAction(
                Actions.sequence(
                        Actions.alpha(0),
                        visible(true),
                        Actions.alpha(1, allGridGroupShrinkTime),
                        Actions.delay(kuangBanImgMoveToRightTime),
                        Actions.alpha(0, 0.02f)
                )
        );
    }

    /**
     * Wipes the board: after the tiles darken and shrink, kuangBanImg slides in from just left of
     * x = 14, where the group's clip hides it, to (14,15); while it covers the board the screen's
     * startNewGame loads the puzzle and the reset icon spins once, then the wipe slides back out.
     * The tint is restored after shrink + in + stay + out + 0.05 s (1.35 s with the defaults), and
     * the mask's final callback clears isReset, re-enables touch and sets the gaming state.
     */
    public void showResetAnimation(final  int nLine,final  int num,final  boolean isContinue) {
        isReset = true;
        targetGroup.setVisible(false);
        setTouchable(Touchable.disabled);
        this.clearActions();
        clearAllGridGrayAction();
        this.addAction(sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        addAllGridGrayAction(0.9f, 0.9f, 0.9f, 1f, allGridGroupShrinkTime);
                    }
                }),
                delay(allGridGroupShrinkTime + kuangBanImgMoveToRightTime + kuangBanImgStayTime + kuangBanImgMoveToLeftTime + 0.05f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        addAllGridGrayAction(1, 1, 1, 1, allGridGroupMagnifyTime);
                    }
                })
        ));
        allGridGroup.setScale(1f);
        allGridGroup.clearActions();
        allGridGroup.addAction(sequence(
                scaleTo(0.97f, 0.97f, allGridGroupShrinkTime, pow2Out),
                delay(kuangBanImgMoveToRightTime + kuangBanImgStayTime + kuangBanImgMoveToLeftTime + 0.05f),
                scaleTo(1f, 1f, allGridGroupMagnifyTime)
        ));


        // kuang
        kuangBanImg.clearActions();
        kuangBanGroup.toFront();
        kuangBanImg.toFront();
        kuangBanImg.addAction(sequence(
                delay(allGridGroupShrinkTime),
                Actions.moveTo(14f - kuangBanImg.getWidth(), 15),
                visible(true),
                moveTo(14, 15, kuangBanImgMoveToRightTime, pow2Out),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (hrdGameScreen != null)
                            hrdGameScreen.startNewGame(nLine, num, isContinue);
                    }
                }),
                delay(kuangBanImgStayTime),
                moveTo(14f - kuangBanImg.getWidth(), 15, kuangBanImgMoveToLeftTime, pow2Out),
                Actions.visible(false))
        );


        //重置图标
        kuangBanResetImg.setRotation(0);
        kuangBanResetImg.clearActions();
        kuangBanResetImg.toFront();
        kuangBanResetImg.addAction(
                sequence(
                        delay(allGridGroupShrinkTime),
                        moveTo(14f - kuangBanImg.getWidth() + kuangBanResetImgStartX, kuangBanResetImgStartY + 15),
                        visible(true),
                        moveTo(kuangBanResetImgStartX + 14, kuangBanResetImgStartY + 15, kuangBanImgMoveToRightTime, pow2Out),
                        Actions.rotateBy(-360, kuangBanImgStayTime - 0.1f)
                        , delay(0.1f),
                        moveTo(14f - kuangBanImg.getWidth() + kuangBanResetImgStartX, kuangBanResetImgStartY + 15, kuangBanImgMoveToLeftTime, pow2Out),
                        Actions.visible(false)
                )
        );
        //kuang
        kuangMaskImg.clearActions();
        // The frame mask is reparented onto HrdGroup and centered; it starts transparent and
        // slightly enlarged, then shrinks to 1 as it darkens.
        addActor(kuangMaskImg);
        kuangMaskImg.toFront();
        kuangMaskImg.setColor(0, 0, 0, 0);
        kuangMaskImg.setVisible(true);
        kuangMaskImg.setPosition(getWidth() / 2, getHeight() / 2 + 1, Align.center);
        kuangMaskImg.setScale(1f);
        kuangMaskImg.setScale(1.0152439f);
        kuangMaskImg.addAction(sequence(
                parallel(
                        scaleTo(1f, 1f, allGridGroupShrinkTime, pow2Out),
                        alpha(1, allGridGroupShrinkTime)
                ),
                Actions.delay(kuangBanImgMoveToRightTime + kuangBanImgStayTime + kuangBanImgMoveToLeftTime),
                run(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the mask on HrdGroup and above its siblings before it fades back
                        // out.
                        HrdGroup.this.addActor(kuangMaskImg);
                        kuangMaskImg.toFront();
                    }
                }),
                parallel(
                        scaleTo(1.0152439f, 1.0152439f, allGridGroupMagnifyTime),
                        alpha(0, allGridGroupMagnifyTime)
                ),
                Actions.visible(false),
                run(new Runnable() {
                    @Override
                    public void run() {
                        isReset = false;
                        setTouchable(Touchable.enabled);
                        hrdGameScreen.setGameState( CommonEnum.GameState.gaming);
                    }
                })
        ));
    }

    /**
     * Cancels running transitions and restores a neutral state, then plays the entrance: tiles
     * scale from 0.95 to 1.005 in 0.25 s and settle to 1 in 0.3 s while an opaque black frame mask
     * fades out over 0.25 s. Returns the tile animation's length, 0.55 s.
     */
    public float fadeIn() {
        this.clearActions();
        clearAllGridGrayAction();
        setAllGridGray(false);
        winBanImgGroup.clearActions();
        winBanImgGroup.setVisible(false);
        winMaskImg.clearActions();
        winMaskImg.setVisible(false);
        isReset = false;
        this.setTouchable(Touchable.enabled);
        allGridGroup.clearActions();
        allGridGroup.setScale(0.95f, 0.95f);
        allGridGroup.addAction(sequence(
                scaleTo(1.005f, 1.005f, 0.25f, circleOut),
                scaleTo(1f, 1f, 0.3f, Interpolation.fade)
        ));

//       mask
        kuangMaskImg.clearActions();
        addActor(kuangMaskImg);
        kuangMaskImg.toFront();
        kuangMaskImg.setPosition(getWidth() / 2, getHeight() / 2 + 1, Align.center);
        kuangMaskImg.setScale(1f);
        kuangMaskImg.setScale(1.0152439f);
        kuangMaskImg.setColor(0, 0, 0, 1);
        kuangMaskImg.setVisible(true);
        // The scaleTo to the value already set keeps the mask's size, so the parallel effectively
        // only fades it.
        kuangMaskImg.addAction(Actions.sequence(
                parallel(
                        scaleTo(1.0152439f, 1.0152439f, 0.25f, circleOut),
                        alpha(0, 0.25f)
                ),
                Actions.visible(false)
        ));

        return 0.25f + 0.3f;
    }

    public float getRegionSize(int line) {
        float maxWidth = kuangSize - LEFT_KUANG_GRID_INTERVAL - RIGHT_KUANG_GRID_INTERVAL - GRID_INTERVAL * (line - 1);
        return maxWidth / line;
    }

    /**
     * Writes into the caller's vector. x is the column's left edge plus half a cell; y is the
     * bottom margin plus (line - x) pitches minus half a cell.
     */
    public void getGridGroupCenterCoord(Vector2 vector, int x, int y) {
        vector.set(LEFT_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * y + gridRegionSize / 2,
                BOTTOM_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * (line - x) - gridRegionSize / 2);
    }

    /**
     * Top-left corner of cell (x,y): the left edge of column y, and the row's bottom edge plus one
     * cell height.
     */
    public void getGridGroupLeftUpCoord(Vector2 vector, int x, int y) {
        vector.set(LEFT_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * y,
                BOTTOM_KUANG_GRID_INTERVAL + gridRegionSize * (line - x) + (line - x - 1) * GRID_INTERVAL);
    }

    /**
     * Bottom-right corner: left edge plus one cell width, and the bottom edge of row x. Example:
     * with 70 px cells on a 4x4 board, cell (0,0) has right edge 9 + 70 = 79 and bottom 11 + 73 *
     * 3 = 230.
     */
    public void getGridGroupRightBottomCoord(Vector2 vector, int x, int y) {
        vector.set(LEFT_KUANG_GRID_INTERVAL + (y + 1) * gridRegionSize + y * GRID_INTERVAL,
                BOTTOM_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * (line - x - 1));
    }

    /**
     * Allocating versions of the three helpers above, with the same formulas.
     */
    public Vector2 getGridGroupCenterCoord(int x, int y) {
        return new Vector2(LEFT_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * y + gridRegionSize / 2,
                BOTTOM_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * (line - x) - gridRegionSize / 2);
    }

    public Vector2 getGridGroupLeftUpCoord(int x, int y) {
        return new Vector2(LEFT_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * y,
                BOTTOM_KUANG_GRID_INTERVAL + gridRegionSize * (line - x) + (line - x - 1) * GRID_INTERVAL);
    }

    public Vector2 getGridGroupRightBottomCoord(int x, int y) {
        return new Vector2(LEFT_KUANG_GRID_INTERVAL + (y + 1) * gridRegionSize + y * GRID_INTERVAL,
                BOTTOM_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * (line - x - 1));
    }


    public float getMoveTime() {
        return MOVE_TIME;
    }

    public Position getBlankPosition() {
        return this.blankPosition;
    }

    /**
     * Builds children back to front: frame image, clipped banner group, clipped wipe group, tile
     * layer with its shadow layer first, then the hint highlight, so tiles draw above the overlay
     * groups until a transition calls toFront. finalGridSize is read from gridRegion, and the
     * hint's nine-patch is chosen once from Configuration.gameData.hrdLine at construction.
     */
    public HrdGroup(BaseScreen parentScreen, TextureRegion kuangImg, TextureRegion winBanImg, TextureRegion winBanLogoImg,
                    TextureRegion kuangBanImg, TextureRegion kuangBanResetImg, TextureRegion mask,
                    TextureRegion gridRegion, TextureRegion guideGrid, TextureRegion bottomShadow0Region, TextureRegion bottomShadow1Region,
                    PlistAtlas fontAtlas, PlistAtlas colorGridPlist) {
        super();
        // Other parent screens leave hrdGameScreen null, which turns off the win callback and
        // move-count updates.
        if (parentScreen.getTAG().equals("hrdGameScreen5") || parentScreen.getTAG().equals("hrdDailyGameScreen"))
            this.hrdGameScreen = (HrdGameScreen) parentScreen;
        this.kuangImg = new Image(kuangImg);
        addActor(this.kuangImg);
        kuangSize = this.kuangImg.getWidth();
        setSize(kuangSize, kuangSize);
        setOrigin(Align.center);

        // 裁剪绘制区域，左边界随 winBanGroupDrawDeltaX 偏移
        winBanGroup = new Group() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.flush();
                // The left edge moves right by winBanGroupDrawDeltaX and the width shrinks by the
                // same amount, so the right edge stays put.
                if (clipBegin(getX() + winBanGroupDrawDeltaX, getY() + 17, getWidth() - winBanGroupDrawDeltaX, getHeight() - 28)) {
                    super.draw(batch, parentAlpha);
                    batch.flush();
                    clipEnd();
                }
            }
        };
        winBanGroup.setTouchable(Touchable.disabled);
        addActor(winBanGroup);
        winBanGroup.setSize(kuangSize, kuangSize);
        winBanImgGroup = new Group();
        winBanGroup.addActor(winBanImgGroup);
        Image img = new Image(winBanImg);
        img.setOrigin(Align.center);
        winBanImgGroup.addActor(img);
        winBanImgGroup.setSize(img.getWidth(), img.getHeight());
        winBanImgGroup.setOrigin(Align.center);
        winBanImgGroup.setVisible(false);
        this.winBanLogoImg = new Image(winBanLogoImg);
        this.winBanLogoImg.setOrigin(Align.center);
        winBanImgGroup.addActor(this.winBanLogoImg);
        this.winBanLogoImg.setVisible(false);
        this.winBanLogoImg.setPosition(145, 244);
        targetGroup = new SpineGroup((SkeletonData) Assets.instance.assetManager.get("spineData/target/target.json"));
        winBanImgGroup.addActor(targetGroup);
        targetGroup.setPosition(344, 350);
        targetGroup.setVisible(false);
        winMaskImg = new Image(mask);
        winMaskImg.setPosition(0, 0);
        winBanGroup.addActor(winMaskImg);
        winMaskImg.setVisible(false);
        winMaskImg.setOrigin(Align.center);

        // Same flush-and-clip drawing, cutting everything left of x + 15 so the wipe image appears
        // to enter from the frame edge.
        kuangBanGroup = new Group() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.flush();
                if (clipBegin(getX() + 15, getY(), getWidth() - 15, getHeight())) {
                    super.draw(batch, parentAlpha);
                    batch.flush();
                    clipEnd();
                }
            }
        };
        kuangBanGroup.setTouchable(Touchable.disabled);
        this.addActor(kuangBanGroup);
        kuangBanGroup.setSize(kuangSize, kuangSize);

        this.kuangBanImg = new Image(kuangBanImg);
        kuangBanGroup.addActor(this.kuangBanImg);

        this.kuangBanResetImg = new Image(kuangBanResetImg);
        this.kuangBanResetImg.setOrigin(Align.center);
        kuangBanGroup.addActor(this.kuangBanResetImg);
        // Centers the icon on the wipe image; the resulting position is saved as its start offset.
        this.kuangBanResetImg.setPosition(this.kuangBanImg.getX() + this.kuangBanImg.getWidth() / 2, this.kuangBanImg.getY() + this.kuangBanImg.getHeight() / 2, Align.center);
        kuangBanResetImgStartX = this.kuangBanResetImg.getX();
        kuangBanResetImgStartY = this.kuangBanResetImg.getY();

        kuangMaskImg = new Image(mask);
        kuangMaskImg.setSize(656, 656);
        kuangMaskImg.setOrigin(Align.center);
        kuangMaskImg.setPosition(15, 15);
        kuangBanGroup.addActor(kuangMaskImg);

        this.kuangBanImg.setVisible(false);
        kuangMaskImg.setVisible(false);
        this.kuangBanResetImg.setVisible(false);

        allGridGroup = new Group();
        allGridGroup.setSize(kuangSize, kuangSize);
        allGridGroup.setOrigin(Align.center);
        addActor(allGridGroup);
        shadowGroup = new Group();
        shadowGroup.setSize(kuangSize, kuangSize);
        shadowGroup.setPosition(0, 0);
        allGridGroup.addActor(shadowGroup);

        this.gridRegion = gridRegion;
        this.bottomShadow0Region = bottomShadow0Region;
        this.bottomShadow1Region = bottomShadow1Region;
        this.bitmapFontPlist = fontAtlas;
        this.guideGridRegion = guideGrid;
        // Texture height of one tile, the reference size for scaleGridSize.
        finalGridSize = this.gridRegion.getRegionHeight();
        blankPosition = new Position();

        // Sized for the largest board; tile actors are filled in lazily on first load.
        puzzle = new int[MAXN_LINE][MAXN_LINE];
        gridGroup = new GridGroup[MAXN_LINE][MAXN_LINE];
        gridPostion = new Position[MAXN_LINE][MAXN_LINE];

        if (Configuration.gameData.hrdLine <= 5)
            hintGrid = new Image(new NinePatch(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/4guideGrid.png", Texture.class), 24, 24, 24, 24));
        else
            hintGrid = new Image(new NinePatch(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/7guideGrid.png", Texture.class), 14, 14, 14, 14));

        addActor(hintGrid);
        hintGrid.setVisible(false);
        hintGrid.setTouchable(Touchable.disabled);
        hintGridVec = new Vector2[2];
        hintGridVec[0] = new Vector2();
        hintGridVec[1] = new Vector2();
        this.colorGridPlist = colorGridPlist;
    }

    /**
     * Loads a board and resets per-game state: isWin false, the step count from nowStep (a resumed
     * game keeps its count) and guide mode on every active tile. The layout pass matches
     * setPuzzle.
     */
    public void startNewGame(int line, int[] oneLinePuzzle, int nowStep, boolean isGuide) {
        this.isWin = false;
        this.oneLinePuzzle = oneLinePuzzle;
        gridRegionSize = getRegionSize(line);
        float scaleGridSize = gridRegionSize / finalGridSize;
        moveValue = gridRegionSize + GRID_INTERVAL;
        this.moveStepNum = nowStep;
        this.line = line;
        this.blankNum = line * line;
        int adjustment = line - 1;
        for (int i = 0; i < MAXN_LINE; i++) {
            for (int j = 0; j < MAXN_LINE; j++) {
                if (i < line && j < line) {
                    puzzle[i][j] = oneLinePuzzle[i * line + j];
                    if (gridGroup[i][j] == null) {
                        gridPostion[i][j] = new Position(i, j);
                        gridGroup[i][j] = new GridGroup(blankNum, line - 1, puzzle[i][j], i, j, gridRegion, guideGridRegion, bottomShadow0Region, bottomShadow1Region, gridRegionSize, gridRegionSize, scaleGridSize, bitmapFontPlist, this, shadowGroup, colorGridPlist);
                        gridGroup[i][j].setPosition(LEFT_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * j, BOTTOM_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * (adjustment - i));
                        allGridGroup.addActor(gridGroup[i][j]);
                    } else {
                        gridPostion[i][j].setPos(i, j);
                        gridGroup[i][j].reset(blankNum, line - 1, puzzle[i][j], i, j, gridRegionSize, gridRegionSize, scaleGridSize);
                        gridGroup[i][j].setPosition(LEFT_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * j, BOTTOM_KUANG_GRID_INTERVAL + (gridRegionSize + GRID_INTERVAL) * (adjustment - i));
                        gridGroup[i][j].setVisible(true);
                    }
                    if (puzzle[i][j] == blankNum) {
                        blankPosition.setPos(i, j);
                    }
                } else {
                    if (gridGroup[i][j] != null) gridGroup[i][j].setVisible(false);
                }
            }
        }
        setIsGuide(isGuide);
    }

    /**
     * Converts the puzzle string through HrdPuzzleGenerator before loading.
     */
    public void startNewGame(int line, String oneLinePuzzle, int nowStep, boolean isGuide) {
        this.isWin = false;
        startNewGame(line, HrdPuzzleGenerator.strPuzzleToOneLinePuzzle(line, oneLinePuzzle), nowStep, isGuide);
    }

    public void startNewGame(int line, boolean isGuide) {
        this.isWin = false;
        this.startNewGame(line, HrdPuzzleGenerator.getPuzzleInTxt(line), 0, isGuide);
        if (!isGuide) {
            if(Configuration.gameData.isHrdWin)
            {
                if (line <= 5)
                    hrdGameScreen.addFlurry("Game", "lowJie_Pass", line + "Jie_N" + Configuration.gameData.nowUseHardIndex + "_Start");
                else
                    hrdGameScreen.addFlurry("Game", "highJie_Pass", line + "Jie_N" + Configuration.gameData.nowUseHardIndex + "_Start");
            }else{
                if (line <= 5)
                    PlatformManager.instance.outPut("Game", "lowJie_Pass", line + "Jie_N" + Configuration.gameData.nowUseHardIndex + "_Start");
                else
                    PlatformManager.instance.outPut("Game", "highJie_Pass", line + "Jie_N" + Configuration.gameData.nowUseHardIndex + "_Start");
            }
        }
    }

    /**
     * Asks each active tile to refresh its position state through updatePos.
     */
    private void printGridPos() {
        for (int i = 0; i < line; i++)
            for (int j = 0; j < line; j++) {
                gridGroup[i][j].updatePos();
            }
    }

    /**
     * After a 1.5 s wait for the spine animation, slides the target banner and mask out to the
     * left and pops the tiles in row by row. Row i starts after stay + 0.2 + slide-out + 0.067 * i
     * seconds, grows to 1.01 while its shadow is swapped 0.2 s in, then settles to 1; with the 0.5
     * s slide set here, row 0 starts 1.1 s in and row 3 about 0.2 s later.
     * hrdGameScreen.setGuideGotBtn runs 0.5 s after the mask hides.
     */
    private void showTargetAnimationAfterSpine(){
        this.addAction(Actions.sequence(Actions.delay(1.5f),Actions.run(new Runnable() {
            @Override
            public void run() {
                //mask
                kuangBanImgMoveToLeftTime = 0.5f;
                winMaskImg.setX(1);
                winMaskImg.addAction(sequence(
                        delay(kuangBanImgStayTime),
                        parallel(
                                alpha(1, 0.15f),
                                scaleTo(0.975f, 0.98f, 0.15f)
                        ),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Narrows the banner clip by 13 px just before the slide, so
                                // content vanishes at x = 13 instead of the group's left edge.
                                winBanGroupDrawDeltaX = 13.0f;
                            }
                        }),
                        Actions.delay(0.15f),
                        moveToAligned(13.0f - winBanImgGroup.getWidth(), 341, Align.center, kuangBanImgMoveToLeftTime, pow2Out),
                        Actions.visible(false),
                        delay(0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                hrdGameScreen.setGuideGotBtn();
                            }
                        })
                ));

                // Runs at once, before the mask action above sets 13, so the clip starts at the
                // group's left edge while the banner holds still.
                winBanGroupDrawDeltaX = 0;
                winBanImgGroup.addAction(
                        sequence(
                                delay(kuangBanImgStayTime),
                                scaleTo(0.98f, 0.98f, 0.15f),
                                delay(0.15f),
                                Actions.moveToAligned(13.0f - winBanImgGroup.getWidth(), 341, Align.center, kuangBanImgMoveToLeftTime, pow2Out),
                                Actions.visible(false)
                        )
                );
                // The tiles' tint is restored and allGridGroup scaled to 1 at stay + 0.32 +
                // slide-out (1.22 s here).
                allGridGroup.addAction(
                        sequence(
                                delay(kuangBanImgStayTime + 0.32f + kuangBanImgMoveToLeftTime),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        addAllGridGrayAction(1, 1, 1, 1, allGridGroupMagnifyTime);
                                    }
                                }),
                                scaleTo(1, 1, allGridGroupMagnifyTime)
                        )
                );

                for (int i = 0; i < line; i++) {
                    for (int j = 0; j < line; j++) {
                        // Copies for the callback, which runs after the loop has moved on.
                        final int x = i, y = j;
                        gridGroup[i][j].addAction(sequence(delay(kuangBanImgStayTime + 0.2f + kuangBanImgMoveToLeftTime + 0.067f * i),
                                parallel(
                                        sequence(
                                                delay(0.2f),
                                                Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        gridGroup[x][y].removeShadow(shadowGroup);
                                                        gridGroup[x][y].setBottomShadow();
                                                    }
                                                })
                                        ),
                                        scaleTo(1.01f, 1.01f, 0.267f, sineOut)),
                                scaleTo(1f, 1f, 0.3667f, smooth)));
                        // Each shadow is fetched now and fades in 0.1 s after its tile starts
                        // growing.
                        Actor shadow = gridGroup[i][j].getNowVisibleBottomShadow();
                        if (shadow != null) {
                            shadow.addAction(sequence(delay(kuangBanImgStayTime + 0.3f + kuangBanImgMoveToLeftTime + 0.067f * i), alpha(1, 0.267f)));
                        }
                    }
                }
            }
        })));
    }

    /**
     * Shows the goal banner with its spine target animation centered over the board, hides the
     * logo, makes the mask transparent, attaches a shadow to each active tile with the shadow made
     * transparent and the tile scaled to 0, then hands off to the delayed reveal. Touch stays
     * disabled on this path.
     */
    public void showTargetAnimation() {
        this.setTouchable(Touchable.disabled);
        this.clearActions();
        winBanGroup.toFront();
        winBanGroup.setVisible(true);
        winBanImgGroup.setVisible(true);
        winBanLogoImg.setVisible(false);
        targetGroup.setVisible(true);
        targetGroup.setAnimation("animation",false);

        winMaskImg.clearActions();
        winMaskImg.setScale(1f);
        winMaskImg.setVisible(true);
        winMaskImg.setColor(0, 0, 0, 0);

        winMaskImg.setPosition(342, 342, Align.center);
        winBanImgGroup.setPosition(342, 341, Align.center);

        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                gridGroup[i][j].addShadow();
                Actor shadow = gridGroup[i][j].getNowVisibleBottomShadow();
                if(shadow!=null){
                    shadow.setColor(0,0,0,0);
                }
                gridGroup[i][j].setScale(0f);
            }
        }
        showTargetAnimationAfterSpine();
    }

}
