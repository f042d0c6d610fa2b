/*
 * Backend replacement server (stand-in), not the real backend: the in-memory shop state and the
 * rules that compute every API answer from it. ShopServer maps the HTTP paths onto these methods.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Shop {

    static final double TAX_LIMIT = 50;
    static final long ORDER_PAY_SECONDS = 1800;
    static final String[] STATUS_TEXT = {"", "等待支付", "待发货", "待收货", "已完成", "已取消", "投递失败"};
    private static final String SIGN_SECRET = "hixgo-stand-in";

    // ---------------------------------------------------------------- seed-shaped records

    static final class Seed {
        Settings config;
        List<Category> categories;
        List<Tag> tags;
        List<Deliver> delivers;
        List<Product> products;
        List<Topic> topics;
        List<Article> articles;
        List<CouponTemplate> couponTemplates;
        List<ExchangeCode> exchangeCodes;
        List<SeedUser> users;
        Welcome welcome;
        Map<String, String> areas;
        WeChatAccount wechatAccount;
    }

    static final class Settings {
        String csPhone;
        String searchWords;
        List<String> keyWords;
        String updateContent;
    }

    static final class Category {
        String id;
        String name;
        String banner;
        String logo;
        List<Category> children;
    }

    static final class Tag {
        int id;
        String name;
    }

    static final class Deliver {
        int id;
        String name;
        int bonded;
        double freeThreshold;
        double postage;
        double orderLimit;
        int isPreferential;
        int isDiscount;
        double saleSettingPrice;
    }

    static final class Product {
        int id;
        String name;
        String sellingPoint;
        String country;
        String countryLogo;
        int bonded;
        double price;
        double activityPrice;
        Integer activityStartHours;
        Integer activityEndHours;
        double tax;
        List<String> images;
        int status;
        int stock;
        int deliverId;
        String categoryId;
        int tagId;
        int sales;
        String privilegeUp;
        String privilegeDown;
        String talkTitle;
        String talkContent;
        String talkPhoto;
        String publicNumber;
        String videoUrl;
        String videoLogo;
        int specFamily;
        String specName;
        int specValueId;
        String specValue;
        transient long activityStart;
        transient long activityEnd;
    }

    static final class Topic {
        String name;
        String intro;
        List<Integer> products;
    }

    static final class Article {
        int id;
        String name;
        String desc;
        String logo;
        String content;
    }

    static final class CouponTemplate {
        int id;
        String couponName;
        double couponPrice;
        double orderPrice;
        int validDays;
        int scope;
        String scopeDesc;
        int appExclusive;
        int originalPriceUse;
    }

    static final class ExchangeCode {
        String code;
        int template;
        boolean used;
    }

    static final class SeedUser {
        String mobile;
        String password;
        String nickname;
        int integral;
        List<Integer> coupons;
        List<Address> addresses;
    }

    static final class Welcome {
        int integral;
        int coupon;
    }

    static final class WeChatAccount {
        String openid;
        String unionid;
        String nickname;
        String headimgurl;
        int sex;
        String province;
        String city;
        String country;
    }

    // ---------------------------------------------------------------- live records

    static final class Session {
        final String token;
        Integer userId;

        Session(String token) {
            this.token = token;
        }
    }

    static final class User {
        int id;
        String mobile = "";
        String password;
        String nickname;
        String photo;
        int integral;
        final List<IntegralRecord> records = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Collect> productCollects = new ArrayList<>();
        final List<Collect> knowledgeCollects = new ArrayList<>();
        final List<Collect> footprints = new ArrayList<>();
    }

    static final class IntegralRecord {
        int points;
        String reason;
        String date;
    }

    static final class Address {
        long id;
        String name;
        String mobile;
        String cardId;
        String provinceNo;
        String cityNo;
        String areaNo;
        String address;
        int isDefault;
    }

    /** A product or article collected by a user, or a product the user looked at (footprint). */
    static final class Collect {
        int id;
        int targetId;
        long time;
    }

    static final class CartLine {
        int id;
        int productId;
        int count;
        int isCheck;
    }

    static final class UserCoupon {
        int id;
        int userId;
        CouponTemplate template;
        String effectiveDate;
        String failureDate;
        long failureAt;
        boolean used;
        String usedOrder;
    }

    static final class OrderItem {
        int productId;
        String productName;
        String productSpec;
        String productLogo;
        String sellingPoint;
        int count;
        double price;
    }

    static final class Order {
        long id;
        String number;
        int userId;
        int status;
        boolean deleted;
        final List<OrderItem> items = new ArrayList<>();
        double productsPrice;
        double expressPrice;
        double tax;
        double couponPrice;
        String couponName;
        UserCoupon coupon;
        int integralUsed;
        double integralYuan;
        double totalPrice;
        String receiverName;
        String receiverMobile;
        String receiverAddress;
        String receiverCardId;
        String deliverName;
        int payType;
        int isPay;
        int isAuth;
        String idName;
        String idCardNo;
        long createdAt;
        long expireAt;
    }

    static final class SmsCode {
        String code;
        long expireAt;
    }

    /** Thrown by a rule that refuses the request; becomes {code, msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API request: its parameters, its session and the server's own address. */
    static final class Req {
        final Map<String, String> params;
        final Session session;
        final String base;
        final Shop shop;

        Req(Shop shop, Map<String, String> params, Session session, String base) {
            this.shop = shop;
            this.params = params;
            this.session = session;
            this.base = base;
        }

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int integer(String name, int def) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long lng(String name, long def) {
            try {
                return Long.parseLong(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or code 99. */
        User user() {
            User u = session.userId == null ? null : shop.users.get(session.userId);
            if (u == null) {
                throw new Fail(99, "请先登录");
            }
            return u;
        }

        User userOrNull() {
            return session.userId == null ? null : shop.users.get(session.userId);
        }

        String img(String name) {
            return name == null || name.isEmpty() ? "" : base + "img/" + name;
        }
    }

    // ---------------------------------------------------------------- state

    final Settings settings;
    final List<Category> categories;
    final Map<Integer, Tag> tags = new LinkedHashMap<>();
    final Map<Integer, Deliver> delivers = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final List<Topic> topics;
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final Map<Integer, CouponTemplate> couponTemplates = new HashMap<>();
    final Map<String, ExchangeCode> exchangeCodes = new HashMap<>();
    final Map<String, String> areas;
    final Welcome welcome;
    final WeChatAccount wechatAccount;

    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    /** "type:openId" of a third-party account → user id. */
    final Map<String, Integer> thirdParty = new HashMap<>();
    /** cart owner ("u" + user id, or "t" + token) → lines in the order they were added. */
    final Map<String, List<CartLine>> carts = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<UserCoupon> userCoupons = new ArrayList<>();
    /** "mobile:type" → the last code sent. */
    final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** WeChat OAuth: access token → openid, and the codes already exchanged. */
    final Map<String, String> wechatTokens = new HashMap<>();
    final Set<String> usedWechatCodes = new HashSet<>();

    boolean updatePublished;
    boolean updateMust;
    String updateContent;
    String lastOrderNumber;

    private int nextId = 1;
    private int orderSeq;
    private final Random random = new Random();

    Shop() {
        Seed seed;
        try (Reader reader = new InputStreamReader(Shop.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("shopserver/seed.json not readable", e);
        }
        long now = System.currentTimeMillis();
        settings = seed.config;
        updateContent = settings.updateContent;
        categories = seed.categories;
        for (Tag t : seed.tags) {
            tags.put(t.id, t);
        }
        for (Deliver d : seed.delivers) {
            delivers.put(d.id, d);
        }
        for (Product p : seed.products) {
            if (p.activityStartHours != null) {
                p.activityStart = now + p.activityStartHours * 3600_000L;
                p.activityEnd = now + p.activityEndHours * 3600_000L;
            }
            products.put(p.id, p);
        }
        topics = seed.topics;
        for (Article a : seed.articles) {
            articles.put(a.id, a);
        }
        for (CouponTemplate t : seed.couponTemplates) {
            couponTemplates.put(t.id, t);
        }
        for (ExchangeCode c : seed.exchangeCodes) {
            exchangeCodes.put(c.code.toUpperCase(), c);
        }
        areas = seed.areas;
        welcome = seed.welcome;
        wechatAccount = seed.wechatAccount;
        for (SeedUser su : seed.users) {
            User u = newUser(su.mobile, su.password, su.nickname, null);
            addIntegral(u, su.integral, "注册赠送");
            for (int t : su.coupons) {
                issueCoupon(u, couponTemplates.get(t));
            }
            for (Address a : su.addresses) {
                a.id = nextId++;
                a.isDefault = u.addresses.isEmpty() ? 1 : 2;
                u.addresses.add(a);
            }
        }
    }

    static String dateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject ok(JsonElement data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok(String data, String msg) {
        return ok(new JsonPrimitive(data), msg);
    }

    // ---------------------------------------------------------------- sessions and users

    /** The token's session, made on first sight; issue gives a token-less caller a new token. */
    Session session(String token, boolean issue) {
        if (token == null) {
            token = "";
        }
        if (token.isEmpty() && issue) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        Session s = sessions.get(token);
        if (s == null) {
            s = new Session(token);
            sessions.put(token, s);
        }
        return s;
    }

    private User newUser(String mobile, String password, String nickname, String photo) {
        User u = new User();
        u.id = nextId++;
        u.mobile = mobile == null ? "" : mobile;
        u.password = password;
        u.nickname = nickname;
        u.photo = photo;
        users.put(u.id, u);
        return u;
    }

    private User welcome(User u) {
        addIntegral(u, welcome.integral, "新用户注册赠送");
        issueCoupon(u, couponTemplates.get(welcome.coupon));
        return u;
    }

    private void addIntegral(User u, int points, String reason) {
        if (points == 0) {
            return;
        }
        u.integral += points;
        IntegralRecord r = new IntegralRecord();
        r.points = points;
        r.reason = reason;
        r.date = dateTime(System.currentTimeMillis());
        u.records.add(r);
    }

    private UserCoupon issueCoupon(User u, CouponTemplate t) {
        long now = System.currentTimeMillis();
        UserCoupon c = new UserCoupon();
        c.id = nextId++;
        c.userId = u.id;
        c.template = t;
        c.effectiveDate = date(now - (t.validDays < 0 ? 30L * 86400_000L : 0));
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(now + t.validDays * 86400_000L);
        c.failureDate = date(end.getTimeInMillis());
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        c.failureAt = end.getTimeInMillis();
        userCoupons.add(c);
        return c;
    }

    private User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** Binds the session to the user and moves the session's anonymous cart into the user's cart. */
    private void bind(Req q, User u) {
        q.session.userId = u.id;
        List<CartLine> anonymous = carts.remove("t" + q.session.token);
        if (anonymous != null) {
            List<CartLine> mine = cartOf("u" + u.id);
            for (CartLine line : anonymous) {
                CartLine existing = lineOf(mine, line.productId);
                if (existing == null) {
                    mine.add(line);
                } else {
                    existing.count += line.count;
                }
            }
        }
    }

    private static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    private void checkCode(String mobile, int type, String code) {
        SmsCode sms = smsCodes.get(mobile + ":" + type);
        if (code.isEmpty() || sms == null || !sms.code.equals(code.trim())) {
            throw new Fail(2, "验证码不正确");
        }
        if (sms.expireAt < System.currentTimeMillis()) {
            throw new Fail(2, "验证码已过期，请重新获取");
        }
        smsCodes.remove(mobile + ":" + type);
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail(2, "密码长度为6-20位");
        }
    }

    // ---------------------------------------------------------------- E1-E5 config and catalogue

    JsonObject config(Req q) {
        JsonObject d = new JsonObject();
        d.addProperty("userToken", q.session.token);
        d.addProperty("isNeedUpdate", updatePublished ? 1 : 0);
        d.addProperty("isMustUpdate", updatePublished && updateMust ? 1 : 0);
        d.addProperty("updateUrl", updatePublished ? q.base + "download/hixgo.apk" : "");
        d.addProperty("updateContent", updatePublished ? updateContent : "");
        d.addProperty("cartCount", String.valueOf(cartCount(cart(q))));
        d.addProperty("helpUrl", q.base + "page/help");
        d.addProperty("integralUrl", q.base + "page/integral");
        d.addProperty("integralDetailUrl", q.base + "page/integral/detail");
        d.addProperty("inviteFriendUrl", q.base + "page/invite");
        d.addProperty("csPhone", settings.csPhone);
        d.addProperty("appUrl", q.base + "page/app");
        d.addProperty("searchWords", settings.searchWords);
        JsonArray words = new JsonArray();
        for (String w : settings.keyWords) {
            words.add(new JsonPrimitive(w));
        }
        d.add("keyWords", words);
        return ok(d, "获取配置成功");
    }

    JsonObject topics(Req q) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < topics.size(); i++) {
            JsonObject t = new JsonObject();
            t.addProperty("name", topics.get(i).name);
            t.addProperty("url", q.base + "page/topic?id=" + (i + 1));
            list.add(t);
        }
        return ok(list, "获取成功");
    }

    JsonObject virtualCategories(Req q) {
        JsonArray list = new JsonArray();
        for (Category c : categories) {
            JsonObject o = categoryJson(q, c);
            o.addProperty("id", Integer.parseInt(c.id));
            list.add(o);
        }
        return ok(list, "获取成功");
    }

    private JsonObject categoryJson(Req q, Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("code", "C" + c.id);
        o.addProperty("name", c.name);
        o.addProperty("banner", q.img(c.banner));
        o.addProperty("logo", q.img(c.logo));
        JsonArray children = new JsonArray();
        if (c.children != null) {
            for (Category child : c.children) {
                children.add(categoryJson(q, child));
            }
        }
        o.add("children", children);
        return o;
    }

    private Category findCategory(List<Category> list, String id) {
        if (list == null) {
            return null;
        }
        for (Category c : list) {
            if (c.id.equals(id)) {
                return c;
            }
            Category found = findCategory(c.children, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectIds(Category c, Set<String> ids) {
        ids.add(c.id);
        if (c.children != null) {
            for (Category child : c.children) {
                collectIds(child, ids);
            }
        }
    }

    boolean activityLive(Product p) {
        long now = System.currentTimeMillis();
        return p.activityPrice > 0 && p.activityStart <= now && now < p.activityEnd;
    }

    boolean activityPending(Product p) {
        return p.activityPrice > 0 && System.currentTimeMillis() < p.activityStart;
    }

    double price(Product p) {
        return activityLive(p) ? p.activityPrice : p.price;
    }

    String logo(Req q, Product p) {
        return q.img(p.images.get(0));
    }

    static String specText(Product p) {
        return p.specFamily > 0 ? p.specName + "：" + p.specValue : "";
    }

    JsonObject search(Req q) {
        String keyword = q.str("keyword").trim().toLowerCase();
        String categoryId = q.str("categoryId").trim();
        int filterId = q.integer("filterId", -99);
        String sort = q.str("sort");
        int page = Math.max(1, q.integer("page", 1));
        int pageSize = Math.max(1, q.integer("pageSize", 15));

        Set<String> categoryIds = null;
        if (!categoryId.isEmpty() && !categoryId.equals("-99")) {
            categoryIds = new HashSet<>();
            Category c = findCategory(categories, categoryId);
            if (c != null) {
                collectIds(c, categoryIds);
            }
        }
        List<Product> matched = new ArrayList<>();
        for (Product p : products.values()) {
            boolean kwOk = keyword.isEmpty() || p.name.toLowerCase().contains(keyword)
                    || p.sellingPoint.toLowerCase().contains(keyword)
                    || tags.get(p.tagId).name.toLowerCase().contains(keyword);
            if (kwOk && (categoryIds == null || categoryIds.contains(p.categoryId))) {
                matched.add(p);
            }
        }
        JsonArray tagList = new JsonArray();
        Set<Integer> seen = new HashSet<>();
        List<Product> filtered = new ArrayList<>();
        for (Product p : matched) {
            if (seen.add(p.tagId)) {
                JsonObject t = new JsonObject();
                t.addProperty("id", p.tagId);
                t.addProperty("name", tags.get(p.tagId).name);
                tagList.add(t);
            }
            if (filterId == -99 || p.tagId == filterId) {
                filtered.add(p);
            }
        }
        Comparator<Product> order;
        switch (sort) {
            case "sale":
                order = (a, b) -> Integer.compare(b.sales, a.sales);
                break;
            case "priceAsc":
                order = (a, b) -> Double.compare(price(a), price(b));
                break;
            case "priceDesc":
                order = (a, b) -> Double.compare(price(b), price(a));
                break;
            default:
                order = (a, b) -> Integer.compare(a.id, b.id);
        }
        filtered.sort(order);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(filtered.size(), page * pageSize); i++) {
            Product p = filtered.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("productId", p.id);
            o.addProperty("productName", p.name);
            o.addProperty("productLogo", logo(q, p));
            o.addProperty("countryLogo", q.img(p.countryLogo));
            o.addProperty("country", p.country);
            o.addProperty("sellingPoint", p.sellingPoint);
            o.addProperty("price", price(p));
            o.addProperty("bonded", p.bonded);
            o.addProperty("privilegeUp", p.privilegeUp == null ? "" : p.privilegeUp);
            o.addProperty("privilegeDown", p.privilegeDown == null ? "" : p.privilegeDown);
            o.addProperty("status", p.status);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("tags", tagList);
        d.add("product", list);
        return ok(d, "获取成功");
    }

    Product product(int id) {
        Product p = products.get(id);
        if (p == null) {
            throw new Fail(2, "商品不存在");
        }
        return p;
    }

    JsonObject productDetail(Req q) {
        Product p = product(q.integer("productId", 0));
        User u = q.userOrNull();
        JsonObject d = new JsonObject();
        d.addProperty("id", p.id);
        d.addProperty("barcode", String.format("49%011d", p.id));
        d.addProperty("name", p.name);
        d.addProperty("sellingPoint", p.sellingPoint);
        d.addProperty("country", p.country);
        d.addProperty("countryLogo", q.img(p.countryLogo));
        d.addProperty("bonded", p.bonded);
        Deliver deliver = delivers.get(p.deliverId);
        d.addProperty("freeShipping", deliver.freeThreshold <= price(p) ? 1 : 2);
        d.addProperty("videoUrl", p.videoUrl == null ? "" : q.base + "video/" + p.videoUrl);
        d.addProperty("videoLogo", q.img(p.videoLogo));
        JsonArray images = new JsonArray();
        for (String img : p.images) {
            images.add(new JsonPrimitive(q.img(img)));
        }
        d.add("images", images);
        d.addProperty("stock", p.stock);
        d.addProperty("status", p.status);
        d.addProperty("price", p.price);
        d.addProperty("tax", p.tax);
        d.addProperty("activity", activityLive(p) ? 1 : 2);
        d.addProperty("isCollect", u != null && findCollect(u.productCollects, p.id) != null ? 1 : 2);
        d.addProperty("activityPrice", p.activityPrice);
        d.addProperty("startTime", p.activityPrice > 0 ? dateTime(p.activityStart) : "");
        d.addProperty("endTime", p.activityPrice > 0 ? dateTime(p.activityEnd) : "");
        d.addProperty("detailUrl", q.base + "page/product?tab=detail&id=" + p.id);
        d.addProperty("attrUrl", q.base + "page/product?tab=attr&id=" + p.id);
        d.addProperty("questionUrl", q.base + "page/product?tab=question&id=" + p.id);
        d.addProperty("talkTitle", p.talkTitle == null ? "" : p.talkTitle);
        d.addProperty("talkContent", p.talkContent == null ? "" : p.talkContent);
        d.addProperty("talkPhoto", q.img(p.talkPhoto));
        d.addProperty("publicNumber", p.publicNumber == null ? "" : p.publicNumber);
        d.add("shareContent", share(q, p, p.name));
        JsonObject specProduct = new JsonObject();
        JsonArray spec = new JsonArray();
        JsonArray variants = new JsonArray();
        if (p.specFamily > 0) {
            JsonObject s = new JsonObject();
            s.addProperty("id", p.specFamily);
            s.addProperty("name", p.specName);
            s.addProperty("type", 1);
            JsonArray values = new JsonArray();
            List<Product> family = new ArrayList<>();
            for (Product v : products.values()) {
                if (v.specFamily == p.specFamily) {
                    family.add(v);
                }
            }
            family.sort((a, b) -> Integer.compare(a.specValueId, b.specValueId));
            for (Product v : family) {
                JsonObject value = new JsonObject();
                value.addProperty("id", v.specValueId);
                value.addProperty("value", v.specValue);
                value.addProperty("url", "");
                values.add(value);
                JsonObject variant = new JsonObject();
                variant.addProperty("productId", String.valueOf(v.id));
                variant.addProperty("specIds", String.valueOf(v.specValueId));
                variant.addProperty("productName", v.name);
                variant.addProperty("productLogo", logo(q, v));
                variant.addProperty("stock", v.stock);
                variant.addProperty("price", price(v));
                variant.addProperty("status", v.status == 1 && v.stock > 0 ? 1 : 2);
                variants.add(variant);
            }
            s.add("specValue", values);
            spec.add(s);
        }
        specProduct.add("spec", spec);
        specProduct.add("product", variants);
        d.add("specProduct", specProduct);
        if (u != null) {
            Collect f = findCollect(u.footprints, p.id);
            if (f != null) {
                u.footprints.remove(f);
            }
            u.footprints.add(0, newCollect(p.id));
        }
        return ok(d, "获取成功");
    }

    JsonObject share(Req q, Product p, String title) {
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.addProperty("content", p.sellingPoint);
        s.addProperty("url", q.base + "page/product?tab=detail&id=" + p.id);
        s.addProperty("img", logo(q, p));
        return s;
    }

    private Collect newCollect(int targetId) {
        Collect c = new Collect();
        c.id = nextId++;
        c.targetId = targetId;
        c.time = System.currentTimeMillis();
        return c;
    }

    private static Collect findCollect(List<Collect> list, int targetId) {
        for (Collect c : list) {
            if (c.targetId == targetId) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- E6-E8 product favourites

    JsonObject collectProduct(Req q) {
        User u = q.user();
        Product p = product(q.integer("productId", 0));
        if (findCollect(u.productCollects, p.id) == null) {
            u.productCollects.add(0, newCollect(p.id));
        }
        return ok("", "收藏成功");
    }

    JsonObject uncollectProduct(Req q) {
        User u = q.user();
        Collect c = findCollect(u.productCollects, q.integer("productId", 0));
        if (c != null) {
            u.productCollects.remove(c);
        }
        return ok("", "取消收藏成功");
    }

    JsonObject collectedProducts(Req q) {
        User u = q.user();
        JsonArray onSale = new JsonArray();
        JsonArray coming = new JsonArray();
        for (Collect c : u.productCollects) {
            Product p = products.get(c.targetId);
            boolean pending = activityPending(p);
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("productId", p.id);
            o.addProperty("productName", p.name);
            o.addProperty("productLogo", logo(q, p));
            o.addProperty("price", pending ? p.activityPrice : price(p));
            o.addProperty("sellingPoint", p.sellingPoint);
            o.addProperty("startDate", pending ? dateTime(p.activityStart) : "");
            o.addProperty("endDate", p.activityPrice > 0 ? dateTime(p.activityEnd) : "");
            o.addProperty("status", p.status);
            o.addProperty("collectDate", dateTime(c.time));
            (pending ? coming : onSale).add(o);
        }
        JsonArray groups = new JsonArray();
        groups.add(collectGroup("已上架", 1, onSale));
        groups.add(collectGroup("即将开抢", 2, coming));
        return ok(groups, "获取成功");
    }

    private static JsonObject collectGroup(String type, int status, JsonArray list) {
        JsonObject g = new JsonObject();
        g.addProperty("type", type);
        g.addProperty("status", status);
        g.add("product", list);
        return g;
    }

    // ---------------------------------------------------------------- E9-E12 cart

    private List<CartLine> cartOf(String owner) {
        List<CartLine> lines = carts.get(owner);
        if (lines == null) {
            lines = new ArrayList<>();
            carts.put(owner, lines);
        }
        return lines;
    }

    List<CartLine> cart(Req q) {
        if (q.session.userId != null) {
            return cartOf("u" + q.session.userId);
        }
        return cartOf("t" + q.session.token);
    }

    private static CartLine lineOf(List<CartLine> lines, int productId) {
        for (CartLine l : lines) {
            if (l.productId == productId) {
                return l;
            }
        }
        return null;
    }

    static int cartCount(List<CartLine> lines) {
        int n = 0;
        for (CartLine l : lines) {
            n += l.count;
        }
        return n;
    }

    boolean buyable(CartLine line) {
        return products.get(line.productId).status == 1;
    }

    JsonObject addCart(Req q) {
        Product p = product(q.integer("productId", 0));
        int delta = q.integer("count", 1);
        List<CartLine> lines = cart(q);
        CartLine line = lineOf(lines, p.id);
        if (line == null) {
            if (delta <= 0) {
                throw new Fail(2, "购物车中没有该商品");
            }
            if (p.status != 1) {
                throw new Fail(2, "该商品暂时无法购买");
            }
            if (delta > p.stock) {
                throw new Fail(2, "库存不足");
            }
            line = new CartLine();
            line.id = nextId++;
            line.productId = p.id;
            line.count = delta;
            line.isCheck = 1;
            lines.add(line);
        } else {
            int count = Math.max(1, line.count + delta);
            if (delta > 0 && count > p.stock) {
                throw new Fail(2, "库存不足");
            }
            line.count = count;
        }
        JsonObject d = new JsonObject();
        d.addProperty("counts", cartCount(lines));
        return ok(d, "添加成功");
    }

    /** Prices of the given lines of one delivery group. */
    final class Totals {
        final Deliver deliver;
        double products;
        double tax;
        double payableTax;
        double express;
        double total;
        int pieces;

        Totals(Deliver deliver, List<CartLine> lines) {
            this.deliver = deliver;
            for (CartLine l : lines) {
                Product p = Shop.this.products.get(l.productId);
                products += price(p) * l.count;
                if (deliver.bonded == 1) {
                    tax += price(p) * l.count * p.tax / 100;
                }
                pieces += l.count;
            }
            products = r2(products);
            tax = r2(tax);
            payableTax = tax > TAX_LIMIT ? tax : 0;
            express = products == 0 || products >= deliver.freeThreshold ? 0 : deliver.postage;
            total = r2(products + payableTax + express);
        }

        boolean canBuy() {
            return deliver.orderLimit <= 0 || products <= deliver.orderLimit;
        }

        String buyMsg() {
            return canBuy() ? "" : "海关规定单笔订单金额不能超过" + (int) deliver.orderLimit + "元，请分次购买";
        }

        String postageDesc() {
            return "满" + (int) deliver.freeThreshold + "元包邮";
        }

        void into(JsonObject o) {
            o.addProperty("deliverId", deliver.id);
            o.addProperty("postageTemplateId", deliver.id);
            o.addProperty("postageDesc", postageDesc());
            o.addProperty("productsPrice", products);
            o.addProperty("taxPrice", tax);
            o.addProperty("taxLimit", TAX_LIMIT);
            o.addProperty("totalPrice", total);
            o.addProperty("isBuy", canBuy() ? 1 : 2);
            o.addProperty("buyMsg", buyMsg());
        }
    }

    private List<CartLine> checkedBuyable(List<CartLine> lines) {
        List<CartLine> out = new ArrayList<>();
        for (CartLine l : lines) {
            if (l.isCheck == 1 && buyable(l)) {
                out.add(l);
            }
        }
        return out;
    }

    private Map<Integer, List<CartLine>> byDeliver(List<CartLine> lines) {
        Map<Integer, List<CartLine>> groups = new LinkedHashMap<>();
        for (CartLine l : lines) {
            int deliverId = products.get(l.productId).deliverId;
            List<CartLine> g = groups.get(deliverId);
            if (g == null) {
                g = new ArrayList<>();
                groups.put(deliverId, g);
            }
            g.add(l);
        }
        return groups;
    }

    JsonObject cartList(Req q) {
        JsonArray groups = new JsonArray();
        for (Map.Entry<Integer, List<CartLine>> e : byDeliver(cart(q)).entrySet()) {
            Deliver d = delivers.get(e.getKey());
            List<CartLine> checked = checkedBuyable(e.getValue());
            Totals t = new Totals(d, checked);
            JsonObject g = new JsonObject();
            t.into(g);
            g.addProperty("deliverName", d.name);
            boolean anyBuyable = false;
            boolean allChecked = true;
            JsonArray carts = new JsonArray();
            for (CartLine l : e.getValue()) {
                Product p = products.get(l.productId);
                if (buyable(l)) {
                    anyBuyable = true;
                    allChecked &= l.isCheck == 1;
                }
                JsonObject c = new JsonObject();
                c.addProperty("cartId", l.id);
                c.addProperty("productId", p.id);
                c.addProperty("productName", p.name);
                c.addProperty("sellingPoint", p.sellingPoint);
                c.addProperty("logo", logo(q, p));
                c.addProperty("count", l.count);
                c.addProperty("desc", specText(p));
                c.addProperty("price", price(p));
                c.addProperty("isCheck", l.isCheck);
                c.addProperty("status", p.status);
                carts.add(c);
            }
            g.addProperty("isCheck", anyBuyable && allChecked ? 1 : 2);
            g.addProperty("isPreferential", d.isPreferential);
            g.addProperty("isDiscount", d.isDiscount);
            g.addProperty("saleSettingPrice", d.saleSettingPrice);
            g.addProperty("checkCounts", t.pieces);
            g.addProperty("bonded", d.bonded);
            g.add("carts", carts);
            groups.add(g);
        }
        return ok(groups, "获取成功");
    }

    private static Set<Integer> idList(String ids) {
        Set<Integer> out = new HashSet<>();
        for (String s : ids.split("_")) {
            try {
                out.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
                // an empty list or a stray separator
            }
        }
        return out;
    }

    JsonObject chooseCart(Req q) {
        int deliverId = q.integer("deliverId", -1);
        Deliver d = delivers.get(deliverId);
        if (d == null) {
            throw new Fail(2, "配送方式不存在");
        }
        Set<Integer> ids = idList(q.str("productIds"));
        List<CartLine> group = new ArrayList<>();
        for (CartLine l : cart(q)) {
            if (products.get(l.productId).deliverId == deliverId) {
                l.isCheck = ids.contains(l.productId) ? 1 : 2;
                group.add(l);
            }
        }
        JsonObject o = new JsonObject();
        new Totals(d, checkedBuyable(group)).into(o);
        return ok(o, "操作成功");
    }

    JsonObject removeCart(Req q) {
        List<CartLine> lines = cart(q);
        CartLine line = lineOf(lines, q.integer("productId", 0));
        if (line == null) {
            throw new Fail(2, "购物车中没有该商品");
        }
        lines.remove(line);
        JsonObject d = new JsonObject();
        d.addProperty("counts", cartCount(lines));
        return ok(d, "删除成功");
    }

    // ---------------------------------------------------------------- E13-E22 checkout, orders, payment

    /** What a checkout of the chosen lines costs for this user. */
    final class Settlement {
        final List<CartLine> lines;
        final List<Totals> groups = new ArrayList<>();
        final List<UserCoupon> canUse = new ArrayList<>();
        final List<UserCoupon> noUse = new ArrayList<>();
        double products;
        double tax;
        double express;
        UserCoupon coupon;
        double discount;
        int maxPoints;
        int points;
        double integralYuan;
        double total;

        /**
         * couponChoice: "" picks the best coupon that applies, "-1" (or any unknown id) none, else
         * that coupon. A chosen coupon that does not apply fails when strict.
         */
        Settlement(User u, String productIds, String couponChoice, boolean useIntegral, boolean strict) {
            Set<Integer> ids = idList(productIds);
            List<CartLine> listed = new ArrayList<>();
            for (CartLine l : cartOf("u" + u.id)) {
                if (ids.contains(l.productId) && buyable(l)) {
                    listed.add(l);
                }
            }
            List<CartLine> checked = checkedBuyable(listed);
            lines = checked.isEmpty() ? listed : checked;
            if (lines.isEmpty()) {
                throw new Fail(2, "请选择要结算的商品");
            }
            for (Map.Entry<Integer, List<CartLine>> e : byDeliver(lines).entrySet()) {
                Totals t = new Totals(delivers.get(e.getKey()), e.getValue());
                if (!t.canBuy()) {
                    throw new Fail(2, t.buyMsg());
                }
                groups.add(t);
                products += t.products;
                tax += t.payableTax;
                express += t.express;
            }
            products = r2(products);
            tax = r2(tax);
            long now = System.currentTimeMillis();
            for (UserCoupon c : userCoupons) {
                if (c.userId == u.id && !c.used && c.failureAt >= now) {
                    boolean applies = c.template.orderPrice == -99 || products >= c.template.orderPrice;
                    (applies ? canUse : noUse).add(c);
                }
            }
            if (couponChoice.isEmpty()) {
                for (UserCoupon c : canUse) {
                    if (coupon == null || c.template.couponPrice > coupon.template.couponPrice) {
                        coupon = c;
                    }
                }
            } else {
                int id;
                try {
                    id = Integer.parseInt(couponChoice.trim());
                } catch (NumberFormatException e) {
                    id = -1;
                }
                for (UserCoupon c : canUse) {
                    if (c.id == id) {
                        coupon = c;
                    }
                }
                if (strict && id > 0 && coupon == null) {
                    throw new Fail(2, "该优惠券不可用");
                }
            }
            discount = coupon == null ? 0 : Math.min(coupon.template.couponPrice, products);
            int yuan = (int) Math.min(u.integral / 100, Math.floor(products - discount));
            maxPoints = Math.max(0, yuan) * 100;
            if (useIntegral) {
                points = maxPoints;
                integralYuan = points / 100;
            }
            total = r2(Math.max(0.01, products + tax + express - discount - integralYuan));
        }

        JsonObject json(Req q, User u) {
            JsonObject d = new JsonObject();
            d.add("address", addressList(q, u));
            JsonObject coupons = new JsonObject();
            coupons.add("canUse", couponUses(canUse, coupon));
            coupons.add("noUse", couponUses(noUse, null));
            d.add("couponList", coupons);
            d.addProperty("productsPrice", products);
            d.addProperty("expressPrice", express);
            d.addProperty("taxPrice", tax);
            d.addProperty("totalPrice", total);
            d.addProperty("taxLimit", TAX_LIMIT);
            d.addProperty("isIntegral", maxPoints > 0 ? 1 : 2);
            d.addProperty("isIntegralDeduction", points > 0 ? 1 : 2);
            d.addProperty("integralObtain", "可获得" + (int) Math.floor(total) + "积分");
            d.addProperty("integralDeduction", maxPoints > 0
                    ? "可用" + maxPoints + "积分抵扣" + (maxPoints / 100) + "元" : "暂无可用积分");
            d.add("payType", payTypes());
            d.add("preferentialList", preferential(coupon == null ? null : coupon.template.couponName,
                    discount, integralYuan));
            return d;
        }
    }

    private static JsonArray couponUses(List<UserCoupon> list, UserCoupon selected) {
        JsonArray out = new JsonArray();
        for (UserCoupon c : list) {
            JsonObject o = couponJson(c);
            o.addProperty("couponId", c.id);
            o.addProperty("isSelected", c == selected ? 1 : 2);
            out.add(o);
        }
        return out;
    }

    private static JsonObject couponJson(UserCoupon c) {
        JsonObject o = new JsonObject();
        o.addProperty("couponId", String.valueOf(c.id));
        o.addProperty("couponName", c.template.couponName);
        o.addProperty("couponPrice", c.template.couponPrice);
        o.addProperty("orderPrice", c.template.orderPrice);
        o.addProperty("effectiveDate", c.effectiveDate);
        o.addProperty("failureDate", c.failureDate);
        o.addProperty("scope", c.template.scope);
        o.addProperty("scopeDesc", c.template.scopeDesc);
        o.addProperty("appExclusive", c.template.appExclusive);
        o.addProperty("originalPriceUse", c.template.originalPriceUse);
        return o;
    }

    static JsonArray payTypes() {
        JsonArray types = new JsonArray();
        String[] names = {"支付宝", "微信支付"};
        for (int i = 0; i < names.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("key", i + 1);
            t.addProperty("value", names[i]);
            types.add(t);
        }
        return types;
    }

    private static JsonArray preferential(String couponName, double discount, double integralYuan) {
        JsonArray list = new JsonArray();
        if (discount > 0) {
            JsonObject o = new JsonObject();
            o.addProperty("way", couponName);
            o.addProperty("price", discount);
            list.add(o);
        }
        if (integralYuan > 0) {
            JsonObject o = new JsonObject();
            o.addProperty("way", "积分抵扣");
            o.addProperty("price", integralYuan);
            list.add(o);
        }
        return list;
    }

    JsonObject settle(Req q) {
        User u = q.user();
        Settlement s = new Settlement(u, q.str("productIds"), q.str("couponId"),
                "1".equals(q.str("payMethod")), false);
        return ok(s.json(q, u), "获取成功");
    }

    private Address address(User u, long id) {
        for (Address a : u.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    String areaName(String code) {
        String name = code == null ? null : areas.get(code);
        return name != null ? name : code == null ? "" : code;
    }

    JsonObject createOrder(Req q) {
        User u = q.user();
        Address a = address(u, q.lng("addressId", -1));
        if (a == null) {
            throw new Fail(2, "请选择收货地址");
        }
        int payType = q.integer("payType", 0);
        if (payType != 1 && payType != 2) {
            throw new Fail(2, "请选择支付方式");
        }
        int couponId = q.integer("couponId", 0);
        Settlement s = new Settlement(u, q.str("productIds"), couponId > 0 ? String.valueOf(couponId) : "-1",
                "1".equals(q.str("payMethod")), true);
        long now = System.currentTimeMillis();
        Order o = new Order();
        o.id = nextId++;
        o.number = "HXG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now))
                + String.format("%04d", ++orderSeq % 10000);
        o.userId = u.id;
        o.status = 1;
        boolean bonded = false;
        for (CartLine l : s.lines) {
            Product p = products.get(l.productId);
            OrderItem item = new OrderItem();
            item.productId = p.id;
            item.productName = p.name;
            item.productSpec = p.specFamily > 0 ? specText(p) : null;
            item.productLogo = logo(q, p);
            item.sellingPoint = p.sellingPoint;
            item.count = l.count;
            item.price = price(p);
            o.items.add(item);
            bonded |= p.bonded == 1;
        }
        StringBuilder deliverNames = new StringBuilder();
        for (Totals t : s.groups) {
            deliverNames.append(deliverNames.length() > 0 ? "、" : "").append(t.deliver.name);
        }
        o.deliverName = deliverNames.toString();
        o.productsPrice = s.products;
        o.expressPrice = s.express;
        o.tax = s.tax;
        o.coupon = s.coupon;
        o.couponPrice = s.discount;
        o.couponName = s.coupon == null ? null : s.coupon.template.couponName;
        o.integralUsed = s.points;
        o.integralYuan = s.integralYuan;
        o.totalPrice = s.total;
        o.receiverName = a.name;
        o.receiverMobile = a.mobile;
        o.receiverAddress = areaName(a.provinceNo) + areaName(a.cityNo) + areaName(a.areaNo) + a.address;
        o.receiverCardId = a.cardId;
        o.payType = payType;
        o.isAuth = bonded && (a.cardId == null || a.cardId.isEmpty()) ? 1 : 0;
        o.createdAt = now;
        o.expireAt = now + ORDER_PAY_SECONDS * 1000;
        cartOf("u" + u.id).removeAll(s.lines);
        if (s.coupon != null) {
            s.coupon.used = true;
            s.coupon.usedOrder = o.number;
        }
        if (s.points > 0) {
            addIntegral(u, -s.points, "订单" + o.number + "抵扣");
        }
        orders.add(o);
        lastOrderNumber = o.number;
        JsonObject d = new JsonObject();
        d.addProperty("number", o.number);
        d.addProperty("orderExpire", orderExpire(o));
        d.addProperty("createData", dateTime(o.createdAt));
        return ok(d, "下单成功");
    }

    static int orderExpire(Order o) {
        return o.status == 1 ? (int) Math.max(0, (o.expireAt - System.currentTimeMillis()) / 1000) : 0;
    }

    /** Unpaid orders past their time are cancelled; their coupon and points come back. */
    void expireOrders() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if (o.status == 1 && o.expireAt <= now) {
                close(o);
            }
        }
    }

    private void close(Order o) {
        o.status = 5;
        if (o.coupon != null) {
            o.coupon.used = false;
            o.coupon.usedOrder = null;
        }
        if (o.integralUsed > 0) {
            addIntegral(users.get(o.userId), o.integralUsed, "订单" + o.number + "取消退还");
        }
    }

    Order order(String number) {
        for (Order o : orders) {
            if (o.number.equals(number)) {
                return o;
            }
        }
        return null;
    }

    private Order ownOrder(Req q, User u) {
        Order o = order(q.str("number").trim());
        if (o == null || o.userId != u.id) {
            throw new Fail(2, "订单不存在");
        }
        return o;
    }

    private static String sign(String content) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((content + SIGN_SECRET).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String alipayContent(String orderInfo) {
        int at = orderInfo.indexOf("&sign=\"");
        return at < 0 ? orderInfo : orderInfo.substring(0, at);
    }

    JsonObject pay(Req q) {
        User u = q.user();
        Order o = ownOrder(q, u);
        if (o.status != 1) {
            throw new Fail(2, o.status == 5 ? "订单已关闭" : "订单已支付");
        }
        int payType = q.integer("payType", 0);
        String payload;
        String total = String.format("%.2f", o.totalPrice);
        if (payType == 1) {
            String content = "partner=\"2088000000000000\"&seller_id=\"pay@hixgo.example\""
                    + "&out_trade_no=\"" + o.number + "\"&subject=\"Hixgo订单" + o.number + "\""
                    + "&body=\"" + o.items.get(0).productName + "\"&total_fee=\"" + total + "\""
                    + "&notify_url=\"" + q.base + "provider/paid\"&service=\"mobile.securitypay.pay\""
                    + "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            // The sign is Base64 of SHA-256 over the content plus SIGN_SECRET, so providerPaid can
            // recompute it. With sign_type RSA, Alipay expects an RSA signature made with the
            // merchant's private key.
            payload = content + "&sign=\"" + sign(content) + "\"&sign_type=\"RSA\"";
        } else if (payType == 2) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx_hixgo_app");
            wx.addProperty("partnerid", "1900000109");
            // No unified-order request is made here: the prepay id is built from the order number,
            // and providerPaid reads the number back out of it. WeChat Pay issues prepay ids from
            // its unified order API.
            wx.addProperty("prepayid", "wx_prepay_" + o.number);
            wx.addProperty("noncestr", Long.toHexString(random.nextLong()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            // WeChat Pay signs the sorted appid, noncestr, package, partnerid, prepayid and
            // timestamp fields with the merchant key. Here only the prepay id string is hashed, so
            // the other fields carry no signature.
            wx.addProperty("sign", sign("wx_prepay_" + o.number));
            payload = wx.toString();
        } else {
            throw new Fail(2, "不支持的支付方式");
        }
        o.payType = payType;
        return ok(Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)), "获取支付信息成功");
    }

    /** The payment provider's notice: order_info is the Alipay order string or the WeChat prepay id. */
    JsonObject providerPaid(Req q) {
        // Alipay's notify posts separate form fields with trade_status and Alipay's own signature,
        // and WeChat Pay's posts signed XML with a result code. This notice instead gets back the
        // app's order string or the prepay id. An Alipay string counts as paid when its sign
        // matches sign() of the part before &sign, and a prepay id passes with no check at all.
        String info = q.str("order_info").trim();
        String number = null;
        int payType = 0;
        int at = info.indexOf("out_trade_no=\"");
        if (at >= 0) {
            int end = info.indexOf('"', at + 14);
            String signed = info.contains("&sign=\"") ? info.substring(info.indexOf("&sign=\"") + 7) : "";
            if (end > 0 && signed.startsWith(sign(alipayContent(info)) + "\"")) {
                number = info.substring(at + 14, end);
                payType = 1;
            }
        } else if (info.startsWith("wx_prepay_")) {
            number = info.substring("wx_prepay_".length());
            payType = 2;
        }
        Order o = number == null ? null : order(number);
        if (o == null) {
            throw new Fail(2, "订单信息无效");
        }
        expireOrders();
        if (o.isPay == 1) {
            return ok((JsonElement) null, "订单已支付");
        }
        if (o.status != 1) {
            throw new Fail(2, "订单已关闭");
        }
        o.isPay = 1;
        o.status = 2;
        o.payType = payType;
        addIntegral(users.get(o.userId), (int) Math.floor(o.totalPrice), "订单" + o.number + "购物获得");
        return ok((JsonElement) null, "支付成功");
    }

    JsonObject orderStatus(Req q) {
        User u = q.user();
        Order o = ownOrder(q, u);
        JsonObject d = new JsonObject();
        d.addProperty("isPay", o.isPay == 1 ? 1 : 2);
        d.addProperty("number", o.number);
        d.addProperty("receiverName", o.receiverName);
        d.addProperty("isAuth", o.isAuth);
        d.addProperty("orderExpire", orderExpire(o));
        d.addProperty("integral", (int) Math.floor(o.totalPrice));
        Product first = products.get(o.items.get(0).productId);
        d.add("shareContent", share(q, first, "我在Hixgo买了" + first.name));
        return ok(d, "获取成功");
    }

    private JsonArray orderItems(Order o, boolean listForm) {
        JsonArray items = new JsonArray();
        for (OrderItem i : o.items) {
            JsonObject it = new JsonObject();
            if (listForm) {
                it.addProperty("productId", String.valueOf(i.productId));
                it.addProperty("count", String.valueOf(i.count));
            } else {
                it.addProperty("productId", i.productId);
                it.addProperty("count", i.count);
            }
            it.addProperty("productName", i.productName);
            it.addProperty("productSpec", i.productSpec);
            it.addProperty("productLogo", i.productLogo);
            it.addProperty("sellingPoint", i.sellingPoint);
            it.addProperty("price", i.price);
            items.add(it);
        }
        return items;
    }

    JsonObject orderList(Req q) {
        User u = q.user();
        int status = q.integer("status", -99);
        int page = Math.max(1, q.integer("page", 1));
        int pageSize = Math.max(1, q.integer("pageSize", 10));
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId == u.id && !o.deleted && (status <= 0 || o.status == status)) {
                mine.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(mine.size(), page * pageSize); i++) {
            Order o = mine.get(i);
            JsonObject e = new JsonObject();
            int pieces = 0;
            for (OrderItem it : o.items) {
                pieces += it.count;
            }
            e.addProperty("totalCount", pieces);
            e.addProperty("id", o.id);
            e.addProperty("number", o.number);
            e.addProperty("createDate", dateTime(o.createdAt));
            e.addProperty("status", o.status);
            e.addProperty("strStatus", STATUS_TEXT[o.status]);
            e.addProperty("totalPrice", o.totalPrice);
            e.addProperty("isAuth", o.isAuth);
            e.addProperty("logisticsUrl", q.base + "order/express?number=" + o.number);
            e.addProperty("receiverName", o.receiverName);
            e.addProperty("deliverName", o.deliverName);
            e.add("item", orderItems(o, true));
            e.add("payTypeList", payTypes());
            list.add(e);
        }
        return ok(list, "获取成功");
    }

    JsonObject orderDetail(Req q) {
        User u = q.user();
        Order o = ownOrder(q, u);
        JsonObject d = new JsonObject();
        d.addProperty("id", o.id);
        d.addProperty("number", o.number);
        d.addProperty("status", o.status);
        d.addProperty("strStatus", STATUS_TEXT[o.status]);
        d.addProperty("totalPrice", o.totalPrice);
        d.addProperty("expressPrice", o.expressPrice);
        d.addProperty("tax", o.tax);
        d.addProperty("receiverName", o.receiverName);
        d.addProperty("receiverCardId", o.receiverCardId);
        d.addProperty("receiverAddress", o.receiverAddress);
        d.addProperty("receiverMobile", o.receiverMobile);
        d.addProperty("payType", o.payType);
        d.addProperty("strPayType", o.payType == 1 ? "(支付宝)" : o.payType == 2 ? "(微信支付)" : "");
        d.addProperty("express", o.status >= 3 && o.status != 5 ? "顺丰速运" : "");
        d.addProperty("createDate", dateTime(o.createdAt));
        d.addProperty("deliverName", o.deliverName);
        d.addProperty("orderExpire", orderExpire(o));
        d.addProperty("logisticsUrl", q.base + "order/express?number=" + o.number);
        d.add("item", orderItems(o, false));
        d.add("preferentialList", preferential(o.couponName, o.couponPrice, o.integralYuan));
        d.add("payTypeList", payTypes());
        return ok(d, "获取成功");
    }

    JsonObject cancelOrder(Req q) {
        User u = q.user();
        Order o = ownOrder(q, u);
        if (o.status != 1) {
            throw new Fail(2, "该订单不能取消");
        }
        close(o);
        return ok("", "订单已取消");
    }

    JsonObject deleteOrder(Req q) {
        User u = q.user();
        Order o = ownOrder(q, u);
        if (o.deleted || o.status < 4) {
            throw new Fail(2, "该订单不能删除");
        }
        o.deleted = true;
        return ok("", "删除成功");
    }

    JsonObject orderCounts(Req q) {
        User u = q.user();
        int[] counts = new int[7];
        for (Order o : orders) {
            if (o.userId == u.id && !o.deleted) {
                counts[o.status]++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("waitPay", counts[1]);
        d.addProperty("waitSend", counts[2]);
        d.addProperty("waitReceive", counts[3]);
        d.addProperty("finish", counts[4]);
        d.addProperty("couponSize", coupons(u, 2).size());
        return ok(d, "获取成功");
    }

    JsonObject submitIdCard(Req q) {
        User u = q.user();
        Order o = ownOrder(q, u);
        String idNo = q.str("idCardNo").trim();
        if (idNo.isEmpty()) {
            throw new Fail(2, "请填写身份证号码");
        }
        if (!idNo.matches("\\d{17}[\\dXx]")) {
            throw new Fail(2, "请填写正确的身份证号码");
        }
        String name = q.str("receiverName").trim();
        o.idName = name.isEmpty() ? o.receiverName : name;
        o.idCardNo = idNo;
        o.receiverCardId = idNo;
        o.isAuth = 0;
        return ok("", "保存成功");
    }

    // ---------------------------------------------------------------- E23-E27 addresses

    JsonArray addressList(Req q, User u) {
        List<Address> sorted = new ArrayList<>(u.addresses);
        sorted.sort((a, b) -> a.isDefault != b.isDefault ? Integer.compare(a.isDefault, b.isDefault)
                : Long.compare(b.id, a.id));
        JsonArray list = new JsonArray();
        for (Address a : sorted) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("name", a.name);
            o.addProperty("mobile", a.mobile);
            o.addProperty("cardId", a.cardId == null ? "" : a.cardId);
            o.addProperty("address", a.address);
            o.addProperty("provinceNo", a.provinceNo);
            o.addProperty("cityNo", a.cityNo);
            o.addProperty("areaNo", a.areaNo);
            o.addProperty("provinceName", areaName(a.provinceNo));
            o.addProperty("cityName", areaName(a.cityNo));
            o.addProperty("areaName", areaName(a.areaNo));
            o.addProperty("isDefault", a.isDefault);
            list.add(o);
        }
        return list;
    }

    JsonObject addresses(Req q) {
        return ok(addressList(q, q.user()), "获取成功");
    }

    private void fillAddress(Req q, Address a) {
        String name = q.str("name").trim();
        String mobile = q.str("mobile").trim();
        String cardId = q.str("cardId").trim();
        String address = q.str("address").trim();
        if (name.isEmpty()) {
            throw new Fail(2, "请填写收货人姓名");
        }
        if (!isMobile(mobile)) {
            throw new Fail(2, "请填写正确的手机号码");
        }
        if (!cardId.isEmpty() && !cardId.matches("\\d{17}[\\dXx]")) {
            throw new Fail(2, "请填写正确的身份证号码");
        }
        if (q.str("provinceNo").isEmpty() || q.str("cityNo").isEmpty() || q.str("areaNo").isEmpty()) {
            throw new Fail(2, "请选择地区");
        }
        if (address.isEmpty()) {
            throw new Fail(2, "请填写详细地址");
        }
        a.name = name;
        a.mobile = mobile;
        a.cardId = cardId.toUpperCase();
        a.provinceNo = q.str("provinceNo");
        a.cityNo = q.str("cityNo");
        a.areaNo = q.str("areaNo");
        a.address = address;
    }

    private static void makeDefault(User u, Address a) {
        for (Address other : u.addresses) {
            other.isDefault = other == a ? 1 : 2;
        }
    }

    JsonObject addAddress(Req q) {
        User u = q.user();
        Address a = new Address();
        fillAddress(q, a);
        a.id = nextId++;
        a.isDefault = 2;
        u.addresses.add(a);
        if (u.addresses.size() == 1 || q.integer("isDefault", 2) == 1) {
            makeDefault(u, a);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", a.id);
        return ok(d, "添加成功");
    }

    private Address ownAddress(Req q, User u) {
        Address a = address(u, q.lng("id", -1));
        if (a == null) {
            throw new Fail(2, "地址不存在");
        }
        return a;
    }

    JsonObject updateAddress(Req q) {
        User u = q.user();
        Address a = ownAddress(q, u);
        fillAddress(q, a);
        if (q.integer("isDefault", 2) == 1) {
            makeDefault(u, a);
        }
        return ok("", "修改成功");
    }

    JsonObject deleteAddress(Req q) {
        User u = q.user();
        Address a = ownAddress(q, u);
        u.addresses.remove(a);
        if (a.isDefault == 1 && !u.addresses.isEmpty()) {
            makeDefault(u, u.addresses.get(u.addresses.size() - 1));
        }
        return ok("", "删除成功");
    }

    JsonObject defaultAddress(Req q) {
        User u = q.user();
        makeDefault(u, ownAddress(q, u));
        return ok("", "设置成功");
    }

    // ---------------------------------------------------------------- E28-E36, E46 account

    JsonObject sendCode(Req q) {
        String mobile = q.str("mobile").trim();
        int type = q.integer("type", 0);
        if (!isMobile(mobile)) {
            throw new Fail(2, "请输入正确的手机号码");
        }
        if (type < 1 || type > 3) {
            throw new Fail(2, "验证码类型不正确");
        }
        User owner = userByMobile(mobile);
        if (type == 2 && owner == null) {
            throw new Fail(2, "该手机号尚未注册");
        }
        if (type != 2 && owner != null) {
            throw new Fail(2, type == 1 ? "该手机号已注册" : "该手机号已绑定其他账号");
        }
        SmsCode sms = new SmsCode();
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.expireAt = System.currentTimeMillis() + 10 * 60_000L;
        smsCodes.remove(mobile + ":" + type);
        smsCodes.put(mobile + ":" + type, sms);
        return ok("", "验证码已发送");
    }

    /** The newest code sent to the phone, for any purpose. */
    String smsCode(String mobile) {
        String code = null;
        for (Map.Entry<String, SmsCode> e : smsCodes.entrySet()) {
            if (e.getKey().startsWith(mobile + ":")) {
                code = e.getValue().code;
            }
        }
        return code;
    }

    JsonObject register(Req q) {
        String mobile = q.str("mobile").trim();
        String password = q.str("password");
        if (!isMobile(mobile)) {
            throw new Fail(2, "请输入正确的手机号码");
        }
        if (userByMobile(mobile) != null) {
            throw new Fail(2, "该手机号已注册");
        }
        checkPassword(password);
        checkCode(mobile, 1, q.str("code"));
        welcome(newUser(mobile, password, null, null));
        return ok("", "注册成功");
    }

    JsonObject login(Req q) {
        User u = userByMobile(q.str("username").trim());
        if (u == null || u.password == null || !u.password.equals(q.str("password"))) {
            throw new Fail(2, "用户名或密码错误");
        }
        bind(q, u);
        JsonObject d = new JsonObject();
        d.addProperty("authCode", q.session.token);
        return ok(d, "登录成功");
    }

    JsonObject resetPassword(Req q) {
        String mobile = q.str("mobile").trim();
        User u = userByMobile(mobile);
        if (u == null) {
            throw new Fail(2, "该手机号尚未注册");
        }
        checkPassword(q.str("password"));
        checkCode(mobile, 2, q.str("code"));
        u.password = q.str("password");
        return ok("", "密码修改成功");
    }

    JsonObject bindPhone(Req q) {
        User u = q.user();
        String mobile = q.str("mobile").trim();
        if (!isMobile(mobile)) {
            throw new Fail(2, "请输入正确的手机号码");
        }
        User owner = userByMobile(mobile);
        if (owner != null && owner != u) {
            throw new Fail(2, "该手机号已绑定其他账号");
        }
        checkPassword(q.str("password"));
        checkCode(mobile, 3, q.str("code"));
        u.mobile = mobile;
        u.password = q.str("password");
        return ok("", "绑定成功");
    }

    JsonObject authLogin(Req q) {
        String openId = q.str("openId").trim();
        int type = q.integer("type", 0);
        if (openId.isEmpty()) {
            throw new Fail(2, "授权失败，请重试");
        }
        String key = type + ":" + openId;
        Integer id = thirdParty.get(key);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            String avatar = q.str("avatar").trim();
            u = welcome(newUser(null, null, q.str("nickname").trim(), avatar.isEmpty() ? null : avatar));
            thirdParty.put(key, u.id);
        }
        bind(q, u);
        return ok("", "登录成功");
    }

    JsonObject logout(Req q) {
        q.user();
        q.session.userId = null;
        return ok("", "退出成功");
    }

    JsonObject profile(Req q) {
        User u = q.user();
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.id);
        d.addProperty("nickname", u.nickname);
        d.addProperty("mobile", u.mobile);
        d.addProperty("birthday", "");
        d.addProperty("photo", u.photo != null ? u.photo : q.img("avatar_default.png"));
        d.addProperty("sex", 0);
        return ok(d, "获取成功");
    }

    JsonObject updateProfile(Req q) {
        User u = q.user();
        String nickname = q.str("nickname").trim();
        String photo = q.str("photo").trim();
        if (nickname.length() > 20) {
            throw new Fail(2, "昵称不能超过20个字");
        }
        if (!nickname.isEmpty()) {
            u.nickname = nickname;
        }
        if (!photo.isEmpty() && !photo.equals("(null)")) {
            u.photo = photo;
        }
        return ok("", "保存成功");
    }

    JsonObject uploadImage(Req q) {
        q.user();
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(q.str("imageBase64"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new Fail(2, "上传失败，请重新选择图片");
        }
        String name = (nextId++) + ".png";
        uploads.put(name, bytes);
        JsonObject d = new JsonObject();
        d.addProperty("url", q.base + "upload/" + name);
        return ok(d, "上传成功");
    }

    // ---------------------------------------------------------------- E37-E38 coupons

    /** type 2 usable, 1 used, 3 expired; newest first. */
    List<UserCoupon> coupons(User u, int type) {
        long now = System.currentTimeMillis();
        List<UserCoupon> out = new ArrayList<>();
        for (int i = userCoupons.size() - 1; i >= 0; i--) {
            UserCoupon c = userCoupons.get(i);
            if (c.userId != u.id) {
                continue;
            }
            boolean expired = c.failureAt < now;
            if (type == 1 ? c.used : type == 2 ? !c.used && !expired : type == 3 && !c.used && expired) {
                out.add(c);
            }
        }
        return out;
    }

    JsonObject couponList(Req q) {
        User u = q.user();
        JsonArray list = new JsonArray();
        for (UserCoupon c : coupons(u, q.integer("type", 2))) {
            list.add(couponJson(c));
        }
        return ok(list, "获取成功");
    }

    JsonObject exchangeCoupon(Req q) {
        User u = q.user();
        ExchangeCode code = exchangeCodes.get(q.str("code").trim().toUpperCase());
        if (code == null) {
            throw new Fail(2, "兑换码不正确");
        }
        if (code.used) {
            throw new Fail(2, "兑换码已使用");
        }
        code.used = true;
        issueCoupon(u, couponTemplates.get(code.template));
        return ok("", "兑换成功");
    }

    // ---------------------------------------------------------------- E39-E41 footprints

    JsonObject browseList(Req q) {
        User u = q.user();
        int page = Math.max(1, q.integer("page", 1));
        int pageSize = Math.max(1, q.integer("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(u.footprints.size(), page * pageSize); i++) {
            Collect f = u.footprints.get(i);
            Product p = products.get(f.targetId);
            JsonObject o = new JsonObject();
            o.addProperty("id", f.id);
            o.addProperty("productId", p.id);
            o.addProperty("productName", p.name);
            o.addProperty("productLogo", logo(q, p));
            o.addProperty("countryLogo", q.img(p.countryLogo));
            o.addProperty("country", p.country);
            o.addProperty("price", price(p));
            o.addProperty("sellingPoint", p.sellingPoint);
            o.addProperty("bonded", p.bonded == 1 ? 1 : 2);
            o.addProperty("status", p.status);
            o.addProperty("browseDate", dateTime(f.time));
            list.add(o);
        }
        return ok(list, "获取成功");
    }

    JsonObject deleteBrowse(Req q) {
        User u = q.user();
        int id = q.integer("id", 0);
        for (Iterator<Collect> it = u.footprints.iterator(); it.hasNext(); ) {
            if (it.next().id == id) {
                it.remove();
                return ok("", "删除成功");
            }
        }
        throw new Fail(2, "浏览记录不存在");
    }

    JsonObject clearBrowse(Req q) {
        q.user().footprints.clear();
        return ok("", "清空成功");
    }

    // ---------------------------------------------------------------- E42-E45 knowledge and points

    JsonObject knowledgeList(Req q) {
        User u = q.user();
        int page = Math.max(1, q.integer("page", 1));
        int pageSize = Math.max(1, q.integer("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(u.knowledgeCollects.size(), page * pageSize); i++) {
            Collect c = u.knowledgeCollects.get(i);
            Article a = articles.get(c.targetId);
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("knowledgeId", a.id);
            o.addProperty("knowledgeName", a.name);
            o.addProperty("knowledgeDesc", a.desc);
            o.addProperty("knowledgeLogo", q.img(a.logo));
            o.addProperty("knowledgeUrl", q.base + "page/knowledge?id=" + a.id);
            o.addProperty("collectDate", dateTime(c.time));
            list.add(o);
        }
        return ok(list, "获取成功");
    }

    JsonObject collectKnowledge(Req q) {
        User u = q.user();
        Article a = articles.get(q.integer("knowledgeId", 0));
        if (a == null) {
            throw new Fail(2, "文章不存在");
        }
        if (findCollect(u.knowledgeCollects, a.id) == null) {
            u.knowledgeCollects.add(0, newCollect(a.id));
        }
        return ok("", "收藏成功");
    }

    JsonObject uncollectKnowledge(Req q) {
        User u = q.user();
        Collect c = findCollect(u.knowledgeCollects, q.integer("knowledgeId", 0));
        if (c != null) {
            u.knowledgeCollects.remove(c);
        }
        return ok("", "取消收藏成功");
    }

    JsonObject integralValidate(Req q) {
        JsonObject d = new JsonObject();
        d.addProperty("result", q.user().records.size());
        return ok(d, "获取成功");
    }

    // ---------------------------------------------------------------- WeChat OAuth (the /wechat/ stand-in)

    JsonObject wechatAccessToken(Req q) {
        JsonObject o = new JsonObject();
        String code = q.str("code");
        // Only emptiness is checked for appid and secret, unlike WeChat, which rejects an appid or
        // secret that does not belong to a registered app.
        if (q.str("appid").isEmpty()) {
            return wechatError(40013, "invalid appid");
        }
        if (q.str("secret").isEmpty()) {
            return wechatError(40125, "invalid appsecret");
        }
        if (!"authorization_code".equals(q.str("grant_type"))) {
            return wechatError(40002, "invalid grant_type");
        }
        if (code.isEmpty()) {
            return wechatError(40029, "invalid code");
        }
        // Codes are single-use as on WeChat, but any non-empty code is accepted here and none ever
        // lapses. WeChat issues codes from its authorize page and lets them expire after five
        // minutes.
        if (!usedWechatCodes.add(code)) {
            return wechatError(40163, "code been used");
        }
        String token = "wxat_" + UUID.randomUUID().toString().replace("-", "");
        // Every code yields the one seeded wechatAccount. The token stays in wechatTokens for good
        // even though expires_in says 7200 seconds, whereas WeChat's tokens lapse after that time.
        wechatTokens.put(token, wechatAccount.openid);
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        // The refresh token is stored nowhere, so nothing can redeem it, unlike WeChat's, which
        // renews the access token.
        o.addProperty("refresh_token", "wxrt_" + UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", wechatAccount.openid);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", wechatAccount.unionid);
        return o;
    }

    JsonObject wechatUserInfo(Req q) {
        String openid = wechatTokens.get(q.str("access_token"));
        if (openid == null) {
            return wechatError(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!openid.equals(q.str("openid"))) {
            return wechatError(40003, "invalid openid");
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", wechatAccount.openid);
        o.addProperty("nickname", wechatAccount.nickname);
        o.addProperty("sex", wechatAccount.sex);
        o.addProperty("province", wechatAccount.province);
        o.addProperty("city", wechatAccount.city);
        o.addProperty("country", wechatAccount.country);
        o.addProperty("headimgurl", q.img(wechatAccount.headimgurl));
        o.add("privilege", new JsonArray());
        o.addProperty("unionid", wechatAccount.unionid);
        return o;
    }

    private static JsonObject wechatError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }
}
