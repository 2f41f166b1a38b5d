/*
 * Article model that extends ArticleMeta with parts filled in later: content with its image map,
 * stats, note, comments, per-user stats, an ad, second-hand info, share info, an item link and a
 * free-form string map. The two long constructors pass most values up to ArticleMeta and keep only
 * a few fields here. The other fields arrive through setters or through merger, which copies
 * non-null parts of a freshly loaded article into this one. Several getters derive values from
 * these parts with fallbacks, such as the like count from stats and the sale price from
 * second-hand info.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.Ad;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ArticleUrl;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.RelatedArticleList;
import com.dormevio.zhiyue.android.api.model.meta.SellItem;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabShareMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章
 */
public class Article extends ArticleMeta implements Serializable {
	/**
	 * Neither constructor fills users, creater, related or tradeType; they are set only through
	 * their setters.
	 */
	Map<String, User> users; // 参与文章的用户对象
	String creater; // 文章创建者代码
	List<RelatedArticleList> related; // 文章相关的文章列表
	int tradeType; // 文章对应的商品的交易类型

	/**
	 * Both long constructors keep the ad here instead of passing it to ArticleMeta.
	 */
	Ad ad;
	UserStat userStat;

	boolean isClientContribItem = false; // 是否是客户端投稿生成的Item

	/**
	 * Each long constructor starts this as an empty list, while the no-argument constructor leaves
	 * it null. merger replaces it with the other article's whole list rather than joining the two.
	 */
	List<ArticleComment> comment;

	// 文章中的某些字段，归档到以下内容中
	ArticleBvo.SecondHand secondHand; // 文章二手信息
	SocialShare socialShare;

	ItemLink itemLink;
	/**
	 * Free-form string map read for the keys dingClipMember and dingClip; setDingClip creates it
	 * when it is absent.
	 */
	Map<String, String> data;
	String usedCommentId; // 牛人点评要使用的评论id

	public Article() {

	}

	/**
	 * Shorter form: every argument except ad goes to ArticleMeta, and this class keeps only the ad
	 * plus an empty comment list. secondHand, socialShare, itemLink, data and usedCommentId stay
	 * null.
	 */
	public Article(String id, String groupId, String type, long createTime, long modifyTime, String title,
			String summary, String shareUrl, String author, int status, String imageId, int hits, int likes,
			int comments, int shares, int favorites, int pv, int rate, int flag, String tags, int readers,
			int price, SellItem sellItem, UserInfo userInfo, int userLevel, String user, String nick, Ad ad, int flags,
			ArticleCreatorInfo creatorInfo, CommentBvos commentsList, String topic, String topicId, String topicImageId,
			long drawStartTime, long drawEndTime, long signUpDeadline, long currentTime, int divide, int limit,
			int audit, List<UserInfo> likeInfo, int likeCount, List<String> imageIds, int width, int height, int like,
			ArticleGrabRule grabRuleMeta, boolean showCity, String cityList, String cityListState, String grabFloor,
			long grabStartTime, long grabEndTime, int grabRangeState, int grabSearchFlag,
			int grabMaxWin, int grabPostage, String trade, List<Integer> grabVerPayTypes, int grabSalePrice,
			String feedbackStatus, String goodsId, List<VideoBvo> videoBvos) {
		super(id, groupId, type, createTime, modifyTime, title, summary, shareUrl, author, status, imageId, hits, likes,
				comments, shares, favorites, pv, rate, flag, tags, readers, price, sellItem, userInfo, userLevel,
				user, nick, flags, creatorInfo, commentsList, topic, topicId, topicImageId, drawStartTime, drawEndTime,
				signUpDeadline, currentTime, divide, limit, audit, likeInfo, likeCount, imageIds, width, height, like,
				grabRuleMeta, showCity, cityList, cityListState, grabFloor, grabStartTime, grabEndTime,
				grabRangeState, grabSearchFlag, grabMaxWin, grabPostage, trade, grabVerPayTypes, grabSalePrice,
				feedbackStatus, goodsId, videoBvos);
		this.comment = new ArrayList<>(0);
		this.ad = ad;
	}

