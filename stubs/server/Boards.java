// The stand-in for the app's server: the actions of area `boards` (shared/server/actions.tsv).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Grabs, second-hand posts, topics (subjects), the tabloid, mutual help and talents, public
 * accounts. A grab, a second-hand post and a question are articles (table `articles`); the seeded
 * grabs of table `grabs` are put there when the stand-in starts, open from then for their
 * minutes, and end when their places are taken or their time is up: then the stand-in draws
 * their winners among those who joined. Tables of this area: grabs, grabJoins, grabWinners,
 * grabLikes, grabSubscribes, grabApplies, grabTypes, grabFees, secondHandTypes, subjects,
 * subjectFollows, helpTags, helpUsers, helpAccepts, questionFollows, talentAgrees, tabloidReads,
 * mpApplies, mpMessages.
 */
public class Boards extends Area {

    private final Random random = new Random();

    Boards(Server server) {
        super(server);
        long now = System.currentTimeMillis();
        for (Map<String, Object> grab : store.list("grabs")) {
            String id = String.valueOf(grab.get("id"));
            long minutes = ((Number) grab.get("minutes")).longValue();
            grab.put("startTime", now);
            grab.put("endTime", now + minutes * 60000L);
            if (store.get("articles", id) == null) {
                store.insert("articles", map("id", id, "itemId", id, "cat", 7, "clipId", grab.get("clipId"),
                        "title", grab.get("title"), "text", grab.get("text"), "desc", grab.get("text"), "imageIds", new ArrayList<String>(),
                        "userId", "0", "state", "published", "views", 0, "cmtWords", grab.get("cmtWords"), "owner", grab.get("owner"),
                        "amount", grab.get("bonus"), "times", 1, "full", 1, "cmtAble", 1, "likeAble", 1, "share", 1,
                        "creator", map("userId", "0", "name", grab.get("owner")), "createTime", now / 1000,
                        "stat", map("views", 0, "comments", 0, "agrees", 0, "likes", 0, "shares", 0)));
            }
            settle(grab);
        }
    }

    Object answer(String action, Request r) throws Exception {
        switch (action) {
            // grabs
            case "getGrabSettings":
                return ok("data", map("types", store.list("grabTypes"), "fees", store.list("grabFees")));
            case "applyGrab":
                return applyGrab(r);
            case "grabCancel":
                return grabCancel(r);
            case "getGrabPayParams":
                return fail(1, "支付服务不可用");
            case "grabPayResult":
                return fail(1, "未支付");
            case "commentGrab":
                return joinGrab(r, r.param("articleId"));
            case "joinGrab":
                return joinGrab(r, r.param("appId"));
            case "grabSubscribe":
                return grabSubscribe(r);
            case "getGrabClip":
                return grabList(grabArticles(r.param("type")), r.intParam("next", 0), r.intParam("count", 20));
            case "getMyGrabs":
                return myGrabs(r);
            case "getGrabResult":
            case "getArticleGrabJSONFromId":
                return grabArticle(r);
            case "getGrabWinners":
                return grabWinners(r);
            case "grabWinDetail":
                return grabWinDetail(r);
            case "loadMoreGrabResultListData":
                return winBoard(r);
            case "getGrabWinnerFloorMetaList":
                return winnerFloors(r.param("itemId"));
            case "doLikeToGrabWinner":
                return likeWinner(r);
            case "getGrabBarrageData":
                return barrage(r.param("itemId"));
            // second-hand
            case "getAllSecondHandTypes":
                return store.list("secondHandTypes");
            case "postSecondHand":
                return postSecondHand(r);
            case "getSecondHands":
                return secondHands(r, null);
            case "searchSecondHands":
                return secondHands(r, r.param("keyword", ""));
            case "mySecondHandArticles":
                return mySecondHands(r);
            case "getSecondHandPortal":
                return map("articles", articleViews(slice(newestFirst(secondHandPosts(null)), 0, 10)));
            case "secondHandOperate":
                return secondHandClose(r, r.param("targetId"), true);
            case "postSecondHandAction":
                return secondHandClose(r, r.param("postId"), r.intParam("method", 1) != 0);
            case "secondHandReExposed":
                return secondHandReExposed(r);
            // topics
            case "subjectIndex":
                return map("clip", map("id", r.param("appId"), "clipId", r.param("appId")),
                        "headlines", new ArrayList<Object>(), "recommendSubs", subjectBeans(r, subjectsOf(r.param("appId"))));
            case "subjectList":
            case "loadTopicListData":
                return map("items", subjectBeans(r, hotSubjects(r.param("platformTopic", r.param("subId")))));
            case "searchSubjectData":
                return map("items", subjectBeans(r, searchSubjects(r.param("keyword", ""))));
            case "subjectFollows":
                return subjectFollows(r);
            case "subjectFollow":
                return subjectFollow(r, true);
            case "subjectUnFollow":
                return subjectFollow(r, false);
            case "subjectItems":
                return subjectItems(r);
            case "getSubjectJoinUsers":
                return joinUsers(r.param("sid"), r.intParam("next", 0));
            case "subjectDetail": {
                Map<String, Object> subject = store.get("subjects", r.param("subjectId"));
                return subject == null ? fail(1, "话题不存在") : subjectBeans(r, Collections.singletonList(subject)).get(0);
            }
            case "getDefaultSubject":
                return defaultSubject(r);
            // tabloid
            case "queryTabloid":
            case "queryTabloidHistory":
                return map();
            case "getTabloidArticleDetail":
                return tabloidArticle(r);
            case "tabloidAction":
                return tabloidAction(r);
            // mutual help and talents
            case "helpUserTags":
                return store.list("helpTags");
            case "helpUserCreate":
            case "helpUserUpdate":
                return helpUserSave(r);
            case "helpUsers":
                return helpUsers();
            case "helpUserFollow":
                return questionFollow(r);
            case "helpUserAcceptComment":
                return accept(r);
            case "helpUserRank":
                return rank(r);
            case "newAccept":
                return newAccept(r);
            case "helpUserWaitMeReply":
                return questions(r, false);
            case "helpUserMyReply":
                return questions(r, true);
            case "helpUserReplyComments":
                return store.find("comments", "parentCommentId", r.param("commentId"));
            case "talentHomePage":
                return talentHome(r);
            case "talentAgree":
            case "talentAction":
                return talentAgree(r);
            case "talentRank":
                return map("result", 0, "data", rankRows(null, userIdOf(user(r))));
            // public accounts
            case "mpApply":
                return mpApply(r);
            case "mpRemove":
                return mpRemove(r);
            case "mpClear":
                return mpClear(r);
            case "mpDelete":
                return mpDelete(r);
            case "sendMpMessage":
                return sendMpMessage(r);
            case "mpSetPushUrl":
                return mpSetPushUrl(r);
            case "mpChatAdmin":
                return mpChatAdmin(r);
            case "mpGroup":
                return mpGroup(r);
            default:
                return NOT_MINE;
        }
    }

