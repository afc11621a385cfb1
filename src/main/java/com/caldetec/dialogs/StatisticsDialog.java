/*
 * Shows per-difficulty play statistics on six horizontally scrolling pages, one page per
 * difficulty. layout builds an AllSwitchGroup six world-widths wide, gives each page its own
 * Group, and moves each page's banGroup into that Group. setShowLabel reads the current page from
 * the switch group, fades in that page's lead header, fills the page's labels from
 * Configuration.settingData, and shows or hides the prev and next buttons. initButtons adds
 * backBtn to topUi, which layout assigns, so layout must run first. close() decides whether to
 * show or close the banner ad, then fades the owning screen back in.
 */
package com.caldetec.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.caldetec.NPuzzleGame;
import com.caldetec.PlatformManager;
import com.caldetec.assets.Configuration;
import com.caldetec.constants.Constants;
import com.caldetec.screen.BaseScreen;
import com.caldetec.ui.buttonActor.BaseButton;
import com.caldetec.ui.someActor.AllSwitchGroup;
import com.caldetec.utils.StringUtil;
import com.caldetec.utils.listeners.SoundButtonListener;
import com.qs.ui.ManagerUIEditor;

/**统计页面*/
public class StatisticsDialog extends BaseDialog {
	
	
	/**左上角返回按钮*/
	BaseButton backBtn;
	
	/**
	 * Holds all pages side by side; its getPage() is the only source setShowLabel uses for
	 * nowIndex.
	 */
	AllSwitchGroup allSwitchGroup;
	
	Group topUi;
	Group bottomUi;
	/**底部，上一个和下一个按钮*/
	Actor prevBtn,nextBtn;
	/**
	 * Sets the sizes of the three arrays and the switch group's width, and the difficulty range:
	 * page 0 maps to difficulty 3, page 5 to difficulty 8.
	 */
	final int pageMax=6;
	/**
	 * Height of one page: Ymore+1036, set in initValue.
	 */
	float allswitchGroupHeight;
	/**当前位于哪一个页面，0代表第一页*/
	int nowIndex;
	
	/**
	 * Header group per page; only the current page's header is faded to full alpha.
	 */
	Group[] leadGroup;
	
	
	/**
	 * One container per page, laid side by side inside allSwitchGroup.
	 */
	Group[] pageGroup;
	
	/**
	 * Statistics block per page, reparented into the matching pageGroup.
	 */
	Group[] banGroup;
	
	/**
	 * Shows the page number counting from 1.
	 */
	Label pageLbl;
	
	public StatisticsDialog(Group rootUi, BaseScreen screen,ManagerUIEditor manager) {
		super(rootUi, screen,manager, "statisticsDialog");
	}

	@Override
	public void close() {
		super.close();
		// Shows the banner only when the owning screen's tag is "hrdGameScreen5" and the game is
		// not in the guide level; otherwise the banner is closed.
		boolean hrdGame=screen.getTAG().equals("hrdGameScreen5");
		
		if(hrdGame
				&&!Configuration.gameData.isGuideLevel){
			PlatformManager.instance.showBannerAds();
		}else
		{	PlatformManager.instance.closeBannerAds();
			
		}

		screen.fadeIn();
	}
	
	public void fadeIn(){
		// Clears running actions first so an earlier fade cannot override the new fade-in.
		backBtn.clearActions();
		backBtn.fadeIn();
	}

	@Override
	public void init() {
		super.init();
		
		// A duration of 0 shows the first page's labels at once; allSwitchGroup and the arrays
		// must already exist from layout.
		setShowLabel(0);
		screen.hideVideoNotReadyAnimation();
	}

