/*
 * Groups the enums for game state, game mode and difficulty stage.
 */
package com.caldetec.commonEnum;

public class CommonEnum {
	public enum GameState
	{
		start,gaming,pause,end,success,failure,guide
	}

	//两种游戏模式
	public enum GameMode{
		commonGame,limitMoveGame
	}
	//difficulty stages
	public enum HrdDifficultStage{
		easy, normal,novice
	}
}
