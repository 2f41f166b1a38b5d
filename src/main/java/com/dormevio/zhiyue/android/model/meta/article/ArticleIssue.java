/*
 * A plain holder for an issue: the issue itself, its items, related articles, card atoms and URL
 * set, each with a getter and setter and no checks.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleUrl;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.ArrayList;

/**
 * Issue封装对象
 */
public class ArticleIssue {

    ArticleBvo issue;
    ArrayList<ArticleBvo> items;
    ArrayList<ArticleRelated> related;
    /**
     * atoms starts as an empty list, so getAtoms returns non-null unless setAtoms is given null;
     * items and related start as null.
     */
    ArrayList<CardMetaAtom> atoms = new ArrayList<CardMetaAtom>();
    ArticleUrl urls;

    public ArticleBvo getIssue() {
        return issue;
    }

    public void setIssue(ArticleBvo issue) {
        this.issue = issue;
    }

    public ArrayList<ArticleBvo> getItems() {
        return items;
    }

    public void setItems(ArrayList<ArticleBvo> items) {
        this.items = items;
    }

    public ArrayList<ArticleRelated> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<ArticleRelated> related) {
        this.related = related;
    }

    public ArrayList<CardMetaAtom> getAtoms() {
        return atoms;
    }

    public void setAtoms(ArrayList<CardMetaAtom> atoms) {
        this.atoms = atoms;
    }

    public ArticleUrl getUrls() {
        return urls;
    }

    public void setUrls(ArticleUrl urls) {
        this.urls = urls;
    }

}