	@Override
	public void initButtons() {
		super.initButtons();
		backBtn=new BaseButton((Group)findActor("backBtn"));
		backBtn.setCanSetGray(true);
		backBtn.addListener(new SoundButtonListener(){

			@Override
			public void setGray(boolean isDi) {
				backBtn.setBtnDiGray(isDi);
			}

			@Override
			public void touchUpEffect() {
				super.touchUpEffect();
				
				StatisticsDialog.this.close();
				
			}
		});
		
		// Reparents the back button under topUi, so it follows topUi's position at the viewport
		// top.
		topUi.addActor(backBtn);
		
		prevBtn=findActor("prevBtn",Touchable.enabled);
		prevBtn.addListener(new SoundButtonListener(){
			@Override
			public void touchUpEffect() {
				super.touchUpEffect();
				// nowIndex changes only in initValue and setShowLabel, so this guard uses the page
				// last shown by setShowLabel.
				if(nowIndex>0){
					allSwitchGroup.switchToPrevPage();
				}
			}
		});
		addActor(prevBtn);
		
		nextBtn=findActor("nextBtn",Touchable.enabled);
		nextBtn.addListener(new SoundButtonListener(){
			@Override
			public void touchUpEffect() {
				super.touchUpEffect();
				// With pageMax 6 the last page is index 5, so switching stops there.
				if(nowIndex<pageMax-1){
					allSwitchGroup.switchToNextPage();
				}
				
			}
		});
		addActor(nextBtn);
		
		
	}

	@Override
	public void initValue() {
		super.initValue();

		// Adds the viewport's extra height to a fixed base of 1036.
		allswitchGroupHeight=(NPuzzleGame.getShipeiExtendViewport().getYmore()+1036);
		nowIndex=0;
		
	}

	@Override
	public void layout() {
		super.layout();
		Actor bg=findActor("bg");
		// Stretches the background over the whole extended world.
		bg.setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth(), NPuzzleGame.getShipeiExtendViewport().getWorldHeight());
		bg.setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(),  NPuzzleGame.getShipeiExtendViewport().getBottom());
		
		topUi=(Group)findActor("topUi");
		topUi.setY(NPuzzleGame.getShipeiExtendViewport().getTop());
		Actor topBg=topUi.findActor("topBg");
		topBg.setWidth(NPuzzleGame.getShipeiExtendViewport().getWorldWidth());
		topBg.setX(NPuzzleGame.getShipeiExtendViewport().getLeft());
		
		bottomUi=(Group)findActor("bottomUi");
		bottomUi.setY(NPuzzleGame.getShipeiExtendViewport().getBottom());
		
		pageLbl=(Label)bottomUi.findActor("pageLbl");
		// Shifts the page label up by the extra viewport height, as is done for the slash and
		// total-page labels below.
		pageLbl.setY(pageLbl.getY()+NPuzzleGame.getShipeiExtendViewport().getYmore());
		
		//修改斜杠和总页数标签的y位置
		Actor xiegang=bottomUi.findActor("xiegang");
		xiegang.setY(xiegang.getY()+NPuzzleGame.getShipeiExtendViewport().getYmore());
		Actor allPageLbl=bottomUi.findActor("allPageLbl");
		allPageLbl.setY(allPageLbl.getY()+NPuzzleGame.getShipeiExtendViewport().getYmore());
		
		allSwitchGroup=new AllSwitchGroup(screen,"StatisticsDialog",true);
		allSwitchGroup.setPageMax(pageMax);
		// Width is six world-widths, one per page; height adds Ymore on top of
		// allswitchGroupHeight, which already includes Ymore.
		allSwitchGroup.setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth()*pageMax, allswitchGroupHeight+NPuzzleGame.getShipeiExtendViewport().getYmore());
		allSwitchGroup.setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(),NPuzzleGame.getShipeiExtendViewport().getBottom());
		addActor(allSwitchGroup);
		
		leadGroup=new Group[pageMax];
		pageGroup=new Group[pageMax];
		banGroup=new Group[pageMax];
		
		for (int i = 0; i < pageMax; i++) {
			// Lead group names start at 3: index 0 finds "leadGroup3" and index 5 finds
			// "leadGroup8", matching hardIndex in setShowLabel.
			leadGroup[i]=(Group)findActor("leadGroup"+(i+3));
			leadGroup[i].setY(leadGroup[i].getY()+NPuzzleGame.getShipeiExtendViewport().getYmore());
			
			pageGroup[i]=new Group();
			pageGroup[i].setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth(), allswitchGroupHeight);
			// Page i starts i world-widths to the right, e.g. page 2 at x = 2 × worldWidth.
			pageGroup[i].setPosition(NPuzzleGame.getShipeiExtendViewport().getWorldWidth()*i, 0);
			allSwitchGroup.addActor(pageGroup[i]);
			
			banGroup[i]=(Group)findActor("banGroup"+(i));
			
			// Subtracts the switch group's y (the viewport bottom) so the block keeps its height
			// after being placed in the page's coordinates, then adds Ymore; x becomes Xmore.
			banGroup[i].setPosition(NPuzzleGame.getShipeiExtendViewport().getXmore(), banGroup[i].getY()-allSwitchGroup.getY()+NPuzzleGame.getShipeiExtendViewport().getYmore());
			
			pageGroup[i].addActor(banGroup[i]);
		}
	
		
	}
	
