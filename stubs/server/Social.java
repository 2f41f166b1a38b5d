// The stand-in for the app's server: the actions of area `social` (shared/server/actions.tsv).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Follows and followers, other users' profiles (getUser, which ActionService sends), discovery, groups, new friends, users near a place,
 * visits, dating profiles and the users' actions. Tables: follows (userId follows targetId, with
 * seen once the followed user has looked at the new friends), accountLikes, groups (seed: the app
 * makes none; members, applicants and muted are user ids), visits (viewerId saw userId), shares (what sharerId shared), datings (a user's dating
 * profile, by user id), datingLikes, informReasons (seed), reports, actions. The IM cloud itself is
 * the plain stand-in in stubs/io/rong.
 */
public class Social extends Area {

    /** How far "near" reaches, in km. */
    static final double NEAR = 10;

    Social(Server server) {
        super(server);
    }

    Object answer(String action, Request r) throws Exception {
        Map<String, Object> user = user(r);
        switch (action) {
            case "informReasons": {
                List<Object> reasons = new ArrayList<Object>();
                for (Map<String, Object> reason : store.list("informReasons")) {
                    reasons.add(reason.get("text"));
                }
                return reasons;
            }
            case "getDiscoverDiscover":
                return discover(user);
            case "getDiscoverGroups":
                return map("next", "-1", "items", groups(user, false));
            case "getDiscoverUsers":
                return map("next", "-1", "items", discoverUsers(user, null));
            case "getMpMembers":
                return members(r.param("gid"), r.intParam("next", 0));
            case "datingListTag":
                return store.list("datingTags");
        }
        if (user == null) {
            return MINE.contains(action) ? fail(1, "请先登录") : NOT_MINE;
        }
        String me = Member.userId(user);
        switch (action) {
            case "getUser":
                return profile(me, r.param("userId"));
            case "follow":
                return follow(me, r.param("ruid"));
            case "unFollow":
                return unFollow(me, r.param("ruid"));
            case "getUserFollowList":
                return followList(r.param("uid", me), !"0".equals(r.param("type")));
            case "getNewFriends":
                return newFriends(me);
            case "removeNewFriend":
                for (Map<String, Object> follow : store.find("follows", "targetId", me)) {
                    if (String.valueOf(follow.get("userId")).equals(r.param("userId"))) {
                        follow.put("removed", true);
                    }
                }
                return ok();
            case "getPhoneFriends":
                return phoneFriends(me, r.param("contacts", ""));
            case "likeAccount":
            case "unlikeAccount":
                return likeAccount(me, r.param("userId"), action.equals("likeAccount") && !"false".equals(r.param("isLike")));
            case "getDiscoverMyGroups": {
                Map<String, Object> answer = Area.visible(user);
                answer.put("recommendGroup", groups(user, false));
                List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> group : groups(user, true)) {
                    mine.add(map("userId", group.get("id"), "name", group.get("name"), "avatar", group.get("imageId")));
                }
                answer.put("myGroup", mine);
                return answer;
            }
            case "getNearbyUsers":
                return map("next", "-1", "items", nearby(user, r.param("loc"), null));
            case "getWhoViewMe":
                return whoViewMe(me);
            case "datingPost":
                return datingPost(user, r);
            case "datingMe": {
                Map<String, Object> dating = store.get("datings", me);
                return dating == null ? fail(1, "还没有交友资料") : dating;
            }
            case "datingAboutUser": {
                Map<String, Object> dating = store.get("datings", r.param("datingId"));
                return dating == null ? fail(1, "没有这个人的交友资料") : dating;
            }
            case "datingFeed":
                return datingFeed(me);
            case "datingClose":
                store.remove("datings", me);
                return ok();
            case "setIsLike":
            case "gotoNext":
                store.insert("datingLikes", map("userId", me, "action", r.param("taskId", r.param("gender")),
                        "targetId", r.param("datingId", r.param("age")), "time", Content.now()));
                return ok();
            case "openTalk":
            case "sendAction":
            case "userAction":
            case "userClickAction":
            case "userOperate":
            // an article, a coupon, a user's page or the app shared by the signed-in user: kept
            case "shareArticle":
            case "shareCoupon":
            case "shareUser":
            case "shareApp": {
                Map<String, Object> share = map("action", action, "sharerId", me);
                share.putAll(r.params);
                store.insert("shares", share);
                return ok();
            }
            case "actionByUser":
            case "queryOptionAction":
            case "revoke":
                return act(me, action, r);
            case "sendChatImage":
                return map("id", System.currentTimeMillis(), "message", r.param("image", ""), "type", 1,
                        "postTime", System.currentTimeMillis(), "userId", me, "name", user.get("name"),
                        "avatar", user.get("avatar"), "taskId", r.param("taskId", ""), "result", 0);
            default:
                return NOT_MINE;
        }
    }

    static final java.util.Set<String> MINE = new java.util.HashSet<String>(java.util.Arrays.asList(
            "getUser", "follow", "unFollow", "getUserFollowList", "getNewFriends", "removeNewFriend", "getPhoneFriends",
            "likeAccount", "unlikeAccount", "getDiscoverMyGroups", "getNearbyUsers", "getWhoViewMe",
            "datingPost", "datingMe", "datingAboutUser", "datingFeed", "datingClose", "setIsLike", "gotoNext",
            "openTalk", "sendAction", "userAction", "userClickAction", "userOperate", "actionByUser",
            "queryOptionAction", "revoke", "sendChatImage", "shareArticle", "shareCoupon", "shareUser", "shareApp"));

    private Map<String, Object> followOf(String me, String target) {
        for (Map<String, Object> follow : store.find("follows", "userId", me)) {
            if (String.valueOf(follow.get("targetId")).equals(target)) {
                return follow;
            }
        }
        return null;
    }

    /** VoUserMe of another user, as others see it, with following 1 where the user follows them
     * and its counts (extInfo: followers, follows, published posts, comments, agrees); the look is
     * kept as a visit. */
    private Object profile(String me, String userId) {
        Map<String, Object> other = store.get("users", userId);
        if (other == null) {
            return fail(1, "用户不存在");
        }
        if (!me.equals(userId)) {
            store.insert("visits", map("userId", userId, "viewerId", me, "time", System.currentTimeMillis()));
        }
        Map<String, Object> shown = Area.visible(other);
        shown.remove("phone");
        shown.put("following", followOf(me, userId) != null ? 1 : 0);
        int posts = 0;
        for (Map<String, Object> article : store.find("articles", "userId", userId)) {
            posts += "published".equals(article.get("state")) ? 1 : 0;
        }
        shown.put("extInfo", map("followed", String.valueOf(store.find("follows", "targetId", userId).size()),
                "follows", String.valueOf(store.find("follows", "userId", userId).size()),
                "posts", String.valueOf(posts), "reply", String.valueOf(store.find("comments", "userId", userId).size()),
                "contentAgreed", String.valueOf(store.find("userAgrees", "targetId", userId).size()),
                "agreed", store.get("userAgrees", userId + ":" + me) != null ? "1" : "0"));
        // the user's page, which the profile's 分享 shares (UserShareMeta)
        shown.put("shareUser", map("title", other.get("name"), "text", store.list("apps").get(0).get("name"),
                "url", server.getHost() + "/page/user?userId=" + userId));
        return shown;
    }

    private Object follow(String me, String target) {
        if (store.get("users", target) == null) {
            return fail(1, "用户不存在");
        }
        if (me.equals(target)) {
            return fail(1, "不能关注自己");
        }
        if (followOf(me, target) == null) {
            store.insert("follows", map("userId", me, "targetId", target, "time", System.currentTimeMillis()));
        }
        return ok();
    }

    private Object unFollow(String me, String target) {
        Map<String, Object> follow = followOf(me, target);
        if (follow != null) {
            store.remove("follows", String.valueOf(follow.get("id")));
        }
        return ok();
    }

    /** UserFollowMetaList: the users whom uid follows (type "0") or who follow uid. */
    private Object followList(String uid, boolean followers) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> follow : newestFirst(store.find("follows", followers ? "targetId" : "userId", uid))) {
            Map<String, Object> other = store.get("users", String.valueOf(follow.get(followers ? "userId" : "targetId")));
            if (other != null) {
                items.add(map("userId", other.get("id"), "name", other.get("name"), "avatar", other.get("avatar")));
            }
        }
        int unseen = 0;
        for (Map<String, Object> follow : store.find("follows", "targetId", uid)) {
            if (!Boolean.TRUE.equals(follow.get("seen"))) {
                unseen++;
            }
        }
        return map("items", items, "next", "-1", "info", map("newFriendCount", String.valueOf(unseen),
                "newFriendTotal", String.valueOf(store.find("follows", "targetId", uid).size())));
    }

    /** NewFriendsResultMeta: those who followed me, not removed; looking at them marks them seen. */
    private Object newFriends(String me) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> follow : newestFirst(store.find("follows", "targetId", me))) {
            Map<String, Object> other = store.get("users", String.valueOf(follow.get("userId")));
            if (other != null && !Boolean.TRUE.equals(follow.get("removed"))) {
                items.add(map("userId", other.get("id"), "mobile", other.get("phone"),
                        "focus", followOf(me, String.valueOf(other.get("id"))) != null ? "1" : "0"));
            }
            follow.put("seen", true);
        }
        List<Object> users = new ArrayList<Object>();
        users.add(map("items", items));
        return map("users", users, "viewNewFriendTime", System.currentTimeMillis());
    }

    /** NewFriendsMeta: the phones of the contacts sent, each with its user where one has it. */
    private Object phoneFriends(String me, String contacts) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> other : store.list("users")) {
            String phone = String.valueOf(other.get("phone"));
            if (other.get("phone") != null && contacts.contains(phone) && !me.equals(String.valueOf(other.get("id")))) {
                items.add(map("userId", other.get("id"), "mobile", phone,
                        "focus", followOf(me, String.valueOf(other.get("id"))) != null ? "1" : "0"));
            }
        }
        return map("items", items);
    }

    private Object likeAccount(String me, String target, boolean like) {
        if (store.get("users", target) == null) {
            return fail(1, "用户不存在");
        }
        for (Map<String, Object> old : store.find("accountLikes", "targetId", target)) {
            if (me.equals(old.get("userId"))) {
                store.remove("accountLikes", String.valueOf(old.get("id")));
            }
        }
        if (like) {
            store.insert("accountLikes", map("userId", me, "targetId", target));
        }
        return ok("number", store.find("accountLikes", "targetId", target).size());
    }

    /** GroupMeta of each group (all, or the user's own). */
    private List<Map<String, Object>> groups(Map<String, Object> user, boolean mineOnly) {
        List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> group : store.list("groups")) {
            Map<String, Object> meta = groupMeta(group, user == null ? "" : Member.userId(user));
            if (!mineOnly || meta.get("visible").equals(1)) {
                groups.add(meta);
            }
        }
        return groups;
    }

    /** The group's list of user ids under the name (members, applicants), kept in the group. */
    @SuppressWarnings("unchecked")
    static List<Object> ids(Map<String, Object> group, String name) {
        if (!(group.get(name) instanceof List)) {
            group.put(name, new ArrayList<Object>());
        }
        return (List<Object>) group.get(name);
    }

    /** GroupMeta of the group as the user sees it: visible 1 where a member, apply 1 where
     * waiting to be let in, push 0 where the user turned its pushes off, members as their number. */
    static Map<String, Object> groupMeta(Map<String, Object> group, String userId) {
        Map<String, Object> meta = new java.util.LinkedHashMap<String, Object>(group);
        meta.remove("applicants");
        meta.remove("muted");
        meta.put("visible", ids(group, "members").contains(userId) ? 1 : 0);
        meta.put("push", ids(group, "muted").contains(userId) ? 0 : 1);
        meta.put("apply", ids(group, "applicants").contains(userId) ? 1 : 0);
        meta.put("members", String.valueOf(ids(group, "members").size()));
        return meta;
    }

    /** DiscoverUsers of the group's members, 20 from offset from. */
    private Object members(String groupId, int from) {
        Map<String, Object> group = store.get("groups", groupId);
        if (group == null) {
            return fail(1, "群组不存在");
        }
        List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
        if (group.get("members") instanceof List) {
            for (Object id : (List<?>) group.get("members")) {
                Map<String, Object> member = Area.visible(store.get("users", String.valueOf(id)));
                if (member != null) {
                    member.remove("phone");
                    member.put("userId", member.get("id"));
                    members.add(member);
                }
            }
        }
        List<Map<String, Object>> page = from < 0 ? new ArrayList<Map<String, Object>>() : slice(members, from, 20);
        return map("items", page, "next", from >= 0 && from + page.size() < members.size()
                ? String.valueOf(from + page.size()) : "-1");
    }

    /** DiscoverUser of the other users, newest first, of the gender asked for ("" or null: any). */
    private List<Map<String, Object>> discoverUsers(Map<String, Object> user, String gender) {
        List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> other : newestFirst(store.list("users"))) {
            if (user != null && Member.userId(user).equals(String.valueOf(other.get("id")))) {
                continue;
            }
            if (gender == null || gender.length() == 0 || gender.equals(String.valueOf(other.get("gender")))) {
                Map<String, Object> shown = Area.visible(other);
                shown.remove("phone");
                shown.put("userId", other.get("id"));
                users.add(shown);
            }
        }
        return users;
    }

    /** The last place that the user's app traced (traceLbs, kept by accounts), as lat and lng. */
    private double[] place(String userId) {
        double[] place = null;
        for (Map<String, Object> trace : store.find("traces", "userId", userId)) {
            if ("traceLbs".equals(trace.get("action"))) {
                double[] traced = parse(String.valueOf(trace.get("location")));
                place = traced != null ? traced : place;
            }
        }
        return place;
    }

    private static double[] parse(String location) {
        String[] parts = location == null ? new String[0] : location.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Kilometres between two places (lat, lng). */
    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The other users whose last traced place is within NEAR km of the place sent (loc; without
     * one, the user's own last traced place), nearest first. */
    private List<Map<String, Object>> nearby(Map<String, Object> user, String location, String gender) {
        final double[] here = parse(location) != null ? parse(location) : place(Member.userId(user));
        List<Map<String, Object>> near = new ArrayList<Map<String, Object>>();
        if (here == null) {
            return near;
        }
        for (Map<String, Object> other : discoverUsers(user, "1".equals(gender) || "2".equals(gender) ? gender : null)) {
            double[] there = place(String.valueOf(other.get("userId")));
            if (there != null && km(here, there) <= NEAR) {
                other.put("distance", km(here, there));
                other.put("content", String.format("%.1f公里", km(here, there)));
                near.add(other);
            }
        }
        near.sort(new java.util.Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare((Double) a.get("distance"), (Double) b.get("distance"));
            }
        });
        for (Map<String, Object> other : near) {
            other.remove("distance");
        }
        return near;
    }

    private Object discover(Map<String, Object> user) {
        List<Object> sections = new ArrayList<Object>();
        List<Map<String, Object>> users = discoverUsers(user, null);
        if (!users.isEmpty()) {
            sections.add(map("id", "10001", "name", "新朋友", "users", slice(users, 0, 4)));
        }
        return map("groupWithUsers", sections, "groups", groups(user, false));
    }

    private Object whoViewMe(String me) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        List<Object> icons = new ArrayList<Object>();
        for (Map<String, Object> visit : newestFirst(store.find("visits", "userId", me))) {
            Map<String, Object> viewer = store.get("users", String.valueOf(visit.get("viewerId")));
            if (viewer != null) {
                Map<String, Object> shown = Area.visible(viewer);
                shown.remove("phone");
                shown.put("userId", viewer.get("id"));
                items.add(shown);
                icons.add(viewer.get("avatar"));
            }
        }
        return map("items", items, "next", "-1", "total", items.size(), "icons", icons);
    }

    /** datingPost as the app sends it: imageId, nickName, age, gender, areaCode, tag (the tag
     * names); the profile is the user's own, so its place (longitude, latitude) is not needed. */
    private Object datingPost(Map<String, Object> user, Request r) {
        String name = r.param("nickName", "");
        int age = r.intParam("age", 0);
        String gender = r.param("gender", "");
        if (name.length() == 0 || age <= 0 || !("1".equals(gender) || "2".equals(gender))) {
            return fail(1, "请填写昵称、年龄和性别");
        }
        String me = Member.userId(user);
        Map<String, Object> dating = store.get("datings", me);
        if (dating == null) {
            dating = map("id", me, "userId", me, "joinAppTime", System.currentTimeMillis(), "relations", 0);
        } else {
            gender = String.valueOf(dating.get("sex"));
        }
        List<Object> tags = new ArrayList<Object>();
        for (String tag : r.param("tag", "").split(",")) {
            if (tag.length() > 0) {
                tags.add(map("name", tag));
            }
        }
        dating.put("name", name);
        dating.put("age", age);
        dating.put("sex", Integer.parseInt(gender));
        dating.put("area", r.param("areaCode", ""));
        dating.put("imageId", r.param("imageId", ""));
        dating.put("tags", tags);
        store.insert("datings", dating);
        user.put("isDatingUser", 1);
        user.put("gender", gender);
        return ok();
    }

    /** The other users' dating profiles that the user has not yet passed on, newest first. */
    private Object datingFeed(String me) {
        List<Map<String, Object>> feed = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> dating : newestFirst(store.list("datings"))) {
            String id = String.valueOf(dating.get("id"));
            boolean passed = false;
            for (Map<String, Object> like : store.find("datingLikes", "userId", me)) {
                passed |= id.equals(String.valueOf(like.get("targetId")));
            }
            if (!id.equals(me) && !passed) {
                feed.add(dating);
            }
        }
        return feed;
    }

    /** The user's actions (talks opened, clicks, reports, operations) are kept; each is taken. */
    private Object act(String me, String action, Request r) {
        Map<String, Object> record = new java.util.LinkedHashMap<String, Object>(r.params);
        record.remove("token");
        record.remove("id");
        record.put("action", action);
        record.put("userId", me);
        store.insert("actions", record);
        return ok();
    }
}
