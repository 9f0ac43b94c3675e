package com.telrotia.jinwanlicai.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the server stand-in: products, users and everything they do, seeded from
 * seed.json beside this file. Every answer of {@link Api} is computed from here. Callers hold the
 * Store's lock (StubServer runs one request at a time through it).
 */
public final class Store {

    static final long MINUTE = 60_000L, DAY = 86_400_000L;
    static final BigDecimal HUNDRED = new BigDecimal(100), DAYS_A_YEAR = new BigDecimal(360);

    final SecureRandom random = new SecureRandom();
    final JsonObject seed;
    final long startedAt = System.currentTimeMillis();
    private int nextId = 1000;

    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> usersByToken = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Sms> sms = new LinkedHashMap<>();          // purpose:phone -> code
    final Map<String, String> lastSmsByPhone = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();  // session id -> phone
    final Map<String, Captcha> captchas = new LinkedHashMap<>(); // challenge -> captcha
    final List<Feedback> feedback = new ArrayList<>();
    final List<String> devices = new ArrayList<>();

    // ---------------------------------------------------------------- model

    static final class Product {
        int id, area, isNewbor, timeLimit, rank, status, useHongbao, isCoupon, cornerLable, superscript;
        String name, type, activityOne, activityTwo, corner, hbShowString, styleName, interestTime, debtMess, content,
                useReason, paymentSource, notice, noticeUrl, hongbaoRule, mostAccount;
        BigDecimal baseApr, awardApr, account, balance, lowestAccount, tuhaoReward, shouguanReward;
        long startTime, publishTime, fullTime;
        JsonArray materials;
        final List<Tender> tenders = new ArrayList<>();

        BigDecimal apr() {
            return baseApr.add(awardApr);
        }

        boolean open(long now) {
            return status == 1 && balance.signum() > 0;
        }

        boolean started(long now) {
            return startTime <= now;
        }

        int schedule() {
            if (account.signum() == 0) return 100;
            return account.subtract(balance).multiply(HUNDRED).divide(account, 0, RoundingMode.DOWN).intValue();
        }

        int investors() {
            List<String> seen = new ArrayList<>();
            for (Tender t : tenders) if (!seen.contains(t.user.phone)) seen.add(t.user.phone);
            return seen.size();
        }

        boolean privilege() {
            return area == 3;
        }
    }

    static final class User {
        int id, realStatus, rank;
        String phone, password, tradePassword, realName = "", idNo = "", token, referrer;
        long registerTime;
        Card card;
        BigDecimal ableMoney = BigDecimal.ZERO.setScale(2), frozenCash = BigDecimal.ZERO.setScale(2),
                quota = BigDecimal.ZERO.setScale(2), friendAward = BigDecimal.ZERO.setScale(2);
        Address address;
        final List<Integer> reminders = new ArrayList<>();
        final List<Hongbao> hongbaos = new ArrayList<>();
        final List<Tender> tenders = new ArrayList<>();
        final List<Flow> flows = new ArrayList<>();
        final List<Recharge> recharges = new ArrayList<>();
        final List<Cash> cashes = new ArrayList<>();
        final List<Reward> rewards = new ArrayList<>();
    }

    static final class Card {
        String bankId, bankName, cardNo, phone, realName, idNo;
    }

    static final class Address {
        int id;
        String name, phone, address, addressInfo;
    }

    static final class Hongbao {
        int id, hbType, investFull, limitStart, addDays, status; // status 0 usable, 1 used, 2 expired
        String name, applyLabel;
        BigDecimal money;
        long createTime, endTime, usedTime;

        int status(long now) {
            return status == 0 && endTime < now ? 2 : status;
        }
    }

    static final class Tender {
        int id;
        User user;
        Product product;
        BigDecimal amount, hbMoney = BigDecimal.ZERO, interest, couponRate = BigDecimal.ZERO, couponInterest = BigDecimal.ZERO;
        int hbType = -1; // -1 none, 0 red packet, 1 coupon
        long time, repayTime;
        boolean repaid;
        String clientType;

