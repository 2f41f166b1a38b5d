/*
 * Every record factory funnels into the private of method, which turns the event and kind objects
 * into strings and builds an ArticleIntent. The public methods differ only in which argument fills
 * the event, id, position, kind and extra slots, and which slots are left at 0 or null. The enums
 * supply names for those slots, and toString joins the slots with vertical bars to give the
 * record's text form. The kind helpers map a model object to an ActionKind or pull an id from it.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * Builds the records of what the user opened, clicked and loaded, for the event tracker.
 */
public class ActionRecords {

    /**
     * Constant names become the kind text through String.valueOf; for example, NORMAL gives
     * "NORMAL". Renaming a constant changes every record built with it.
     */
    public enum ActionKind {
        UNKNOW, NORMAL, SHOP, PRODUCT, PRODUCT_GROUPBUY, CALL_SERVICE, COUPON, GRAB
    }

    public enum EventType {
        MESSAGE_NOTICE, MY_COMMENT, MY_CONTRIB, MY_LIKE, MY_POST, MY_SECONDHAND, OLD_CONTRIB, PROFILEAD,
        SUBJECT_ARTICLE, USER_COMMENT, USER_CONTRIB, USER_LIKE, USER_POST, VIPCENTER_OTHER, MLINK
    }

    public enum EventAction {
        MESSAGE_NOTICE
    }

    public enum EventPage {
        HOME_PAGE
    }

    public enum EventTarget {
        GROUP, HOME_PAGE, SERVICE, STREET
    }

    public enum FeedScope {
        FEED, HOME_PAGE;

        /**
         * name() lower-cased: HOME_PAGE gives "home_page" and FEED gives "feed". toLowerCase
         * without an argument uses the default locale.
         */
        public String getValue() {
            return name().toLowerCase();
        }
    }

    public enum Source {
        ARTICLE_RECOMMEND
    }

    public enum ActionType {
        ARTICLE_RECOMMEND, UNKNOW
    }

    public enum RecordType {
        ARTICLE_LINK
    }

    public enum ContentType {
        UNKNOW
    }

    public enum ListSource {
        SECOND_HAND
    }

    public enum EntryType {
        MENU_ITEM
    }

    /**
     * One tracked action: where it happened, on what, at which position, of which kind.
     */
    public static class ActionIntent {
        /**
         * All fields are public and final; only listSource on the ArticleIntent subclass can
         * change after construction.
         */
        public final String event;
        public final String id;
        public final int position;
        public final String kind;
        public final String extra;

        ActionIntent(String event, String id, int position, String kind, String extra) {
            this.event = event;
            this.id = id;
            this.position = position;
            this.kind = kind;
            this.extra = extra;
        }

        @Override
        public String toString() {
            // Example: event MY_COMMENT, id 42, position 3, kind NORMAL, extra null gives
            // MY_COMMENT|42|3|NORMAL. The extra segment is added only when extra is non-null, but
            // a null id or kind is written as the text null by string concatenation.
            return event + "|" + id + "|" + position + "|" + kind + (extra == null ? "" : "|" + extra);
        }
    }

    public static class ArticleIntent extends ActionIntent {
        /**
         * None of the factories in this class set it, so callers assign it after building the
         * record.
         */
        public ListSource listSource;

        ArticleIntent(String event, String id, int position, String kind, String extra) {
            super(event, id, position, kind, extra);
        }
    }

    private static ArticleIntent of(Object event, String id, int position, Object kind, String extra) {
        // String.valueOf on a null event yields the text "null", while a null kind stays null.
        // Non-enum kinds are stringified too; for example, an int detail type 2 becomes "2".
        return new ArticleIntent(String.valueOf(event), id, position, kind == null ? null : String.valueOf(kind), extra);
    }

    // ----- kinds

    public static ActionKind kindOf(Article article) {
        // Any non-null article is NORMAL and null maps to UNKNOW. getActionKind and detailKind
        // follow the same rule for their types.
        return article == null ? ActionKind.UNKNOW : ActionKind.NORMAL;
    }

    public static ActionKind getActionKind(ArticleBvo article) {
        return article == null ? ActionKind.UNKNOW : ActionKind.NORMAL;
    }

    public static ActionKind detailKind(VoArticleDetail article) {
        return article == null ? ActionKind.UNKNOW : ActionKind.NORMAL;
    }

    public static ActionKind kindOfType(int productType) {
        return ActionKind.PRODUCT;
    }

    public static int toDetailType(int productType) {
        return productType;
    }

    public static ContentType getContentType(ArticleBvo article) {
        return ContentType.UNKNOW;
    }

    public static String getSourceType(VoArticleDetail article) {
        return article == null ? null : article.getId();
    }

    public static String getArticleExtra(Article article) {
        return article == null ? null : article.getId();
    }

    public static String getBvoExtra(ArticleBvo article) {
        // Unlike getArticleExtra, this reads getItemId rather than getId.
        return article == null ? null : article.getItemId();
    }

    public static String articleIntent(VoArticleDetail article) {
        return article == null ? null : article.getId();
    }

