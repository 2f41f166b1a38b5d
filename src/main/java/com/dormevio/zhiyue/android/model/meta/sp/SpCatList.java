/*
 * Builds a category tree from the flat SpCats list: the root constructor makes a node with id "0",
 * then each item becomes a child of the root or of a parent node already built. All nodes share
 * one TreeMap from id to node, so find works from any node. genShops may afterwards insert a shop
 * branch made from clips.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商品类型列表
 */
public class SpCatList {
	public static final String ROOT_ID = "0"; // 根节点

	/**
	 * Shared by reference among all nodes of one tree; every node constructor and genShops
	 * register into it.
	 */
	Map<String, SpCatList> catListMap;

	public static enum CatType {
		ROOT, MIDDLE, LEAF, UNKNOWN
	};

	CatType type = CatType.ROOT;
	SpCatItem me;
	List<SpCatList> sons;

	int showStreet;  // 是否显示商城列表

	/**
	 * 由SpCats生成分类树的根结点
	 */
	public SpCatList(SpCats spCats) {
		me = new SpCatItem();
		sons = new ArrayList<SpCatList>();
		me.id = ROOT_ID;
		me.update = "0";
		catListMap = new TreeMap<String, SpCatList>();
		catListMap.put(me.id, this);

		// 遍历整个列表
		for (SpCatItem spCatItem : spCats.getCate()) {
			if (ROOT_ID.equals(spCatItem.getParent())) { // 根节点
				sons.add(new SpCatList(spCatItem, catListMap));
			} else {
				SpCatList parent = catListMap.get(spCatItem.getParent()); // 找到该数据父级
				if (parent != null)
					parent.addSon(spCatItem, catListMap);
			}
		}
		showStreet = spCats.showStreet;
	}


	// 从spCats生成分类树的中间结点
	public SpCatList(SpCatItem spCatItem, Map<String, SpCatList> catListMap) {
		this.catListMap = catListMap;
		// Every non-root node is marked MIDDLE; LEAF and UNKNOWN are never assigned in this class.
		type = CatType.MIDDLE;
		me = spCatItem;
		// A later item with the same id replaces the earlier node in the map, though both stay in
		// their parents' son lists.
		catListMap.put(me.id, this);
		sons = new ArrayList<SpCatList>();
		// Non-root nodes always get 0, so genShops does nothing on them.
		this.showStreet = 0;
	}

	public void genShops(List<ClipMeta> clipMetas) {
		// Runs only when showStreet is exactly 1, which can hold only for the root built from
		// SpCats.
		if (this.showStreet!=1||clipMetas == null)
			return;
		SpCatItemExt shops = new SpCatItemExt(SpCatItemExt.TYPE_SHOP, "shop", "shop", "0", null, null);
		SpCatList shopList = new SpCatList(shops, catListMap);
		// 遍历整个列表
		for (ClipMeta clipMeta : clipMetas) {
			shopList.addSon(new SpCatItemExt(SpCatItemExt.TYPE_SHOP, clipMeta), catListMap);
		}
		// The shop branch ends up in the map under "shop" twice over, by id in its constructor and
		// by name here.
		catListMap.put(shops.getName(), shopList);


		// With at least two children and the first one's id "99", the shop branch goes second,
		// e.g. [99, 12] becomes [99, shop, 12]; otherwise it goes first.
		if (sons.size() > 1  && "99".equals(sons.get(0).getCatItem().getId())) {
			sons.add(1, shopList);
		} else {
			sons.add(0, shopList);
		}
	}

	public void addSon(SpCatItem spCatItem, Map<String, SpCatList> catListMap) {
		sons.add(new SpCatList(spCatItem, catListMap));
	}

	public List<SpCatList> getSons() {
		return sons;
	}

	public int sonCount() {
		return sons.size();
	}

	public SpCatList find(String id) {
		return (catListMap == null) ? null : catListMap.get(id);
	}

	public CatType getType() {
		return type;
	}

	public SpCatItem getCatItem() {
		return me;
	}

	public String getId() {
		return me.id;
	}

	public String getName() {
		return me.name;
	}

	public String getParent() {
		return me.parent;
	}

	public String getIcon() {
		return me.icon;
	}
}