        BigDecimal total() {
            return interest.add(couponInterest);
        }
    }

    static final class Flow {
        String typeShow, sign;
        int kind; // 1 recharge, 2 withdrawal, 3 investment, 4 repayment, 5 reward
        BigDecimal money, ableMoney;
        long time;
    }

    static final class Recharge {
        String orderNo, bankName, statusShow;
        BigDecimal money;
        long time;
    }

    static final class Cash {
        int status;
        String statusShow, bankName, cardNo;
        BigDecimal money, fee;
        long time;
    }

    /** A referral reward: what an invited friend's tender brought the referrer. */
    static final class Reward {
        User friend;
        BigDecimal money;
        long time;
    }

    static final class Order {
        String orderNo, codeToken, code;
        User user;
        BigDecimal money;
        Card card;          // the card paid with (a pending one binds on success)
        boolean bindsCard;
        int status;         // 0 waiting for the SMS code, 1 paid, 2 failed, 3 replaced
        long time;
    }

    static final class Sms {
        String code, session;
        long time;
    }

    static final class Captcha {
        String challenge, username;
        boolean failed; // a verify (api2) call rejected it
    }

    static final class Feedback {
        String phone, content, contact;
        long time;
    }

    // ---------------------------------------------------------------- seed

    Store(File seedFile) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        load();
    }

    Store(InputStream in) throws IOException {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        load();
    }

    private void load() {
        long now = startedAt;
        List<Event> timeline = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            final User user = register(str(u, "phone"), str(u, "password"), u.has("referrer") ? str(u, "referrer") : null,
                    now - num(u, "registeredDaysAgo") * DAY);
            if (u.has("tradePassword")) user.tradePassword = str(u, "tradePassword");
            if (u.has("quota")) user.quota = money(new BigDecimal(str(u, "quota")));
            user.rank = (int) num(u, "rank");
            if (u.has("bankId")) {
                Card c = new Card();
                c.bankId = str(u, "bankId");
                c.bankName = bank(c.bankId).get("bankName").getAsString();
                c.cardNo = str(u, "cardNo");
                c.phone = str(u, "bankPhone");
                c.realName = str(u, "realName");
                c.idNo = str(u, "idNo");
                bindCard(user, c);
            }
            if (u.has("recharge")) {
                final long at = user.registerTime + MINUTE;
                final BigDecimal amount = new BigDecimal(str(u, "recharge"));
                timeline.add(new Event(at, () -> pay(newOrder(user, amount, user.card, false, at), at)));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            final Product pr = new Product();
            pr.id = (int) num(p, "id");
            pr.name = str(p, "name");
            pr.area = (int) num(p, "area");
            pr.isNewbor = (int) num(p, "isNewbor");
            pr.type = str(p, "type");
            pr.baseApr = new BigDecimal(str(p, "baseApr"));
            pr.awardApr = new BigDecimal(str(p, "awardApr"));
            pr.timeLimit = (int) num(p, "timeLimit");
            pr.account = new BigDecimal(str(p, "account"));
            pr.balance = pr.account;
            pr.lowestAccount = new BigDecimal(str(p, "lowestAccount"));
            pr.mostAccount = str(p, "mostAccount");
            pr.rank = (int) num(p, "rank");
            pr.useHongbao = (int) num(p, "useHongbao");
            pr.isCoupon = (int) num(p, "isCoupon");
            pr.activityOne = str(p, "activityOne");
            pr.activityTwo = str(p, "activityTwo");
            pr.cornerLable = (int) num(p, "cornerLable");
            pr.corner = str(p, "corner");
            pr.superscript = (int) num(p, "superscript");
            pr.hbShowString = str(p, "hbShowString");
            pr.styleName = str(p, "styleName");
            pr.interestTime = str(p, "interestTime");
            pr.debtMess = str(p, "debtMess");
            pr.content = str(p, "content");
            pr.useReason = str(p, "useReason");
            pr.paymentSource = str(p, "paymentSource");
            pr.notice = str(p, "notice");
            pr.noticeUrl = str(p, "noticeUrl");
            pr.hongbaoRule = p.has("hongbaoRule") ? str(p, "hongbaoRule")
                    : (pr.useHongbao == 1 && pr.isCoupon == 1 ? "可使用抵扣红包和加息红包" : pr.isCoupon == 1 ? "仅可使用加息红包" : "不可使用红包");
            pr.tuhaoReward = new BigDecimal(str(p, "tuhaoReward"));
            pr.shouguanReward = new BigDecimal(str(p, "shouguanReward"));
            pr.materials = p.getAsJsonArray("materials");
            pr.publishTime = now - num(p, "publishedDaysAgo") * DAY;
            pr.startTime = now + num(p, "startsInMinutes") * MINUTE;
            pr.status = 1;
            products.put(pr.id, pr);
            final int status = (int) num(p, "status");
            for (JsonElement te : p.getAsJsonArray("tenders")) {
                JsonObject t = te.getAsJsonObject();
                final User investor = usersByPhone.get(str(t, "user"));
                final long at = now - num(t, "minutesAgo") * MINUTE;
                final BigDecimal amount = new BigDecimal(str(t, "amount"));
                final Tender[] made = new Tender[1];
                timeline.add(new Event(at, () -> made[0] = tender(investor, pr, amount, new ArrayList<Hongbao>(), "1", at)));
                if (status == 7) {
                    long back = Math.min(now - MINUTE, at + pr.timeLimit * DAY);
                    timeline.add(new Event(back, () -> repay(made[0], back)));
                }
            }
            timeline.add(new Event(now, () -> {
                if (status >= 5) pr.status = status;
            }));
        }
        timeline.sort((a, b) -> Long.compare(a.time, b.time));
        for (Event e : timeline) e.run.run();
    }

    /** One step of the seed's history, replayed in time order so balances and flows follow each other. */
    private static final class Event {
        final long time;
        final Runnable run;

        Event(long time, Runnable run) {
            this.time = time;
            this.run = run;
        }
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static long num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    JsonObject bank(String bankId) {
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("bankId").getAsString().equalsIgnoreCase(bankId)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject zone(int area) {
        for (JsonElement e : seed.getAsJsonArray("zones")) {
            if (e.getAsJsonObject().get("area").getAsInt() == area) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    int nextId() {
        return ++nextId;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /** Interest of an amount at a yearly rate (per cent) over some days, on a 360-day year. */
    static BigDecimal interest(BigDecimal amount, BigDecimal aprPercent, int days) {
        return money(amount.multiply(aprPercent).multiply(new BigDecimal(days)).divide(HUNDRED.multiply(DAYS_A_YEAR), 6, RoundingMode.HALF_UP));
    }

    static String mask(String phone) {
        return phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    void log(String line) {
        System.out.println("[stub-server] " + line);
        System.out.flush();
    }

    // ---------------------------------------------------------------- users, sessions, SMS

    User register(String phone, String password, String referrer, long time) {
        User u = new User();
        u.id = 10000 + usersByPhone.size() + 1;
        u.phone = phone;
        u.password = password;
        u.referrer = referrer;
        u.registerTime = time;
        usersByPhone.put(phone, u);
        for (JsonElement e : seed.getAsJsonArray("registerGifts")) {
            JsonObject g = e.getAsJsonObject();
            Hongbao h = new Hongbao();
            h.id = nextId();
            h.hbType = (int) num(g, "hbType");
            h.name = str(g, "name");
            h.money = new BigDecimal(str(g, "money"));
            h.investFull = (int) num(g, "investFull");
            h.limitStart = (int) num(g, "limitStart");
            h.applyLabel = str(g, "applyLabel");
            h.addDays = (int) num(g, "addDays");
            h.createTime = time;
            h.endTime = Math.max(time, startedAt) + num(g, "validDays") * DAY;
            u.hongbaos.add(h);
        }
        return u;
    }

    String login(User u) {
        if (u.token != null) usersByToken.remove(u.token);
        u.token = randomHex(16);
        usersByToken.put(u.token, u);
        return u.token;
    }

    void logout(User u) {
        usersByToken.remove(u.token);
        u.token = null;
    }

    User byToken(String token) {
        return token == null || token.isEmpty() ? null : usersByToken.get(token);
    }

    String newSession(String phone) {
        String id = randomHex(12).toUpperCase();
        sessions.put(id, phone);
        return id;
    }

    String sendSms(String purpose, String phone, String session) {
        Sms s = new Sms();
        s.code = digits(6);
        s.session = session;
        s.time = System.currentTimeMillis();
        sms.put(purpose + ":" + phone, s);
        lastSmsByPhone.put(phone, s.code);
        log("SMS to " + phone + " (" + purpose + "): " + s.code);
        return s.code;
    }

    /** True when the code is the last one sent to the phone for the purpose (and session, when given); it is then used up. */
    boolean checkSms(String purpose, String phone, String code, String session) {
        Sms s = sms.get(purpose + ":" + phone);
        if (s == null || code == null || !s.code.equals(code.trim())) return false;
        if (s.session != null && !s.session.equals(session)) return false;
        if (System.currentTimeMillis() - s.time > 30 * MINUTE) return false;
        sms.remove(purpose + ":" + phone);
        return true;
    }

    /** The last SMS code sent to a phone (for tests that play the user reading the message). */
    public synchronized String lastSms(String phone) {
        return lastSmsByPhone.get(phone);
    }

    // ---------------------------------------------------------------- money

    void flow(User u, int kind, String typeShow, BigDecimal money, String sign, long time) {
        Flow f = new Flow();
        f.kind = kind;
        f.typeShow = typeShow;
        f.money = money(money);
        f.sign = sign;
        f.ableMoney = u.ableMoney;
        f.time = time;
        u.flows.add(f);
    }

    void bindCard(User u, Card c) {
        u.card = c;
        u.realName = c.realName;
        u.idNo = c.idNo;
        u.realStatus = 2;
    }

    Order newOrder(User u, BigDecimal amount, Card card, boolean bindsCard, long time) {
        Order o = new Order();
        o.orderNo = "RB" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(time)) + nextId();
        o.user = u;
        o.money = money(amount);
        o.card = card;
        o.bindsCard = bindsCard;
        o.codeToken = randomHex(8);
        o.time = time;
        orders.put(o.orderNo, o);
        return o;
    }

    /** Sends the quick-pay SMS code of an order to the card's reserved phone. */
    void sendPayCode(Order o) {
        o.code = sendSms("pay", o.card.phone, o.orderNo);
    }

    void pay(Order o, long time) {
        o.status = 1;
        User u = o.user;
        if (o.bindsCard) bindCard(u, o.card);
        u.ableMoney = money(u.ableMoney.add(o.money));
        Recharge r = new Recharge();
        r.orderNo = o.orderNo;
        r.bankName = o.card.bankName;
        r.money = o.money;
        r.time = time;
        r.statusShow = "充值成功";
        u.recharges.add(r);
        flow(u, 1, "充值", o.money, "1", time);
    }

    int cashesThisMonth(User u, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH), n = 0;
        for (Cash x : u.cashes) {
            c.setTimeInMillis(x.time);
            if (c.get(Calendar.YEAR) == y && c.get(Calendar.MONTH) == m) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- investing

    /** Makes a tender. The caller has checked everything; the red packets or coupon are already valid for it. */
    Tender tender(User u, Product p, BigDecimal amount, List<Hongbao> used, String clientType, long time) {
        Tender t = new Tender();
        t.id = nextId();
        t.user = u;
        t.product = p;
        t.amount = amount;
        t.time = time;
        t.clientType = clientType;
        t.interest = interest(amount, p.apr(), p.timeLimit);
        t.repayTime = time + (long) p.timeLimit * DAY;
        for (Hongbao h : used) {
            h.status = 1;
            h.usedTime = time;
            t.hbType = h.hbType;
            if (h.hbType == 0) {
                t.hbMoney = t.hbMoney.add(h.money);
            } else {
                t.couponRate = h.money;
                t.couponInterest = interest(amount, h.money, Math.min(h.addDays, p.timeLimit));
            }
        }
        BigDecimal paid = amount.subtract(t.hbMoney);
        u.ableMoney = money(u.ableMoney.subtract(paid));
        flow(u, 3, p.isNewbor == 3 ? "加入" + p.name : "投资" + p.name, paid, "-1", time);
        if (t.hbMoney.signum() > 0) flow(u, 5, "红包抵扣", t.hbMoney, "1", time);
        if (p.privilege()) {
            u.quota = money(u.quota.subtract(amount).max(BigDecimal.ZERO));
        } else {
            BigDecimal percent = new BigDecimal(seed.get("privilegeQuotaPercent").getAsString());
            u.quota = money(u.quota.add(amount.multiply(percent).divide(HUNDRED, 2, RoundingMode.DOWN)));
        }
        p.balance = p.balance.subtract(amount);
        if (p.balance.signum() <= 0) {
            p.balance = BigDecimal.ZERO;
            p.status = 3;
            p.fullTime = time;
        }
        p.tenders.add(t);
        u.tenders.add(t);
        User referrer = u.referrer == null ? null : usersByPhone.get(u.referrer);
        if (referrer != null) {
            Reward w = new Reward();
            w.friend = u;
            w.money = money(amount.multiply(new BigDecimal(seed.get("referralRewardPercent").getAsString())).divide(HUNDRED, 6, RoundingMode.HALF_UP));
            w.time = time;
            if (w.money.signum() > 0) {
                referrer.rewards.add(w);
                referrer.friendAward = money(referrer.friendAward.add(w.money));
                referrer.ableMoney = money(referrer.ableMoney.add(w.money));
                flow(referrer, 5, "邀请奖励", w.money, "1", time);
            }
        }
        return t;
    }

    void repay(Tender t, long time) {
        t.repaid = true;
        t.repayTime = time;
        BigDecimal back = t.amount.add(t.total());
        t.user.ableMoney = money(t.user.ableMoney.add(back));
        flow(t.user, 4, "回款" + t.product.name, back, "1", time);
    }

    /** 1 raising, 2 waiting for review (full), 3 earning, 4 repaying, 5 repaid. */
    static int forgeStatus(Tender t) {
        if (t.repaid) return 5;
        switch (t.product.status) {
            case 1: return 1;
            case 3: return 2;
            case 5: return 4;
            default: return 3;
        }
    }

    static String statusShow(Tender t) {
        switch (forgeStatus(t)) {
            case 1: return t.product.isNewbor == 3 ? "加入中" : "募集中";
            case 2: return "等待复审";
            case 3: return "计息中";
            case 4: return "还款中";
            default: return t.product.isNewbor == 3 ? "已退出" : "已还款";
        }
    }

    /** The red packets and coupon a user can use on a product now. */
    List<Hongbao> usable(User u, Product p, int hbType, long now) {
        List<Hongbao> out = new ArrayList<>();
        for (Hongbao h : u.hongbaos) {
            if (h.hbType != hbType || h.status(now) != 0 || h.limitStart > p.timeLimit) continue;
            if (hbType == 0 && p.useHongbao != 1) continue;
            if (hbType == 1 && p.isCoupon != 1) continue;
            out.add(h);
        }
        return out;
    }

    Hongbao hongbao(User u, int id) {
        for (Hongbao h : u.hongbaos) if (h.id == id) return h;
        return null;
    }

    Tender tenderOf(User u, int id) {
        for (Tender t : u.tenders) if (t.id == id) return t;
        return null;
    }

    /** The privilege product a user's quota opens, if any. */
    Product privilegeProduct(long now) {
        for (Product p : products.values()) if (p.privilege() && p.open(now)) return p;
        return null;
    }
}
