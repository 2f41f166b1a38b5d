// The stand-in for the app's server: the actions of area `content` (shared/server/actions.tsv).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Columns (clips) and their feeds, articles, comments, likes, posting, admin review and search.
 * Tables: articles (id, itemId, title, text, clipId, userId, imageIds, state "pending" or
 * "published", views, contribId), comments (id, articleId, userId, text, citeCommentId), agrees
 * (an article's agree by a user), collects (an article or a service point a user keeps), likes
 * (a user's dislike of an article, value -1), commentLikes, userAgrees, talkPosts, contribs
 * (a post that waits for an admin: id, creator, title, text, imageIds, target clip, articleId once
 * confirmed), blocks (the users a user blocked: userId, targetId), views (column views), informs
 * (reports of an article, a comment or a contribution), contribReads (when a user last read the
 * messages on their posts).
 * ApiClient sends some values under other names than their meaning (postArticle's text comes as
 * paramsJson, its title as fromClientId and its column as fromId; commentArticle's comment replied
 * to as articleTitle): they are read as sent.
 */
public class Content extends Area {

    static final Pattern IMAGE = Pattern.compile("\\[image=([^\\]]*)\\]\\n?");
    static final int PAGE = 20;

    Content(Server server) {
        super(server);
    }

    Object answer(String action, Request r) throws Exception {
        Map<String, Object> me = user(r);
        switch (action) {
            // columns and feeds
            case "getClipTags":
                return tags(r.param("id"));
            case "viewClip":
                store.insert("views", map("clipId", r.param("clipId"), "userId", id(me)));
                return true;
            case "viewArticle": {
                Map<String, Object> a = article(r, "articleId");
                if (a != null) {
                    a.put("views", num(a.get("views")) + 1);
                }
                return a != null;
            }
            case "queryClipMixFeed":
            case "loadMixFeed":
            case "getClipItemPage":
            case "getClipItems":
            case "getClipItemsByTag":
            case "getClipItemsPage":
            case "getArticlesFrom":
                return clipFeed(action, r, me);
            case "articleClip": {
                List<Map<String, Object>> clips = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : store.list("clips")) {
                    clips.add(map("type", c.get("type"), "clipId", id(c), "name", c.get("name")));
                }
                return map("data", clips);
            }
            case "getHotArticles":
                return map("next", "-1", "items", feedItems(slice(hot(), 0, PAGE), me));
            case "feedView":
                return "true";
            case "friendNewPosts": {
                List<Map<String, Object>> mine = byUser(r.param("friendUid"), true);
                return map("next", "-1", "articles", feedItems(mine, me));
            }
            case "userkillNewFeed":
                return ok();
            case "getUserActivities": {
                String uid = r.param("userId");
                List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
                if ((";" + r.param("types", "") + ";").contains(";article;")) {
                    for (Map<String, Object> a : byUser(uid, me == null || !id(me).equals(uid))) {
                        items.add(map("type", "article", "article", view(a, me, false)));
                    }
                }
                int from = r.intParam("next", 0);
                int count = r.intParam("count", PAGE);
                return map("items", slice(items, from, count),
                        "next", from + count < items.size() ? String.valueOf(from + count) : "0");
            }
            case "getUserPostedArticles": {
                String uid = r.param("userId");
                List<Map<String, Object>> posted = byUser(uid, me == null || !id(me).equals(uid));
                int from = r.intParam("next", 0);
                int limit = r.intParam("limit", PAGE);
                return map("items", views(slice(posted, from, limit), me, false), "next",
                        from + limit < posted.size() ? String.valueOf(from + limit) : "-1");
            }
            case "getUserLikedArticles": {
                List<Map<String, Object>> liked = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : newestFirst(store.find("collects", "userId", r.param("userId")))) {
                    Map<String, Object> a = store.get("articles", String.valueOf(c.get("articleId")));
                    if (a != null && "published".equals(a.get("state"))) {
                        liked.add(a);
                    }
                }
                int from = r.intParam("next", 0);
                return map("articles", views(slice(liked, from, PAGE), me, false), "next", next(liked, from));
            }
            // articles
            case "getArticleBvo":
            case "getArticleDetailJSONFromId":
            case "getArticleDetailJSONFromItemId":
            case "getShareArticle":
            case "tradeArticle": {
                Map<String, Object> a = article(r, "articleId", "articleItemId", "itemId");
                if (a == null || "pending".equals(a.get("state")) && !admin(me)
                        && (me == null || !id(me).equals(a.get("userId")))) {
                    return fail(1, "文章不存在");
                }
                if (action.equals("tradeArticle")) {
                    a.put("closed", r.boolParam("release") ? 1 : 0);
                }
                Map<String, Object> view = view(a, me, true);
                return action.equals("getShareArticle") ? ok("data", view) : view;
            }
            case "recommendArticle": {
                List<Map<String, Object>> all = published(null);
                return all.isEmpty() ? fail(1, "暂无推荐") : view(all.get(0), me, false);
            }
            case "getEditTextArticle": {
                Map<String, Object> a = article(r, "articleId");
                return a == null ? fail(1, "文章不存在") : map("text", a.get("text"), "title", a.get("title"),
                        "imageIds", a.get("imageIds"));
            }
            case "articleSharedUsers":
            case "getAgreeUsers":
                return agreeUsers(r);
            case "getIssue": {
                Map<String, Object> issue = store.get("articles", r.param("issueId"));
                List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : newestFirst(store.find("articles", "issueId", r.param("issueId")))) {
                    if ("published".equals(a.get("state"))) {
                        items.add(view(a, me, false));
                    }
                }
                return issue == null && items.isEmpty() ? fail(1, "期刊不存在")
                        : map("issue", issue == null ? null : view(issue, me, false), "items", items);
            }
            case "addTalkPost":
                store.insert("talkPosts", map("id", r.param("key") + ":" + r.param("openId"), "articleId", r.param("token"),
                        "type", r.param("appId")));
                return ok();
            case "getTalkPost": {
                Map<String, Object> talk = store.get("talkPosts", r.param("param") + ":" + r.param("param1"));
                if (talk == null) {
                    talk = store.get("talkPosts", r.param("param1") + ":" + r.param("param"));
                }
                Map<String, Object> a = talk == null ? null : store.get("articles", String.valueOf(talk.get("articleId")));
                if (a == null) {
                    return map("data", null);
                }
                @SuppressWarnings("unchecked")
                List<String> ids = (List<String>) a.get("imageIds");
                return map("data", map("articleId", id(a), "title", a.get("title"), "summary", a.get("text"),
                        "imageId", ids.isEmpty() ? null : ids.get(0)));
            }
            case "tradeDetail": {
                List<Map<String, Object>> trades = me == null ? new ArrayList<Map<String, Object>>()
                        : newestFirst(store.find("trades", "userId", id(me)));
                return map("tradeDetail", trades, "income", "0", "pay", "0", "next", "-1");
            }
            // comments and likes
            case "commentArticle":
                return comment(r, me);
            case "getCommentBvos":
                return comments(commented(r, "itemId", "articleId"), me, r.longParam("fromMaxId", 0), PAGE);
            case "queryCommentReplies":
                return replies(r.param("commentId"), me, r.intParam("next", 0), r.intParam("size", PAGE));
            case "userRemoveComment":
                return removeComment(r, me);
            case "infoComment":
                return inform(r, me);
            case "likeComment":
                return likeComment(r, me);
            case "agreeArticle":
                return agree(action, r, me);
            case "tryDing":
            case "ding":
                return ding(action, r, me);
            case "likeWithState":
            case "dislikeArticle":
            case "resetArticle": {
                Map<String, Object> a = article(r, "articleId");
                if (me == null || a == null) {
                    return me == null ? fail(2, "请先登录") : fail(1, "文章不存在");
                }
                if (!action.equals("resetArticle")) {
                    store.insert("likes", map("id", id(a) + ":" + id(me), "articleId", id(a), "userId", id(me),
                            "value", action.equals("likeWithState") ? 1 : -1));
                } else {
                    store.remove("likes", id(a) + ":" + id(me));
                }
                return ok();
            }
            case "likeItem":
            case "unlikeItem":
            case "starArticle":
                return collect(action, r, me);
            case "likeCounts":
                return ok("data", map("datingLikeMeNum", datingLikes(me, false).size(), "datingLikeMeSuperNum", 0));
            case "likeList":
                return datingLikes(me, !"1".equals(r.param("identify")));
            case "getUserComments":
                return userComments(r.param("userId"));
            case "userAgree": {
                if (me == null) {
                    return fail(2, "请先登录");
                }
                String key = r.param("userId") + ":" + id(me);
                if ("1".equals(r.param("type"))) {
                    store.remove("userAgrees", key);
                } else {
                    store.insert("userAgrees", map("id", key, "targetId", r.param("userId"), "userId", id(me)));
                }
                return ok();
            }
            case "userAgreeusers": {
                List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> agree : newestFirst(store.find("userAgrees", "targetId", r.param("userId")))) {
                    items.add(creator(String.valueOf(agree.get("userId"))));
                }
                return map("next", "-1", "items", items);
            }
            // posting
            case "postArticle":
                return post(r, me);
            case "updateArticle":
                return update(r, me);
            case "userRemoveItem":
                return removeArticle(r, me);
            case "postContribute":
            case "updateContribute":
                return contribute(action, r, me);
            case "queryContribs":
                return contribs(r, me);
            // admin review
            case "confirmContrib":
                return confirm(r, me);
            case "destoryContrib":
                return destroy(r, me);
            case "contribBlock":
            case "contribRemoveBlock":
                return block(action, r, me);
            case "queryContribMessages":
                return messages(r, me);
            case "queryBlockedUsers": {
                List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> block : newestFirst(store.find("blocks", "userId", id(me)))) {
                    items.add(creator(String.valueOf(block.get("targetId"))));
                }
                return map("next", "-1", "items", items);
            }
            // search
            case "searchMoreArticles":
                return search(r.param("types"), r.param("source"), me);
            case "searchTipsKey":
                return titles(r.param("search"));
            case "getHotKeywords":
                return titles(r.param("key"));
            default:
                return NOT_MINE;
        }
    }

    // ---- records

    static String id(Map<String, Object> record) {
        return record == null ? null : String.valueOf(record.get("id"));
    }

    static int num(Object value) {
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean admin(Map<String, Object> user) {
        return user != null && num(user.get("role")) == 1;
    }

    /** The article that one of the named parameters names, by its id or item id. */
    Map<String, Object> article(Request r, String... names) {
        for (String name : names) {
            String value = r.param(name);
            if (value == null || value.length() == 0) {
                continue;
            }
            Map<String, Object> a = store.get("articles", value);
            if (a == null) {
                a = store.first("articles", "itemId", value);
            }
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /**
     * What a comment is on: the article named, or a community post (a contribution) by its id, its
     * article once published, else the contribution itself (the community's 评论 sends its id).
     */
    Map<String, Object> commented(Request r, String... names) {
        Map<String, Object> a = article(r, names);
        for (int i = 0; a == null && i < names.length; i++) {
            Map<String, Object> c = r.param(names[i]) == null ? null : store.get("contribs", r.param(names[i]));
            if (c != null) {
                a = c.get("articleId") == null ? c : store.get("articles", String.valueOf(c.get("articleId")));
            }
        }
        return a;
    }

    /** Published articles, newest first, of one column or of all. */
    List<Map<String, Object>> published(String clipId) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : newestFirst(store.list("articles"))) {
            if ("published".equals(a.get("state")) && (clipId == null || clipId.equals(a.get("clipId")))) {
                found.add(a);
            }
        }
        return found;
    }

    List<Map<String, Object>> byUser(String userId, boolean publishedOnly) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : newestFirst(store.find("articles", "userId", userId))) {
            if (!publishedOnly || "published".equals(a.get("state"))) {
                found.add(a);
            }
        }
        return found;
    }

    List<Map<String, Object>> hot() {
        List<Map<String, Object>> all = published(null);
        java.util.Collections.sort(all, new java.util.Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return num(b.get("views")) - num(a.get("views"));
            }
        });
        return all;
    }

    /** The server's times are in seconds, as the app reads them. */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String next(List<?> all, int from) {
        return from + PAGE < all.size() ? String.valueOf(from + PAGE) : "-1";
    }

    Map<String, Object> creator(String userId) {
        Map<String, Object> u = store.get("users", userId);
        String avatar = u == null ? "" : String.valueOf(u.get("avatar"));
        return map("userId", userId, "name", u == null ? "" : u.get("name"),
                "avatar", avatar.length() == 0 || "null".equals(avatar) ? "defaultavatar" : avatar,
                "role", u == null ? 0 : num(u.get("role")), "createTime", u == null ? 0 : u.get("createTime"));
    }

    // ---- answers

    /**
     * The article as ArticleBvo reads it, with its counts and the reader's own state; its creator is
     * the user who wrote it, or the owner that the record names (a seeded grab's).
     */
    Map<String, Object> view(Map<String, Object> a, Map<String, Object> me, boolean withComments) {
        String aid = id(a);
        List<Map<String, Object>> comments = store.find("comments", "articleId", aid);
        int agrees = store.find("agrees", "articleId", aid).size();
        Map<String, Object> clip = store.get("clips", String.valueOf(a.get("clipId")));
        List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
        // The article's page: the app keeps what follows <body>, and opens the viewer at an image
        // that a link of its image prefix (zhiyue://image/{imageId}) names.
        StringBuilder html = new StringBuilder("<html><head></head><body><div class=\"content\">");
        for (String line : String.valueOf(a.get("text")).split("\n")) {
            html.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
        }
        @SuppressWarnings("unchecked")
        List<String> imageIds = (List<String>) a.get("imageIds");
        for (String imageId : imageIds) {
            images.add(map("imageId", imageId, "width", dimension(imageId, 4), "height", dimension(imageId, 3)));
            html.append("<p><a href=\"zhiyue://image/").append(imageId).append("\"><img src=\"img/").append(imageId)
                    .append("\"/></a></p>");
        }
        html.append("</div></body></html>");
        Map<String, Object> v = map("id", aid, "itemId", a.get("itemId"), "title", a.get("title"),
                "content", html.toString(), "contentText", a.get("text"), "summary", a.get("text"),
                "abs", a.get("text"), "type", 0, "cat", 1, "clipId", a.get("clipId"),
                "clipName", clip == null ? "" : clip.get("name"), "full", 1, "href", 1, "share", 1,
                "cmtAble", 1, "likeAble", 1, "creator", store.get("users", String.valueOf(a.get("userId"))) == null
                        && a.get("creator") != null ? a.get("creator") : creator(String.valueOf(a.get("userId"))),
                "images", images, "imageIds", imageIds, "imageId", imageIds.isEmpty() ? null : imageIds.get(0),
                "articleTime", a.get("createTime"), "updateTime", a.get("createTime"),
                "stat", map("views", num(a.get("views")), "comments", comments.size(), "agrees", agrees,
                        "likes", store.find("collects", "articleId", aid).size(), "shares", 0),
                "agreed", me != null && store.get("agrees", aid + ":" + id(me)) != null,
                "starred", me != null && store.get("collects", aid + ":" + id(me)) != null,
                "like", me == null || store.get("likes", aid + ":" + id(me)) == null ? 0
                        : num(store.get("likes", aid + ":" + id(me)).get("value")),
                "canEdit", me != null && id(me).equals(a.get("userId")) ? 1 : 0);
        for (Map.Entry<String, Object> field : a.entrySet()) {
            if (!v.containsKey(field.getKey()) || "cat".equals(field.getKey())) {
                v.put(field.getKey(), field.getValue());
            }
        }
        Boards.viewGrab(store, v, me);
        if (withComments) {
            v.put("cmts", comments(a, me, 0, PAGE));
        }
        v.put("cuttURL", server.getHost() + "/article/" + aid);
        return v;
    }

    /** The width (part 4 from the end) or height (part 3) that an uploaded image's name carries: name.width.height.type.n */
    static int dimension(String imageId, int fromEnd) {
        String[] parts = imageId.split("\\.");
        try {
            return parts.length >= 5 ? Integer.parseInt(parts[parts.length - fromEnd]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    List<Map<String, Object>> views(List<Map<String, Object>> articles, Map<String, Object> me, boolean withComments) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : articles) {
            list.add(view(a, me, withComments));
        }
        return list;
    }

    List<Map<String, Object>> feedItems(List<Map<String, Object>> articles, Map<String, Object> me) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : articles) {
            list.add(map("type", "article", "feedId", a.get("itemId"), "article", view(a, me, false)));
        }
        return list;
    }

    /** A column's articles, newest first, from the offset the request gives, with its tag filter. */
    Object clipFeed(String action, Request r, Map<String, Object> me) {
        String clipId = null;
        for (String name : new String[]{"clipId", "afterId", "id"}) {
            if (store.get("clips", r.param(name)) != null) {
                clipId = r.param(name);
                break;
            }
        }
        List<Map<String, Object>> all = published(clipId);
        // the tag chosen in the column's tag bar: clipTagId, or getClipItemPage's favourId
        String tag = r.param("clipTagId", r.param("favourId"));
        if (tag != null && tag.length() > 0) {
            List<Map<String, Object>> tagged = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : all) {
                if (tag.equals(a.get("tagId"))) {
                    tagged.add(a);
                }
            }
            all = tagged;
        }
        int from = 0;
        for (String name : new String[]{"fromMaxId", "page", "order", "next", "offset"}) {
            String value = r.param(name);
            if (value != null && value.matches("\\d+") && !"0".equals(value)) {
                from = Integer.parseInt(value);
            }
        }
        List<Map<String, Object>> page = slice(all, from, PAGE);
        Map<String, Object> clip = clipId == null ? null : store.get("clips", clipId);
        Object newest = all.isEmpty() ? 0 : all.get(0).get("createTime");
        Map<String, Object> info = clip == null ? null : map("id", clipId, "name", clip.get("name"),
                "ctime", newest, "updateTime", newest);
        if (action.equals("queryClipMixFeed") || action.equals("loadMixFeed")) {
            return map("next", next(all, from), "clip", info, "articles", feedItems(page, me));
        }
        return map("next", next(all, from), "clip", info, "articles", views(page, me, false),
                "items", views(page, me, false), "headlines", clip == null || from > 0 ? null : clip.get("headlines"));
    }

    Object tags(String clipId) {
        Map<String, Object> clip = store.get("clips", clipId);
        List<Object> tags = new ArrayList<Object>();
        if (clip != null && clip.get("tags") instanceof List) {
            for (Object tag : (List<?>) clip.get("tags")) {
                Map<?, ?> t = (Map<?, ?>) tag;
                tags.add(map("tagId", t.get("id"), "name", t.get("name"), "hot", false));
            }
        }
        return tags;
    }

    /** The article's comments, newest first, from below the comment id fromMaxId (0: the newest), n at most. */
    Map<String, Object> comments(Map<String, Object> a, Map<String, Object> me, long fromMaxId, int n) {
        List<Map<String, Object>> all = a == null ? new ArrayList<Map<String, Object>>()
                : newestFirst(store.find("comments", "articleId", id(a)));
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        String next = "-1";
        for (Map<String, Object> c : all) {
            if (fromMaxId > 0 && Long.parseLong(id(c)) >= fromMaxId) {
                continue;
            }
            if (items.size() == (n > 0 ? n : PAGE)) {
                next = String.valueOf(items.get(items.size() - 1).get("id"));
                break;
            }
            items.add(commentView(c, me));
        }
        return map("next", next, "total", String.valueOf(all.size()), "items", items, "users", users(items));
    }

    /** The authors of the comments, as the app matches them to its comments by userId. */
    List<Map<String, Object>> users(List<Map<String, Object>> comments) {
        Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> c : comments) {
            users.put(String.valueOf(c.get("userId")), creator(String.valueOf(c.get("userId"))));
        }
        return new ArrayList<Map<String, Object>>(users.values());
    }

    /** The comments that quote comment commentId, oldest first, size of them from next. */
    Map<String, Object> replies(String commentId, Map<String, Object> me, int next, int size) {
        List<Map<String, Object>> all = commentId == null ? new ArrayList<Map<String, Object>>()
                : store.find("comments", "citeCommentId", commentId);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : slice(all, next, size)) {
            items.add(commentView(c, me));
        }
        return map("next", next + items.size() < all.size() ? String.valueOf(next + items.size()) : "-1",
                "total", String.valueOf(all.size()), "items", items, "users", users(items));
    }

    Map<String, Object> commentView(Map<String, Object> c, Map<String, Object> me) {
        Map<String, Object> u = creator(String.valueOf(c.get("userId")));
        String cid = id(c);
        Map<String, Object> v = map("id", cid, "userId", c.get("userId"), "name", u.get("name"), "image", u.get("avatar"),
                "text", c.get("text"), "createTime", c.get("createTime"), "floor", floor(c),
                "likes", store.find("commentLikes", "commentId", cid).size(),
                "liked", me != null && store.get("commentLikes", cid + ":" + id(me)) != null ? 1 : 0);
        Map<String, Object> cited = store.get("comments", (String) c.get("citeCommentId"));
        if (cited != null) {
            v.put("quote", map("name", creator(String.valueOf(cited.get("userId"))).get("name"),
                    "message", cited.get("text"), "floor", floor(cited)));
        }
        return v;
    }

    /** The comment's place among its article's comments, the first being 1. */
    String floor(Map<String, Object> c) {
        List<Map<String, Object>> all = store.find("comments", "articleId", String.valueOf(c.get("articleId")));
        return String.valueOf(all.indexOf(c) + 1);
    }

    Object comment(Request r, Map<String, Object> me) {
        if (me == null) {
            return fail(2, "请先登录");
        }
        Map<String, Object> a = commented(r, "articleId", "articleItemId");
        if (a == null) {
            return fail(1, "文章不存在");
        }
        String text = r.param("content", "");
        if (text.trim().length() == 0) {
            return fail(1, "评论内容不能为空");
        }
        Map<String, Object> c = store.insert("comments", map("articleId", id(a), "userId", id(me), "text", text,
                "citeCommentId", r.param("articleTitle"), "createTime", now()));
        return ok("message", "评论成功", "commentBvo", commentView(c, me));
    }

    /** The comment's author, the article's author and an admin may remove a comment. */
    Object removeComment(Request r, Map<String, Object> me) {
        Map<String, Object> c = store.get("comments", r.param("msgId"));
        if (c == null) {
            return fail(1, "评论不存在");
        }
        Map<String, Object> a = store.get("articles", String.valueOf(c.get("articleId")));
        if (me == null || !(id(me).equals(c.get("userId")) || admin(me)
                || a != null && id(me).equals(a.get("userId")))) {
            return fail(1, "没有权限");
        }
        store.remove("comments", id(c));
        return ok();
    }

    /**
     * A report (table informs) of what the type that the app sends as reason names: 1 a
     * contribution, 2 a comment, 3 an article by its item id; mark holds the reasons.
     */
    Object inform(Request r, Map<String, Object> me) {
        if (me == null) {
            return fail(2, "请先登录");
        }
        String id = r.param("commentId");
        String type = r.param("reason", "2");
        Map<String, Object> target = type.equals("1") ? store.get("contribs", id)
                : type.equals("3") ? article(r, "commentId") : store.get("comments", id);
        if (target == null) {
            return fail(1, type.equals("2") ? "评论不存在" : "文章不存在");
        }
        store.insert("informs", map("type", type, "targetId", id(target), "userId", id(me), "mark", r.param("mark"),
                "createTime", now()));
        return ok();
    }

    /** A like of a comment, taken back when direction is 1 (the app's "ups" of a liked comment). */
    Object likeComment(Request r, Map<String, Object> me) {
        if (me == null) {
            return fail(2, "请先登录");
        }
        Map<String, Object> c = store.get("comments", r.param("commentId"));
        if (c == null) {
            return fail(1, "评论不存在");
        }
        String key = id(c) + ":" + id(me);
        if ("1".equals(r.param("direction"))) {
            store.remove("commentLikes", key);
        } else {
            store.insert("commentLikes", map("id", key, "commentId", id(c), "userId", id(me)));
        }
        return map("code", 0, "message", String.valueOf(store.find("commentLikes", "commentId", id(c)).size()));
    }

    /** Agrees (the thumbs up of an article), taken back with agree 1 (the app sends whether it had agreed). */
    Object agree(String action, Request r, Map<String, Object> me) {
        if (me == null) {
            return fail(2, "请先登录");
        }
        Map<String, Object> a = article(r, "articleId", "itemId");
        if (a == null) {
            return fail(1, "文章不存在");
        }
        String key = id(a) + ":" + id(me);
        boolean on = !"1".equals(r.param("agree"));
        if (on) {
            store.insert("agrees", map("id", key, "articleId", id(a), "userId", id(me), "time", now()));
        } else {
            store.remove("agrees", key);
        }
        return ok("number", store.find("agrees", "articleId", id(a)).size());
    }

    /**
     * Dings (table dings: articleId, userId, clipId): tryDing asks first, ding dings article itemId
     * in clip betPoint, and a second ding of the same article takes it back.
     */
    Object ding(String action, Request r, Map<String, Object> me) {
        if (me == null) {
            return fail(2, "请先登录");
        }
        Map<String, Object> a = article(r, "itemId");
        if (a == null) {
            return fail(1, "文章不存在");
        }
        String key = id(a) + ":" + id(me);
        boolean dinged = store.get("dings", key) != null;
        if (action.equals("tryDing")) {
            return map("code", "0", "message", dinged ? "已友钉，确定取消吗？" : "确定友钉这篇文章吗？");
        }
        if (dinged) {
            store.remove("dings", key);
        } else {
            store.insert("dings", map("id", key, "articleId", id(a), "userId", id(me), "clipId", r.param("betPoint")));
        }
        return map("code", "0", "message", "");
    }

    /** Collecting an article or a service point (likeItem, starArticle) and taking it back. */
    Object collect(String action, Request r, Map<String, Object> me) {
        if (me == null) {
            return fail(2, "请先登录");
        }
        Map<String, Object> a = article(r, "articleId", "itemId");
        if (a == null) {
            // a service point that the user keeps: SpLikedManager sends its id as itemId
            a = store.get("sp_items", r.param("itemId"));
        }
        if (a == null) {
            return fail(1, "文章不存在");
        }
        String key = id(a) + ":" + id(me);
        // starArticle sends the state before the toggle as like: "0" stars, "1" takes the star back.
        boolean on = action.equals("likeItem") || action.equals("starArticle") && "0".equals(r.param("like"));
        if (on) {
            store.insert("collects", map("id", key, "articleId", id(a), "userId", id(me)));
        } else {
            store.remove("collects", key);
        }
        return ok("number", store.find("collects", "articleId", id(a)).size());
    }

    /**
     * The people of the dating likes (table datingLikes of area social: userId, targetId, a user
     * or that user's dating, and the time): those whom the user liked, or those who liked the user.
     */
    List<Map<String, Object>> datingLikes(Map<String, Object> me, boolean likedMe) {
        List<Map<String, Object>> people = new ArrayList<Map<String, Object>>();
        if (me == null) {
            return people;
        }
        for (Map<String, Object> like : newestFirst(store.list("datingLikes"))) {
            String target = String.valueOf(like.get("targetId"));
            Map<String, Object> dating = store.get("datings", target);
            String targetUser = dating == null ? target : String.valueOf(dating.get("userId"));
            String other = likedMe ? String.valueOf(like.get("userId")) : targetUser;
            if ((likedMe ? targetUser : String.valueOf(like.get("userId"))).equals(id(me))) {
                Map<String, Object> u = store.get("users", other);
                Map<String, Object> profile = store.get("datings", other);
                if (u != null) {
                    // the other's dating profile where there is one (age, area, tags, when it joined),
                    // else the user, who joined with the account
                    Map<String, Object> row = profile != null ? new java.util.LinkedHashMap<String, Object>(profile)
                            : map("id", other, "name", u.get("name"), "sex", num(u.get("gender")),
                                    "joinAppTime", 1000L * num(u.get("createTime")));
                    row.put("description", u.get("desc"));
                    row.put("likeTime", like.get("time"));
                    people.add(row);
                }
            }
        }
        return people;
    }

    Object agreeUsers(Request r) {
        Map<String, Object> a = article(r, "articleId", "userId");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        if (a != null) {
            for (Map<String, Object> agree : newestFirst(store.find("agrees", "articleId", id(a)))) {
                Map<String, Object> u = creator(String.valueOf(agree.get("userId")));
                u.put("actionTime", agree.get("time"));
                items.add(u);
            }
        }
        return map("next", "-1", "items", items);
    }

    Object userComments(String userId) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : newestFirst(store.find("comments", "userId", userId))) {
            Map<String, Object> a = store.get("articles", String.valueOf(c.get("articleId")));
            items.add(map("id", id(c), "text", c.get("text"), "createTime", c.get("createTime"),
                    "articleId", a == null ? null : id(a), "itemId", a == null ? null : a.get("itemId"),
                    "title", a == null ? "" : a.get("title")));
        }
        return items;
    }

    /**
     * A new article: its text with "[image=id]" lines for the uploaded images, to the column that
     * the request names; it waits for review (extra "1") where the column says so.
     */
    Object post(Request r, Map<String, Object> me) {
        if (me == null) {
            return fail(2, "请先登录");
        }
        String raw = r.param("paramsJson", "");
        String title = r.param("fromClientId", "");
        String clipId = r.param("fromId");
        if (store.get("clips", clipId) == null) {
            clipId = r.param("areaId");
        }
        Map<String, Object> clip = store.get("clips", clipId);
        if (clip == null) {
            return fail(1, "未选择栏目");
        }
        List<String> imageIds = new ArrayList<String>();
        String text = images(raw, imageIds);
        if (text.trim().length() == 0 && imageIds.isEmpty()) {
            return fail(1, "内容为空");
        }
        boolean contrib = num(clip.get("review")) > 0;
        boolean review = contrib && !admin(me);
        String itemId = store.newId();
        Map<String, Object> a = store.insert("articles", map("itemId", itemId, "title", title, "text", text,
                "clipId", clipId, "cat", num(clip.get("columnType")) == 38 ? 11 : 1, "tagId", r.param("valuesJson"), "issueId", r.param("draftId"), "userId", id(me), "imageIds", imageIds,
                "state", review ? "pending" : "published", "views", 0, "createTime", now()));
        if (contrib) {
            Map<String, Object> c = store.insert("contribs", map("creator", id(me), "title", title, "text", text,
                    "imageIds", imageIds, "target", clipId, "articleId", id(a), "createTime", a.get("createTime")));
            a.put("contribId", id(c));
        }
        return ok("extra", review ? "1" : "0", "data", map("itemId", itemId, "articleId", id(a), "title", title,
                "imageId", imageIds.isEmpty() ? null : imageIds.get(0)));
    }

    /** The text without its "[image=id]" lines, whose ids go to imageIds. */
    static String images(String raw, List<String> imageIds) {
        Matcher m = IMAGE.matcher(raw);
        while (m.find()) {
            imageIds.add(m.group(1));
        }
        return m.replaceAll("").trim();
    }

    Object update(Request r, Map<String, Object> me) {
        Map<String, Object> a = article(r, "articleItemId", "paramsJson");
        if (a == null) {
            return fail(1, "文章不存在");
        }
        if (me == null || !id(me).equals(a.get("userId")) && !admin(me)) {
            return fail(1, "没有权限");
        }
        List<String> imageIds = new ArrayList<String>();
        String text = images(r.param("valuesJson", r.param("feedIdsJson", "")), imageIds);
        if (text.length() > 0) {
            a.put("text", text);
            a.put("imageIds", imageIds);
        }
        if (r.param("articleJson") != null) {
            a.put("title", r.param("articleJson"));
        }
        return ok();
    }

    Object removeArticle(Request r, Map<String, Object> me) {
        Map<String, Object> a = article(r, "msgId");
        if (a == null) {
            return fail(1, "文章不存在");
        }
        if (me == null || !id(me).equals(a.get("userId")) && !admin(me)) {
            return fail(1, "没有权限");
        }
        store.remove("articles", id(a));
        store.remove("contribs", (String) a.get("contribId"));
        return ok();
    }

    /** A post without a column, which an admin later publishes to one (confirmContrib). */
    Object contribute(String action, Request r, Map<String, Object> me) {
        if (me == null) {
            return fail(2, "请先登录");
        }
        List<String> imageIds = new ArrayList<String>();
        String text = images(r.param("content", ""), imageIds);
        for (String image : r.param("images", "").split("[;,]")) {
            if (image.trim().length() > 0 && !imageIds.contains(image.trim())) {
                imageIds.add(image.trim());
            }
        }
        if (text.length() == 0 && imageIds.isEmpty()) {
            return fail(1, "内容为空");
        }
        Map<String, Object> c = action.equals("updateContribute") ? store.get("contribs", r.param("id")) : null;
        if (action.equals("updateContribute") && (c == null || !id(me).equals(c.get("creator")))) {
            return fail(1, "没有权限");
        }
        if (c == null) {
            c = store.insert("contribs", map("creator", id(me), "createTime", now()));
        }
        c.put("text", text);
        c.put("imageIds", imageIds);
        return ok("message", id(c));
    }

    Object contribs(Request r, Map<String, Object> me) {
        String type = r.param("type", "ALL");
        String uid = r.param("userId");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        Map<String, Object> users = new LinkedHashMap<String, Object>();
        for (Map<String, Object> c : newestFirst(store.list("contribs"))) {
            Map<String, Object> a = store.get("articles", String.valueOf(c.get("articleId")));
            boolean pending = a == null || "pending".equals(a.get("state"));
            if (type.equals("MYPOST") || type.equals("CONTRIB_BY_USER") ? !String.valueOf(uid).equals(c.get("creator"))
                    : pending && !admin(me) && (me == null || !id(me).equals(c.get("creator")))
                    || me != null && store.get("blocks", id(me) + ":" + c.get("creator")) != null) {
                continue;
            }
            List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
            @SuppressWarnings("unchecked")
            List<String> ids = (List<String>) c.get("imageIds");
            for (String imageId : ids) {
                images.add(map("imageId", imageId, "width", dimension(imageId, 4), "height", dimension(imageId, 3)));
            }
            Map<String, Object> item = map("id", id(c), "creator", c.get("creator"), "createTime", c.get("createTime"),
                    "title", c.get("title"), "text", c.get("text"), "images", images, "imageIds", ids,
                    "imageId", ids.isEmpty() ? null : ids.get(0),
                    "stat", map("likes", a == null ? 0 : store.find("likes", "articleId", id(a)).size() - disliked(a),
                            "comments", store.find("comments", "articleId", a == null ? id(c) : id(a)).size()),
                    "like", a == null || me == null || store.get("likes", id(a) + ":" + id(me)) == null ? 0
                            : num(store.get("likes", id(a) + ":" + id(me)).get("value")), "type", 0);
            if (!pending) {
                item.put("article", view(a, me, false));
                item.put("target", a.get("clipId"));
            }
            items.add(item);
            users.put(String.valueOf(c.get("creator")), creator(String.valueOf(c.get("creator"))));
        }
        int from = r.intParam("nextId", 0);
        return map("next", next(items, from), "contribs", slice(items, from, PAGE),
                "users", new ArrayList<Object>(users.values()));
    }

    /**
     * What happened to the user's posts, newest first: others' comments on them (type 2), replies
     * to the user's comments (type 14) and agrees (type 4), with the people who did it.
     */
    Object messages(Request r, Map<String, Object> me) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        Map<String, Object> users = new LinkedHashMap<String, Object>();
        if (me == null) {
            return map("next", "-1", "items", items, "users", new ArrayList<Object>());
        }
        List<Map<String, Object>> actions = new ArrayList<Map<String, Object>>(store.list("comments"));
        actions.addAll(store.list("agrees"));
        java.util.Collections.sort(actions, new java.util.Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(time(b), time(a));
            }
        });
        for (Map<String, Object> action : actions) {
            Map<String, Object> a = store.get("articles", String.valueOf(action.get("articleId")));
            Map<String, Object> cited = store.get("comments", (String) action.get("citeCommentId"));
            boolean comment = action.containsKey("text");
            int type = messageType(store, action, me);
            if (type == 0) {
                continue;
            }
            Map<String, Object> actor = creator(String.valueOf(action.get("userId")));
            Map<String, Object> item = map("type", type, "actionUser", actor, "time", time(action),
                    "post", post(a), "comment", comment ? commentView(action, me) : null);
            if (type == 14) {
                item.put("target", map("id", id(cited), "creator", cited.get("userId"), "text", cited.get("text"),
                        "createTime", cited.get("createTime")));
            }
            items.add(item);
            users.put(String.valueOf(action.get("userId")), actor);
        }
        int from = r.intParam("next", 0);
        if (from == 0) {
            store.insert("contribReads", map("id", id(me), "time", now()));
        }
        return map("next", next(items, from), "items", slice(items, from, PAGE),
                "users", new ArrayList<Object>(users.values()));
    }

    /**
     * What a comment or an agree is to the user: 14 a reply to the user's comment, 2 a comment and
     * 4 an agree on the user's post, 0 nothing (the user's own, or another's matter).
     */
    static int messageType(Store store, Map<String, Object> action, Map<String, Object> me) {
        if (id(me).equals(String.valueOf(action.get("userId")))) {
            return 0;
        }
        Map<String, Object> a = store.get("articles", String.valueOf(action.get("articleId")));
        Map<String, Object> cited = store.get("comments", (String) action.get("citeCommentId"));
        return cited != null && id(me).equals(cited.get("userId")) ? 14
                : a != null && id(me).equals(a.get("userId")) ? (action.containsKey("text") ? 2 : 4) : 0;
    }

    /** AppCounts' contrib: what happened to the user's posts since the user last read the messages. */
    static Map<String, Object> contribCounts(Store store, Map<String, Object> me) {
        int[] n = new int[15];
        if (me != null) {
            Map<String, Object> read = store.get("contribReads", id(me));
            List<Map<String, Object>> actions = new ArrayList<Map<String, Object>>(store.list("comments"));
            actions.addAll(store.list("agrees"));
            for (Map<String, Object> action : actions) {
                if (read == null || time(action) > time(read)) {
                    n[messageType(store, action, me)]++;
                }
            }
        }
        return map("comment", n[2], "reply", n[14], "star", n[4]);
    }

    int disliked(Map<String, Object> a) {
        int n = 0;
        for (Map<String, Object> like : store.find("likes", "articleId", id(a))) {
            n += num(like.get("value")) < 0 ? 1 : 0;
        }
        return n;
    }

    static long time(Map<String, Object> record) {
        Object t = record.containsKey("createTime") ? record.get("createTime") : record.get("time");
        return t == null ? 0 : Long.parseLong(String.valueOf(t));
    }

    /** An article as a post of the community (ContribBvo). */
    Map<String, Object> post(Map<String, Object> a) {
        if (a == null) {
            return map("id", "", "text", "");
        }
        return map("id", a.get("contribId") != null ? a.get("contribId") : id(a), "creator", a.get("userId"),
                "createTime", a.get("createTime"), "title", a.get("title"), "text", a.get("text"),
                "imageIds", a.get("imageIds"));
    }

    /**
     * An admin publishes a contribution to a column (itemId: the contribution, appId: the column,
     * permissionId: the title, state: the text).
     */
    Object confirm(Request r, Map<String, Object> me) {
        if (!admin(me)) {
            return fail(1, "没有权限");
        }
        Map<String, Object> c = store.get("contribs", r.param("itemId"));
        if (c == null) {
            return fail(1, "投稿不存在");
        }
        Map<String, Object> a = store.get("articles", String.valueOf(c.get("articleId")));
        String clipId = r.param("appId");
        if (store.get("clips", clipId) == null) {
            clipId = a == null ? null : (String) a.get("clipId");
        }
        if (clipId == null) {
            return fail(1, "未选择栏目");
        }
        List<String> imageIds = new ArrayList<String>();
        String text = images(r.param("state", ""), imageIds);
        if (a == null) {
            a = store.insert("articles", map("itemId", store.newId(), "userId", c.get("creator"), "views", 0,
                    "createTime", now(), "contribId", id(c)));
            c.put("articleId", id(a));
        }
        a.put("title", r.param("permissionId", String.valueOf(c.get("title"))));
        a.put("text", text.length() > 0 ? text : c.get("text"));
        a.put("imageIds", imageIds.isEmpty() ? c.get("imageIds") : imageIds);
        a.put("clipId", clipId);
        a.put("tagId", r.param("notice"));
        a.put("state", "published");
        return ok();
    }

    Object destroy(Request r, Map<String, Object> me) {
        Map<String, Object> c = store.get("contribs", r.param("contribId"));
        if (c == null) {
            return fail(1, "投稿不存在");
        }
        if (!admin(me) && (me == null || !id(me).equals(c.get("creator")))) {
            return fail(1, "没有权限");
        }
        store.remove("contribs", id(c));
        Map<String, Object> a = store.get("articles", String.valueOf(c.get("articleId")));
        if (a != null && "pending".equals(a.get("state"))) {
            store.remove("articles", id(a));
        }
        return ok();
    }

    /** A user's block list: contribBlock adds the user list names, contribRemoveBlock takes itemId off. */
    Object block(String action, Request r, Map<String, Object> me) {
        if (me == null) {
            return fail(2, "请先登录");
        }
        String userId = action.equals("contribBlock") ? r.param("list") : r.param("itemId");
        if (store.get("users", userId) == null) {
            return fail(1, "用户不存在");
        }
        if (action.equals("contribBlock")) {
            store.insert("blocks", map("id", id(me) + ":" + userId, "userId", id(me), "targetId", userId));
        } else {
            store.remove("blocks", id(me) + ":" + userId);
        }
        return ok();
    }

    /** The published articles of a column (or all) whose title or text holds the words. */
    Object search(String clipId, String words, Map<String, Object> me) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        String q = words == null ? "" : words.trim();
        if (q.length() > 0) {
            for (Map<String, Object> a : published(store.get("clips", clipId) == null ? null : clipId)) {
                if (String.valueOf(a.get("title")).contains(q) || String.valueOf(a.get("text")).contains(q)) {
                    found.add(a);
                }
            }
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : found) {
            items.add(map("feedId", a.get("itemId"), "type", 0, "article", view(a, me, false)));
        }
        return map("article", map("count", found.size(), "articles", views(found, me, false), "items", items));
    }

    /** Titles of published articles that hold the text, as search tips. */
    Object titles(String text) {
        List<Object> titles = new ArrayList<Object>();
        for (Map<String, Object> a : published(null)) {
            if (text == null || String.valueOf(a.get("title")).contains(text)) {
                titles.add(a.get("title"));
            }
        }
        return titles;
    }
}
