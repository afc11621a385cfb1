/*
 * Runs a tutorial version of the sliding-block board. A scripted list of HrdMove steps is played
 * back on its own, stepped forward and back, or, in user mode, followed by the player clicking the
 * one block each step allows. Each step goes through moveLeft/Right/Up/Down, which update puzzle,
 * gridPostion and blankPosition, animate the blocks and slide a highlight frame with the moved
 * block. Depending on the mode, the move then schedules the next autoplay step on nextActionActor
 * or moves the mask to the next step. hrdMoveArrayNum is the shared cursor into the step list, and
 * hasUserOperate, addNextPrintMove and isGridMove decide whether play(), setForward() or setBack()
 * may start a step. bindEndGroup must run before reset() or any step back, because both touch the
 * end actors.
 */
package com.caldetec.gameGroup.hrdGroup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.caldetec.assets.Assets;
import com.caldetec.assets.Configuration;
import com.caldetec.audio.AudioManager;
import com.caldetec.dialogs.HrdGuideGameDialog;
import com.caldetec.screen.BaseScreen;
import com.caldetec.struct.hrd.HrdMove;
import com.caldetec.ui.someActor.HrdMaskGroup;
import com.caldetec.ui.spineActor.SpineGroup;
import com.qs.ui.plist.PlistAtlas;

/**
 * Both modes share the same move methods and differ only in what happens after each move: user
 * mode waits for the next click, while autoplay queues the next scripted step itself.
 */
public class HrdGuideGroup extends HrdGroup{
    /**
     * Set only by bindEndGroup; holds the "end" and "endTiao" actors that showEndAnimation plays.
     */
    Group endGroup;
    Image endTiao;
    Image end;

    /**
     * True when the player must click each step, with the board touchable; false when the steps
     * play on their own and the board ignores touches.
     */
    public boolean isUserMode;
    /**
     * True stops autoplay from scheduling or running further steps. It is set by setFinish,
     * stop(), playOrStop(), setForward() and setBack(), and cleared by play(), reset() and
     * setData().
     */
    public boolean hasUserOperate;
    public boolean start;
    public HrdMaskGroup hrdMaskGroup;
    /**
     * An empty actor used only as a timer: the pending autoplay step is queued on it, so clearing
     * its actions cancels just that step.
     */
    Actor nextActionActor;
    /**
     * True from the moment a move queues the next autoplay step until that step's runnable fires.
     */
    boolean addNextPrintMove;
    /**
     * True while the last move was an undo from printBackHrdMove. A move with this flag set shows
     * no highlight frame and runs no finish check.
     */
    boolean isBackPrint;
    //是否正在移动
    private boolean isGridMove;

    //是否是第二次播放
    private boolean isSecondPlay = false;
    /**
     * Seconds that setFinish waits, on endGroup's action queue, before framing the finished area
     * and playing the end animation.
     */
    private float toEndTime = 0.5f;
    /**
     * Extra seconds the highlight frame lingers after a move before the follow-up callback runs;
     * reset() sets it to 0.15.
     */
    private float guideGridShowTime;
    /**
     * Vertical nudge applied to every placement of the highlight frame; reset() sets -3 for guide
     * 5 and -5 otherwise.
     */
    private float guideGridDeltaY = -5;
    /**
     * Scripted steps. For each HrdMove, var1 is the index the blank ends at (the clicked block's
     * cell), var2 is the row or column the move runs along, and var3 is the blank's starting
     * index.
     */
    Array<HrdMove> hrdMoveArray;
    /**
     * Cursor into hrdMoveArray: the index of the next step, which equals the number of steps
     * already done. Forward moves raise it, undos lower it.
     */
    private int hrdMoveArrayNum;
    //提示手的delay时间
    private float printHrdMoveDelay;
    /**
     * Spine hand animation that points at the block to click in user mode; each move hides it.
     */
    SpineGroup guideGroup;
    NinePatch guideGridNinePatch;
    /**
     * Nine-patch frame that is drawn around the block being moved, or around the finished area at
     * the end.
     */
    Image guideGrid;
    /**
     * Receives description updates and the end-of-guide state change.
     */
    HrdGuideGameDialog hrdGuideGameDialog;
    Image guideLine4;
    Image guideLine5;

    /**
     * Passes every argument straight to the base board. The second constructor chains here and
     * then adds the guide layers on top.
     */
    public HrdGuideGroup(BaseScreen screen, TextureRegion boardTexture, TextureRegion blockTexture, TextureRegion rightArrowTexture, TextureRegion leftArrowTexture, TextureRegion errorTexture, TextureRegion downArrowTexture, TextureRegion upArrowTexture, TextureRegion hrdImageDialogBlackMaskBlockTexture, TextureRegion blackBgTexture, TextureRegion blackBgTiao, PlistAtlas hrdAtlas, PlistAtlas hrdImageAtlas) {
        super(screen, boardTexture, blockTexture, rightArrowTexture, leftArrowTexture, errorTexture, downArrowTexture, upArrowTexture, hrdImageDialogBlackMaskBlockTexture, blackBgTexture, blackBgTiao, hrdAtlas, hrdImageAtlas);
    }

