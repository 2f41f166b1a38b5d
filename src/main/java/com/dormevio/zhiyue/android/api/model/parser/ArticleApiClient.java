/*
 * Turns JSON strings into model objects by handing each call to one shared JsonReader:
 * parseObjectWithMapper for single objects, parseListWithMapper for lists and parseMapWithMapper
 * for string maps. Most methods fix the target class. parseDraft checks the raw text to choose
 * between two draft classes, and parseDrafts maps a DraftType to the class its list is read as.
 * Errors surface as ApiException from the reader. Several methods are aliases that call another
 * method and add nothing.
 */
package com.dormevio.zhiyue.android.api.model.parser;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the JSON that the server sends and that drafts are stored as, through the JsonReader
 * handed in.
 */
public class ArticleApiClient {

    /**
     * Set once in a constructor and used by every parse method.
     */
    final JsonReader reader;

    public ArticleApiClient(JsonReader reader) {
        this.reader = reader;
    }

    /**
     * Builds a new JsonReader for the reader field.
     */
    public ArticleApiClient(JsonParser parser) {
        this(new JsonReader());
    }

    /**
     * Both keys and values are read as String.
     */
    public Map<String, String> parseStringMap(String json) throws ApiException {
        return reader.parseMapWithMapper(json, String.class, String.class);
    }

    public ItemTypeMetas parseItemTypes(String json) throws ApiException {
        return reader.parseObjectWithMapper(json, ItemTypeMetas.class);
    }

    public VoArticleDetail toArticleDetail(String json) throws ApiException {
        return reader.parseObjectWithMapper(json, VoArticleDetail.class);
    }

    public GrabActionMessage toGrabActionMessage(String json) throws ApiException {
        return reader.parseObjectWithMapper(json, GrabActionMessage.class);
    }

    public TabloidArticleBean toTabloidArticle(String json) throws ApiException {
        return reader.parseObjectWithMapper(json, TabloidArticleBean.class);
    }

    /**
     * A draft that carries a trade type is a second-hand draft; any other is a plain tougao
     * draft.
     */
    @SuppressWarnings("unchecked")
    public <T extends TougaoDraft> T parseDraft(String json) throws ApiException {
        // A plain substring test on the raw text, so a quoted tradeType key anywhere in the JSON,
        // even inside a nested object, selects the second-hand class; a null json skips the test
        // and goes to parseTougaoDraft.
        if (json != null && json.contains("\"tradeType\"")) {
            // The cast is unchecked, so if the caller's T does not match the class actually built,
            // the ClassCastException appears where the caller uses the result, not here.
            return (T) parseSecondHandDraft(json);
        }
        return (T) parseTougaoDraft(json);
    }

    public TougaoDraft parseTougaoDraft(String json) throws ApiException {
        return reader.parseObjectWithMapper(json, TougaoDraft.class);
    }

    /**
     * Same as parseTougaoDraft; unlike parseDraft, it never checks for tradeType.
     */
    public TougaoDraft getDraft(String json) throws ApiException {
        return parseTougaoDraft(json);
    }

    public SecondHandTougaoDraft parseSecondHandDraft(String json) throws ApiException {
        return reader.parseObjectWithMapper(json, SecondHandTougaoDraft.class);
    }

    public ArticleDraft parseArticleDraft(String json) throws ApiException {
        return reader.parseObjectWithMapper(json, ArticleDraft.class);
    }

    public ArticlePostDraft parseArticlePostDraft(String json) throws ApiException {
        return reader.parseObjectWithMapper(json, ArticlePostDraft.class);
    }

    public List<ImageDraftImpl> parseImageInfos(String json) throws ApiException {
        return reader.parseListWithMapper(json, ImageDraftImpl.class);
    }

    public List<ImageDraftImpl> parseImageDrafts(String json) throws ApiException {
        // Same as parseImageInfos.
        return parseImageInfos(json);
    }

    /**
     * Reads a stored list of drafts of one type, each as the class that writes that type.
     */
    public List<Draft> parseDrafts(String json, DraftType type) throws ApiException {
        // Copying into a new ArrayList turns the reader's list of some Draft subclass into a
        // List<Draft>, which Java generics will not convert directly; for type article, for
        // example, each element is read as ArticleDraft.
        return new ArrayList<Draft>(reader.parseListWithMapper(json, draftClass(type)));
    }

    private static Class<? extends Draft> draftClass(DraftType type) {
        // Switching on a null type throws NullPointerException before any case runs.
        switch (type) {
            case post:
                return PostDraft.class;
            case text_comment:
                return TextCommentDraft.class;
            case text_image_comment:
                return TextImageCommentDraft.class;
            case audio_comment:
                return AudioCommentDraft.class;
            case article_post:
                return ArticlePostDraft.class;
            case article:
                return ArticleDraft.class;
            case SecondHand:
                return SecondHandTougaoDraft.class;
            // Any DraftType not listed above, including constants added later, is read as
            // TougaoDraft.
            default:
                return TougaoDraft.class;
        }
    }
}
