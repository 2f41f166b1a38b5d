// The stand-in for the app's server: the actions of area `member` (shared/server/actions.tsv).
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Score and sign-in by day, the wallet, bank cards, withdrawals and red packets. Tables: scoreRules
 * and banks (seed), signs (a user's day signed), trades (each move of a user's balance, as the
 * wallet's detail shows it; fen is the amount in cents), bankCards (one a user), withdrawals,
 * redPackets, redPacketTakes, topUps, codes (the SMS codes by phone, shared with accounts).
 * The balance is the sum of the user's trades: red packets taken and sent, withdrawals asked for,
 * top-ups that billing has paid. Billing itself can't be had: a top-up stays unpaid unless a
 * test's own call says that billing paid it (paid()).
 */
public class Member extends Area {

    /** The promotion packets' types, as the app sends them; 3 is a packet to one user. */
    static final int FOLLOW = 1;
    static final int LIKE = 2;
    static final int MIN_WITHDRAW = 1;
    static final int DAILY_QUOTA = 2000;
    static final int MONTHLY_QUOTA = 20000;

    static final java.util.Set<String> MINE = new java.util.HashSet<String>(java.util.Arrays.asList(
            "getUserGradeShare", "reportDays", "getUserSorce", "userSign", "userSignInfo", "getUserSignLogs",
            "getUserSignLog", "userSupplementSign", "userSignRemind", "accountInfo", "getAccount", "myWallet",
            "accountSms", "accountSet", "accountRemoveBankCard", "withdrawQuota", "withdrawApply",
            "withdrawList", "getAccountHistory", "topUpAdd", "redPacketAdd", "isHaveRedPacket", "toGetRedPacket",
            "toCheckRedPacketReceive", "toCheckRedPacketMine", "redPacketList", "redPacketDetail", "getUserMessages"));

    Member(Server server) {
        super(server);
    }

    /** Billing's word that a top-up order was paid: only a test's own call gives it. */
    public static void paid(Server server, String orderId) {
        Store store = server.store;
        Map<String, Object> topUp = store.first("topUps", "orderId", orderId);
        if (topUp != null && !Boolean.TRUE.equals(topUp.get("paid"))) {
            topUp.put("paid", true);
            new Member(server).move(String.valueOf(topUp.get("userId")), num(topUp.get("money")), "充值");
        }
    }

    Object answer(String action, Request r) throws Exception {
        switch (action) {
            case "getScoreRules":
                return store.list("scoreRules");
            case "getScoreMallRecommend":
                return map("success", true, "data", new ArrayList<Object>());
            case "taskList":
            case "userTask":
            case "newTask":
                return ok("data", new ArrayList<Object>());
            case "getCommitmentInfo":
                return new LinkedHashMap<String, String>();
            case "withdrawBanks":
                return store.list("banks");
        }
        Map<String, Object> user = user(r);
        if (user == null) {
            return action.startsWith("pay") || !MINE.contains(action) ? NOT_MINE : fail(1, "请先登录");
        }
        switch (action) {
            case "getUserGradeShare": {
                Map<String, Object> score = score(user);
                return map("levelName", "Lv." + score.get("level"), "title", "Lv." + score.get("level"),
                        "text", String.valueOf(score.get("expr")));
            }
            case "reportDays":
                return reportDays(user);
            case "getUserSorce":
                return score(user);
            case "userSign":
                return sign(user);
            case "userSignInfo":
                return signInfo(user, ok());
            case "getUserSignLogs":
                return signLogs(user);
            case "getUserSignLog":
                return month(user, r.param("param", ""));
            case "userSupplementSign":
                return remedy(user, r.param("referScoreStr", ""));
            case "userSignRemind":
                user.put("signRemind", "0".equals(r.param("remind")) ? 1 : 0);
                return ok();
            case "accountInfo":
            case "getAccount":
                return account(user, "0", "");
            case "getUserMessages":
                return messages(user, r.param("type", "-1"), r.intParam("next", 0));
            case "myWallet":
                return ok("amount", balance(user) / 100);
            case "accountSms":
                return accountSms(user);
            case "accountSet":
                return accountSet(user, r);
            case "accountRemoveBankCard":
                store.remove("bankCards", userId(user));
                return ok();
            case "withdrawQuota":
                return withdrawQuota(user);
            case "withdrawApply":
                return withdraw(user, r);
            case "withdrawList":
                return withdrawals(user, r.intParam("status", -1), r.intParam("next", 0), r.intParam("size", 0));
            case "getAccountHistory":
                return history(user);
            case "topUpAdd":
                return topUp(user, r.longParam("money", 0));
            case "payPayInfo":
                return payInfo(user, r.param("orderId"));
            case "payPay":
                return pay(user, r.param("body"), r.param("java"));
            case "redPacketAdd":
                return redPacketAdd(user, r);
            case "isHaveRedPacket":
                return canTake(user, r.intParam("anClipId", 3), r.param("body", ""));
            case "toGetRedPacket":
                return take(user, r.param("redId"));
            case "toCheckRedPacketReceive":
                return received(user, r.param("clipId"));
            case "toCheckRedPacketMine":
                return mine(user);
            case "redPacketList":
                return ok("data", newestOpen(user));
            case "redPacketDetail":
                return packetDetail(user, "1".equals(r.param("com")));
            default:
                return NOT_MINE;
        }
    }

    static String userId(Map<String, Object> user) {
        return String.valueOf(user.get("id"));
    }

    static long num(Object value) {
        return value == null ? 0 : Long.parseLong(String.valueOf(value));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    // ---- score and sign-in

    private ScoreRule rule(String name) {
        Map<String, Object> rule = store.first("scoreRules", "name", name);
        return new ScoreRule(rule == null ? 0 : (int) num(rule.get("score")), rule == null ? 0 : (int) num(rule.get("expr")));
    }

    static class ScoreRule {
        final int score;
        final int expr;

        ScoreRule(int score, int expr) {
            this.score = score;
            this.expr = expr;
        }
    }

    private Map<String, Object> signOn(Map<String, Object> user, String day) {
        for (Map<String, Object> sign : store.find("signs", "userId", userId(user))) {
            if (day.equals(sign.get("date"))) {
                return sign;
            }
        }
        return null;
    }

    /** The user's VoScore, from the user's score fields and signs; kept on the user as well. */
    Map<String, Object> score(Map<String, Object> user) {
        if (user == null) {
            return map();
        }
        List<Map<String, Object>> signs = store.find("signs", "userId", userId(user));
        long expr = num(user.get("expr"));
        int scoreToday = 0;
        int exprToday = 0;
        for (Map<String, Object> sign : signs) {
            if (today().equals(sign.get("date"))) {
                scoreToday += num(sign.get("score"));
                exprToday += num(sign.get("expr"));
            }
        }
        Map<String, Object> score = map("score", num(user.get("scoreTotal")), "expr", expr, "level", expr / 100 + 1,
                "gap", 100 - expr % 100, "signedDays", signs.size(), "signedToday", signOn(user, today()) != null ? 1 : 0,
                "scoreToday", scoreToday, "exprToday", exprToday,
                "mallUrl", server.getHost() + "/page/mall?userId=" + user.get("id"),
                "historyUrl", server.getHost() + "/page/history?userId=" + user.get("id"));
        if (!signs.isEmpty()) {
            score.put("lastSignedDate", signs.get(signs.size() - 1).get("date"));
        }
        user.put("score", score);
        return score;
    }

    private void addScore(Map<String, Object> user, long score, long expr) {
        user.put("scoreTotal", num(user.get("scoreTotal")) + score);
        user.put("expr", num(user.get("expr")) + expr);
    }

    private Object sign(Map<String, Object> user) {
        if (signOn(user, today()) != null) {
            return fail(1, "今天已经签到过了");
        }
        Map<String, Object> yesterday = signOn(user, LocalDate.now().minusDays(1).toString());
        ScoreRule rule = rule("sign");
        store.insert("signs", map("userId", userId(user), "date", today(), "type", 0,
                "time", System.currentTimeMillis(), "score", rule.score, "expr", rule.expr,
                "continueDays", yesterday == null ? 1 : num(yesterday.get("continueDays")) + 1));
        addScore(user, rule.score, rule.expr);
        return signInfo(user, ok("signScore", rule.score));
    }

    /** Days of the last week before today, since the user's first sign-in, that were not signed. */
    private List<String> missed(Map<String, Object> user) {
        List<String> missed = new ArrayList<String>();
        List<Map<String, Object>> signs = store.find("signs", "userId", userId(user));
        if (signs.isEmpty()) {
            return missed;
        }
        String first = String.valueOf(signs.get(0).get("date"));
        for (int i = 7; i >= 1; i--) {
            String day = LocalDate.now().minusDays(i).toString();
            if (day.compareTo(first) > 0 && signOn(user, day) == null) {
                missed.add(day);
            }
        }
        return missed;
    }

    private Map<String, Object> signInfo(Map<String, Object> user, Map<String, Object> answer) {
        answer.put("missDays", missed(user).size());
        answer.put("remedyScore", rule("remedy").score);
        answer.put("signRemind", num(user.get("signRemind")));
        answer.put("userScore", score(user));
        return answer;
    }

    private Object signLogs(Map<String, Object> user) {
        List<Map<String, Object>> logs = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> sign : store.find("signs", "userId", userId(user))) {
            logs.add(map("userId", num(user.get("id")), "day", num(String.valueOf(sign.get("date")).replace("-", "")),
                    "type", sign.get("type"), "time", sign.get("time"), "continueDays", sign.get("continueDays"),
                    "score", sign.get("score"), "expr", sign.get("expr")));
        }
        return logs;
    }

    /** The month's days: "1" signed, "-1" missed and still to be signed afterwards. */
    private Object month(Map<String, Object> user, String month) {
        Map<String, String> days = new LinkedHashMap<String, String>();
        for (Map<String, Object> sign : store.find("signs", "userId", userId(user))) {
            if (String.valueOf(sign.get("date")).startsWith(month)) {
                days.put(String.valueOf(sign.get("date")), "1");
            }
        }
        for (String day : missed(user)) {
            if (day.startsWith(month)) {
                days.put(day, "-1");
            }
        }
        return days;
    }

    private Object remedy(Map<String, Object> user, String dayList) {
        List<String> missed = missed(user);
        List<String> days = new ArrayList<String>();
        for (String day : dayList.split(",")) {
            if (day.length() > 0) {
                if (!missed.contains(day)) {
                    return fail(1, day + "不能补签");
                }
                days.add(day);
            }
        }
        long cost = (long) rule("remedy").score * days.size();
        if (days.isEmpty() || num(user.get("scoreTotal")) < cost) {
            return fail(1, "积分不足");
        }
        for (String day : days) {
            store.insert("signs", map("userId", userId(user), "date", day, "type", 1,
                    "time", System.currentTimeMillis(), "score", 0, "expr", 0, "continueDays", 1));
        }
        List<Map<String, Object>> sorted = store.find("signs", "userId", userId(user));
        sorted.sort(new java.util.Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return String.valueOf(a.get("date")).compareTo(String.valueOf(b.get("date")));
            }
        });
        for (Map<String, Object> sign : sorted) {
            store.remove("signs", String.valueOf(sign.get("id")));
            store.insert("signs", sign);
        }
        addScore(user, -cost, 0);
        return signInfo(user, ok("scoreUsed", cost));
    }

    /** BalanceDailyMeta: one row a day on which the user's promotion packets were taken, the day
     * to the query of that day's report, newest first. */
    private Object reportDays(Map<String, Object> user) {
        List<String> dates = new ArrayList<String>();
        for (Map<String, Object> packet : store.find("redPackets", "userId", userId(user))) {
            for (Map<String, Object> take : takes(String.valueOf(packet.get("id")))) {
                String day = java.time.Instant.ofEpochMilli(num(take.get("time")))
                        .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
                if (num(packet.get("type")) != 3 && !dates.contains(day)) {
                    dates.add(0, day);
                }
            }
        }
        List<Map<String, String>> days = new ArrayList<Map<String, String>>();
        for (String day : dates) {
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put(day, "?day=" + day);
            days.add(row);
        }
        return map("days", days, "next", "-1", "prefixUrl", server.getHost() + "/files/report");
    }

    // ---- wallet

    long balance(Map<String, Object> user) {
        long sum = 0;
        for (Map<String, Object> move : store.find("trades", "userId", userId(user))) {
            sum += num(move.get("fen"));
        }
        return sum;
    }

    void move(String userId, long fen, String tradeName) {
        String id = store.newId();
        store.insert("trades", map("id", id, "seqId", id, "userId", userId, "tradeName", tradeName,
                "amount", String.format("%.2f", fen / 100.0), "fen", fen, "tradeDate", System.currentTimeMillis(),
                "date", today()));
    }

    /** AccountInfoMeta: the balance in yuan and the bound card. */
    private Map<String, Object> account(Map<String, Object> user, String code, String message) {
        Map<String, Object> account = map("code", code, "message", message, "amount", balance(user) / 100,
                "minAmount", MIN_WITHDRAW, "couponCount", 0, "withdrawTotal", withdrawn(user, ""));
        Map<String, Object> card = store.get("bankCards", userId(user));
        if (card != null) {
            account.putAll(card);
            account.remove("id");
        }
        return account;
    }

    private Object accountSms(Map<String, Object> user) {
        String phone = String.valueOf(user.get("phone"));
        String code = String.valueOf(1000 + (int) (Math.random() * 9000));
        store.insert("codes", map("id", phone, "code", code, "checked", false));
        server.sms(phone, "您的验证码是" + code);
        return ok("code", "0");
    }

    /** accountSet as the card binding sends it: account (the account id), paymentType (the card
     * number), username (its owner), phone (the owner's id card), idCard (the bank's id) and
     * bankInfoJson (the SMS code). */
    private Object accountSet(Map<String, Object> user, Request r) {
        Map<String, Object> sms = store.get("codes", String.valueOf(user.get("phone")));
        if (sms == null || !String.valueOf(sms.get("code")).equals(r.param("bankInfoJson"))) {
            return account(user, "1", "验证码错误");
        }
        Map<String, Object> bank = store.get("banks", r.param("idCard"));
        if (bank == null) {
            return account(user, "1", "请选择银行");
        }
        store.insert("bankCards", map("id", userId(user), "itemId", "card" + userId(user),
                "account", r.param("paymentType"), "name", r.param("username"), "certId", r.param("phone"),
                "bankName", bank.get("name"), "accountType", "储蓄卡", "bank", map("id", bank.get("id"), "name", bank.get("name"))));
        return account(user, "0", "");
    }

    /** Yuan withdrawn since the day that starts with prefix ("" for all time). */
    private long withdrawn(Map<String, Object> user, String prefix) {
        long fen = 0;
        for (Map<String, Object> w : store.find("withdrawals", "userId", userId(user))) {
            if (String.valueOf(w.get("date")).startsWith(prefix)) {
                fen += num(w.get("amount"));
            }
        }
        return fen / 100;
    }

    private Object withdrawQuota(Map<String, Object> user) {
        return map("code", "0", "result", 0, "data", map("dailyQuota", DAILY_QUOTA,
                "dailyRest", DAILY_QUOTA - withdrawn(user, today()), "monthlyQuota", MONTHLY_QUOTA,
                "monthlyRest", MONTHLY_QUOTA - withdrawn(user, today().substring(0, 7))));
    }

    /** withdrawApply: the SMS code and the amount in yuan. */
    private Object withdraw(Map<String, Object> user, Request r) {
        Map<String, Object> card = store.get("bankCards", userId(user));
        Map<String, Object> sms = store.get("codes", String.valueOf(user.get("phone")));
        long fen = Math.round(Double.parseDouble(r.param("amount", "0")) * 100);
        if (card == null) {
            return account(user, "1", "请先绑定银行卡");
        }
        if (sms == null || !String.valueOf(sms.get("code")).equals(r.param("smsCode"))) {
            return account(user, "1", "验证码错误");
        }
        if (fen < MIN_WITHDRAW * 100 || fen > balance(user)) {
            return account(user, "1", "余额不足");
        }
        if (fen > (DAILY_QUOTA - withdrawn(user, today())) * 100) {
            return account(user, "1", "超过今日提现额度");
        }
        store.remove("codes", String.valueOf(user.get("phone")));
        store.insert("withdrawals", map("userId", userId(user), "amount", fen, "accountNo", card.get("account"),
                "status", 0, "date", today()));
        move(userId(user), -fen, "提现");
        return account(user, "0", "");
    }

    /** The user's withdrawals in one status (-1 for all), newest first, size of them from next. */
    private Object withdrawals(Map<String, Object> user, int status, int next, int size) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> w : newestFirst(store.find("withdrawals", "userId", userId(user)))) {
            if (status < 0 || String.valueOf(status).equals(String.valueOf(w.get("status")))) {
                items.add(map("amount", num(w.get("amount")) / 100, "accountNo", w.get("accountNo"), "status", w.get("status")));
            }
        }
        List<Map<String, Object>> page = slice(items, next, size);
        boolean more = size > 0 && next + page.size() < items.size();
        return map("total", String.valueOf(items.size()), "next", more ? String.valueOf(next + page.size()) : "-1",
                "items", page);
    }

    private Object history(Map<String, Object> user) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> move : newestFirst(store.find("trades", "userId", userId(user)))) {
            items.add(map("seqId", move.get("id"), "title", move.get("tradeName"), "type", move.get("tradeName"),
                    "amount", num(move.get("fen")), "time", String.valueOf(move.get("tradeDate"))));
        }
        return map("items", items, "next", "-1");
    }

    private Object topUp(Map<String, Object> user, long fen) {
        if (fen <= 0) {
            return fail(1, "请输入充值金额");
        }
        String orderId = "topup" + store.newId();
        store.insert("topUps", map("orderId", orderId, "userId", userId(user), "money", fen, "paid", false));
        return ok("data", map("payInfo", map("orderId", orderId, "type", 2)));
    }

    // ---- the message centre

    /** getUserMessages as the app sends it: type "-1" all, "3" comments, "10" pushes (none are
     * held); next the offset. The comments others left on the user's posts (area content's
     * articles and comments), newest first, as Message type 3; time in milliseconds, as the
     * centre shows it. */
    private Object messages(Map<String, Object> user, String type, int next) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> comment : newestFirst(store.list("comments"))) {
            Map<String, Object> article = store.get("articles", String.valueOf(comment.get("articleId")));
            Map<String, Object> author = store.get("users", String.valueOf(comment.get("userId")));
            if (("-1".equals(type) || "3".equals(type)) && article != null && author != null
                    && userId(user).equals(String.valueOf(article.get("userId"))) && !userId(user).equals(userId(author))) {
                items.add(map("id", comment.get("id"), "type", 3, "msg", comment.get("text"), "time", comment.get("createTime"),
                        "cmtId", num(comment.get("id")), "itemId", article.get("itemId"),
                        "article", map("id", article.get("id"), "name", article.get("title")),
                        "user", map("userId", author.get("id"), "name", author.get("name"), "avatar", author.get("avatar"))));
            }
        }
        List<Map<String, Object>> shown = slice(items, next, 20);
        return map("items", shown, "next", next + shown.size() < items.size() ? String.valueOf(next + shown.size()) : "-1");
    }

    // ---- paying the orders held here (red packets) from the balance

    private Object payInfo(Map<String, Object> user, String orderId) {
        Map<String, Object> packet = store.first("redPackets", "orderId", orderId);
        Map<String, Object> topUp = store.first("topUps", "orderId", orderId);
        if (packet == null && topUp == null) {
            return NOT_MINE;
        }
        long total = num(packet != null ? packet.get("amount") : topUp.get("money"));
        long balance = balance(user);
        long fromAccount = packet != null && !Boolean.TRUE.equals(packet.get("paid")) ? Math.min(balance, total) : 0;
        return ok("data", map("orderAmount", total / 100.0, "baseAmount", total / 100.0, "accountAmount", fromAccount / 100.0,
                "payAmount", (total - fromAccount) / 100.0, "accountRemain", balance / 100.0, "transportFee", 0,
                "balancePayDailyRest", balance / 100.0));
    }

    /** payPay as the app sends it: the order id under body, the pay method chosen (appPay) under
     * java. What the balance covers is paid at once; the rest would go to that method, which
     * can't be had here, so nothing is paid. */
    private Object pay(Map<String, Object> user, String orderId, String method) {
        Map<String, Object> packet = store.first("redPackets", "orderId", orderId);
        Map<String, Object> payItem = store.get("appPay", method);
        String refused = (payItem == null ? "在线支付" : payItem.get("name")) + "不可用";
        if (packet == null) {
            return store.first("topUps", "orderId", orderId) == null ? NOT_MINE : fail(1, refused);
        }
        long amount = num(packet.get("amount"));
        if (!userId(user).equals(packet.get("userId")) || Boolean.TRUE.equals(packet.get("paid"))) {
            return fail(1, "订单已支付");
        }
        if (balance(user) < amount) {
            return fail(1, "余额不足，" + refused);
        }
        packet.put("paid", true);
        move(userId(user), -amount, "发红包");
        return ok();
    }

    // ---- red packets

    /** redPacketAdd as the app sends it: anClipId (the packet's type), anArticleId (the amount in
     * fen), anItemId (how many may take it, 0 for one), body (the wishes), userId (to whom). */
    private Object redPacketAdd(Map<String, Object> user, Request r) {
        long amount = r.longParam("anArticleId", 0);
        int count = Math.max(1, r.intParam("anItemId", 1));
        if (amount <= 0 || amount < count) {
            return fail(1, "红包金额不对");
        }
        if (balance(user) < amount) {
            return fail(1, "余额不足");
        }
        String id = store.newId();
        store.insert("redPackets", map("id", id, "orderId", "rp" + id, "userId", userId(user), "type", r.intParam("anClipId", 3),
                "amount", amount, "count", count, "left", amount, "says", r.param("body", ""),
                "toUserId", r.param("userId", ""), "paid", false, "time", System.currentTimeMillis()));
        return ok("data", map("redPacketId", id, "payInfo", map("orderId", "rp" + id, "type", r.intParam("anClipId", 3))));
    }

    private List<Map<String, Object>> takes(String packetId) {
        return store.find("redPacketTakes", "packetId", packetId);
    }

    private Map<String, Object> takeOf(Map<String, Object> user, String packetId) {
        for (Map<String, Object> take : takes(packetId)) {
            if (userId(user).equals(take.get("userId"))) {
                return take;
            }
        }
        return null;
    }

    private String refusal(Map<String, Object> user, Map<String, Object> packet) {
        if (packet == null || !Boolean.TRUE.equals(packet.get("paid"))) {
            return "红包不存在";
        }
        String to = String.valueOf(packet.get("toUserId"));
        if (userId(user).equals(packet.get("userId")) || (to.length() > 0 && !to.equals(userId(user)))) {
            return "这不是给你的红包";
        }
        if (takeOf(user, String.valueOf(packet.get("id"))) != null) {
            return "你已经领过这个红包了";
        }
        if (num(packet.get("left")) <= 0) {
            return "红包已被领完";
        }
        return null;
    }

    /** The red packets the user may take where the app asks: scene 3 a packet itself (body its
     * id), 2 a user's profile (body the user: the follow packets they sent), 1 an article (body
     * its item id: its author's like packets). */
    private Object canTake(Map<String, Object> user, int scene, String body) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        String sender = null;
        if (scene == 2) {
            sender = body;
        } else if (scene == 1) {
            Map<String, Object> article = store.get("articles", body);
            article = article != null ? article : store.first("articles", "itemId", body);
            sender = article == null ? null : String.valueOf(article.get("userId"));
        }
        for (Map<String, Object> packet : newestFirst(store.list("redPackets"))) {
            boolean here = scene == 3 ? String.valueOf(packet.get("id")).equals(body)
                    : String.valueOf(packet.get("userId")).equals(sender) && num(packet.get("type")) == (scene == 2 ? FOLLOW : LIKE);
            if (here && refusal(user, packet) == null) {
                data.add(map("sourceType", packet.get("type"), "redPacketId", packet.get("id")));
            }
        }
        return ok("data", data);
    }

    private Object take(Map<String, Object> user, String packetId) {
        Map<String, Object> packet = store.get("redPackets", packetId);
        String refusal = refusal(user, packet);
        if (refusal != null) {
            return fail(1, refusal);
        }
        long left = num(packet.get("left"));
        int takersLeft = (int) num(packet.get("count")) - takes(packetId).size();
        long amount = takersLeft <= 1 ? left : left / takersLeft;
        packet.put("left", left - amount);
        store.insert("redPacketTakes", map("packetId", packetId, "userId", userId(user), "amount", amount,
                "time", System.currentTimeMillis()));
        move(userId(user), amount, "领红包");
        return ok("message", String.format("你领到了%.2f元", amount / 100.0));
    }

    private Object received(Map<String, Object> user, String packetId) {
        Map<String, Object> take = takeOf(user, packetId);
        return take == null ? fail(1, "你还没有领这个红包")
                : ok("message", String.format("你领到了%.2f元", num(take.get("amount")) / 100.0));
    }

    /** MyRedPacketMeta: the user's follow and like packets, those still to be taken and all. */
    private Object mine(Map<String, Object> user) {
        int[] open = new int[3];
        int[] all = new int[3];
        for (Map<String, Object> packet : store.find("redPackets", "userId", userId(user))) {
            int type = (int) num(packet.get("type"));
            if (Boolean.TRUE.equals(packet.get("paid")) && (type == FOLLOW || type == LIKE)) {
                all[type]++;
                open[type] += num(packet.get("left")) > 0 ? 1 : 0;
            }
        }
        return map("code", 0, "data", map("follow", open[FOLLOW], "followTotal", all[FOLLOW],
                "like", open[LIKE], "likeTotal", all[LIKE]));
    }

    /** VoRedPackageData: the newest red packet that the user may take, or none. */
    private Object newestOpen(Map<String, Object> user) {
        for (Map<String, Object> packet : newestFirst(store.list("redPackets"))) {
            if (refusal(user, packet) == null) {
                return map("redPacketId", packet.get("id"), "sourceType", packet.get("type"));
            }
        }
        return null;
    }

    /** RedPacketsMeta: the red packets received (com "1") or sent, newest first. */
    private Object packetDetail(Map<String, Object> user, boolean received) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        long sum = 0;
        if (received) {
            for (Map<String, Object> take : newestFirst(store.find("redPacketTakes", "userId", userId(user)))) {
                Map<String, Object> packet = store.get("redPackets", String.valueOf(take.get("packetId")));
                rows.add(map("seqId", take.get("id"), "tradeName", "领红包", "amount", String.format("%.2f", num(take.get("amount")) / 100.0),
                        "tradeDate", take.get("time"), "memo", packet.get("says")));
                sum += num(take.get("amount"));
            }
        } else {
            for (Map<String, Object> packet : newestFirst(store.find("redPackets", "userId", userId(user)))) {
                if (Boolean.TRUE.equals(packet.get("paid"))) {
                    rows.add(map("seqId", packet.get("id"), "tradeName", "发红包", "amount", String.format("%.2f", num(packet.get("amount")) / 100.0),
                            "tradeDate", packet.get("time"), "memo", packet.get("says")));
                    sum += num(packet.get("amount"));
                }
            }
        }
        return map("redPacketDetail", rows, "redPacketACnt", String.valueOf(rows.size()),
                "redPacketAmount", String.format("%.2f", sum / 100.0), "next", "-1");
    }
}