    public HrdGuideGroup(BaseScreen screen, HrdGuideGameDialog hrdGuideGameDialog, TextureRegion boardTexture, TextureRegion blockTexture, TextureRegion rightArrowTexture, TextureRegion leftArrowTexture, TextureRegion errorTexture, TextureRegion downArrowTexture, TextureRegion upArrowTexture, TextureRegion hrdImageDialogBlackMaskBlockTexture, TextureRegion blackBgTexture, TextureRegion blackBgTiao, TextureRegion closeButtonUpTexture, PlistAtlas hrdAtlas) {
        // The board is built as in a game, over the colour atlas that its GridGroups read; the
        // target image (leftArrowTexture) is not used.
        this(screen, boardTexture, blockTexture, rightArrowTexture, errorTexture, downArrowTexture, upArrowTexture, hrdImageDialogBlackMaskBlockTexture, blackBgTexture, blackBgTiao, closeButtonUpTexture, hrdAtlas,
                Assets.instance.assetManager.<PlistAtlas>get("ui/hrdGameScreen5/colorGrid/colorGridPlist.plist"));
        // Starts with an empty step list so the cursor checks in isEnd, printHrdMove and
        // getNeedGridCoord work before setData supplies real steps.
        hrdMoveArray = new Array<>();

        this.hrdGuideGameDialog = hrdGuideGameDialog;

        // Guide 5 uses a different frame image with 14-pixel nine-patch borders; every other guide
        // uses 24-pixel borders.
        if (Configuration.gameData.guideIndex != 5) {
            guideGridNinePatch = new NinePatch(Assets.instance.assetManager.get("ui/hrdGuideGameDialog2/4guideGrid.png", Texture.class), 24, 24, 24, 24);
        } else {
            guideGridNinePatch = new NinePatch(Assets.instance.assetManager.get("ui/hrdGuideGameDialog2/7guideGrid.png", Texture.class), 14, 14, 14, 14);
        }

        guideGrid = new Image(guideGridNinePatch);
        addActor(guideGrid);
        guideGrid.setVisible(false);
        guideGrid.setTouchable(Touchable.disabled);

        guideGroup = new SpineGroup(Assets.instance.assetManager.get("spineData/guide/guide.json", SkeletonData.class));
        addActor(guideGroup);
        guideGroup.setVisible(false);
        guideGroup.setTouchable(Touchable.disabled);

        // The mask is inset 9 pixels on each side (origin 9,11) and passes touches only to its
        // children, so clicks reach the board through the empty area that setHrdMaskGroup cuts
        // out.
        hrdMaskGroup = new HrdMaskGroup();
        hrdMaskGroup.setSize(this.getWidth() - 18, this.getHeight() - 18);
        hrdMaskGroup.setPosition(9, 11);
        addActor(hrdMaskGroup);
        hrdMaskGroup.setVisible(false);
        hrdMaskGroup.setTouchable(Touchable.childrenOnly);

        //这个只为了调度
        addActor(nextActionActor = new Actor());

        // The guide lines are placed after each board build in startNewGame and shown or faded by
        // setGuideLine.
        addActor(guideLine4 = new Image(Assets.instance.assetManager.get("ui/hrdGuideGameDialog2/guideLine4.png", Texture.class)));
        guideLine4.setVisible(false);
        addActor(guideLine5 = new Image(Assets.instance.assetManager.get("ui/hrdGuideGameDialog2/guideLine5.png", Texture.class)));
        guideLine5.setVisible(false);
    }

    /**
     * Must be called before reset(), printBackHrdMove() or any finish, since each of them uses
     * end, endTiao and endGroup. The children are looked up by the names "end" and "endTiao".
     */
    public void bindEndGroup(Group endGroup) {
        this.endGroup = endGroup;
        end = endGroup.findActor("end");
        endTiao = endGroup.findActor("endTiao");
    }

    @Override
    public void startNewGame(int num, int[] puzzle, int level, boolean changeUi) {
        // The base call rebuilds the cells first, so the cell centres read below match the new
        // layout.
        super.startNewGame(num, puzzle, level, changeUi);

        // The guide line is anchored at a fixed pixel offset from one cell centre: cell (3,0) for
        // guide 4 and cell (6,0) for guide 5.
        if (Configuration.gameData.guideIndex == 4) {
            Vector2 center = getGridGroupCenterCoord(3, 0);
            guideLine4.setPosition(center.x - 14, center.y - 20);
        } else if (Configuration.gameData.guideIndex == 5) {
            Vector2 center = getGridGroupCenterCoord(6, 0);
            guideLine5.setPosition(center.x - 5, center.y - 11);
        }
    }

