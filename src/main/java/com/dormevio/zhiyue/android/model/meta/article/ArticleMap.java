/*
 * Caches Article objects by document ID in a ConcurrentHashMap and wraps each one in a reference
 * count. Repeated puts share one instance, and remove evicts an entry only when its count reaches
 * zero. get reads without touching the count, and clear drops every entry whatever its count.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ArticleMap是维护了Article二级缓存的Map
 */
public class ArticleMap {

    /**
     * Pairs a cached article with its count; the count starts at 1 for the put that created it,
     * and the item ID list starts with that article's item ID.
     */
    private class ArticleWithRef {
        final Article article;
        volatile int ref = 0;
        final ArrayList<String> itemIds;

        public ArticleWithRef(Article v) {
            article = v;
            ref = 1;
            itemIds = new ArrayList<String>(1);
            itemIds.add(v.getItemId());
        }

        public void addItemId(String itemId) {
            itemIds.add(itemId);
        }

        public ArrayList<String> getItemIds() {
            return itemIds;
        }

        public int addRef() {
            return ++ref;
        }

        public int release() {
            return --ref;
        }

        public Article getArticle() {
            return article;
        }
    }

    ConcurrentHashMap<String, ArticleWithRef> data;

    /**
     * @param size 二级缓存大小(未使用)
     */
    public ArticleMap(int size) {
        data = new ConcurrentHashMap<String, ArticleWithRef>();
    }


    /**
     * 清空二级缓存
     */
    public void clear() {
        data.clear();
    }

    /**
     * 从二级缓存中直接获取获取文章
     *
     * @param docId 文章ID
     * @return 从二级缓存获取的文章(可能是null)
     */
    public Article get(String docId) {
        ArticleWithRef refA = data.get(docId);
        return refA != null ? refA.getArticle() : null;
    }

    /// 以下有关ArticleWithRef的方法均非线程安全
    /*
     * 1.put的时候先检查docId
     * 2.存在则说明item有对应的引用
     * 3.不再创建新article值
     * 4.add直接返回Article二级缓存里的值(有可能与newArticle不是同一对象)
     * 5.不存在则放入存放新的article
     * 6.增加引用计数
     */
    public Article put(Article newArticle) {
        // An existing entry with a different item ID is left untouched, and the caller gets its
        // own article back, uncached and uncounted; for example, cached item "a" and new item "b"
        // under one ID returns the new object.
        ArticleWithRef refA = data.get(newArticle.getId());
        if (refA != null) {
            if (!refA.getArticle().getItemId().equals(newArticle.getItemId())) {
                return newArticle;
            }
            // A matching item ID raises the count and merges the new data into the cached article,
            // which is what the caller receives.
            refA.addRef();
            refA.getArticle().merger(newArticle);
        } else {
            refA = new ArticleWithRef(newArticle);
            data.put(newArticle.getId(), refA);
        }
        return refA.getArticle();
    }

    /**
     * 缓存清除文章
     *
     * @param docId 文章ID
     */
    public void remove(String docId) {
        ArticleWithRef refA = data.get(docId);
        if (refA != null) {
            // Each counted put needs one remove: after two puts of the same article, the first
            // remove leaves it cached and the second evicts it. Removing an unknown ID does
            // nothing.
            if (refA.release() == 0) {
                data.remove(docId);
            }
        }
    }

    /**
     * 清除所有
     *
     * @param docIds 文章ID集合
     */
    public void remove(Collection<String> docIds) {
        for (String docId : docIds)
            remove(docId);
    }
}