    /** An article record as ArticleBvo reads it: its text as summary and content, its author's name. */
    private Map<String, Object> articleView(Map<String, Object> article) {
        Map<String, Object> view = new LinkedHashMap<String, Object>(article);
        Object text = article.get("text") == null ? "" : article.get("text");
        for (String field : new String[]{"summary", "abs", "contentText"}) {
            if (view.get(field) == null) {
                view.put(field, text);
            }
        }
        if (view.get("content") == null) {
            view.put("content", "<p>" + text + "</p>");
        }
        if (view.get("articleTime") == null) {
            view.put("articleTime", article.get("createTime"));
        }
        if (view.get("updateTime") == null) {
            view.put("updateTime", view.get("articleTime"));
        }
        Map<String, Object> author = store.get("users", String.valueOf(article.get("userId")));
        if (author != null) {
            view.put("creator", map("userId", author.get("id"), "name", author.get("name"), "avatar", author.get("avatar")));
        }
        return view;
    }

    private List<Map<String, Object>> articleViews(List<Map<String, Object>> articles) {
        List<Map<String, Object>> views = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> article : articles) {
            views.add(articleView(article));
        }
        return views;
    }

    // --- grabs ---

    /** Brings a grab's state, and its article's, up to date; draws the winners once it ends. */
    private Map<String, Object> settle(Map<String, Object> grab) {
        String id = String.valueOf(grab.get("id"));
        Map<String, Object> article = store.get("articles", id);
        long now = System.currentTimeMillis();
        long start = ((Number) grab.get("startTime")).longValue();
        long end = ((Number) grab.get("endTime")).longValue();
        List<Map<String, Object>> joins = store.find("grabJoins", "grabId", id);
        int places = ((Number) grab.get("places")).intValue();
        int status = now < start ? 2 : joins.size() < places && now < end ? 3 : 4;
        if (status == 4 && store.find("grabWinners", "grabId", id).isEmpty() && !Boolean.TRUE.equals(grab.get("drawn"))) {
            List<Map<String, Object>> drawn = new ArrayList<Map<String, Object>>(joins);
            Collections.shuffle(drawn, random);
            int count = Math.min(((Number) grab.get("winners")).intValue(), drawn.size());
            for (int i = 0; i < count; i++) {
                Map<String, Object> join = drawn.get(i);
                Map<String, Object> user = store.get("users", String.valueOf(join.get("userId")));
                store.insert("grabWinners", map("grabId", id, "userId", join.get("userId"),
                        "name", user == null ? "" : user.get("name"), "avatar", user == null ? "" : user.get("avatar"),
                        "amount", grab.get("bonus"), "floor", String.valueOf(join.get("floor")), "rank", String.valueOf(i + 1)));
            }
            grab.put("drawn", true);
        }
        if (article != null) {
            article.put("status", status);
            article.put("startTime", start);
            article.put("endTime", end);
            article.put("remainSeconds", Math.max(0, (start - now) / 1000));
            article.put("endSeconds", Math.max(0, (end - now) / 1000));
            List<Object> winners = new ArrayList<Object>();
            List<Object> bonus = new ArrayList<Object>();
            for (Map<String, Object> winner : store.find("grabWinners", "grabId", id)) {
                winners.add(map("userId", winner.get("userId"), "name", winner.get("name"), "avatar", winner.get("avatar")));
                bonus.add(map("floors", winner.get("floor"), "bonus", String.valueOf(winner.get("amount"))));
            }
            article.put("winners", winners);
            article.put("bonus", bonus);
        }
        return article;
    }

    private Map<String, Object> grabOf(String id) {
        Map<String, Object> grab = store.get("grabs", id);
        return grab == null ? null : settle(grab) == null ? null : grab;
    }

    /** The grab articles of a column (all of them for a blank type), each settled. */
    private List<Map<String, Object>> grabArticles(String clipId) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> grab : store.list("grabs")) {
            Map<String, Object> article = settle(grab);
            if (article != null && (clipId == null || clipId.length() == 0 || clipId.equals(String.valueOf(grab.get("clipId"))))) {
                found.add(article);
            }
        }
        return newestFirst(found);
    }

    private Map<String, Object> grabList(List<Map<String, Object>> articles, int offset, int count) {
        List<Map<String, Object>> page = slice(articles, offset, count);
        int next = offset + page.size() < articles.size() ? offset + page.size() : -1;
        return ok("data", map("items", articleViews(page), "next", String.valueOf(next), "total", String.valueOf(articles.size())));
    }

    /**
     * The user's grabs by MyGrabManager's types: "0" those the user applied for, "1" those the user
     * joined, "2" (doing or online, the grab column's list) all the published ones.
     */
    private Object myGrabs(Request r) {
        Map<String, Object> user = user(r);
        if (user == null && !"2".equals(r.param("type"))) {
            return fail(1, "请先登录");
        }
        List<Map<String, Object>> articles = new ArrayList<Map<String, Object>>();
        if ("0".equals(r.param("type"))) {
            articles.addAll(newestFirst(store.find("grabApplies", "userId", user.get("id"))));
        } else if ("1".equals(r.param("type"))) {
            for (Map<String, Object> article : grabArticles(null)) {
                if (!joinsOf(String.valueOf(article.get("id")), user.get("id")).isEmpty()) {
                    articles.add(article);
                }
            }
        } else {
            articles.addAll(grabArticles(null));
        }
        return grabList(articles, r.intParam("next", 0), 20);
    }

    /** The grab's times less the floors that the user took in it. */
    static int remainTimes(Store store, String grabId, Map<String, Object> user) {
        int left = ((Number) store.get("articles", grabId).get("times")).intValue();
        for (Map<String, Object> join : store.find("grabJoins", "grabId", grabId)) {
            if (user != null && String.valueOf(user.get("id")).equals(String.valueOf(join.get("userId")))) {
                left--;
            }
        }
        return Math.max(0, left);
    }

    /** A grab article as its viewer reads it (Content's article view too): with the times left to them. */
    static void viewGrab(Store store, Map<String, Object> view, Map<String, Object> viewer) {
        String id = String.valueOf(view.get("id"));
        if (store.get("grabs", id) != null) {
            view.put("remainTimes", remainTimes(store, id, viewer));
        }
    }

    private List<Map<String, Object>> joinsOf(String grabId, Object userId) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> join : store.find("grabJoins", "grabId", grabId)) {
            if (String.valueOf(userId).equals(String.valueOf(join.get("userId")))) {
                found.add(join);
            }
        }
        return found;
    }

    private Object joinGrab(Request r, String grabId) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        Map<String, Object> grab = grabOf(grabId);
        if (grab == null) {
            return fail(1, "活动不存在");
        }
        int status = ((Number) store.get("articles", grabId).get("status")).intValue();
        if (status == 2) {
            return fail(-2000, "活动尚未开始");
        }
        if (status == 4) {
            return fail(-1000, "活动已结束");
        }
        if (remainTimes(store, grabId, user) <= 0) {
            Map<String, Object> refused = fail(-3000, "您已参与过本次抢楼");
            refused.put("remainTimes", remainTimes(store, grabId, user));
            return refused;
        }
        int floor = store.find("grabJoins", "grabId", grabId).size() + 1;
        long now = Content.now();
        store.insert("grabJoins", map("grabId", grabId, "userId", user.get("id"), "floor", floor, "time", now));
        store.insert("comments", map("articleId", grabId, "itemId", grabId, "userId", user.get("id"), "name", user.get("name"),
                "image", user.get("avatar"), "text", store.get("articles", grabId).get("cmtWords"),
                "floor", String.valueOf(floor), "createTime", now));
        Map<String, Object> article = settle(grab);
        Map<String, Object> stat = (Map<String, Object>) article.get("stat");
        if (stat != null) {
            stat.put("comments", floor);
        }
        List<Map<String, Object>> winners = winnerMetas(grabId, user);
        Map<String, Object> answer = ok("message", "抢到第" + floor + "楼", "number", floor, "remainTimes", remainTimes(store, grabId, user),
                "winners", winners, "winCount", winners.size(), "cmts", map("items", floorComments(grabId), "next", "-1"));
        for (Map<String, Object> winner : winners) {
            if (String.valueOf(user.get("id")).equals(String.valueOf(winner.get("userId")))) {
                answer.put("win", map("result", 1, "amount", winner.get("amount"), "shareInfo", map("title", article.get("title"),
                        "desc", "我在" + article.get("title") + "抢到了红包", "url", server.getHost() + "/article/" + grabId,
                        "image", "", "button", "分享", "extraTime", 0)));
            }
        }
        return answer;
    }

    private List<Map<String, Object>> floorComments(String grabId) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> comment : store.find("comments", "articleId", grabId)) {
            if (comment.get("floor") != null) {
                items.add(comment);
            }
        }
        return newestFirst(items);
    }

    /** The drawn winners as GrabWinnerMeta, with the likes they got and whether the viewer liked them. */
    private List<Map<String, Object>> winnerMetas(String grabId, Map<String, Object> viewer) {
        List<Map<String, Object>> metas = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> winners = "0".equals(grabId) ? store.list("grabWinners") : store.find("grabWinners", "grabId", grabId);
        for (Map<String, Object> winner : winners) {
            Map<String, Object> meta = new LinkedHashMap<String, Object>(winner);
            List<Map<String, Object>> likes = likesOf(winner.get("userId"));
            meta.put("agrees", likes.size());
            meta.put("agreed", viewer != null && likedBy(likes, viewer.get("id")) ? 1 : 0);
            metas.add(meta);
        }
        return metas;
    }

    private List<Map<String, Object>> likesOf(Object winnerUserId) {
        return store.find("grabLikes", "winnerId", winnerUserId);
    }

    private static boolean likedBy(List<Map<String, Object>> likes, Object userId) {
        for (Map<String, Object> like : likes) {
            if (String.valueOf(userId).equals(String.valueOf(like.get("userId")))) {
                return true;
            }
        }
        return false;
    }

    private Object grabWinners(Request r) {
        if (grabOf(r.param("grabId")) == null) {
            return fail(1, "活动不存在");
        }
        return ok("data", winnerMetas(r.param("grabId"), user(r)));
    }

    private Object grabArticle(Request r) {
        String id = r.param("articleId");
        if (grabOf(id) == null) {
            return fail(1, "活动不存在");
        }
        Map<String, Object> view = new LinkedHashMap<String, Object>(store.get("articles", id));
        viewGrab(store, view, user(r));
        return "getGrabResult".equals(r.action) ? ok("data", map("items", Collections.singletonList(view),
                "next", "-1", "total", "1")) : view;
    }

    /** The people who took part, by the floors they took, as GrabWinnerMeta. */
    private List<Map<String, Object>> doers(String grabId) {
        List<Map<String, Object>> doers = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> joins = "0".equals(grabId) ? store.list("grabJoins") : store.find("grabJoins", "grabId", grabId);
        for (Map<String, Object> join : joins) {
            Map<String, Object> user = store.get("users", String.valueOf(join.get("userId")));
            doers.add(map("userId", join.get("userId"), "name", user == null ? "" : user.get("name"),
                    "avatar", user == null ? "" : user.get("avatar"), "floor", String.valueOf(join.get("floor")), "amount", 0));
        }
        return doers;
    }

    private List<Map<String, Object>> byAmount(List<Map<String, Object>> winners) {
        List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>(winners);
        Collections.sort(sorted, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return ((Number) b.get("amount")).intValue() - ((Number) a.get("amount")).intValue();
            }
        });
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).put("rank", String.valueOf(i + 1));
        }
        return sorted;
    }

    private Map<String, Object> page(List<Map<String, Object>> all, int offset, int size) {
        List<Map<String, Object>> items = slice(all, offset, size);
        return map("items", items, "next", offset + items.size() < all.size() ? String.valueOf(offset + items.size()) : "-1");
    }

    private Object grabWinDetail(Request r) {
        String grabId = r.param("itemId", "0");
        if (!"0".equals(grabId) && grabOf(grabId) == null) {
            return fail(1, "活动不存在");
        }
        Map<String, Object> user = user(r);
        List<Map<String, Object>> winners = byAmount(winnerMetas(grabId, user));
        List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> winner : winners) {
            if (user != null && String.valueOf(user.get("id")).equals(String.valueOf(winner.get("userId")))) {
                mine.add(winner);
            }
        }
        String desc = mine.isEmpty() ? "" : "恭喜抢到红包";
        // the share: a grab's own article, as its article view shares it; all grabs' board ("0"), the grab column's page
        Map<String, Object> article = store.get("articles", grabId);
        List<Map<String, Object>> clips = store.find("clips", "columnType", 25);
        Map<String, Object> share = null;
        if (article != null) {
            List<?> images = (List<?>) article.get("imageIds");
            share = map("title", article.get("title"), "desc", article.get("text"), "url", server.getHost() + "/article/" + grabId,
                    "image", images.isEmpty() ? "" : images.get(0));
        } else if (!clips.isEmpty()) {
            share = map("title", clips.get(0).get("name"), "desc", "抢楼结果", "url", server.getHost() + "/clip/" + clips.get(0).get("id"), "image", "");
        }
        return ok("data", map("desc", desc, "myFloors", mine.size(), "floors", mine,
                "winners", page(winners, 0, 20), "doers", page(doers(grabId), 0, 20), "share", share));
    }

    private Object winBoard(Request r) {
        String grabId = r.param("grabId", "0");
        List<Map<String, Object>> all = "do".equals(r.param("type")) ? doers(grabId) : byAmount(winnerMetas(grabId, user(r)));
        Map<String, Object> board = page(all, r.intParam("next", 0), r.intParam("count", 20));
        return board;
    }

    private Object winnerFloors(String grabId) {
        List<Object> floors = new ArrayList<Object>();
        if (grabOf(grabId) != null) {
            for (Map<String, Object> winner : store.find("grabWinners", "grabId", grabId)) {
                floors.add(map("floors", winner.get("floor"), "bonus", String.valueOf(winner.get("amount"))));
            }
        }
        return floors;
    }

    private Object likeWinner(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        String winnerId = r.param("userId");
        List<Map<String, Object>> likes = likesOf(winnerId);
        boolean cancel = "1".equals(r.param("cancel"));
        for (Map<String, Object> like : likes) {
            if (String.valueOf(user.get("id")).equals(String.valueOf(like.get("userId")))) {
                if (cancel) {
                    store.remove("grabLikes", String.valueOf(like.get("id")));
                    return ok();
                }
                return fail(1, "已经赞过了");
            }
        }
        if (cancel) {
            return fail(1, "还没有赞过");
        }
        store.insert("grabLikes", map("winnerId", winnerId, "userId", user.get("id")));
        return ok();
    }

    private Object barrage(String grabId) {
        List<String> normal = new ArrayList<String>();
        for (Map<String, Object> join : store.find("grabJoins", "grabId", grabId)) {
            Map<String, Object> user = store.get("users", String.valueOf(join.get("userId")));
            normal.add((user == null ? "" : user.get("name")) + " 抢到了第" + join.get("floor") + "楼");
        }
        List<String> now = new ArrayList<String>();
        if (!normal.isEmpty()) {
            now.add(normal.get(normal.size() - 1));
        }
        return map("code", 0, "normal", normal, "now", now);
    }

    private Object grabSubscribe(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        String grabId = r.param("body");
        if (store.get("articles", grabId) == null) {
            return fail(1, "活动不存在");
        }
        for (Map<String, Object> subscribe : store.find("grabSubscribes", "grabId", grabId)) {
            if (String.valueOf(user.get("id")).equals(String.valueOf(subscribe.get("userId")))) {
                return fail(1, "已经设置过提醒");
            }
        }
        store.insert("grabSubscribes", map("grabId", grabId, "userId", user.get("id")));
        store.get("articles", grabId).put("subscribed", 1);
        return ok("message", "设置提醒成功");
    }

    /** An application for a grab, kept as an unpaid article of its owner; it starts only once paid. */
    private Object applyGrab(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        if (r.param("title", "").length() == 0 || r.intParam("amount", 0) <= 0) {
            return fail(1, "请填写完整");
        }
        int amount = r.intParam("amount", 0);
        int fee = r.intParam("fee", 0);
        String id = store.newId();
        Map<String, Object> article = map("id", id, "itemId", id, "cat", 7, "userId", user.get("id"),
                "title", r.param("title"), "prefix", r.param("prefix"), "cmtWords", r.param("key"),
                "owner", r.param("owner"), "content", r.param("content"), "status", 1, "amount", amount, "fee", fee,
                "desc", r.param("memo"), "creator", map("userId", user.get("id"), "name", user.get("name")),
                "imageIds", ids(r.param("images")), "startTime", r.param("startTime"), "endTime", r.param("endTime"),
                "payInfo", map("orderId", id, "amount", amount + fee, "paid", 0));
        store.insert("grabApplies", article);
        return ok("data", article);
    }

    private static List<String> ids(String text) {
        List<String> ids = new ArrayList<String>();
        if (text != null) {
            for (String id : text.split("[;,]")) {
                if (id.trim().length() > 0) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private Object grabCancel(Request r) {
        Map<String, Object> user = user(r);
        Map<String, Object> apply = store.get("grabApplies", r.param("id"));
        if (user == null || apply == null || !String.valueOf(user.get("id")).equals(String.valueOf(apply.get("userId")))) {
            return fail(1, "活动不存在");
        }
        store.remove("grabApplies", r.param("id"));
        apply.put("status", 5);
        return ok("data", apply);
    }

    // --- second-hand ---

    private Object postSecondHand(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        String title = r.param("title", "");
        if (title.length() == 0) {
            return fail(1, "请填写商品标题");
        }
        if (r.intParam("tradeType", 0) == 0 && r.param("salePrice", "").length() == 0) {
            return fail(1, "请输入卖价");
        }
        String id = store.newId();
        long now = Content.now();
        List<String> imageIds = new ArrayList<String>();
        java.util.regex.Matcher image = java.util.regex.Pattern.compile("\\[image=([^\\]]+)\\]").matcher(r.param("content", ""));
        while (image.find()) {
            imageIds.add(image.group(1));
        }
        Map<String, Object> article = map("id", id, "itemId", id, "cat", 1, "clipId", r.param("clipId"),
                "userId", user.get("id"), "title", title, "text", r.param("content", "").replaceAll("\\[image=[^\\]]*\\]", "").trim(),
                "state", "published", "views", 0, "typeId", r.param("typeId"),
                "imageId", imageIds.isEmpty() ? r.param("imageId") : imageIds.get(0), "imageIds", imageIds,
                "creator", map("userId", user.get("id"), "name", user.get("name"), "avatar", user.get("avatar")),
                "secondHand", map("salePrice", number(r.param("salePrice")), "oldPrice", number(r.param("oldPrice")),
                        "tradeType", r.intParam("tradeType", 0), "qualityLevel", r.intParam("qualityLevel", 0),
                        "esposureTime", 0, "tradeColse", false),
                "closed", 0, "articleTime", now, "createTime", now, "full", 1, "cmtAble", 1, "likeAble", 1, "share", 1,
                "stat", map("views", 0, "comments", 0, "agrees", 0, "likes", 0, "shares", 0));
        store.insert("articles", article);
        return ok("message", "发布成功", "data", map("id", id, "title", title, "imageId", article.get("imageId"),
                "shareText", title, "cuttURL", server.getHost() + "/article/" + id));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The second-hand posts, oldest first; a type matches itself and its subtypes. */
    private List<Map<String, Object>> secondHandPosts(String typeId) {
        List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> article : store.list("articles")) {
            if (article.get("secondHand") instanceof Map && (typeId == null || typeId.length() == 0
                    || typeId.equals(String.valueOf(article.get("typeId")))
                    || typeId.equals(parentOf(String.valueOf(article.get("typeId")))))) {
                boolean closed = String.valueOf(article.get("closed")).equals("1");
                ((Map<String, Object>) article.get("secondHand")).put("tradeColse", closed);
                posts.add(article);
            }
        }
        return posts;
    }

    private String parentOf(String typeId) {
        Map<String, Object> type = store.get("secondHandTypes", typeId);
        return type == null ? null : String.valueOf(type.get("parent"));
    }

    private Object secondHands(Request r, String keyword) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        String clipId = r.param("clipId", "");
        int tradeType = r.intParam("tradeType", -1);
        for (Map<String, Object> post : newestFirst(secondHandPosts(r.param("typeId", "")))) {
            Map<String, Object> secondHand = (Map<String, Object>) post.get("secondHand");
            if ((clipId.length() == 0 || clipId.equals(String.valueOf(post.get("clipId"))))
                    && (tradeType < 0 || tradeType == ((Number) secondHand.get("tradeType")).intValue())
                    && (keyword == null || String.valueOf(post.get("title")).contains(keyword)
                    || String.valueOf(post.get("text")).contains(keyword))) {
                found.add(post);
            }
        }
        int offset = r.intParam("offset", 0);
        List<Map<String, Object>> page = slice(found, offset, r.intParam("size", 20));
        return map("articles", articleViews(page), "next", offset + page.size() < found.size() ? offset + page.size() : -1);
    }

    /**
     * A user's second-hand posts, newest first, size of them from next; as the list sends it, teamId
     * is the user and userId the trade type (-1 for all).
     */
    private Object mySecondHands(Request r) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        int tradeType = r.intParam("userId", -1);
        for (Map<String, Object> post : newestFirst(secondHandPosts(null))) {
            Map<String, Object> secondHand = (Map<String, Object>) post.get("secondHand");
            if (String.valueOf(post.get("userId")).equals(r.param("teamId"))
                    && (tradeType < 0 || tradeType == ((Number) secondHand.get("tradeType")).intValue())) {
                found.add(post);
            }
        }
        int next = r.intParam("next", 0);
        List<Map<String, Object>> page = slice(found, next, r.intParam("size", 20));
        return map("items", articleViews(page), "next", next + page.size() < found.size() ? String.valueOf(next + page.size()) : "-1");
    }

    private Map<String, Object> ownPost(Map<String, Object> user, String id) {
        Map<String, Object> post = store.get("articles", id);
        if (post == null) {
            post = store.first("articles", "itemId", id);
        }
        return post != null && user != null && post.get("secondHand") != null
                && String.valueOf(user.get("id")).equals(String.valueOf(post.get("userId"))) ? post : null;
    }

    private Object secondHandClose(Request r, String id, boolean close) {
        Map<String, Object> post = ownPost(user(r), id);
        if (post == null) {
            return fail(1, "帖子不存在");
        }
        post.put("closed", close ? 1 : 0);
        ((Map<String, Object>) post.get("secondHand")).put("tradeColse", close);
        return ok();
    }

    private Object secondHandReExposed(Request r) {
        Map<String, Object> post = ownPost(user(r), r.param("postId"));
        if (post == null) {
            return fail(1, "帖子不存在");
        }
        store.remove("articles", String.valueOf(post.get("id")));
        post.put("articleTime", Content.now());
        ((Map<String, Object>) post.get("secondHand")).put("esposureTime", Content.now());
        store.insert("articles", post);
        return ok("message", "已重新曝光");
    }

    // --- topics ---

    private List<Map<String, Object>> subjectsOf(String clipId) {
        return clipId == null || clipId.length() == 0 ? store.list("subjects") : store.find("subjects", "clipId", clipId);
    }

    private List<Map<String, Object>> hotSubjects(String clipId) {
        List<Map<String, Object>> subjects = subjectsOf(clipId);
        Collections.sort(subjects, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return subjectArticles(b.get("id")).size() - subjectArticles(a.get("id")).size();
            }
        });
        return subjects;
    }

    private List<Map<String, Object>> searchSubjects(String keyword) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> subject : store.list("subjects")) {
            if (String.valueOf(subject.get("title")).contains(keyword)) {
                found.add(subject);
            }
        }
        return found;
    }

    /** The articles posted to a subject: those whose subjectInfo (or issue) names it, newest first. */
    private List<Map<String, Object>> subjectArticles(Object subjectId) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> article : store.list("articles")) {
            Object info = article.get("subjectInfo");
            Object named = info instanceof Map ? ((Map<String, Object>) info).get("subjectId") : article.get("issueId");
            if (String.valueOf(subjectId).equals(String.valueOf(named))) {
                found.add(article);
            }
        }
        return newestFirst(found);
    }

    /** AgreeUsersMeta of those who posted to the subject, each once, newest first, 20 from offset from. */
    private Object joinUsers(String subjectId, int from) {
        List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
        List<String> seen = new ArrayList<String>();
        for (Map<String, Object> article : subjectArticles(subjectId)) {
            String userId = String.valueOf(article.get("userId"));
            Map<String, Object> user = store.get("users", userId);
            if (user != null && !seen.contains(userId)) {
                seen.add(userId);
                users.add(map("userId", userId, "name", user.get("name"), "avatar", user.get("avatar"),
                        "actionTime", article.get("createTime")));
            }
        }
        List<Map<String, Object>> page = from < 0 ? new ArrayList<Map<String, Object>>() : slice(users, from, 20);
        return map("items", page, "next", from >= 0 && from + page.size() < users.size()
                ? String.valueOf(from + page.size()) : "-1");
    }

    /** The subjects as TopicListBean: 人参与 counts those who posted to it, 条动态 its posts. */
    private List<Map<String, Object>> subjectBeans(Request r, List<Map<String, Object>> subjects) {
        List<Map<String, Object>> beans = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> subject : subjects) {
            List<Map<String, Object>> articles = subjectArticles(subject.get("id"));
            List<Object> joined = new ArrayList<Object>();
            for (Map<String, Object> article : articles) {
                if (!joined.contains(article.get("userId"))) {
                    joined.add(article.get("userId"));
                }
            }
            beans.add(map("subjectId", subject.get("id"), "clipId", subject.get("clipId"), "title", subject.get("title"),
                    "imageId", subject.get("imageId"), "actionCount", joined.size(),
                    "dynamicCount", articles.size(), "articleBvo", articles.isEmpty() ? null : articleView(articles.get(0))));
        }
        return beans;
    }

    private Object subjectFollows(Request r) {
        Map<String, Object> user = user(r);
        String uid = r.param("uid", userIdOf(user));
        List<Map<String, Object>> subjects = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> follow : newestFirst(store.find("subjectFollows", "userId", uid))) {
            Map<String, Object> subject = store.get("subjects", String.valueOf(follow.get("subjectId")));
            if (subject != null) {
                subjects.add(subject);
            }
        }
        int size = r.intParam("size", 20);
        return map("items", slice(subjectBeans(r, subjects), r.intParam("page", 0) * size, size));
    }

    private Object subjectFollow(Request r, boolean follow) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        String subjectId = r.param("subject");
        if (store.get("subjects", subjectId) == null) {
            return fail(1, "话题不存在");
        }
        Map<String, Object> found = null;
        for (Map<String, Object> record : store.find("subjectFollows", "subjectId", subjectId)) {
            if (String.valueOf(user.get("id")).equals(String.valueOf(record.get("userId")))) {
                found = record;
            }
        }
        if (follow && found == null) {
            store.insert("subjectFollows", map("userId", user.get("id"), "subjectId", subjectId));
        } else if (!follow && found != null) {
            store.remove("subjectFollows", String.valueOf(found.get("id")));
        }
        return ok("message", follow ? "已关注" : "已取消关注");
    }

    private Object subjectItems(Request r) {
        String subjectId = r.param("subjectId");
        Map<String, Object> subject = store.get("subjects", subjectId);
        if (subject == null) {
            return fail(1, "话题不存在");
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        Map<String, Object> bean = subjectBeans(r, Collections.singletonList(subject)).get(0);
        for (Map<String, Object> article : subjectArticles(subjectId)) {
            items.add(map("type", "article", "article", articleView(article), "subject", bean));
        }
        int offset = r.intParam("next", 0);
        List<Map<String, Object>> page = slice(items, offset, 20);
        return map("items", page, "next", offset + page.size() < items.size() ? String.valueOf(offset + page.size()) : "-1",
                "inform", "", "clip", map("id", subject.get("clipId"), "clipId", subject.get("clipId"), "name", subject.get("title")));
    }

    private Object defaultSubject(Request r) {
        List<Map<String, Object>> subjects = hotSubjects(r.param("id"));
        if (subjects.isEmpty()) {
            return fail(1, "没有话题");
        }
        Map<String, Object> subject = subjects.get(0);
        return map("subjectId", subject.get("id"), "clipId", subject.get("clipId"), "title", subject.get("title"),
                "mustHaveImage", 0);
    }

    // --- tabloid ---

    private Object tabloidArticle(Request r) {
        Map<String, Object> article = store.get("articles", r.param("articleId"));
        return article == null ? fail(1, "文章不存在") : article;
    }

    private Object tabloidAction(Request r) {
        Map<String, Object> user = user(r);
        store.insert("tabloidReads", map("userId", userIdOf(user), "key", r.param("key"), "time", Content.now()));
        return ok();
    }

    // --- mutual help and talents ---

    private static String userIdOf(Map<String, Object> user) {
        return user == null ? "" : String.valueOf(user.get("id"));
    }

    /** The user as VoUserMe, with the help counts taken from the accepted answers. */
    private Map<String, Object> helper(Map<String, Object> user, List<Map<String, Object>> accepts, int position) {
        Map<String, Object> vo = visible(user);
        vo.put("userId", user.get("id"));
        Map<String, Object> helper = store.get("helpUsers", String.valueOf(user.get("id")));
        int agreed = 0;
        for (Map<String, Object> accept : accepts) {
            Map<String, Object> comment = store.get("comments", String.valueOf(accept.get("commentId")));
            agreed += comment == null || comment.get("likes") == null ? 0 : ((Number) comment.get("likes")).intValue();
        }
        vo.put("helpUser", map("word", helper == null ? "" : helper.get("word"), "tagName", helper == null ? "" : helper.get("tagName"),
                "helpCnt", accepts.size(), "agreedCnt", agreed, "position", position));
        return vo;
    }

    /** Users ranked by the answers of theirs that were accepted (in the last week for "week"). */
    private List<Map<String, Object>> rankRows(String type, String self) {
        final Map<String, List<Map<String, Object>>> byUser = new LinkedHashMap<String, List<Map<String, Object>>>();
        long since = "week".equals(type) ? Content.now() - 7L * 24 * 3600 : 0;
        for (Map<String, Object> accept : store.list("helpAccepts")) {
            if (((Number) accept.get("time")).longValue() >= since) {
                String userId = String.valueOf(accept.get("userId"));
                if (!byUser.containsKey(userId)) {
                    byUser.put(userId, new ArrayList<Map<String, Object>>());
                }
                byUser.get(userId).add(accept);
            }
        }
        List<String> order = new ArrayList<String>(byUser.keySet());
        Collections.sort(order, new Comparator<String>() {
            public int compare(String a, String b) {
                return byUser.get(b).size() - byUser.get(a).size();
            }
        });
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (String userId : order) {
            Map<String, Object> user = store.get("users", userId);
            if (user != null) {
                rows.add(helper(user, byUser.get(userId), rows.size() + 1));
            }
        }
        return rows;
    }

    private Object rank(Request r) {
        Map<String, Object> user = user(r);
        List<Map<String, Object>> rows = rankRows(r.param("type"), userIdOf(user));
        List<Map<String, Object>> self = new ArrayList<Map<String, Object>>();
        int replies = 0;
        int agreed = 0;
        for (Map<String, Object> row : rows) {
            Map<String, Object> counts = (Map<String, Object>) row.get("helpUser");
            replies += ((Number) counts.get("helpCnt")).intValue();
            agreed += ((Number) counts.get("agreedCnt")).intValue();
            if (String.valueOf(row.get("userId")).equals(userIdOf(user))) {
                self.add(row);
            }
        }
        int offset = r.intParam("next", 0);
        List<Map<String, Object>> page = slice(rows, offset, r.intParam("count", 20));
        return map("data", map("rank", page, "self", self, "next", offset + page.size() < rows.size() ? offset + page.size() : -1,
                "helpCnt", store.list("helpUsers").size(), "replyedCnt", replies, "agreedCnt", agreed));
    }

    /** The asker accepts an answer (a comment on the question): the comment is marked used, once. */
    private Object accept(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        Map<String, Object> comment = store.get("comments", r.param("commentId"));
        if (comment == null) {
            return fail(1, "回答不存在");
        }
        Map<String, Object> question = store.get("articles", String.valueOf(comment.get("articleId")));
        if (question == null) {
            question = store.first("articles", "itemId", r.param("articleId"));
        }
        Object askerId = question == null ? null : question.get("userId");
        if (askerId == null && question != null && question.get("creator") instanceof Map) {
            askerId = ((Map<String, Object>) question.get("creator")).get("userId");
        }
        if (!String.valueOf(user.get("id")).equals(String.valueOf(askerId))) {
            return fail(1, "只有提问者可以采纳");
        }
        if (String.valueOf(user.get("id")).equals(String.valueOf(comment.get("userId")))) {
            return fail(1, "不能采纳自己的回答");
        }
        for (Map<String, Object> accept : store.find("helpAccepts", "articleId", question.get("id"))) {
            return fail(1, "已经采纳过回答");
        }
        comment.put("beUsed", 1);
        store.insert("helpAccepts", map("articleId", question.get("id"), "commentId", comment.get("id"),
                "userId", comment.get("userId"), "askerId", user.get("id"), "time", Content.now()));
        return ok("message", "已采纳", "data", map("comment", comment));
    }

    private Object newAccept(Request r) {
        Map<String, Object> user = user(r);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> accept : newestFirst(store.find("helpAccepts", "userId", userIdOf(user)))) {
            Map<String, Object> asker = store.get("users", String.valueOf(accept.get("askerId")));
            items.add(map("createTime", accept.get("time"), "user", visible(asker),
                    "article", store.get("articles", String.valueOf(accept.get("articleId"))), "desc", "采纳了你的回答"));
        }
        return map("code", 0, "data", map("items", items, "next", "-1"));
    }

    private Object helpUserSave(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        String sortId = r.param("sortId");
        String tagId = r.param("tagId");
        String tagName = null;
        for (Map<String, Object> sort : store.list("helpTags")) {
            for (Object child : (List<Object>) sort.get("children")) {
                Map<String, Object> tag = (Map<String, Object>) child;
                if (String.valueOf(tag.get("tagId")).equals(tagId)) {
                    tagName = String.valueOf(tag.get("name"));
                    sortId = String.valueOf(sort.get("tagId"));
                }
            }
        }
        if (tagName == null) {
            return fail(1, "请选择擅长的领域");
        }
        store.insert("helpUsers", map("id", user.get("id"), "sortId", sortId, "tagId", tagId, "tagName", tagName,
                "word", r.param("word", "")));
        user.put("isWarmUser", 1);
        return ok("message", "已成为热心人");
    }

    private Object helpUsers() {
        List<Object> sorts = new ArrayList<Object>();
        for (Map<String, Object> sort : store.list("helpTags")) {
            List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> helper : store.find("helpUsers", "sortId", sort.get("tagId"))) {
                Map<String, Object> user = store.get("users", String.valueOf(helper.get("id")));
                if (user != null) {
                    users.add(helper(user, store.find("helpAccepts", "userId", user.get("id")), 0));
                }
            }
            sorts.add(map("sortName", sort.get("name"), "sorts", users));
        }
        return sorts;
    }

    private Object questionFollow(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        String itemId = r.param("followId");
        if (store.get("articles", itemId) == null && store.first("articles", "itemId", itemId) == null) {
            return fail(1, "问题不存在");
        }
        boolean follow = r.intParam("rstate", 1) != 0;
        for (Map<String, Object> record : store.find("questionFollows", "itemId", itemId)) {
            if (String.valueOf(user.get("id")).equals(String.valueOf(record.get("userId")))) {
                if (!follow) {
                    store.remove("questionFollows", String.valueOf(record.get("id")));
                }
                return ok();
            }
        }
        if (follow) {
            store.insert("questionFollows", map("itemId", itemId, "userId", user.get("id")));
        }
        return ok();
    }

    /** Questions (articles of cat 11) that the user answered, or that wait for an answer of theirs. */
    private Object questions(Request r, boolean replied) {
        String userId = userIdOf(user(r));
        List<Object> items = new ArrayList<Object>();
        for (Map<String, Object> article : newestFirst(store.find("articles", "cat", 11))) {
            boolean answered = false;
            for (Map<String, Object> comment : store.find("comments", "articleId", article.get("id"))) {
                answered |= userId.equals(String.valueOf(comment.get("userId")));
            }
            if (answered == replied && (replied || !userId.equals(String.valueOf(article.get("userId"))))) {
                items.add(map("type", "article", "article", articleView(article)));
            }
        }
        return map("next", "-1", "articles", items);
    }

    private Object talentHome(Request r) {
        Map<String, Object> user = store.get("users", r.param("sendId"));
        if (user == null) {
            return fail(1, "用户不存在");
        }
        Map<String, Object> vo = helper(user, store.find("helpAccepts", "userId", user.get("id")), 0);
        vo.put("agrees", store.find("talentAgrees", "talentId", user.get("id")).size());
        return map("result", 0, "data", map("talentUser", vo, "ruleUrl", ""));
    }

    private Object talentAgree(Request r) {
        Map<String, Object> user = user(r);
        String talentId = r.param("sendId", r.param("objId"));
        if (user == null || store.get("users", talentId) == null) {
            return fail(1, "用户不存在");
        }
        store.insert("talentAgrees", map("talentId", talentId, "userId", user.get("id")));
        return ok();
    }

    // --- public accounts ---

    /** Joins the group topicId (the groups table that social keeps): a member of a public group
     * (type 0) at once, else one who waits to be let in. */
    private Object mpApply(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        Map<String, Object> group = store.get("groups", r.param("topicId"));
        if (group == null) {
            return fail(1, "群组不存在");
        }
        List<Object> members = Social.ids(group, "members");
        if (members.size() >= Member.num(group.get("max"))) {
            return fail(1, "群组已满");
        }
        List<Object> joining = Member.num(group.get("type")) == 0 ? members : Social.ids(group, "applicants");
        if (!joining.contains(userIdOf(user))) {
            joining.add(userIdOf(user));
        }
        return ok();
    }

    private Object mpRemove(Request r) {
        Map<String, Object> user = user(r);
        for (Map<String, Object> apply : store.find("mpApplies", "topicId", r.param("topicId"))) {
            if (userIdOf(user).equals(String.valueOf(apply.get("userId")))) {
                store.remove("mpApplies", String.valueOf(apply.get("id")));
                return ok();
            }
        }
        return fail(1, "没有找到申请");
    }

    private Object mpClear(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        int removed = 0;
        for (Map<String, Object> message : store.find("mpMessages", "itemId", r.param("articleId"))) {
            store.remove("mpMessages", String.valueOf(message.get("id")));
            removed++;
        }
        return ok("message", "已删除" + removed + "条");
    }

    /** Leaves the group articleId (keyWord is the app's kind of leaving), or takes back the wish
     * to join it. */
    private Object mpDelete(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        Map<String, Object> group = store.get("groups", r.param("articleId"));
        if (group == null) {
            return fail(1, "群组不存在");
        }
        Social.ids(group, "members").remove(userIdOf(user));
        Social.ids(group, "applicants").remove(userIdOf(user));
        return ok();
    }

    private Object sendMpMessage(Request r) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail(1, "请先登录");
        }
        if (r.param("text", "").length() == 0) {
            return fail(1, "内容不能为空");
        }
        Map<String, Object> message = store.insert("mpMessages", map("itemId", r.param("itemId"), "message", r.param("text"),
                "type", 0, "postTime", Content.now(), "dir", 0, "userId", user.get("id"),
                "name", user.get("name"), "avatar", user.get("avatar")));
        Map<String, Object> answer = new LinkedHashMap<String, Object>(message);
        answer.put("id", Long.parseLong(String.valueOf(message.get("id"))));
        answer.put("result", 0);
        return answer;
    }

    private Object mpSetPushUrl(Request r) {
        Map<String, Object> group = store.get("groups", r.param("msgId"));
        if (group != null && user(r) != null) {
            // a group's pushes for the user: url "1" on, "0" off
            Social.ids(group, "muted").remove(userIdOf(user(r)));
            if ("0".equals(r.param("url"))) {
                Social.ids(group, "muted").add(userIdOf(user(r)));
            }
            return ok();
        }
        Map<String, Object> message = store.get("mpMessages", r.param("msgId"));
        if (message == null) {
            return fail(1, "消息不存在");
        }
        message.put("url", r.param("url"));
        return ok();
    }

    private Object mpChatAdmin(Request r) {
        Map<String, Object> user = user(r);
        if (user == null || store.get("users", r.param("id")) == null) {
            return fail(1, "用户不存在");
        }
        return ok("extra", r.param("id"));
    }

    /** The group msgId as the user sees it (GroupMeta). */
    private Object mpGroup(Request r) {
        Map<String, Object> group = store.get("groups", r.param("msgId"));
        if (group == null) {
            return fail(1, "群组不存在");
        }
        return Social.groupMeta(group, userIdOf(user(r)));
    }
}