    /**
     * Shows endGroup, pops "end" from half size to full over 0.6 s with swingOut, and after 1 s
     * hides both end actors and tells the dialog the guide is over. endGroup itself stays visible.
     */
    private void showEndAnimation() {
        end.clearActions();
        endGroup.clearActions();
        end.setScale(0.5f);
        end.setVisible(true);
        endTiao.clearActions();
        endTiao.setVisible(true);
        endGroup.setVisible(true);

        endTiao.addAction(Actions.sequence(Actions.delay(1), Actions.visible(false),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        end.clearActions();
                        end.setVisible(false);

                        // The dialog's next state depends on this group's actor name: "Basic
                        // Moves" gets the basic-move state, every other name gets stop-button type
                        // 0.
                        if (getName().equals("Basic Moves")) {
                            hrdGuideGameDialog.setBasicMoveState();
                        } else {
                            hrdGuideGameDialog.setStopGuideBtnType(0);
                        }
                    }
                })
        ));

        end.addAction(Actions.sequence(
                Actions.scaleTo(1, 1, 0.6f, Interpolation.swingOut)
        ));
    }

    /**
     * The finish runs as an action on endGroup, so clearing endGroup's actions (done by
     * printBackHrdMove and clearAllActions) cancels a finish that is still waiting out toEndTime.
     */
    private void setFinish() {
        endGroup.clearActions();
        endGroup.addAction(Actions.sequence(
                Actions.delay(toEndTime)
                , Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        guideGrid.clearActions();
                        // Each guide frames its target block of cells, from the top-left corner of
                        // one cell to the bottom-right corner of another. Guides 1 and 2 frame row
                        // 0, columns 0 to 3; guides 3 and 4 frame rows 2 to 3, columns 0 to 3;
                        // guide 5 frames rows 5 to 6, columns 0 to 6. Any other index shows no
                        // frame.
                        if (Configuration.gameData.guideIndex == 1) {
                            Vector2 leftUp = getGridGroupLeftUpCoord(0, 0);
                            Vector2 rightBottom = getGridGroupRightBottomCoord(0, 3);
                            // Y grows upward, so height is leftUp.y minus rightBottom.y, plus the
                            // same 6 extra pixels that single-cell frames get (4 for guide 5).
                            guideGrid.setSize(rightBottom.x - leftUp.x, leftUp.y - rightBottom.y + 6);
                            guideGrid.setPosition(leftUp.x, rightBottom.y + guideGridDeltaY);

                            guideGrid.setVisible(true);
                        } else if (Configuration.gameData.guideIndex == 2) {
                            Vector2 leftUp = getGridGroupLeftUpCoord(0, 0);
                            Vector2 rightBottom = getGridGroupRightBottomCoord(0, 3);
                            guideGrid.setSize(rightBottom.x - leftUp.x, leftUp.y - rightBottom.y + 6);
                            guideGrid.setPosition(leftUp.x, rightBottom.y + guideGridDeltaY);

                            guideGrid.setVisible(true);
                        } else if (Configuration.gameData.guideIndex == 3) {
                            Vector2 leftUp = getGridGroupLeftUpCoord(2, 0);
                            Vector2 rightBottom = getGridGroupRightBottomCoord(3, 3);
                            guideGrid.setSize(rightBottom.x - leftUp.x, leftUp.y - rightBottom.y + 6);
                            guideGrid.setPosition(leftUp.x, rightBottom.y + guideGridDeltaY);

                            guideGrid.setVisible(true);
                        } else if (Configuration.gameData.guideIndex == 4) {
                            Vector2 leftUp = getGridGroupLeftUpCoord(2, 0);
                            Vector2 rightBottom = getGridGroupRightBottomCoord(3, 3);
                            guideGrid.setSize(rightBottom.x - leftUp.x, leftUp.y - rightBottom.y + 6);
                            guideGrid.setPosition(leftUp.x, rightBottom.y + guideGridDeltaY);

                            guideGrid.setVisible(true);
                        } else if (Configuration.gameData.guideIndex == 5) {
                            Vector2 leftUp = getGridGroupLeftUpCoord(5, 0);
                            Vector2 rightBottom = getGridGroupRightBottomCoord(6, 6);
                            guideGrid.setSize(rightBottom.x - leftUp.x, leftUp.y - rightBottom.y + 4);
                            guideGrid.setPosition(leftUp.x, rightBottom.y + guideGridDeltaY);

                            guideGrid.setVisible(true);
                        }

                        showEndAnimation();
                        // Setting this stops any autoplay step that is still queued from running
                        // once it fires.
                        hasUserOperate = true;
                    }
                })
        ));
    }

    @Override
    public void reveiveGridClick(int gridNumX, int gridNumY) {
        //可移动的情况
        if (puzzle[gridNumX][gridNumY] != blankNum) {
            if (puzzle[gridNumX][gridNumY] != blankNum) {
                boolean isGetPosition = false;
                int i;
                for (i = 0; i < line; i++) {
                    if (!isGetPosition) {
                        // The first index is the row and the second the column. Example: blank at
                        // column 1 of row r and a click on column 3 gives moveLeft(3, r, 1), which
                        // shifts columns 2 and 3 one cell left and leaves column 3 blank.
                        if (puzzle[gridNumX][i] == blankNum) {
                            isGetPosition = true;

                            //添加移动步骤
                            hrdMoveArrayNum++;
                            if (i < gridNumY) {
                                moveLeft(gridNumY, gridNumX, i);
                            } else if (i > gridNumY) {
                                moveRight(gridNumY, gridNumX, i);
                            }
                        }
                    } else {
                        break;
                    }
                }

                i = 0;
                while (!isGetPosition && i < line) {
                    //判断竖直方向
                    if (puzzle[i][gridNumY] == blankNum) {
                        isGetPosition = true;

                        //添加移动步骤
                        hrdMoveArrayNum++;
                        if (i < gridNumX) {
                            moveUp(gridNumX, gridNumY, i);
                        } else if (i > gridNumX) {
                            moveDown(gridNumX, gridNumY, i);
                        }
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Cancels the group's own delayed actions and the queued autoplay step. It does not change
     * hasUserOperate, so a move still in flight can queue a new step unless autoplay is also
     * stopped.
     */
    public void stopPrintHrdMove() {
        clearActions();
        // The next autoplay step waits on nextActionActor.
        nextActionActor.clearActions();
        addNextPrintMove = false;
    }

    public int getHrdMoveArrayNum() {
        return hrdMoveArrayNum;
    }

    @Override
    public void moveLeft(int endGridNumY, int verticalLine, int startGridNumY) {
        guideGroup.setVisible(false);

        // Cleared by the first block animation that finishes, after MOVE_TIME. isEnd, play and the
        // step controls wait on it.
        isGridMove = true;
        moveStepNum++;
        // The whole board ignores touches until the delayed action below turns them back on (user
        // mode only).
        this.setTouchable(Touchable.disabled);
        // Saves the blank's actor indices from the start slot, because the loop overwrites that
        // slot with its neighbour's.
        int saveGridPostionX = gridPostion[verticalLine][startGridNumY].getX();
        int saveGridPostionY = gridPostion[verticalLine][startGridNumY].getY();
        // The loop must run in ascending order. Each gridPostion[r][i] is read before slot i is
        // overwritten on the next pass. The blank's actor index, saved above, is written to the
        // end slot once the loop is done.
        for (int i = startGridNumY + 1; i <= endGridNumY; ++i) {
            puzzle[verticalLine][i - 1] = puzzle[verticalLine][i];
            final int gridX = gridPostion[verticalLine][i].getX();
            final int gridY = gridPostion[verticalLine][i].getY();
            // gridPostion maps a board slot to the indices of the actor drawn there. The actor is
            // animated by one cell width and told its new column, and the slot to its left takes
            // over its indices.
            gridGroup[gridPostion[verticalLine][i].getX()][gridPostion[verticalLine][i].getY()].addMoveAction(Actions.sequence(
                    Actions.moveBy(-moveValue, 0.0f, MOVE_TIME, MOVE_INTERPOLATION),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            gridGroup[gridX][gridY].setBottomShadow();
                            gridGroup[gridX][gridY].setShadowMoveChange(false);
                            isGridMove = false;
                        }
                    })
            ), HrdMove.HrdMoveType.moveLeft);
            gridGroup[gridPostion[verticalLine][i].getX()][gridPostion[verticalLine][i].getY()].setPosY(i - 1);
            gridPostion[verticalLine][i - 1].setPos(gridPostion[verticalLine][i]);
        }
        puzzle[verticalLine][endGridNumY] = blankNum;
        gridPostion[verticalLine][endGridNumY].setPos(saveGridPostionX, saveGridPostionY);

        blankPosition.setPos(verticalLine, endGridNumY);

        // In user mode the frame rides along with the moved block. After the linger time, the
        // dialog text, the mask and the finish check move on to the step the cursor now points at.
        if (isUserMode) {
            guideGrid.clearActions();
            guideGrid.addAction(Actions.sequence(
                    Actions.moveBy(-moveValue, 0f, MOVE_TIME, MOVE_INTERPOLATION),
                    Actions.delay(guideGridShowTime),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            hrdGuideGameDialog.updateDescription();

                            setHrdMaskGroup();

                            if (isEnd()) {
                                setFinish();
                            }
                        }
                    })
            ));

            // Touch comes back at the same moment as the frame's follow-up, MOVE_TIME plus
            // guideGridShowTime, so a click can't start a new move while the old one is still
            // being handled.
            this.addAction(Actions.sequence(
                    Actions.delay(MOVE_TIME + guideGridShowTime)
                    , Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setTouchable(Touchable.enabled);
                        }
                    })
            ));
        } else {
            // Autoplay forward step. The cursor has not advanced yet, so getNeedGridCoord returns
            // the step being played. The frame is sized to one cell, centred on the clicked
            // block's cell, and slides with it.
            if (!isBackPrint) {
                // Besides returning corner points, this call enables touch on the clicked cell.
                Vector2[] vector2s = getNeedGridCoord();
                if (Configuration.gameData.guideIndex != 5) {
                    guideGrid.setSize(gridRegionSize, gridRegionSize + 6);
                } else {
                    guideGrid.setSize(gridRegionSize, gridRegionSize + 4);
                }
                guideGrid.clearActions();
                guideGrid.setPosition(vector2s[2].x - guideGrid.getWidth() / 2, vector2s[2].y - gridRegionSize / 2 + guideGridDeltaY);
                guideGrid.setVisible(true);

                guideGrid.addAction(Actions.sequence(
                        Actions.moveBy(-moveValue, 0f, MOVE_TIME, MOVE_INTERPOLATION),
                        Actions.delay(guideGridShowTime),
                        Actions.visible(false),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // isEnd runs after printHrdMove has advanced the cursor and after
                                // the block animation has cleared isGridMove. The frame's callback
                                // comes guideGridShowTime later, so the last step leads to
                                // setFinish.
                                if (isEnd()) {
                                    setFinish();
                                }
                            }
                        })
                ));
            }

            // Queues the next autoplay step. The runnable checks hasUserOperate again when it
            // fires, so a stop in the meantime turns it into a no-op that only clears
            // addNextPrintMove.
            if (!hasUserOperate) {
                addNextPrintMove = true;
                nextActionActor.addAction(Actions.sequence(
                        Actions.delay(printHrdMoveDelay),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                addNextPrintMove = false;
                                if (!hasUserOperate) {
                                    printHrdMove();
                                }
                            }
                        })
                ));
            }
        }
    }

    @Override
    public void moveRight(int endGridNumY, int verticalLine, int startGridNumY) {
        guideGroup.setVisible(false);

        isGridMove = true;
        moveStepNum++;
        this.setTouchable(Touchable.disabled);
        int saveGridPostionX = gridPostion[verticalLine][startGridNumY].getX();
        int saveGridPostionY = gridPostion[verticalLine][startGridNumY].getY();
        // The loop runs downward for the same reason moveLeft runs upward: slot i+1 is written
        // only after its old content has been copied on the previous pass.
        for (int i = startGridNumY - 1; i >= endGridNumY; --i) {
            puzzle[verticalLine][i + 1] = puzzle[verticalLine][i];
            final int gridX = gridPostion[verticalLine][i].getX();
            final int gridY = gridPostion[verticalLine][i].getY();
            gridGroup[gridPostion[verticalLine][i].getX()][gridPostion[verticalLine][i].getY()].addMoveAction(Actions.sequence(
                    Actions.moveBy(moveValue, 0.0f, MOVE_TIME, MOVE_INTERPOLATION),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            gridGroup[gridX][gridY].setBottomShadow();
                            gridGroup[gridX][gridY].setShadowMoveChange(false);
                            isGridMove = false;
                        }
                    })
            ), HrdMove.HrdMoveType.moveRight);
            gridGroup[gridPostion[verticalLine][i].getX()][gridPostion[verticalLine][i].getY()].setPosY(i + 1);
            gridPostion[verticalLine][i + 1].setPos(gridPostion[verticalLine][i]);

        }
        puzzle[verticalLine][endGridNumY] = blankNum;
        gridPostion[verticalLine][endGridNumY].setPos(saveGridPostionX, saveGridPostionY);

        blankPosition.setPos(verticalLine, endGridNumY);

        // Same user-mode follow-up as in moveLeft, with the frame sliding right.
        if (isUserMode) {
            guideGrid.clearActions();
            guideGrid.addAction(Actions.sequence(
                    Actions.moveBy(moveValue, 0f, MOVE_TIME, MOVE_INTERPOLATION),
                    Actions.delay(guideGridShowTime),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            hrdGuideGameDialog.updateDescription();

                            setHrdMaskGroup();

                            if (isEnd()) {
                                setFinish();
                            }
                        }
                    })
            ));

            this.addAction(Actions.sequence(
                    Actions.delay(MOVE_TIME + guideGridShowTime)
                    , Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setTouchable(Touchable.enabled);
                        }
                    })
            ));
        } else {
            // Same autoplay frame as in moveLeft, starting on the clicked cell and sliding right
            // by one cell.
            if (!isBackPrint) {
                Vector2[] vector2s = getNeedGridCoord();
                if (Configuration.gameData.guideIndex != 5) {
                    guideGrid.setSize(gridRegionSize, gridRegionSize + 6);
                } else {
                    guideGrid.setSize(gridRegionSize, gridRegionSize + 4);
                }

                guideGrid.clearActions();
                guideGrid.setPosition(vector2s[2].x - guideGrid.getWidth() / 2, vector2s[2].y - gridRegionSize / 2 + guideGridDeltaY);
                guideGrid.setVisible(true);
                guideGrid.addAction(Actions.sequence(
                        Actions.moveBy(moveValue, 0f, MOVE_TIME, MOVE_INTERPOLATION),
                        Actions.delay(guideGridShowTime),
                        Actions.visible(false),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (isEnd()) {
                                    setFinish();
                                }
                            }
                        })
                ));
            }

            // Queues the next autoplay step exactly as moveLeft does.
            if (!hasUserOperate) {
                addNextPrintMove = true;
                nextActionActor.addAction(Actions.sequence(
                        Actions.delay(printHrdMoveDelay),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                addNextPrintMove = false;
                                if (!hasUserOperate) {
                                    printHrdMove();
                                }
                            }
                        })
                ));
            }
        }
    }

    @Override
    public void moveUp(int endGridNumX, int horizontalLine, int startGridNumX) {
        guideGroup.setVisible(false);

        isGridMove = true;
        moveStepNum++;
        this.setTouchable(Touchable.disabled);
        int saveGridPostionX = gridPostion[startGridNumX][horizontalLine].getX();
        int saveGridPostionY = gridPostion[startGridNumX][horizontalLine].getY();
        // The loop runs in ascending order so each source slot is copied before it is overwritten;
        // the saved blank indices go into the end slot afterwards.
        for (int i = startGridNumX + 1; i <= endGridNumX; i++) {
            puzzle[i - 1][horizontalLine] = puzzle[i][horizontalLine];
            final int gridX = gridPostion[i][horizontalLine].getX();
            final int gridY = gridPostion[i][horizontalLine].getY();
            gridGroup[gridPostion[i][horizontalLine].getX()][gridPostion[i][horizontalLine].getY()].addMoveAction(Actions.sequence(
                    Actions.moveBy(0, moveValue, MOVE_TIME, MOVE_INTERPOLATION),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            gridGroup[gridX][gridY].setBottomShadow();
                            gridGroup[gridX][gridY].setShadowMoveChange(false);
                            isGridMove = false;
                        }
                    })
            ), HrdMove.HrdMoveType.moveUp);
            // setPosX records the new row of the moved actor, just as setPosY records the column
            // in the horizontal moves.
            gridGroup[gridPostion[i][horizontalLine].getX()][gridPostion[i][horizontalLine].getY()].setPosX(i - 1);
            gridPostion[i - 1][horizontalLine].setPos(gridPostion[i][horizontalLine]);
        }
        puzzle[endGridNumX][horizontalLine] = blankNum;
        gridPostion[endGridNumX][horizontalLine].setPos(saveGridPostionX, saveGridPostionY);

        blankPosition.setPos(endGridNumX, horizontalLine);

        // Same user-mode follow-up as in moveLeft, with the frame sliding up.
        if (isUserMode) {
            guideGrid.clearActions();
            guideGrid.addAction(Actions.sequence(
                    Actions.moveBy(0f, moveValue, MOVE_TIME, MOVE_INTERPOLATION),
                    Actions.delay(guideGridShowTime),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            hrdGuideGameDialog.updateDescription();

                            setHrdMaskGroup();

                            if (isEnd()) {
                                setFinish();
                            }
                        }
                    })
            ));

            this.addAction(Actions.sequence(
                    Actions.delay(MOVE_TIME + guideGridShowTime)
                    , Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setTouchable(Touchable.enabled);
                        }
                    })
            ));
        } else {
            // Same autoplay frame as in moveLeft, sliding up by one cell.
            if (!isBackPrint) {
                Vector2[] vector2s = getNeedGridCoord();
                if (Configuration.gameData.guideIndex != 5) {
                    guideGrid.setSize(gridRegionSize, gridRegionSize + 6);
                } else {
                    guideGrid.setSize(gridRegionSize, gridRegionSize + 4);
                }

                guideGrid.clearActions();
                guideGrid.setPosition(vector2s[2].x - guideGrid.getWidth() / 2, vector2s[2].y - gridRegionSize / 2 + guideGridDeltaY);
                guideGrid.setVisible(true);
                guideGrid.addAction(Actions.sequence(
                        Actions.moveBy(0f, moveValue, MOVE_TIME, MOVE_INTERPOLATION),
                        Actions.delay(guideGridShowTime),
                        Actions.visible(false),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (isEnd()) {
                                    setFinish();
                                }
                            }
                        })
                ));
            }


            // Queues the next autoplay step exactly as moveLeft does.
            if (!hasUserOperate) {
                addNextPrintMove = true;
                nextActionActor.addAction(Actions.sequence(
                        Actions.delay(printHrdMoveDelay),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                addNextPrintMove = false;
                                if (!hasUserOperate) {
                                    printHrdMove();
                                }
                            }
                        })
                ));
            }
        }
    }

    @Override
    public void moveDown(int endGridNumX, int horizontalLine, int startGridNumX) {
        guideGroup.setVisible(false);

        isGridMove = true;
        moveStepNum++;
        this.setTouchable(Touchable.disabled);
        int saveGridPostionX = gridPostion[startGridNumX][horizontalLine].getX();
        int saveGridPostionY = gridPostion[startGridNumX][horizontalLine].getY();
        // The loop runs in descending order so each slot is copied before it is overwritten.
        for (int i = startGridNumX - 1; i >= endGridNumX; --i) {
            puzzle[i + 1][horizontalLine] = puzzle[i][horizontalLine];
            final int gridX = gridPostion[i][horizontalLine].getX();
            final int gridY = gridPostion[i][horizontalLine].getY();
            gridGroup[gridPostion[i][horizontalLine].getX()][gridPostion[i][horizontalLine].getY()].addMoveAction(Actions.sequence(
                    Actions.moveBy(0, -moveValue, MOVE_TIME, MOVE_INTERPOLATION),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            gridGroup[gridX][gridY].setBottomShadow();
                            gridGroup[gridX][gridY].setShadowMoveChange(false);
                            isGridMove = false;
                        }
                    })
            ), HrdMove.HrdMoveType.moveDown);
            // Records the block's new row, one below its old one.
            gridGroup[gridPostion[i][horizontalLine].getX()][gridPostion[i][horizontalLine].getY()].setPosX(i + 1);
            gridPostion[i + 1][horizontalLine].setPos(gridPostion[i][horizontalLine]);

        }
        puzzle[endGridNumX][horizontalLine] = blankNum;
        gridPostion[endGridNumX][horizontalLine].setPos(saveGridPostionX, saveGridPostionY);

        blankPosition.setPos(endGridNumX, horizontalLine);

        // Same user-mode follow-up as in moveLeft, with the frame sliding down.
        if (isUserMode) {
            guideGrid.clearActions();
            guideGrid.addAction(Actions.sequence(
                    Actions.moveBy(0f, -moveValue, MOVE_TIME, MOVE_INTERPOLATION),
                    Actions.delay(guideGridShowTime),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            hrdGuideGameDialog.updateDescription();

                            setHrdMaskGroup();

                            if (isEnd()) {
                                setFinish();
                            }
                        }
                    })
            ));

            this.addAction(Actions.sequence(
                    Actions.delay(MOVE_TIME + guideGridShowTime)
                    , Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setTouchable(Touchable.enabled);
                        }
                    })
            ));
        } else {
            // Same autoplay frame as in moveLeft, sliding down by one cell.
            if (!isBackPrint) {
                Vector2[] vector2s = getNeedGridCoord();
                if (Configuration.gameData.guideIndex != 5) {
                    guideGrid.setSize(gridRegionSize, gridRegionSize + 6);
                } else {
                    guideGrid.setSize(gridRegionSize, gridRegionSize + 4);
                }

                guideGrid.clearActions();
                guideGrid.setPosition(vector2s[2].x - guideGrid.getWidth() / 2, vector2s[2].y - gridRegionSize / 2 + guideGridDeltaY);
                guideGrid.setVisible(true);
                guideGrid.addAction(Actions.sequence(
                        Actions.moveBy(0f, -moveValue, MOVE_TIME, MOVE_INTERPOLATION),
                        Actions.delay(guideGridShowTime),
                        Actions.visible(false),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (isEnd()) {
                                    setFinish();
                                }
                            }
                        })
                ));
            }

            // Queues the next autoplay step exactly as moveLeft does.
            if (!hasUserOperate) {
                addNextPrintMove = true;
                nextActionActor.addAction(Actions.sequence(
                        Actions.delay(printHrdMoveDelay),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                addNextPrintMove = false;
                                if (!hasUserOperate) {
                                    printHrdMove();
                                }
                            }
                        })
                ));
            }
        }
    }

    /**
     * True once the cursor has reached or passed the last step and no block is moving. An empty
     * step list counts as ended as soon as nothing moves.
     */
    public boolean isEnd() {
        if (hrdMoveArrayNum >= hrdMoveArray.size && !isGridMove) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Plays the step at the cursor and then advances the cursor. Out-of-range cursors do nothing,
     * so calling it past the last step is harmless.
     */
    public void printHrdMove() {
        if (hrdMoveArrayNum >= 0 && hrdMoveArrayNum < hrdMoveArray.size) {
            // From here on setGuideLine(true) no longer shows the guide line, because nothing in
            // this group clears isSecondPlay again.
            isSecondPlay = true;
            setGuideLine(false);

            AudioManager.playSound(Assets.instance.assetManager.get("audio/sfx/move.ogg", Sound.class));

            // A forward step always shows the frame, even if the previous move was an undo.
            isBackPrint = false;
            guideGrid.clearActions();

            HrdMove hrdMove = hrdMoveArray.get(hrdMoveArrayNum);
            if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveUp) {
                // Each step is replayed with (end, line, start) taken directly from var1, var2 and
                // var3.
                moveUp(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveDown) {
                moveDown(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveLeft) {
                moveLeft(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveRight) {
                moveRight(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
            }

            // Advanced after the move call, so the move's own frame placement used this step. Its
            // delayed callbacks, which fire later, see the advanced value.
            hrdMoveArrayNum++;
            if (!isUserMode) {
                hrdGuideGameDialog.updateDescription();
            }
        }
    }

    /**
     * Undoes the step just before the cursor. First it hides the end animation and frame and
     * cancels any pending finish, since the guide is no longer complete.
     */
    public void printBackHrdMove() {
        end.clearActions();
        endTiao.clearActions();
        endGroup.clearActions();
        endGroup.setVisible(false);

        guideGrid.clearActions();
        guideGrid.setVisible(false);

        // Index 0 is the first step, so there is nothing to undo when the cursor is 0.
        if (hrdMoveArrayNum - 1 >= 0 && hrdMoveArrayNum - 1 < hrdMoveArray.size) {
            isBackPrint = true;

            HrdMove hrdMove = hrdMoveArray.get(hrdMoveArrayNum - 1);
            if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveUp) {
                // The inverse uses the opposite direction with start and end swapped. Example:
                // moveLeft(3, r, 1) moved the blank from column 1 to 3, and moveRight(1, r, 3)
                // copies columns 2 and 1 back one cell right and puts the blank at column 1 again.
                moveDown(hrdMove.getVar3(), hrdMove.getVar2(), hrdMove.getVar1());
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveDown) {
                moveUp(hrdMove.getVar3(), hrdMove.getVar2(), hrdMove.getVar1());
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveLeft) {
                moveRight(hrdMove.getVar3(), hrdMove.getVar2(), hrdMove.getVar1());
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveRight) {
                moveLeft(hrdMove.getVar3(), hrdMove.getVar2(), hrdMove.getVar1());
            }

            hrdMoveArrayNum--;
            if (!isUserMode) {
                hrdGuideGameDialog.updateDescription();
            }
        }
    }

    /**
     * Resumes autoplay. A step starts now only if no block is moving and none is scheduled;
     * otherwise the moving block's or the scheduled step's callback carries on.
     */
    public void play() {
        hasUserOperate = false;

        if (!isGridMove && !addNextPrintMove) {
            printHrdMove();
        }
    }

    /**
     * Pauses autoplay. A step that is already queued stays on nextActionActor, but its runnable
     * sees hasUserOperate and skips the move. Only when nothing is queued is the timer cleared.
     */
    public void stop() {
        hasUserOperate = true;

        if (!addNextPrintMove) {
            addNextPrintMove = false;

            nextActionActor.clearActions();
        }
    }

    /**
     * Toggles between playing and paused. Returns true only when it resumes and starts a step
     * right away. Resuming while a block is moving or a step is queued returns false and lets that
     * callback carry on. Clearing this group's actions also drops any pending user-mode touch
     * re-enable.
     */
    public boolean playOrStop() {
        this.clearActions();

        if (hasUserOperate) {
            hasUserOperate = false;

            if (!isGridMove && !addNextPrintMove) {
                printHrdMove();
                return true;
            }
        } else {
            hasUserOperate = true;

            if (!addNextPrintMove) {
                addNextPrintMove = false;

                nextActionActor.clearActions();
            }
        }
        return false;
    }

    /**
     * Restarts the guide from the first step with the current step list.
     */
    public void restart() {
        reset();
    }

    /**
     * Restores timing defaults, cancels every running animation and callback, rewinds the cursor,
     * rebuilds the board from the stored starting puzzle, and re-sizes the frame for the current
     * guide.
     */
    public void reset() {
        addNextPrintMove = false;
        isBackPrint = false;
        guideGridShowTime = 0.15f;
        printHrdMoveDelay = 1.0f;
        // MOVE_TIME is a base-class field, and the move animations in this group read it each
        // time.
        MOVE_TIME = 0.2F;

        // Must run before the flag resets below: the cancelled block callbacks would otherwise be
        // the only thing to clear isGridMove, and queued steps could fire against the fresh board.
        clearAllActions();
        isGridMove = false;
        hasUserOperate = false;
        hrdMoveArrayNum = 0;
        // line and oneLinePuzzle are the base board's size and stored starting layout, so this
        // puts every block back where the guide began.
        startNewGame(line, oneLinePuzzle, 0, false);
        hrdGuideGameDialog.updateDescription();

        // Guide 5 uses a 4-pixel taller frame and a -3 offset, while the other guides use 6 pixels
        // and -5, matching the frame sizes chosen in the move methods.
        if (Configuration.gameData.guideIndex == 5) {
            guideGrid.setSize(gridRegionSize, gridRegionSize + 4);
            guideGridDeltaY = -3;
        } else {
            guideGrid.setSize(gridRegionSize, gridRegionSize + 6);
            guideGridDeltaY = -5;
        }

        // Shows the guide line only if autoplay has not yet played a step (see isSecondPlay).
        setGuideLine(true);
    }

    /**
     * Cancels actions on the group, the end actors, the frame, the autoplay timer and every
     * existing cell actor, then hides the end group and frame.
     */
    private void clearAllActions() {
        clearActions();
        end.clearActions();
        endTiao.clearActions();
        endGroup.clearActions();
        endGroup.setVisible(false);

        guideGrid.clearActions();
        guideGrid.setVisible(false);

        nextActionActor.clearActions();

        // Cells are indexed line by line, and missing actors are skipped.
        for(int i = 0; i < line; i++) {
            for(int j = 0; j < line; j++) {
                if (gridGroup[i][j] != null) {
                    gridGroup[i][j].clearActions();
                }
            }
        }
    }

    /**
     * Sets the mode and the step list and rewinds the cursor. The board layout is not touched, so
     * a reset() is still needed to start from the beginning. The array is kept as the same
     * reference, not copied.
     */
    public void setData(boolean isUserMode, Array<HrdMove> hrdMoveArray) {
        if (isUserMode) {
            this.setTouchable(Touchable.enabled);
        } else {
            this.setTouchable(Touchable.disabled);
        }

        this.isUserMode = isUserMode;
        this.hrdMoveArray = hrdMoveArray;

        hrdMoveArrayNum = 0;
        hasUserOperate = false;
        isGridMove = false;
    }

    /**
     * If autoplay is running, the first press only pauses it and returns false. When paused and no
     * block is moving, it plays one step and returns whether one was available.
     */
    public boolean setForward() {
        this.clearActions();
        boolean isCanForward = false;
        //正在自动播放时先停止
        if (!hasUserOperate) {
            hasUserOperate = true;
            addNextPrintMove = false;

            nextActionActor.clearActions();
        } else if (!isGridMove) {
            if (hrdMoveArrayNum >= 0 && hrdMoveArrayNum < hrdMoveArray.size) {
                isCanForward = true;
            }

            printHrdMove();
        }
        return isCanForward;
    }

    /**
     * Same pause-first rule as setForward. When already paused and no block is moving, it undoes
     * one step.
     */
    public void setBack() {
        this.clearActions();
        //正在自动播放时先停止
        if (!hasUserOperate) {
            hasUserOperate = true;
            addNextPrintMove = false;

            nextActionActor.clearActions();
        } else if (!isGridMove) {
            printBackHrdMove();
        }
    }

    /**
     * User mode only. Points the player at the step under the cursor: all cells are made
     * untouchable except the one to click, the mask leaves only the run from blank to that block
     * open, and the frame and hand go on top of it.
     */
    public void setHrdMaskGroup() {
        if (isUserMode) {
            // Turning every cell off first means getNeedGridCoord's enable of the single target
            // cell is the only touchable cell left.
            setAllGridTouchable(Touchable.disabled);

            // Null means every step is done, which leads to the fade-out branch.
            Vector2[] vector2s = getNeedGridCoord();
            if (vector2s != null) {
                hrdMaskGroup.setVisible(true);

                hrdMaskGroup.setEmptyArea(vector2s[0].x, vector2s[0].y, vector2s[1].x, vector2s[1].y);

                // toFront keeps the frame and hand drawn above the mask, which was added to the
                // group after them.
                guideGrid.toFront();
                guideGrid.setVisible(true);
                guideGrid.setPosition(vector2s[2].x - guideGrid.getWidth() / 2, vector2s[2].y - guideGrid.getHeight() / 2 + guideGridDeltaY);

                // The hand animation is picked by step index: steps 0 and 2 use "hit", step 1
                // "right" and step 3 "left". Later steps keep whatever animation was last set.
                if (hrdMoveArrayNum == 0) {
                    guideGroup.setAnimation("hit", true);
                } else if (hrdMoveArrayNum == 1) {
                    guideGroup.setAnimation("right", true);
                } else if (hrdMoveArrayNum == 2) {
                    guideGroup.setAnimation("hit", true);
                } else if (hrdMoveArrayNum == 3) {
                    guideGroup.setAnimation("left", true);
                }

                guideGroup.toFront();
                guideGroup.setVisible(true);
                guideGroup.setPosition(vector2s[2].x, vector2s[2].y);
            } else {
                // With no steps left the mask fades out over 0.3 s before hiding, and the frame
                // and hand hide at once. setFinish may show the frame again around the finished
                // area.
                hrdMaskGroup.clearActions();
                hrdMaskGroup.addAction(Actions.sequence(Actions.alpha(0f, 0.3f, Interpolation.pow3In), Actions.visible(false)));

                guideGrid.setVisible(false);
                guideGroup.setVisible(false);
            }
        }
    }

    /**
     * Acts only for guides 4 and 5. Hiding fades the line out over 0.2 s if it is currently
     * visible. Showing works only before the first autoplay step.
     */
    public void setGuideLine(boolean isShow) {
        if (Configuration.gameData.guideIndex == 4) {
            if (!isShow) {
                if (guideLine4.isVisible()) {
                    guideLine4.clearActions();
                    guideLine4.addAction(Actions.sequence(Actions.alpha(1), Actions.visible(true), Actions.alpha(0, 0.2f), Actions.visible(false)));
                }
            } else {
                if (!isSecondPlay) {
                    guideLine4.clearActions();
                    guideLine4.setVisible(true);
                }
            }
        } else if (Configuration.gameData.guideIndex == 5) {
            if (!isShow) {
                if (guideLine5.isVisible()) {
                    guideLine5.clearActions();
                    guideLine5.addAction(Actions.sequence(Actions.alpha(1), Actions.visible(true), Actions.alpha(0, 0.2f), Actions.visible(false)));
                }
            } else {
                if (!isSecondPlay) {
                    guideLine5.clearActions();
                    guideLine5.setVisible(true);
                }
            }
        }
    }

    public boolean getIsGridMove() {
        return this.isGridMove;
    }

    /**
     * Returns, for the step at the cursor, the top-left corner of the first cell in the moving
     * run, the bottom-right corner of the last, and the centre of the clicked block's cell. It
     * also enables touch on that clicked cell. Returns null when the cursor is out of range.
     */
    public Vector2[] getNeedGridCoord() {
        Vector2[] vector2s = null;

        if (hrdMoveArrayNum >= 0 && hrdMoveArrayNum < hrdMoveArray.size) {
            vector2s = new Vector2[3];
            HrdMove hrdMove = hrdMoveArray.get(hrdMoveArrayNum);

            // moveUp: the blank (var3) is above the clicked block (var1) in column var2, so the
            // run goes from var3 down to var1.
            if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveUp) {
                vector2s[0] = getGridGroupLeftUpCoord(hrdMove.getVar3(), hrdMove.getVar2());
                vector2s[1] = getGridGroupRightBottomCoord(hrdMove.getVar1(), hrdMove.getVar2());
                vector2s[2] = getGridGroupCenterCoord(hrdMove.getVar1(), hrdMove.getVar2());

                setGridGroupTouchable(hrdMove.getVar1(), hrdMove.getVar2(), Touchable.enabled);
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveDown) {
                vector2s[0] = getGridGroupLeftUpCoord(hrdMove.getVar1(), hrdMove.getVar2());
                vector2s[1] = getGridGroupRightBottomCoord(hrdMove.getVar3(), hrdMove.getVar2());
                vector2s[2] = getGridGroupCenterCoord(hrdMove.getVar1(), hrdMove.getVar2());

                setGridGroupTouchable(hrdMove.getVar1(), hrdMove.getVar2(), Touchable.enabled);
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveLeft) {
                vector2s[0] = getGridGroupLeftUpCoord(hrdMove.getVar2(), hrdMove.getVar3());
                vector2s[1] = getGridGroupRightBottomCoord(hrdMove.getVar2(), hrdMove.getVar1());
                vector2s[2] = getGridGroupCenterCoord(hrdMove.getVar2(), hrdMove.getVar1());

                setGridGroupTouchable(hrdMove.getVar2(), hrdMove.getVar1(), Touchable.enabled);
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveRight) {
                vector2s[0] = getGridGroupLeftUpCoord(hrdMove.getVar2(), hrdMove.getVar1());
                vector2s[1] = getGridGroupRightBottomCoord(hrdMove.getVar2(), hrdMove.getVar3());
                vector2s[2] = getGridGroupCenterCoord(hrdMove.getVar2(), hrdMove.getVar1());

                setGridGroupTouchable(hrdMove.getVar2(), hrdMove.getVar1(), Touchable.enabled);
            }
        }
        return vector2s;
    }
}
