/*
 * Holds a feed as a linked list of CardMeta nodes, each grouping several atoms. It also keeps the
 * next-page cursor, headlines, tag filter and side feeds. Lookups walk the nodes in order as if
 * the atoms were one flat sequence. Removal drops a single atom, decrements the inherited size and
 * unlinks a node once it is empty. splitHeadline combines getAtom and removeAtom to pull headline
 * items out of the main list.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.link.Link;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 文章列表, 每个节点是一个 CardMeta
 * 
 */
public class CardLink extends Link<CardMeta> {

	/**
	 * Show-type codes 0 to 9, the only range getType passes through.
	 */
	public static final int LIST_SHOW_TYPE_CARD = 0;//普通
	// 大小 文章间无分隔线, 左小右大
	public static final int LIST_SHOW_TYPE_LIEFTPIC_LIST = 1;
    // 大小 文章间无分隔线, 左大右小
	public static final int LIST_SHOW_TYPE_RIGHTPIC_LIST = 2;
	// 专题
	public static final int LIST_SHOW_TYPE_SPTOPIC = 3;
	//上下图
	public static final int LIST_SHOW_TYPE_GRID = 4;
	//隐藏标题
	public static final int LIST_SHOW_TYPE_GRID_NO_TITLE = 5;
	// 社区
	public static final int LIST_SHOW_TYPE_COMMUNITY = 6;
	// 论坛
	public static final int LIST_SHOW_TYPE_FORUM = 7;
	// 贴吧
    public static final int LIST_SHOW_TYPE_TRADE_FORUM = 8;
    // 二手
    public static final int LIST_SHOW_TYPE_SECOND_HAND = 9;

	private final String id;

	@Retention(RetentionPolicy.SOURCE)
	public @interface ShowType{}

	/**
	 * 栏目分类的标签筛选条件
	 */
	private ClipTagFilterMeta tagInfos;

	/**
	 * 缓存的文章流
	 */
	private List<MixFeedItemBvo> cacheArticle;

	/**
	 * 话题流
	 */
	private List<MixFeedItemBvo> subject;

	/**
	 * 排序
	 */
	private String sort;
	
	
	
	
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

    /**
     * Codes 0 to 9 are returned unchanged; anything else falls back to listType. So getType(4, 2)
     * gives 4, getType(-1, 2) gives 2 and getType(12, 0) gives 0.
     */
    public static int getType(@ShowType int subscribeMeta,int listType) {
        if(subscribeMeta >=0 && subscribeMeta<=9) {
            int result = 0;
            switch (subscribeMeta) {
                case LIST_SHOW_TYPE_CARD:// 普通列表
                    result = CardLink.LIST_SHOW_TYPE_CARD;
                    break;
                case LIST_SHOW_TYPE_LIEFTPIC_LIST:// 大小 文章间无分隔线, 左小右大
                    result = CardLink.LIST_SHOW_TYPE_LIEFTPIC_LIST;
                    break;
                case LIST_SHOW_TYPE_RIGHTPIC_LIST:// 大小 文章间无分隔线, 左大右小
                    result = CardLink.LIST_SHOW_TYPE_RIGHTPIC_LIST;
                    break;
                case LIST_SHOW_TYPE_SPTOPIC:// 专题
                    result = CardLink.LIST_SHOW_TYPE_SPTOPIC;
                    break;
                case LIST_SHOW_TYPE_GRID:// 上下图
                    result = CardLink.LIST_SHOW_TYPE_GRID;
                    break;
                case LIST_SHOW_TYPE_GRID_NO_TITLE:// 隐藏标题
                    result = CardLink.LIST_SHOW_TYPE_GRID_NO_TITLE;
                    break;
                case LIST_SHOW_TYPE_COMMUNITY:
                    result = CardLink.LIST_SHOW_TYPE_COMMUNITY;// 社区
                    break;
                case LIST_SHOW_TYPE_FORUM:
                    result = CardLink.LIST_SHOW_TYPE_FORUM;// 论坛
                    break;
                case LIST_SHOW_TYPE_TRADE_FORUM:
                    result = CardLink.LIST_SHOW_TYPE_TRADE_FORUM;// 贴吧
                    break;
                case LIST_SHOW_TYPE_SECOND_HAND:
                    result = CardLink.LIST_SHOW_TYPE_SECOND_HAND;//二手
                    break;
            }
            return result;
        }else{
            return listType;
        }
    }

	// 下一页 api
	private String next;

	public void setNext(String next) {
		this.next = next;
	}

	public String getNext() {
		return next;
	}

	/**
	 * Only "-1" (case-insensitive) marks the last page; a null cursor counts as more to load.
	 */
	public boolean noMore() {
		return (next != null && next.equalsIgnoreCase("-1")) ? true : false;
	}

	private List<HeadLine> headLines;

	public List<HeadLine> getHeadLines() {
		return headLines;
	}

	public void setHeadLines(List<HeadLine> headLines) {
		this.headLines = headLines;
	}

	public List<MixFeedItemBvo> getSubject() {
		return subject;
	}

	public void setSubject(List<MixFeedItemBvo> subject) {
		this.subject = subject;
	}

	/**
	 * Each headline first gets its matching atom attached if it has none, which must happen before
	 * the removal. With keepPinned, atoms that are pinned or absent stay in the list; all others
	 * are removed.
	 */
	public void splitHeadline(boolean keepPinned) {
		if (this.headLines != null) {
			CardMetaAtom atom;
			for (HeadLine item : this.headLines) {
				atom = getAtom(item.getItemId());
				if (item.getAtom() == null) {
					item.setAtom(atom);
				}

				if (keepPinned && (atom == null || atom.isPin())) {
					continue;
				}
				removeAtom(item.getItemId());
			}
		}
	}