    public static String buildKey(List<NameValuePair> params) {
        // Each pair is written as name=value& in list order, values as given. For example,
        // [(page,2),(size,20)] gives page=2&size=20& with a trailing ampersand. A null or empty
        // list gives the empty string, and a null name or value is appended as the text null.
        StringBuilder key = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                key.append(pair.getName()).append('=').append(pair.getValue()).append('&');
            }
        }
        return key.toString();
    }

    // ----- records

    public static ArticleIntent create(EventType event, String id, ActionKind kind) {
        // Position 0 and no extra. create, build, record and forEvent with this signature all give
        // the same record.
        return of(event, id, 0, kind, null);
    }

    public static ArticleIntent build(EventType event, String id, ActionKind kind) {
        return of(event, id, 0, kind, null);
    }

    public static ArticleIntent record(EventType event, String id, ActionKind kind) {
        return of(event, id, 0, kind, null);
    }

    public static ArticleIntent forEvent(EventType event, String id, ActionKind kind) {
        return of(event, id, 0, kind, null);
    }

    /**
     * The same record as the three-argument build, but with the caller's position.
     */
    public static ArticleIntent build(EventType event, String id, int position, ActionKind kind) {
        return of(event, id, position, kind, null);
    }

    public static ArticleIntent loadRecords(EventType event, String id, int position, ActionKind kind) {
        return of(event, id, position, kind, null);
    }

    /**
     * Kind is left null, so toString writes null in the kind slot; the string goes into extra.
     */
    public static ArticleIntent createRecord(EventType event, String id, int position, String extra) {
        return of(event, id, position, null, extra);
    }

    public static ArticleIntent createRecord(EventAction event, String id, ActionKind kind) {
        return of(event, id, 0, kind, null);
    }

    public static ArticleIntent createRecord(String articleId, String link, RecordType type) {
        // The record type fills the event slot, the article id the id slot and the link the extra
        // slot. For example, ARTICLE_LINK, a1 and link L give ARTICLE_LINK|a1|0|null|L.
        return of(type, articleId, 0, null, link);
    }

    /**
     * Here the clip id becomes the event text. The clip-keyed factories below follow this layout
     * and differ only in name.
     */
    public static ArticleIntent create(String clipId, String id, int position, ActionKind kind) {
        return of(clipId, id, position, kind, null);
    }

    public static ArticleIntent create(String clipId, String id, int position, ActionKind kind, String extra) {
        return of(clipId, id, position, kind, extra);
    }

    public static ArticleIntent createRecord(String clipId, String id, int position, ActionKind kind) {
        return of(clipId, id, position, kind, null);
    }

    public static ArticleIntent buildRecord(String clipId, String id, int position, ActionKind kind) {
        return of(clipId, id, position, kind, null);
    }

    public static ArticleIntent buildRecord(String clipId, String id, int position, String sourceType,
            String extra) {
        // The source type string goes into the kind slot unchanged.
        return of(clipId, id, position, sourceType, extra);
    }

    public static ArticleIntent buildRecord(EntryType entry, String id, String extra) {
        // The entry type fills the event slot, with position 0 and no kind.
        return of(entry, id, 0, null, extra);
    }

    public static ArticleIntent buildOrderRecord(String clipId, String id, int position, ActionKind kind) {
        return of(clipId, id, position, kind, null);
    }

    public static ArticleIntent linkRecord(String clipId, String id, int position, ActionKind kind) {
        return of(clipId, id, position, kind, null);
    }

    public static ArticleIntent linkClick(String clipId, String id, int position, ActionKind kind) {
        return of(clipId, id, position, kind, null);
    }

    public static ArticleIntent refreshClip(String clipId, String id, int count, ActionKind kind) {
        // The count of loaded items goes into the position slot; loadMoreClip does the same.
        return of(clipId, id, count, kind, null);
    }

    public static ArticleIntent loadMoreClip(String clipId, String id, int count, ActionKind kind) {
        return of(clipId, id, count, kind, null);
    }

    public static ArticleIntent loadMoreClipAttached(String clipId, String id, int count, ActionKind kind, String attach) {
        // attach is carried in the extra slot.
        return of(clipId, id, count, kind, attach);
    }

    public static ArticleIntent createProductAction(String clipId, String id, int position, ActionKind kind) {
        return of(clipId, id, position, kind, null);
    }

    public static ArticleIntent buildIntent(String clipId, String id, int position, ActionKind kind) {
        return of(clipId, id, position, kind, null);
    }

    public static ArticleIntent buildClickRecord(String clipId, String id, int position, ActionKind kind) {
        return of(clipId, id, position, kind, null);
    }

    public static ArticleIntent clipAction(String clipId, String id, int position, ActionKind kind) {
        return of(clipId, id, position, kind, null);
    }

    public static ArticleIntent start(List<String> ids, String clipId, int position, ActionKind kind) {
        // The whole id list is stored as its toString text in the id slot, for example [a, b]. A
        // null list leaves the id null, and the clip id becomes the event.
        return of(clipId, ids == null ? null : ids.toString(), position, kind, null);
    }

    public static ArticleIntent create(String clipId, String id, Source source) {
        // The Source constant fills the kind slot.
        return of(clipId, id, 0, source, null);
    }

    public static ArticleIntent create(String clipId, String id, Source source, String extra) {
        return of(clipId, id, 0, source, extra);
    }

    public static ArticleIntent refresh(FeedScope scope, String clipId, int count, ActionKind kind) {
        // The scope's name, not its getValue text, becomes the event; the clip id takes the id
        // slot and the count the position slot. For example, FEED, c9, 20, NORMAL gives
        // FEED|c9|20|NORMAL.
        return of(scope, clipId, count, kind, null);
    }

    public static ArticleIntent loadMore(FeedScope scope, String clipId, int count, ActionKind kind) {
        return of(scope, clipId, count, kind, null);
    }

    public static ArticleIntent record(String clipId, String id, int position, String extra) {
        return of(clipId, id, position, null, extra);
    }

    public static ArticleIntent create(String clipId, String id, ActionKind kind) {
        return of(clipId, id, 0, kind, null);
    }

    public static ArticleIntent forClip(String clipId, String id, ActionKind kind) {
        return of(clipId, id, 0, kind, null);
    }

    public static ArticleIntent articleAction(String clipId, String id, ActionKind kind) {
        return of(clipId, id, 0, kind, null);
    }

    public static ArticleIntent productClick(String clipId, String id, ActionKind kind) {
        return of(clipId, id, 0, kind, null);
    }

    public static ArticleIntent createActionStat(String clipId, String id, ActionKind kind) {
        return of(clipId, id, 0, kind, null);
    }

    public static ArticleIntent buildProductRecord(String clipId, String id, ActionKind kind) {
        return of(clipId, id, 0, kind, null);
    }

    public static ArticleIntent pageAction(EventPage page, String id, int position, ActionKind kind) {
        // The page constant's name is the event text.
        return of(page, id, position, kind, null);
    }

    public static ArticleIntent targetAction(EventTarget target, String id, int position, ActionKind kind) {
        // The target constant's name is the event text. create, articleClick and articleRecord
        // with this signature build the same record.
        return of(target, id, position, kind, null);
    }

    public static ArticleIntent create(EventTarget target, String id, int position, ActionKind kind) {
        return of(target, id, position, kind, null);
    }

    public static ArticleIntent articleClick(EventTarget target, String id, int position, ActionKind kind) {
        return of(target, id, position, kind, null);
    }

    public static ArticleIntent articleRecord(EventTarget target, String id, int position, ActionKind kind) {
        return of(target, id, position, kind, null);
    }

    public static ArticleIntent productDetailRecord(String clipId, String id, int position, int detailType) {
        // The int detail type goes through String.valueOf into the kind slot; for example, 3
        // becomes "3".
        return of(clipId, id, position, detailType, null);
    }

    public static ArticleIntent build(String clipId, String id, ActionType type) {
        // The ActionType constant fills the kind slot, with position 0.
        return of(clipId, id, 0, type, null);
    }

    public static ArticleIntent create(String clipId, String id, int position, ActionType type) {
        return of(clipId, id, position, type, null);
    }

    public static ArticleIntent createRecord(String id, int position) {
        // With no event, the event slot holds the text "null", so toString gives, for example,
        // null|a1|2|null.
        return of(null, id, position, null, null);
    }

    public static ArticleIntent buildArticleRecord(String id, int position) {
        return of(null, id, position, null, null);
    }

    public static ArticleIntent articleView(String id, int position) {
        return of(null, id, position, null, null);
    }

    public static ArticleIntent urlView(String url, String title) {
        // The URL goes in the id slot and the title in extra; position is 0.
        return of(null, url, 0, null, title);
    }

    public static ArticleIntent clickRecord(String source, String id, int position, String extra) {
        // The source string is the event text, and the kind stays null.
        return of(source, id, position, null, extra);
    }

    public static ArticleIntent pinnedArticleRecord(String scope, String id, int position, ActionKind kind, String areaId) {
        // The area id is carried in the extra slot.
        return of(scope, id, position, kind, areaId);
    }

    public static ArticleIntent feedArticleRecord(String scope, String id, int position, ActionKind kind, String areaId) {
        return of(scope, id, position, kind, areaId);
    }

    public static ArticleIntent listItemClick(String clipId, String id, int position, ContentType type, Object source) {
        // A non-null source object is stored as its String.valueOf text in extra. ContentType
        // fills the kind slot, and UNKNOW is its only constant.
        return of(clipId, id, position, type, source == null ? null : String.valueOf(source));
    }

    public static ArticleIntent searchResultClick(String clipId, String id, int position, ContentType type, Object source) {
        return of(clipId, id, position, type, source == null ? null : String.valueOf(source));
    }

    public static ArticleIntent pinnedItemClick(String clipId, String id, int position, ContentType type, Object source) {
        return of(clipId, id, position, type, source == null ? null : String.valueOf(source));
    }
}