	/**
	 * Longer form: the feed, floor, subject and share values go to ArticleMeta. secondHand,
	 * socialShare, itemLink, data, usedCommentId and ad are kept on this class.
	 */
	public Article(String id, String groupId, String type, long createTime, long modifyTime, String title,
			String summary, String shareUrl, String author, int status, String imageId, int hits, int likes,
			int comments, int shares, int favorites, int pv, int rate, int flag, String tags, int readers,
			int price, SellItem sellItem, UserInfo userInfo, int userLevel, String user, String nick, Ad ad, int flags,
			ArticleCreatorInfo creatorInfo, CommentBvos commentsList, String topic, String topicId, String topicImageId,
			long drawStartTime, long drawEndTime, long signUpDeadline, long currentTime, int divide, int limit,
			int audit, List<UserInfo> likeInfo, int likeCount, List<String> imageIds, int width, int height, int like,
			ArticleGrabRule grabRuleMeta, boolean showCity, String cityList, String cityListState, String grabFloor,
			long grabStartTime, long grabEndTime, boolean top1, boolean top2,
			List<AgreeUser> fireUserBvos, int replies, int beParentReplies, int parentUsed, int parentId,
			String extraType, List<Integer> galleryIds, int itemLinkId, ArticleBvo.SecondHand secondHand,
			String extraValue, int transportId,  String transport,
			ArticleUrl articleUrl, String ogUrl,  String source, List<ArticleRecommend> recommends,
			List<MixFeedItemBvo> mixFeedItems, List<GrabWinnerFloorMeta> floorMetas, GrabShareMeta grabShareMeta,
			SubjectArticleInfo subjectArticleInfo, String userDynamicType,  SocialShare socialShare,
			String subTopicTitle, ItemLink itemLink, Map<String, String> data, int messageId, String feedback, long contentUpdateTime,

			String usedCommentId, List<VideoBvo> videoBvos) {
		// ad, secondHand, socialShare, itemLink, data and usedCommentId are not in this call; they
		// are stored on this class just below.
		super(id, groupId, type, createTime, modifyTime, title, summary, shareUrl, author, status, imageId, hits, likes,
				comments, shares, favorites, pv, rate, flag, tags, readers, price, sellItem, userInfo, userLevel,
			user, nick, flags, creatorInfo, commentsList, topic, topicId, topicImageId, drawStartTime, drawEndTime,
			signUpDeadline, currentTime, divide, limit, audit, likeInfo, likeCount, imageIds, width, height, like,
			grabRuleMeta, showCity, cityList, cityListState, grabFloor, grabStartTime, grabEndTime,
				top1, top2, fireUserBvos, replies, beParentReplies, parentUsed, parentId,
				extraType, galleryIds, itemLinkId, extraValue,
				transportId, transport, articleUrl, ogUrl, source, recommends,
				mixFeedItems, floorMetas, grabShareMeta, subjectArticleInfo, userDynamicType, subTopicTitle, messageId,
				feedback, contentUpdateTime, videoBvos);
		this.comment = new ArrayList<>(0);
		this.ad = ad;
		this.secondHand = secondHand;
		this.socialShare = socialShare;
		this.itemLink = itemLink;
		this.data = data;
		this.usedCommentId = usedCommentId;
	}


	/**
	 * Returns -1 when no second-hand info is attached, otherwise the sale price from that info.
	 */
	public double getSalePrice() {
		return secondHand == null ? -1 : secondHand.getSalePrice();
	}