	/**
	 * atom 总数
	 */
	public int atomSize() {
		// Returns the inherited size, which removeAtom decrements per removed atom, so it counts
		// atoms rather than nodes.
		return size();
	}

	/**
	 * Reads each atom's article id in every node and always returns true. getArticleId needs a
	 * non-null article.
	 */
	public boolean check() {
		LinkNode<CardMeta> node = first();
		if (node == null)
			return true;
		// The loop stops at the node with no successor, so the last node is read after the loop.
		while (node.hasNext()) {
			CardMeta card = node.getData();
			for (int i = 0; i < card.size(); i++) {
				String aid = card.get(i).getArticleId();
			}
			node = node.getNext();
		}

		CardMeta card = node.getData();
		for (int i = 0; i < card.size(); i++) {
			String aid = card.get(i).getArticleId();
		}
		return true;
	}

	/**
	 * 在 cardlink 中找到 itemId 对应的 atom, 可能找不到.
	 */
	public CardMetaAtom getAtom(String itemId) {
		// A blank id gives null. The first match in list order wins, and nodes with null data are
		// skipped.
		if (StringUtils.isBlank(itemId))
			return null;
		LinkNode<CardMeta> node = first();
		if (node != null) {
			CardMeta cards;
			CardMetaAtom atom;
			while (node != null) {
				cards = node.getData();
				if (cards != null) {
					for (int i = 0; i < cards.size(); i++) {
						atom = cards.get(i);
						if (StringUtils.equals(atom.getAtomId(), itemId)) {
							return atom;
						}
					}
				}
				node = node.getNext();
			}
		}
		return null;
	}

	/**
	 * 根据 itemId 在 card link 中找到对应的 atom 并删除.
	 * 
	 * @param itemId
	 */
	public void removeAtom(String itemId) {
		if (StringUtils.isBlank(itemId))
			return;
		LinkNode<CardMeta> node = first();
		CardMeta cards;
		while (node != null) {
			cards = node.getData();
			int i;
			// After this loop, i equals the card size when no atom in this card matched.
			for (i = 0; i < cards.size(); i++) {
				if (StringUtils.equals(cards.get(i).getAtomId(), itemId)) {
					break;
				}
			}
			if (i != cards.size()) {
				// 找到
				size--;
				cards.remove(i);
				if (cards.size() == 0) {
					// 这个 card 没了, remove, 并返回结束
					LinkNode<CardMeta> pre = node.getPre();
					LinkNode<CardMeta> next = node.getNext();
					// No predecessor means the empty node was the head, so the head moves to its
					// successor.
					if (pre == null) {
						head = next;
						if (next != null) {
							next.setPre(null);
						}
					} else {
						pre.setNext(next);
						if (next != null) {
							next.setPre(pre);
						}
					}
				}
				// Stops after the first match, so any later atom with the same id stays.
				return;
			}
			node = node.getNext();
		}
	}

	/**
	 * Matches by reference identity, so this works even for atoms whose atomId is null.
	 */
	public void removeAtom(MixFeedItemBvo mixFeedItemBvo) {
		if (mixFeedItemBvo == null)
			return;
		LinkNode<CardMeta> node = first();
		CardMeta cards;
		while (node != null) {
			cards = node.getData();
			int i;
			for (i = 0; i < cards.size(); i++) {
				if (mixFeedItemBvo == cards.get(i).getMixFeedItemBvo()) {
					break;
				}
			}
			if (i != cards.size()) {
				// 找到
				size--;
				cards.remove(i);
				if (cards.size() == 0) {
					// 这个 card 没了, remove, 并返回结束
					LinkNode<CardMeta> pre = node.getPre();
					LinkNode<CardMeta> next = node.getNext();
					if (pre == null) {
						head = next;
						if (next != null) {
							next.setPre(null);
						}
					} else {
						pre.setNext(next);
						if (next != null) {
							next.setPre(pre);
						}
					}
				}
				return;
			}
			node = node.getNext();
		}
	}

	/**
	 * 完全展开, 按顺序找到第 index 个 atom
	 * 
	 * @param index
	 * @return
	 */
	public CardMetaAtom getAtom(int index) {
		// Subtracts each card's size until the index falls inside one card. With card sizes 3 and
		// 2, index 4 becomes 1 and returns the second card's atom 1. A negative index or one past
		// the total gives null.
		LinkNode<CardMeta> cards = first();
		if (cards == null)
			return null;

		while (cards != null) {
			if (index < 0) {
				return null;
			}
			CardMeta card = cards.getData();
			if (index < card.size()) {
				return card.get(index);
			}
			index -= card.size();

			cards = cards.getNext();
		}
		return null;
	}

	@Override
	public LinkNode<CardMeta> reset() {
		return super.reset();
	}


	@Override
	public void addBeforeHead(List<CardMeta> cards) {
		super.addBeforeHead(cards);
	}
	
	@Override
	public void append(List<CardMeta> cardMetas){
		super.append(cardMetas);
	}

	/**
	 * The id is the key CardLinkMap stores this link under.
	 */
	public CardLink(String dataId) {
		id = dataId;
	}

	public String getId() {
		return id;
	}

	public LinkNode<CardMeta> first() {
		return firstNode();
	}

	public ClipTagFilterMeta getTagInfos() {
		return tagInfos;
	}

	public void setTagInfos(ClipTagFilterMeta tagInfos) {
		this.tagInfos = tagInfos;
	}

	public List<MixFeedItemBvo> getCacheArticle() {
		return cacheArticle;
	}

	public void setCacheArticle(List<MixFeedItemBvo> cacheArticle) {
		this.cacheArticle = cacheArticle;
	}
}
