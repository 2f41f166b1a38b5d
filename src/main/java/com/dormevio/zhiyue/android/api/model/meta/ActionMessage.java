/*
 * Turns the outcome of several server actions into one serializable result. Each overloaded
 * constructor copies a status code, a message and an extra string from its own response type, and
 * the plain constructors build results locally. Lottery, comment and reward fields are filled only
 * by the constructors that receive them, so on any other path they stay null or zero. Accessors
 * let callers change every field afterwards.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.JsonSerializer;

import java.io.Serializable;
import java.util.List;

public class ActionMessage implements Serializable {

	/**
	 * 夺宝结束返回码
	 */
	public static final int GRAB_ERROR_CODE_END = -1000;
	/**
	 * 夺宝未开始返回码
	 */
	public static final int GRAB_ERROR_CODE_NOT_BEGIN = -2000;
	public static final int GRAB_ERROR_CODE_NO_JION = -3000;
	public static final int GRAB_ERROR_CODE_NO_SHARE = -4000;
	/**
	 * Status code; for VoActionResult, ShareArticleMeta and VoSendSmsResult it comes from
	 * getResult, but for ArticleCommentResult it comes from getCode.
	 */
	int code;
	String message;

	boolean networkError;
	/**
	 * Its meaning depends on the constructor: a response code string, the SMS verify value, or the
	 * serialized comment.
	 */
	String extra;

	/** 抽奖加这三个 */
	GrabWinMeta win;
	/** 我的号码 */
	int number;

	List<GrabWinnerMeta> winners;
	/** 前排中奖者 **/
	int winCount;

	int remainTimes;

	/** 评论加这个 */
	CommentBvos cmts;

	/** 发评论回调加这个 */
	CommentBvo commentBvo;

	/**
	 * Kept apart from code: no constructor sets it, so it stays 0 unless setResult or direct
	 * access writes it.
	 */
	public int result;

	Reward reward;

	/**
	 * A null response leaves code at 0 and every other field at its default instead of failing.
	 */
	public ActionMessage(VoActionResult res) {
		if (res != null) {
			code = res.getResult();
			message = res.getMessage();
			extra = res.getCode();
		}
	}

	public ActionMessage(ShareArticleMeta res) {
		if (res != null) {
			code = res.getResult();
			message = res.getMessage();
			extra = res.getCode();
			// The reward is copied only when the data part is present; otherwise it stays null.
			if (res.getData() != null)
				reward = res.getData().getReward();
		}
	}

	public ActionMessage(VoSendSmsResult res) {
		if (res != null) {
			code = res.getResult();
			message = res.getMessage();
			// For SMS results, extra holds the verify value instead of a code string.
			extra = res.getVerify();
		}
	}

	public ActionMessage(int code, String message) {
		super();
		this.code = code;
		this.message = message;
	}

	public ActionMessage(int code, String message, Reward reward) {
		super();
		this.code = code;
		this.message = message;
		this.reward = reward;
	}

	/**
	 * The only constructor that sets networkError; all the others leave it false.
	 */
	public ActionMessage(int code, String message, boolean networkError) {
		super();
		this.code = code;
		this.message = message;
		this.networkError = networkError;

	}

	/**
	 * Comment results also carry the lottery fields (win, number, winners, remainTimes) together
	 * with the comment list, the new comment and the reward.
	 */
	public ActionMessage(ArticleCommentResult res) {
		if (res != null) {
			code = res.getCode();
			message = res.getMessage();
			win = res.getWin();
			number = res.getNumber();
			winners = res.getWinners();
			remainTimes = res.getRemainTimes();
			cmts = res.getCmts();
			commentBvo = res.getComment();
			reward = res.getReward();
			// If transforming or serializing throws, the exception is swallowed: extra stays null
			// and the fields above keep their values.
			try {
				extra = JsonSerializer.serialize(ArticleBuilder
						.transform(res.getComment()));
			} catch (Exception e) {

			}
		}
	}

	public ActionMessage() {

	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public GrabWinMeta getWin() {
		return win;
	}

	public void setWin(GrabWinMeta win) {
		this.win = win;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public List<GrabWinnerMeta> getWinners() {
		return winners;
	}

	public void setWinners(List<GrabWinnerMeta> winners) {
		this.winners = winners;
	}

	public int getWinCount() {
		return winCount;
	}

	public void setWinCount(int winCount) {
		this.winCount = winCount;
	}

	public int getRemainTimes() {
		return remainTimes;
	}

	public void setRemainTimes(int remainTimes) {
		this.remainTimes = remainTimes;
	}

	public CommentBvos getCmts() {
		return cmts;
	}

	public void setCmts(CommentBvos cmts) {
		this.cmts = cmts;
	}

	public boolean isNetworkError() {
		return networkError;
	}

	public void setNetworkError(boolean networkError) {
		this.networkError = networkError;
	}

	public CommentBvo getCommentBvo() {
		return commentBvo;
	}

	public void setCommentBvo(CommentBvo commentBvo) {
		this.commentBvo = commentBvo;
	}

	public Reward getReward() {
		return reward;
	}

	public void setReward(Reward reward) {
		this.reward = reward;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