public void setShowLabel(){
		
		// The no-argument form uses 0.15-second fades.
		setShowLabel(0.15f);
	}
@Override
public void showAnimation(){
	PlatformManager.instance.closeBannerAds();
	// The dialog group itself takes no touches; only its children do.
	group.setTouchable(Touchable.childrenOnly);
	
	screen.setInputProcessor(true);
	
	
	fadeIn();

}
	
	/**切换lead显示，更新页码和统计文字
	 * @param duration 按钮淡入淡出持续时间*/
	public void setShowLabel(float duration){
		
		// Syncs nowIndex with the switch group; the statistics key is page + 3, e.g. page 0 reads
		// difficulty 3.
		nowIndex=allSwitchGroup.getPage();
		int hardIndex=nowIndex+3;
		
		// Each header's pending actions are cleared before its fade, so only the current page ends
		// at alpha 1 and all others at 0.
		for (int i = 0; i < pageMax; i++) {
			//更改上方按钮状态
			if(i==nowIndex){
				
				leadGroup[i].clearActions();
				leadGroup[i].addAction(Actions.alpha(1, duration));
			}else
			{
				
				leadGroup[i].clearActions();
				leadGroup[i].addAction(Actions.alpha(0, duration));
			}
			
		
				
			
		}
		
		pageLbl.setText(nowIndex+1);
		
		//更新显示数据
		//开始游戏次数
		int nums=Configuration.settingData.getHrdGameNum(hardIndex);
	((Label)banGroup[nowIndex].findActor("startedLbl")).setText(nums);
	
		int bestTime=Configuration.settingData.getHrdBestTime(hardIndex);
		// MAX_INTEGER marks that no best time is recorded, and it is shown as 0.
		if(bestTime==Constants.MAX_INTEGER){
			bestTime=0;
		}
		((Label)banGroup[nowIndex].findActor("bestTimeLbl")).setText(StringUtil.getHrdTime(bestTime));

		int averageTime=Configuration.settingData.getHrdAverageTime(hardIndex);
		((Label)banGroup[nowIndex].findActor("averageTimeLbl")).setText(StringUtil.getHrdTime(averageTime));

		//最少步数，平均
		int bestMovesNum=Configuration.settingData.getHrdBestMoveStepNum(hardIndex);
		// The same MAX_INTEGER marker for the fewest moves is shown as 0.
		if(bestMovesNum==Constants.MAX_INTEGER){
			bestMovesNum=0;
		}
		((Label)banGroup[nowIndex].findActor("bestMovesLbl")).setText(bestMovesNum);

		int averageMoves=Configuration.settingData.getHrdAverageMoveStepNum(hardIndex);
		((Label)banGroup[nowIndex].findActor("averageMovesLbl")).setText(averageMoves);
		
		// Hides prev on page 0 and next on page 5; middle pages show both.
		if(nowIndex==0){
			prevBtn.setVisible(false);
			nextBtn.setVisible(true);
		}else if(nowIndex==pageMax-1){
			prevBtn.setVisible(true);
			nextBtn.setVisible(false);
		}else
		{
			prevBtn.setVisible(true);
			nextBtn.setVisible(true);
		}
		
	
			
		
			
	}
}
