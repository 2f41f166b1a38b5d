/*
 * Turns server response objects (feed items, clip item pages and mixed feeds) into lists of
 * one-atom CardMeta cards and result holders for display. Articles are built with
 * ArticleBuilder.make, using the shared abstract transform, HTML parser and maximum image width.
 * Clip metadata is taken from the caller's frequent clips, then the app clips, then ClipBuilder,
 * and the Clip itself comes from clipManager. An item whose article cannot be built is skipped,
 * and most such failures are reported through EventReporter. Headlines and subjects are filtered
 * by their type strings before being wrapped in Result or MixFeedResult.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleUrl;
import com.dormevio.zhiyue.android.api.model.meta.ArticleWithNoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;

public class CardMetaBuilder {
	final ArticleManager articleManager;
	final AppClipManager appClipManager;
	final ClipManager clipManager;
	final ArticleAbstractTransform articleAbstractTransform;
	final HtmlParserImpl htmlParserImpl;
	/**
	 * Passed to every ArticleBuilder.make call to cap the width of article images.
	 */
	int maxArticleImageWidthPixels;

	public CardMetaBuilder(final ArticleManager articleManager,
			final AppClipManager appClipManager,
			final ClipManager clipManager,
			final ArticleAbstractTransform articleAbstractTransform,
			final HtmlParserImpl htmlParserImpl,
			final int maxArticleImageWidthPixels) {
		this.articleManager = articleManager;
		this.appClipManager = appClipManager;
		this.clipManager = clipManager;
		this.articleAbstractTransform = articleAbstractTransform;
		this.htmlParserImpl = htmlParserImpl;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
	}

	/**
	 * Produces one CardMeta per feed item whose article builds, so the result can be shorter than
	 * the input. feedItemBvoList must be non-null because its size is read. When makeAbstract is
	 * false, null is passed in place of the abstract transform.
	 */
	public ArrayList<CardMeta> buildCardMetaList(
			final List<FeedItemBvo> feedItemBvoList,
			final List<ClipMeta> frequentClipList, final boolean makeAbstract,
			final String clipCacheEnableScore) {

		// Indexes the frequent clips by item id, and a later duplicate id replaces an earlier one.
		// A null list gives an empty map.
		final HashMap<String, ClipMeta> frequentClipMap = new HashMap<String, ClipMeta>(
				null != frequentClipList ? frequentClipList.size() : 0);
		if (null != frequentClipList) {
			for (final ClipMeta clip : frequentClipList) {
				frequentClipMap.put(clip.getItemId(), clip);
			}
		}

		final ArrayList<CardMeta> cardMetaList = new ArrayList<CardMeta>(
				feedItemBvoList.size());
		for (final FeedItemBvo fi : feedItemBvoList) {
			final ArticleWithNoteBvo articleBvo = fi.getArticle();

			// article data
			final Article article;
			try {
				article = ArticleBuilder.make(articleBvo, makeAbstract ? articleAbstractTransform
						: null, htmlParserImpl, maxArticleImageWidthPixels);
				// A null article is skipped silently, while a thrown exception is logged below.
				if (article == null) {
					continue;
				}
			} catch (Exception e) {
				// The failure is logged only when there is a bvo id to log. The item is skipped
				// either way.
				if (articleBvo != null) {
					EventReporter.logArticleMakeFailed(articleBvo.getId(), e);
				}
				continue;
			}

			// clip data
			ClipInfo clipInfo = fi.getClip();

			// Items without clip info fall back to a new ClipInfo carrying the fixed id "1001", so
			// the lookups below always have an id.
			if (null == clipInfo) {
				clipInfo = new ClipInfo();
				clipInfo.setClipId("1001");
			}

			// The first non-null match wins: the frequent clip map, then the app clips, then a
			// meta built from clipInfo itself.
			ClipMeta clipMeta = frequentClipMap.get(clipInfo.getClipId());

			if (null == clipMeta) {
				clipMeta = appClipManager.getAppClips().getClip(
						clipInfo.getClipId());

				if (null == clipMeta) {
					clipMeta = ClipBuilder.build(clipInfo);
				}
			}

			// If clipManager has no cached clip for this id, a new Clip is made from the resolved
			// meta with a null next value.
			Clip clip = clipManager.getClip(clipInfo.getClipId(),
					clipCacheEnableScore);

			if (null == clip) {
				clip = new Clip(clipMeta, null);
			}

			// Compares by reference, so a cached clip holding meta object A is switched to a
			// resolved object B even when their contents match. A null meta never replaces an
			// existing one.
			if (clip.getMeta() != clipMeta && null != clipMeta) {
				clip.setMeta(clipMeta);
			}

			final CardMeta cardMeta = new CardMeta(1);
			final MixFeedItemBvo mixFeedItemBvo = new MixFeedItemBvo("article",
					articleBvo, new LinkBvo("article", articleBvo.getItemId()));
			// The feed id, not the article id, becomes the atom id, and the atom sits at position
			// 0.
			cardMeta.add(new CardMetaAtom(fi.getFeedId(), article, clip, 0,
					mixFeedItemBvo));
			cardMetaList.add(cardMeta);
		}
		return cardMetaList;
	}

	/**
	 * Pairs every non-null article with the same clip in its own card, using each article's item
	 * id as the atom id.
	 */
	public ArrayList<CardMeta> buildCardMetaList(final Clip clip,
			final ArrayList<Article> articleList) throws ApiException,
			HttpException {
		final ArrayList<CardMeta> cardMetaList = new ArrayList<CardMeta>(
				articleList.size());
		for (final Article article : articleList) {
			if (null == article) {
				continue;
			}
			final CardMeta cardMeta = new CardMeta(1);
			cardMeta.add(new CardMetaAtom(article.getItemId(), article, clip, 0));
			cardMetaList.add(cardMeta);
		}
		return cardMetaList;
	}

	/**
	 * Returns null when the bvo is null, when make returns null, or when make throws; in that last
	 * case nothing is logged. The abstract transform is always applied here. The clip is looked up
	 * only in the app clips and gets an empty next string, and it is null when the clip id is
	 * unknown there.
	 */
	public CardMetaAtom buildCardMeta(final ArticleBvo articleBvo) {
		CardMetaAtom cardMeta = null;
		if (articleBvo != null) {
			final Article article;
			try {
				article = ArticleBuilder.make(articleBvo,
						articleAbstractTransform, htmlParserImpl,
						maxArticleImageWidthPixels);
				if (article == null) {
					return cardMeta;
				}
			} catch (Exception e) {
				return cardMeta;
			}

			final String clipId = article.getClipId();
			final ClipMeta clipMeta = appClipManager.getAppClips().getClip(
					clipId);
			final Clip clip = clipMeta != null ? new Clip(clipMeta, "") : null;
			cardMeta = new CardMetaAtom(article.getItemId(), article, clip, 0);
		}
		return cardMeta;
	}

	public CardMetaAtom buildCardMeta(final MixFeedItemBvo articleBvo) {
		return buildCardMeta(articleBvo, null);
	}

	/**
	 * An atom is built straight from the item and the given clip when a clip is passed, the type
	 * is not "article", or there is no article. Otherwise the article's clip id is resolved
	 * against the app clips, the meta is stored on the input item (mutating it), and a new Clip
	 * with a null next value is used.
	 */
	private CardMetaAtom buildCardMeta(final MixFeedItemBvo itemBvo,
			final Clip clip) {
		CardMetaAtom cardMeta = null;
		if (itemBvo != null) {
			if (null != clip
					|| !StringUtils.equals(itemBvo.getType(), "article")
					|| null == itemBvo.getArticle()) {
				cardMeta = new CardMetaAtom(itemBvo, clip);
			} else {
				final String clipId = itemBvo.getArticle().getClipId();
				final ClipMeta clipMeta = appClipManager.getAppClips().getClip(
						clipId);
				itemBvo.setClipMeta(clipMeta);

				final Clip clipNew = clipMeta != null ? new Clip(clipMeta, null)
						: null;
				cardMeta = new CardMetaAtom(itemBvo, clipNew);
			}
		}
		return cardMeta;
	}

	/**
	 * Only cacheArticle is mutable; it stays null until setCacheArticle is called.
	 */
	public static class MixFeedResult {
		final Clip clip;
		final List<HeadLine> headLines;
		final List<MixFeedItemBvo> subject;
		final ArrayList<CardMeta> cardMetas;
		final ClipTagFilterMeta tagInfos;
		List<MixFeedItemBvo> cacheArticle;

		MixFeedResult(final Clip clip, final List<HeadLine> headLines,
				final List<MixFeedItemBvo> subject,
				final ArrayList<CardMeta> cardMetas,
				final ClipTagFilterMeta tagInfos) {
			this.clip = clip;
			this.headLines = headLines;
			this.subject = subject;
			this.cardMetas = cardMetas;
			this.tagInfos = tagInfos;
		}

		public Clip getClip() {
			return clip;
		}

		public List<HeadLine> getHeadLines() {
			return headLines;
		}

		public ArrayList<CardMeta> getCardMetas() {
			return cardMetas;
		}

		public List<MixFeedItemBvo> getSubject() {
			return subject;
		}

		public ClipTagFilterMeta getTagInfos() {
			return tagInfos;
		}

		public List<MixFeedItemBvo> getCacheArticle() {
			return cacheArticle;
		}

		public void setCacheArticle(List<MixFeedItemBvo> cacheArticle) {
			this.cacheArticle = cacheArticle;
		}

	}

	public static class Result {
		final Clip clip;
		final List<HeadLine> headLines;
		final ArrayList<Article> articles;
		List<MixFeedItemBvo> subject;

		Result(final Clip clip, final ArrayList<String> articleIds,
				final List<HeadLine> headLines,
				final ArrayList<Article> articles,
				final List<MixFeedItemBvo> subject) {
			this.clip = clip;
			this.headLines = headLines;
			this.articles = articles;
			this.subject = subject;
		}

		public List<MixFeedItemBvo> getSubject() {
			return subject;
		}

		public void setSubject(List<MixFeedItemBvo> subject) {
			this.subject = subject;
		}

		public ArrayList<Article> getArticles() {
			return articles;
		}

		public List<HeadLine> getHeadLines() {
			return headLines;
		}

		public Clip getClip() {
			return clip;
		}
	}

	/**
	 * The clip meta comes from the page's clip info, or from the cached clip keyed by
	 * prevClipMetaNext, and the page's next value goes into the new Clip. Ids are recorded for
	 * every article before building it, so articles can end up shorter than articleIds when builds
	 * fail.
	 */
	public Result buildClipAndArticles(final ClipItemPage clipItemPage,
									   final String prevClipMetaNext, final boolean makeAbstract,
									   final String clipCacheEnableScore) {
		final ClipMeta clipMeta = buildClipMeta(clipItemPage.getClip(),
				prevClipMetaNext, clipCacheEnableScore);
		final Clip clip = new Clip(clipMeta, clipItemPage.getNext());
		final List<VoArticleDetail> articlesBvo = clipItemPage.getArticles();
		final ArrayList<String> articleIds = new ArrayList<String>(
				null != articlesBvo ? articlesBvo.size() : 0);

		final ArrayList<Article> articles = new ArrayList<Article>(
				null != articlesBvo ? articlesBvo.size() : 0);
		if (null != articlesBvo) {
			for (final VoArticleDetail vo : articlesBvo) {
				articleIds.add(vo.getId());

				// share ext score of the page applies only to articles flagged with 1
				ArticleUrl vaurl = new ArticleUrl();
				if (vo.getShareExtScore()==1&&clipItemPage.getUrl()!=null&& StringUtils.isNotBlank(clipItemPage.getUrl().getShareExtScore())) {
					vaurl.setShareExtScore(clipItemPage.getUrl().getShareExtScore());
				}
				vo.setUrls(vaurl);
				try {
					final Article article = ArticleBuilder
							.make(vo,
									makeAbstract ? articleAbstractTransform
											: null, htmlParserImpl,
									maxArticleImageWidthPixels);
					articles.add(article);
				} catch (Exception e) {
					if (vo != null) {
						EventReporter.logArticleMakeFailed(vo.getId(), e);
					}
					continue;
				}

			}
		}

		// Items typed "headline" are rebuilt through buildHeadLine, which yields null when show is
		// null, and other items are kept as they are. The rebuilt list is written back into the
		// page so that the Result below reads it.
		if (null != clipItemPage.getHeadlines()
				&& clipItemPage.getHeadlines().size() > 0) {
			final ArrayList<HeadLine> headLines = new ArrayList<HeadLine>(
					clipItemPage.getHeadlines().size());
			for (final HeadLine headLine : clipItemPage.getHeadlines()) {
				if (StringUtils.equals(headLine.getType(), "headline")) {
					headLines.add(buildHeadLine(headLine));
				} else {
					headLines.add(headLine);
				}
			}
			clipItemPage.setHeadlines(headLines);
		}
		return new Result(clip, articleIds, clipItemPage.getHeadlines(),
				articles, clipItemPage.getSubject());
	}

	/**
	 * With clip info present, a fresh meta is built from it. Without it, prevClipMetaNext is used
	 * as the clipManager key, and the meta is null when nothing is cached, giving a Clip with a
	 * null meta.
	 */
	private ClipMeta buildClipMeta(final ClipInfo clipInfo,
			final String prevClipMetaNext, final String clipCacheEnableScore) {
		final ClipMeta clipMeta;
		if (null == clipInfo) {
			final Clip clip = clipManager.getClip(prevClipMetaNext,
					clipCacheEnableScore);
			clipMeta = null != clip ? clip.getMeta() : null;
		} else {
			clipMeta = ClipBuilder.build(clipInfo);
		}

		return clipMeta;
	}

	/**
	 * The clip created here is never null, so every item takes the first branch of the private
	 * buildCardMeta and carries this clip; the app-clip lookup never runs from this path. Null
	 * items produce null atoms, which are dropped.
	 */
	public MixFeedResult buildClipMixFeed(final MixFeedBvo mixFeedBvo,
			final String prevClipMetaNext, final String clipCacheEnableScore) {
		final ClipMeta clipMeta = buildClipMeta(mixFeedBvo.getClip(),
				prevClipMetaNext, clipCacheEnableScore);
		final Clip clip = new Clip(clipMeta, mixFeedBvo.getNext());

		final List<MixFeedItemBvo> articlesBvo = mixFeedBvo.getArticles();
		final ArrayList<CardMeta> vos = new ArrayList<CardMeta>(
				null != articlesBvo ? articlesBvo.size() : 0);

		if (null != articlesBvo) {
			for (final MixFeedItemBvo vo : articlesBvo) {
				final CardMeta ca = new CardMeta(1);

				final CardMetaAtom cardMetaAtom = buildCardMeta(vo, clip);
				if (null != cardMetaAtom) {
					ca.add(cardMetaAtom);
					vos.add(ca);
				}
			}
		}

		final List<MixFeedItemBvo> headlinesBvo = mixFeedBvo.getHeadlines();
		final ArrayList<HeadLine> headlines = new ArrayList<HeadLine>(
				null != headlinesBvo ? headlinesBvo.size() : 0);

		if (null != headlinesBvo) {
			for (final MixFeedItemBvo vo : headlinesBvo) {
				// Only items typed "headline" with a non-null show survive.
				final HeadLine headLine = buildHeadLine(vo);
				if (null != headLine) {
					headlines.add(headLine);
				}
			}
		}

		final List<MixFeedItemBvo> subjectBvo = mixFeedBvo.getSubject();
		final ArrayList<MixFeedItemBvo> subjectList = new ArrayList<MixFeedItemBvo>(
				null != subjectBvo ? subjectBvo.size() : 0);

		if (null != subjectBvo) {
			for (MixFeedItemBvo vo : subjectBvo) {
				// Null entries and items not typed "subject" are dropped.
				if (vo != null && StringUtils.equals(vo.getType(), "subject")) {
					subjectList.add(vo);
				}
			}
		}

		return new MixFeedResult(clip, headlines, subjectList, vos,
				mixFeedBvo.getTagInfos());
	}

	/**
	 * Returns null unless the item is non-null, is typed "headline" and has a non-null show value.
	 */
	public HeadLine buildHeadLine(final MixFeedItemBvo article) {
		if (article != null && StringUtils.equals(article.getType(), "headline")) {
			if (article.getShow() != null) {
				return new HeadLine(article);
			}
		}
		return null;
	}
}
