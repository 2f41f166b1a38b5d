/*
 * Turns a server contribution bean into a ContribItem model that can be updated in place. build
 * combines creator details supplied by the caller with the bean's content, stats, viewer state,
 * comments, community fields and any embedded article. It returns null when the embedded article
 * cannot be built. merge lets a newer copy with the same id overwrite fields, which ContribItemMap
 * uses to keep one shared instance per id.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.LocationDetector;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;

import java.util.List;

public class ContribItem extends ContribMeta implements CommunityItem {
	
	/**
	 * Filled from the creator's blocked value in build and replaced on every merge.
	 */
	int blocked;
	@Override
	public int getBlocked() {
		return blocked;
	}
	
	public void setBlocked(int blocked) {
		this.blocked = blocked;
	}
	
	String shareText;
	@Override
	public String getShareText() {
		return shareText;
	}
	
	public void setShareText(String shareText) {
		this.shareText = shareText;
	}
	
	@Override
	public Article toArticle() {
		return ArticleBuilder.make(this);
	}

	Article article;
	public void setArticle(Article article) {
		this.article = article;
	}
	
	@Override
	public Article getArticle() {
		Article result = article;
		// The stub carries only the id and stats and is not stored, so each call makes a fresh one
		// and changes to it are not kept.
		if (result == null) {
			result = new Article();
			result.setId(getId());
			result.setStat(getStat());
		}
		return result;
	}
	
	String shareUrl;
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	
	@Override
	public String getShareUrl() {
		return shareUrl;
	}
	
	String title;
	
	int type;
	
	boolean pin;
	
	long updateTime;

	ContribContent content;

	ArticleStat stat;

	UserStat userStat;

	List<ArticleComment> comments;

	public ContribItem(String id, String creater, String createrName,
			int createrLevel, int createrRole, String roleTitle, String createrImageId, long createTime, String target,
			String loc) {
		super(id, creater, createrName, createrLevel, createrRole, roleTitle, createrImageId,
				createTime, target, loc);
	}

	/**
	 * Creator name, level, role, role title, avatar and blocked come from the caller's user data,
	 * not from the bean; the width limit is only passed on to article building.
	 */
	public static ContribItem build(ContribBvo bvo, HtmlParserImpl htmlParser,
			String createrName, int createrLevel, int createrRole, String roleTitle, String createrImageId, int createrBlocked, int maxArticleImageWidthPixels) {
		ContribItem contribItem = new ContribItem(bvo.getId(),
				bvo.getCreator(), createrName, createrLevel, createrRole, roleTitle, createrImageId,
				bvo.getCreateTime(), bvo.getTarget(),
                LocationDetector.locationText(bvo.getLoc()));
		contribItem.setBlocked(createrBlocked);
		// Clears the image id on the caller's bean itself when the bean has no image.
		if (bvo.getImage() == null) {
			bvo.setImageId(null);
		}
		// The title is left empty here; the community title arrives through setCommunityInfo
		// below.
		contribItem.setContent(new ContribContent(bvo.getImages(), bvo
				.getText(), ""));
		ArticleStatBvo statBvo = bvo.getStat();
		// Without a stat bean the item's stat stays null, and the attached article below then
		// receives that null.
		if (statBvo != null) {
			contribItem.setStat(new ArticleStat(statBvo.getViews(), statBvo
					.getLikes(), statBvo.getShares(), statBvo.getComments(),
					statBvo.getSubscribe()));
		}
		// Any nonzero commented value counts as commented, so 2 gives true and 0 gives false.
		contribItem.setUserStat(new UserStat(bvo.getLike(), false, bvo
				.getCommented() != 0));
		List<CommentBvo> comments = bvo.getComments();
		if (comments != null) {
			contribItem.setComments(ArticleBuilder.transform(comments));
		}
		contribItem.setCommunityInfo(bvo.getTitle(), bvo.getType(),
				bvo.isPin(), bvo.getUpdateTime());
		ArticleBvo articleBvo = bvo.getArticle();
		if (articleBvo != null) {
			Article article = null;
			// Any exception while building the embedded article is reported and drops the whole
			// item; ContribList skips items that come back null.
			try {
				article = ArticleBuilder.make(articleBvo, null, htmlParser, maxArticleImageWidthPixels);
			} catch (Exception e) {
				if (articleBvo != null) {
					EventReporter.logArticleMakeFailed(articleBvo.getId(), e);
				}
				return null;
			}
			// The article gets the item's stat in place of whatever the article bean carried.
			article.setStat(contribItem.getStat());
			contribItem.setArticle(article);
            // The item id is taken only from an embedded article and otherwise stays null.
            contribItem.setItemId(articleBvo.getItemId());
		}
		contribItem.setShareUrl(bvo.getShareURL());
		contribItem.setShareText(bvo.getShareText());
		return contribItem;
	}

	/**
	 * Returns false and changes nothing when the ids differ. Otherwise non-null content, stats,
	 * viewer state, comments and title replace the current ones, while type, pin and blocked are
	 * always overwritten.
	 */
	public boolean merge(ContribItem other) {
		if (getId().equals(other.getId())) {
			if (other.getContent() != null)
				setContent(other.getContent());

			if (other.getStat() != null)
				setStat(other.getStat());

			if (other.getUserStat() != null)
				setUserStat(other.getUserStat());

			if (other.getComments() != null)
				setComments(other.getComments());

			if (other.getTitle() != null)
				setTitle(other.getTitle());

			setType(other.getType());

			setPin(other.isPin());

			// Keeps the later of the two times, so 100 merged with 90 stays 100.
			setUpdateTime(Math.max(other.getUpdateTime(), getUpdateTime()));
			
			setBlocked(other.getBlocked());

			return true;
		} else
			return false;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public boolean isPin() {
		return pin;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public ContribContent getContent() {
		return content;
	}

	@Override
	public ArticleStat getStat() {
		return stat;
	}

	@Override
	public UserStat getUserStat() {
		return userStat;
	}

	@Override
	public List<ArticleComment> getComments() {
		return comments;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPin(boolean pin) {
		this.pin = pin;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * build uses this to set the four community fields together.
	 */
	public void setCommunityInfo(String title, int type, boolean pin,
			long updateTime) {
		this.title = title;
		this.type = type;
		this.pin = pin;
		this.updateTime = updateTime;
	}

	public void setContent(ContribContent content) {
		this.content = content;
	}

	public void setStat(ArticleStat stat) {
		this.stat = stat;
	}

	public void setUserStat(UserStat userStat) {
		this.userStat = userStat;
	}

	public void setComments(List<ArticleComment> comments) {
		this.comments = comments;
	}

	@Override
	public boolean isAdmin() {
		return createrRole == 1;
	}

	/**
	 * Toggles the viewer's like and adjusts the shared count, so liked 0 with 5 likes becomes
	 * liked 1 with 6, and a second call returns to 0 and 5. Any other liked value is left alone.
	 * Both stat and userStat must be set first.
	 */
	public void likeNegation() {
		UserStat ustat = getUserStat();
		ArticleStat astat = getStat();
		switch (ustat.getLiked()) {
		case 0:
			astat.setLikeCount(astat.getLikeCount() + 1);
			ustat.setLiked(1);
			break;
		case 1:
			astat.setLikeCount(astat.getLikeCount() - 1);
			ustat.setLiked(0);
			break;
		}
	}

}