	public int getTradeType() {
		return tradeType;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public Map<String, User> getUsers() {
		return users;
	}

	public void setUsers(Map<String, User> users) {
		this.users = users;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public List<RelatedArticleList> getRelated() {
		return related;
	}

	public void setRelated(List<RelatedArticleList> related) {
		this.related = related;
	}
	public Ad getAd() {
		return ad;
	}

	public void setAd(Ad ad) {
		this.ad = ad;
	}

	public void setUserStat(UserStat userStat) {
		this.userStat = userStat;
	}

	public UserStat getUserStat() {
		return userStat;
	}

	public List<ArticleComment> getComment() {
		return comment;
	}

	public ImageInfo getMainImageInfo() {
		return getImageInfo(getImageId());
	}

	/**
	 * Looks the id up in the content's image map. It returns null if the id is null, there is no
	 * content, the content has no image map, or the id is missing. getMainImageInfo uses this with
	 * the article's main image id.
	 */
	public ImageInfo getImageInfo(String imageId) {
		if (imageId != null && content != null) {
			HashMap<String, ImageInfo> images = content.getImages();
			if (images != null) {
				return images.get(imageId);
			}
		}
		return null;
	}

	/**
	 * Merges a newer copy of the same article into this one. Each of content, stat, note, comment
	 * list and ad is replaced only when the other article has it, so a partial load does not wipe
	 * data already held. Other fields, such as secondHand or data, are not touched.
	 */
	public void merger(Article article) {
		Logger.d("Article", "merger article " + article.getId());

		if (article.getContent() != null)
			this.content = article.getContent();
		if (article.getStat() != null)
			this.stat = article.getStat();
		if (article.getNote() != null)
			this.note = article.getNote();
		if (article.getComment() != null)
			this.comment = article.getComment();
		// If this article has no user stat yet, it adopts the other one; if both have one, the two
		// are combined through meger instead of being replaced.
		if (article.getUserStat() != null) {
			if (this.userStat == null) {
				setUserStat(article.getUserStat());
			} else {
				userStat.meger(article.getUserStat());
			}
		}
		if (article.getAd() != null)
			this.ad = article.getAd();
	}

	public void setComment(List<ArticleComment> comment) {
		this.comment = comment;
	}

	public void setContent(ArticleContent content) {
		this.content = content;
	}

	public void setStat(ArticleStat stat) {
		this.stat = stat;
	}

	public void setNote(ArticleNote note) {
		this.note = note;
	}

	/**
	 * Overrides the inherited count and reads it from stat, giving 0 before stats are loaded or
	 * merged.
	 */
	@Override
	public int getLikeCount() {
		return stat == null ? 0 : stat.getLikeCount();
	}

	/**
	 * These are package-private and are written directly by merger and the setters above.
	 */
	ArticleContent content;
	ArticleStat stat;
	ArticleNote note;

	public ArticleContent getContent() {
		return content;
	}

	public ArticleStat getStat() {
		return stat;
	}

	public ArticleNote getNote() {
		return note;
	}

	/**
	 * Counts as empty when no content is attached, as well as when the content itself reports
	 * empty.
	 */
	public boolean isContentEmpty() {
		return getContent() == null || getContent().isEmpty();
	}

	public boolean isClientContribItem() {
		return isClientContribItem;
	}

	public void setClientContribItem(boolean clientContribItem) {
		isClientContribItem = clientContribItem;
	}

	public ArticleBvo.SecondHand getSecondHand() {
		return secondHand;
	}

	public void setSecondHand(ArticleBvo.SecondHand secondHand) {
		this.secondHand = secondHand;
	}

	public SocialShare getSocialShare() {
		return socialShare;
	}

	public void setSocialShare(SocialShare socialShare) {
		this.socialShare = socialShare;
	}

	public ItemLink getItemLink() {
		return itemLink;
	}

	public void setItemLink(ItemLink itemLink) {
		this.itemLink = itemLink;
	}

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}

	/**
	 * True only when the data map holds "1" under dingClipMember; a missing map or key gives
	 * false.
	 */
	public boolean isDingClipMember() {
		return getData() != null && StringUtils.equals(getData().get("dingClipMember"), "1");
	}

	public String getDingClip() {
		return getData() != null ? getData().get("dingClip") : null;
	}

	/**
	 * Creates the map on first use. A blank value removes the dingClip key instead of storing it;
	 * e.g. "abc" is stored, while "" or null removes any earlier value.
	 */
	public void setDingClip(String dingClip) {
		if (getData() == null) {
			this.data = new HashMap<>();
		}

		if (StringUtils.isNotBlank(dingClip))
			this.data.put("dingClip", dingClip);
		else
			this.data.remove("dingClip");
	}

	public String getUsedCommentId() {
		return usedCommentId;
	}

	public void setUsedCommentId(String usedCommentId) {
		this.usedCommentId = usedCommentId;
	}
}
