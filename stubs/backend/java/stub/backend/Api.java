// Stand-in for the app's backend: the REST API (paths relative to /api/), one table row per endpoint of
// com.ralralix.framework.network.service.*. Every answer is computed from data.json and the request, in the
// shapes of the app's model json classes; what clients change is kept in memory for the run.
package stub.backend;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.backend.Backend.*;

final class Api {

    // Field lists = the app's json classes (model/**/json/*.kt), in declaration order.
    static final String MERCHANT_SMALL = "id,name,urlName,cashbackUpEndDate,premiumType,logoColor,bundleNameAndroid,popularity,nbAllVouchers,"
        + "scoreLabels,hasCashback,hasCashbackUp,cashbackHasTo,previousCashbackHasTo,isCashbackAssured,cashbackRateForSort,cashbackFixedValue,"
        + "cashbackPercentValue,previousCashbackFixedValue,previousCashbackPercentValue,categories,predefinedSelection,isUmcMerchant";
    static final String MERCHANT_LARGE = MERCHANT_SMALL + ",cashbackValidationType,smallDescription,cashbackApparitionDelay,"
        + "cashbackValidationDelay,nbReviews,scoreUser,scoreInfos,websiteRems,extraRems,domains";
    static final String VOUCHER = "id,updatedDate,merchantId,merchantUrlName,title,description,type,mainAdvantageType,mainAdvantageValue,"
        + "mainAdvantageValueType,code,categoryId,popularity,isExclu,isExcluMobile,hasImage,isCumulable,infoBull,hideEndDate,endDate,trackingUrl,lastUseDate";
    static final String FEATURED = "id,objectId,objectType,section,order,specialOpCategoryId,categoryId,image,image2";
    static final String CATEGORY = "id,name,urlName,parentId,categoriesChild,order";
    static final String UMC = "id,hasRemuneration,name,dateStart,dateEnd,section,data,objectType,objectId";
    static final String CONFIG = "reviewMinLength,cguWebsiteVersion,sponsoBonus,sponsoWelcomeBonus,sponsoBonusSpecial,sponsoDateSpecial,"
        + "isCertificationEnabled,reviewAmount,firstPaymentMinAmount,videos,version,partnerships,specialOpLight,specialOp,easterEggs,"
        + "imageServers,predefinedSelections,stickers,scoreLabelsBitMask";
    static final String SPECIAL_OP = "id,title,navbarBtn,urlName,endDate,startDate,type,isOpen";
    static final String MERCHANT_REVIEW = "id,merchantId,nbUseful,value,hasRecommended,date,merchantUrlName,status,title,userDisplayName,"
        + "userSubscribeDate,userTotalReviews,content,userImage,reviewScores";
    static final String USER_REVIEW = "id,merchantId,actionId,value,userCom,hasRecommended,title,content,status,date,merchantUrlName,"
        + "merchantName,refusalExplanations,reviewScores";
    static final String OPERATION = "id,date,type,status,title,value,orderNumber,availableTypes,availableStatuses,merchantId,canReview,review";
    static final String NOTIFICATION = "id,title,content,appLink,appLinkName,date,read";
    static final String CIVILITY = "address,birthday,city,civility,country,firstname,lastname,phone,zipcode,isPerso";
    static final List<String> OP_TYPES = List.of("cashback", "bonus", "payment", "payment-voucher", "sponsorship", "review");
    static final List<String> OP_STATUSES = List.of("denied", "accepted", "pending", "refunded");

    final Backend b;
    final Map<String, Object> server, config;
    final List<Map<String, Object>> categories, merchants, vouchers, reviews, featured, umcs, users;
    final List<Map<String, Object>> consents = new ArrayList<>(), mails = new ArrayList<>(), clicks = new ArrayList<>();
    final Set<String> devices = new LinkedHashSet<>(), eggClaims = new HashSet<>();
    final Map<Long, Map<String, Object>> certifications = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    private long nextId = 100000;

    private interface H { Object call(Req r, String[] p); }
    private record Route(String method, String[] parts, char auth, H h) { }
    private final List<Route> routes = new ArrayList<>();

    Api(Backend b, Object root) {
        this.b = b;
        Map<String, Object> d = map(root);
        server = map(d.get("server"));
        config = map(d.get("configuration"));
        categories = maps(d.get("categories"));
        merchants = maps(d.get("merchants"));
        vouchers = maps(d.get("vouchers"));
        reviews = maps(d.get("reviews"));
        featured = maps(d.get("featured"));
        umcs = maps(d.get("umcs"));
        users = maps(d.get("users"));
        for (Map<String, Object> u : users) {
            for (String k : new String[] {"operations", "godsons", "invitations", "notifications", "favorites", "wishes", "deviceTokens", "social"})
                u.putIfAbsent(k, new ArrayList<>());
            u.putIfAbsent("civility", new LinkedHashMap<>());
            u.put("credentialsChangedAt", u.getOrDefault("subscribeDate", date(b.started)));
        }
        routes();
    }

    long newId() { return ++nextId; }
    double serverNum(String k) { return num(server, k); }

    // ---------------------------------------------------------------- routing

    private void on(String method, String path, char auth, H h) { routes.add(new Route(method, path.split("/"), auth, h)); }

    Resp handle(Req req, String rel) {
        while (rel.endsWith("/")) rel = rel.substring(0, rel.length() - 1);
        String[] parts = rel.split("/");
        boolean pathKnown = false;
        for (Route rt : routes) {
            String[] params = match(rt.parts, parts);
            if (params == null) continue;
            pathKnown = true;
            if (!rt.method.equals(req.method)) continue;
            authorize(req, rt.auth);
            Object out = rt.h.call(req, params);
            return out instanceof Resp ? (Resp) out : Resp.json(200, out);
        }
        throw pathKnown ? err(405, "method_not_allowed", req.method + " not allowed on " + rel) : err(404, "not_found", "No endpoint " + rel);
    }

    private static String[] match(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) return null;
        List<String> params = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            if (pattern[i].startsWith("{")) params.add(parts[i]);
            else if (!pattern[i].equals(parts[i])) return null;
        }
        return params.toArray(new String[0]);
    }

    /** N = open, S = signed (X-Ig-*), T = any token issued here, U = user token. */
    private void authorize(Req req, char auth) {
        if (auth == 'N') return;
        if (auth == 'S') { b.checkSignature(req, server); return; }
        req.token = req.header("Authorization");
        Tok tok = b.tokenOf(req.token);
        if (tok == null) throw err(401, "missing_token", "An Authorization token is required");
        if (tok.kind().equals("user")) req.user = userById(tok.userId());
        if (auth == 'U' && req.user == null) throw err(401, "user_token_required", "Log in first");
    }

    private void routes() {
        // configuration, tokens, devices, consents
        on("GET", "time", 'N', (r, p) -> Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString());
        on("GET", "token/visitor", 'S', (r, p) -> Map.of("token", b.issueToken("visitor", 0, (long) serverNum("visitorTokenSeconds"))));
        on("GET", "configuration", 'T', (r, p) -> configuration(r));
        on("POST", "apps/device", 'S', (r, p) -> { devices.add(required(r.q("deviceToken"), "deviceToken")); return status(true); });
        on("POST", "consents", 'T', this::postConsents);
        // catalogue
        on("GET", "categories", 'T', (r, p) -> treeOrder(null).stream().map(this::categoryJson).collect(Collectors.toList()));
        on("GET", "special_op/{id}/categories", 'T', (r, p) -> specialOpCategories(p[0]));
        on("GET", "mea", 'T', this::mea);
        on("GET", "merchants", 'T', this::merchantList);
        on("GET", "merchants/search", 'T', this::searchMerchants);
        on("GET", "merchants/{urlName}", 'T', (r, p) -> merchantJson(visibleMerchant(p[0], r.q("visibility")), !"mobile-small-v2".equals(r.q("group"))));
        on("GET", "merchants/{urlName}/vouchers", 'T', this::merchantVouchers);
        on("GET", "merchants/{urlName}/reviews", 'T', (r, p) -> {
            Map<String, Object> m = visibleMerchant(p[0], r.q("visibility"));
            List<Map<String, Object>> list = reviews.stream().filter(v -> eq(v.get("merchantId"), m.get("id")) && "validated".equals(v.get("status")))
                .sorted(byDateDesc("date")).map(this::merchantReviewJson).collect(Collectors.toList());
            return page(list, r.qInt("offset", 0), r.qInt("limit", 10));
        });
        on("GET", "umc/merchants", 'T', (r, p) -> activeUmcs(null).stream().map(u -> merchantOf(u)).filter(Objects::nonNull).distinct()
            .filter(m -> visible(m, r.q("visibility"))).map(m -> merchantJson(m, "mobile-large-v2".equals(r.q("group")))).collect(Collectors.toList()));
        on("GET", "umc/merchants/{urlName}", 'T', (r, p) -> {
            Map<String, Object> m = visibleMerchant(p[0], r.q("visibility"));
            if (activeUmcs(null).stream().noneMatch(u -> merchantOf(u) == m)) throw err(404, "umc_merchant_not_found", "No campaign for " + p[0]);
            return merchantJson(m, !"mobile-small-v2".equals(r.q("group")));
        });
        on("GET", "vouchers", 'T', this::voucherList);
        on("GET", "vouchers/search", 'T', this::searchVouchers);
        on("GET", "user/me/merchant_suggest", 'U', (r, p) -> suggestedMerchants(r.user, null, r.qInt("limit", 12), r.q("visibility")).stream()
            .map(m -> merchantJson(m, false)).collect(Collectors.toList()));
        on("GET", "user/me/voucher_suggest", 'U', this::suggestedVouchers);
        on("GET", "apps/tracking/link/market_object/{type}/{id}", 'U', (r, p) -> {
            Map<String, Object> click = click(r, p[0], p[1]);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("trackingUrl", click.get("url"));
            out.put("userAgent", map(server.get("tracking")).get("userAgent"));
            return out;
        });
        on("GET", "apps/tracking/app2app/market_object/{type}/{id}", 'U', (r, p) -> {
            Map<String, Object> click = click(r, p[0], p[1]);
            Map<String, Object> m = merchantById(lng(click, "merchantId"));
            if (m.get("bundleNameAndroid") == null) throw err(404, "no_merchant_app", "This merchant has no app");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("customerId", "customer-" + r.user.get("id"));
            if (m.get("appLink") != null) out.put("appLink", m.get("appLink") + "?click=" + click.get("id"));
            out.put("buttonMerchantUrl", click.get("url"));
            return out;
        });
        // session, profile
        on("POST", "apps/user/authenticate/authkey", 'S', (r, p) -> {
            Map<String, Object> u = userByLogin(r.need("login"));
            if (u == null || !Objects.equals(u.get("key"), r.need("key"))) throw err(401, "bad_credentials", "Wrong login or key");
            return auth(u);
        });
        on("POST", "apps/user/activate/mail/resend", 'S', (r, p) -> {
            Map<String, Object> u = userByLogin(r.need("email"));
            if (u == null) throw err(404, "unknown_email", "No account with this e-mail");
            if (bool(u, "isActivated")) throw err(400, "already_activated", "The account is already activated");
            mailActivation(u);
            return status(true);
        });
        on("GET", "user/me", 'U', (r, p) -> userJson(r.user));
        on("PUT", "user/me", 'U', this::updateCivility);
        on("GET", "user/me/cache/changed", 'U', (r, p) -> r.user.get("credentialsChangedAt"));
        on("PUT", "user/me/optin", 'U', (r, p) -> {
            int v = r.fInt("notifApps");
            if (v < 0 || v > 15) throw err(400, "invalid_optin", "notifApps is a combination of 1, 2, 4 and 8");
            r.user.put("optinNotificationsMobile", (long) v);
            return userJson(r.user);
        });
        on("PUT", "user/me/cgu/website", 'U', (r, p) -> {
            if (!"website".equals(r.f("type") == null ? "website" : r.f("type"))) throw err(400, "invalid_type", "Only website terms exist");
            r.user.put("cguVersion", config.get("cguWebsiteVersion"));
            return status(true);
        });
        on("POST", "user/me/mail", 'U', this::changeEmail);
        on("POST", "user/me/mail/resend", 'U', (r, p) -> {
            if (r.user.get("emailToValidate") == null) throw err(400, "no_email_to_validate", "No e-mail change is waiting");
            mailEmailChange(r.user);
            return status(true);
        });
        on("PUT", "apps/user/me/password", 'U', (r, p) -> {
            checkPassword(r.user, r.need("oldPassword"));
            String pw = r.need("password");
            if (pw.length() < 6) throw err(400, "password_too_short", "At least 6 characters");
            if (pw.equals(r.user.get("password"))) throw err(400, "same_password", "The new password is the current one");
            r.user.put("password", pw);
            r.user.put("key", randomHex(16));                 // the login key changes with the password
            r.user.put("credentialsChangedAt", now());
            b.revokeUserTokens(lng(r.user, "id"));
            return auth(r.user);
        });
        on("POST", "user/me/password-forgotten", 'U', (r, p) -> {
            String code = randomHex(8);
            r.user.put("resetCode", code);
            mail(r.user, str(r.user, "email"), "Reset your password", b.siteUrl() + "/password/reset?login=" + r.user.get("login") + "&code=" + code);
            return status(true);
        });
        on("POST", "user/me/image", 'U', this::uploadImage);
        on("DELETE", "user/me/image", 'U', (r, p) -> { r.user.remove("image"); return userJson(r.user); });
        on("POST", "user/me/certify", 'U', this::certify);
        on("PUT", "user/me/certify", 'U', (r, p) -> {
            Map<String, Object> c = certifications.get(lng(r.user, "id"));
            if (c == null) throw err(400, "certification_not_started", "Ask for a code first");
            if (!Objects.equals(c.get("code"), r.need("code").trim())) throw err(400, "error_certification_code", "Wrong code");
            certifications.remove(lng(r.user, "id"));
            Map<String, Object> civ = map(r.user.get("civility"));
            for (String k : new String[] {"civility", "firstname", "lastname", "phone"}) civ.put(k, c.get(k));
            r.user.put("isCertified", true);
            return userJson(r.user);
        });
        on("GET", "user/me/umc", 'U', (r, p) -> activeUmcs(r.user).stream().map(u -> pick(u, UMC)).collect(Collectors.toList()));
        on("GET", "user/me/operations", 'U', (r, p) -> {
            Set<String> types = csv(r.q("type"), OP_TYPES, "type"), st = csv(r.q("status"), OP_STATUSES, "status");
            return operationsPage(r, o -> (types.isEmpty() || types.contains(o.get("type"))) && (st.isEmpty() || st.contains(o.get("status"))));
        });
        on("GET", "user/me/operations/reviewables", 'U', (r, p) -> operationsPage(r, o -> canReview(r.user, o)));
        // payments
        on("DELETE", "user/me/payment/{type}", 'U', this::cancelPayment);
        // notifications
        on("GET", "apps/user/me/notification", 'U', (r, p) -> page(notifications(r.user), r.qInt("offset", 0), r.qInt("limit", 10)).stream()
            .map(n -> pick(n, NOTIFICATION)).collect(Collectors.toList()));
        on("PUT", "apps/user/me/notification", 'U', (r, p) -> {
            Set<String> ids = new HashSet<>(Arrays.asList(required(r.q("notificationIds"), "notificationIds").split(",")));
            List<Map<String, Object>> changed = notifications(r.user).stream().filter(n -> ids.contains(String.valueOf(n.get("id")))).collect(Collectors.toList());
            if (changed.isEmpty()) throw err(404, "notification_not_found", "No such notification");
            changed.forEach(n -> n.put("read", true));
            return changed.stream().map(n -> pick(n, NOTIFICATION)).collect(Collectors.toList());
        });
        // favourites and wishes
        on("DELETE", "user/me/favorites", 'U', (r, p) -> {
            if (!list(r.user.get("favorites")).remove((Object) (long) toInt(required(r.q("merchantId"), "merchantId"), "merchantId", -1))) throw err(404, "favorite_not_found", "Not a favourite");
            return r.user.get("favorites");
        });
        on("POST", "v2/user/me/favorites", 'U', (r, p) -> {
            Map<String, Object> m = merchantById(r.fInt("merchantId"));
            if (m == null || !visible(m, "apps")) throw err(404, "merchant_not_found", "Unknown merchant");
            if (!list(r.user.get("favorites")).contains(m.get("id"))) list(r.user.get("favorites")).add(m.get("id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("merchantIds", r.user.get("favorites"));
            out.put("similarIds", suggestedMerchants(r.user, m, 6, "apps").stream().map(x -> x.get("id")).collect(Collectors.toList()));
            return out;
        });
        on("PUT", "user/me/favorites", 'U', (r, p) -> {
            Object body = r.json();
            if (!(body instanceof List)) throw err(400, "invalid_body", "A list of merchant ids is expected");
            List<Object> ids = new ArrayList<>();
            for (Object o : list(body)) {
                Map<String, Object> m = o instanceof Number ? merchantById(((Number) o).longValue()) : null;
                if (m == null) throw err(404, "merchant_not_found", "Unknown merchant " + o);
                if (!ids.contains(m.get("id"))) ids.add(m.get("id"));
            }
            r.user.put("favorites", ids);
            return ids;
        });
        on("POST", "v2/user/me/wishes", 'U', (r, p) -> {
            Map<String, Object> v = voucherById(r.fInt("voucherId"));
            if (v == null || !activeVoucher(v)) throw err(404, "voucher_not_found", "Unknown or ended offer");
            if (!list(r.user.get("wishes")).contains(v.get("id"))) list(r.user.get("wishes")).add(v.get("id"));
            return r.user.get("wishes");
        });
        on("DELETE", "v2/user/me/wishes", 'U', (r, p) -> {
            if (!list(r.user.get("wishes")).remove((Object) (long) toInt(required(r.q("voucherId"), "voucherId"), "voucherId", -1))) throw err(404, "wish_not_found", "Not in the wish list");
            return r.user.get("wishes");
        });
        // devices
        on("POST", "apps/device/user", 'U', (r, p) -> {
            String t = required(r.q("deviceToken"), "deviceToken");
            devices.add(t);
            for (Map<String, Object> u : users) list(u.get("deviceTokens")).remove(t);   // a device belongs to one user
            list(r.user.get("deviceTokens")).add(t);
            return status(true);
        });
        on("PUT", "apps/device/user", 'U', (r, p) -> status(list(r.user.get("deviceTokens")).remove(required(r.q("deviceToken"), "deviceToken"))));
        // sponsorship
        on("GET", "user/me/sponsorship/godchildren", 'U', (r, p) -> {
            List<Map<String, Object>> all = maps(r.user.get("godsons")).stream().sorted(byDateDesc("date")).collect(Collectors.toList());
            return Map.of("total", all.size(), "godchildren", page(all, r.qInt("offset", 0), r.qInt("limit", 10)).stream()
                .map(g -> pick(g, "email,date,amount,status")).collect(Collectors.toList()));
        });
        on("GET", "user/me/sponsorship/invitations", 'U', (r, p) -> {
            List<Map<String, Object>> all = maps(r.user.get("invitations")).stream().sorted(byDateDesc("date")).collect(Collectors.toList());
            return Map.of("total", all.size(), "invitations", page(all, r.qInt("offset", 0), r.qInt("limit", 10)).stream()
                .map(i -> invitationJson(r.user, i)).collect(Collectors.toList()));
        });
        on("PUT", "user/me/sponsorship/invitations", 'U', (r, p) -> {
            String email = r.need("email").trim();
            Map<String, Object> inv = maps(r.user.get("invitations")).stream().filter(i -> email.equalsIgnoreCase(str(i, "email"))).findFirst()
                .orElseThrow(() -> err(404, "invitation_not_found", "No invitation to " + email));
            if (isGodson(r.user, email)) throw err(400, "already_registered", email + " already joined");
            if (!relaunchable(inv)) throw err(400, "reinvited_within_one_week", "Already invited less than a week ago");
            inv.put("date", now());
            mail(r.user, email, "Invitation from " + displayName(r.user), b.siteUrl() + "/sponsorship?godfather=" + r.user.get("login"));
            return status(true);
        });
        // reviews
        on("GET", "user/me/reviews", 'U', (r, p) -> {
            List<Map<String, Object>> all = userReviews(r.user);
            return Map.of("total", all.size(), "reviews", page(all, r.qInt("offset", 0), r.qInt("limit", 10)).stream()
                .map(this::userReviewJson).collect(Collectors.toList()));
        });
        on("POST", "user/me/reviews", 'U', this::addReview);
        on("PUT", "user/me/reviews", 'U', this::updateReview);
        // easter eggs (SimpleService: absolute callback URL from the configuration; header "Authorisation")
        on("GET", "easter_egg/claim", 'N', this::claimEgg);
    }

    // ---------------------------------------------------------------- small helpers

    static String merchantRate(Map<String, Object> m) {
        return num(m, "cashbackPercentValue") > 0 ? num(m, "cashbackPercentValue") + " %" : num(m, "cashbackFixedValue") + " EUR";
    }
    static Map<String, Object> status(boolean s) { return Map.of("status", s); }
    static String required(String v, String name) { if (v == null || v.isBlank()) throw err(400, "missing_parameter", "Missing " + name); return v; }
    static boolean eq(Object a, Object b) { return a instanceof Number && b instanceof Number ? ((Number) a).longValue() == ((Number) b).longValue() : Objects.equals(a, b); }
    static Comparator<Map<String, Object>> byNum(String k) { return Comparator.comparingDouble(m -> num(m, k)); }
    static Comparator<Map<String, Object>> byDateDesc(String k) {
        return Comparator.comparing((Map<String, Object> m) -> Objects.requireNonNullElse(instant(str(m, k)), Instant.EPOCH)).reversed();
    }

    static Set<String> csv(String v, List<String> allowed, String name) {
        Set<String> out = new LinkedHashSet<>();
        if (v == null) return out;
        for (String s : v.split(",")) {
            if (s.isBlank()) continue;
            if (!allowed.contains(s.trim())) throw err(400, "invalid_" + name, "Unknown " + name + " " + s);
            out.add(s.trim());
        }
        return out;
    }

    Map<String, Object> userById(long id) { return users.stream().filter(u -> lng(u, "id") == id).findFirst().orElse(null); }
    Map<String, Object> userByLogin(String login) {
        return login == null ? null : users.stream().filter(u -> login.trim().equalsIgnoreCase(str(u, "login")) || login.trim().equalsIgnoreCase(str(u, "email")))
            .findFirst().orElse(null);
    }
    Map<String, Object> merchantById(long id) { return merchants.stream().filter(m -> lng(m, "id") == id).findFirst().orElse(null); }
    Map<String, Object> voucherById(long id) { return vouchers.stream().filter(v -> lng(v, "id") == id).findFirst().orElse(null); }
    Map<String, Object> merchantByUrl(String url) { return merchants.stream().filter(m -> url.equals(m.get("urlName"))).findFirst().orElse(null); }

    static boolean visible(Map<String, Object> m, String visibility) {
        return list(m.get("visibility")).contains(visibility == null || visibility.isEmpty() ? "apps" : visibility);
    }
    Map<String, Object> visibleMerchant(String urlName, String visibility) {
        Map<String, Object> m = merchantByUrl(urlName);
        if (m == null || !visible(m, visibility)) throw err(404, "merchant_not_found", "Unknown merchant " + urlName);
        return m;
    }
    boolean activeVoucher(Map<String, Object> v) {
        Map<String, Object> m = merchantById(lng(v, "merchantId"));
        return m != null && visible(m, "apps") && inWindow(null, str(v, "endDate"), Instant.now());
    }

    void checkPassword(Map<String, Object> u, String password) {
        if (password == null || !password.equals(u.get("password"))) throw err(403, "wrong_password", "Wrong password");
    }

    Map<String, Object> auth(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", b.issueToken("user", lng(u, "id"), (long) serverNum("userTokenSeconds")));
        out.put("toolbarKey", u.get("key"));
        return out;
    }

    String displayName(Map<String, Object> u) {
        Map<String, Object> c = map(u.get("civility"));
        String f = str(c, "firstname"), l = str(c, "lastname");
        return f == null || f.isBlank() ? str(u, "login") : f + (l == null || l.isBlank() ? "" : " " + l.charAt(0) + ".");
    }

    void mail(Map<String, Object> u, String to, String subject, String link) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("to", to);
        m.put("subject", subject);
        m.put("link", link);
        m.put("date", now());
        mails.add(m);
        if (b.log) System.out.println("mail to " + to + ": " + subject + " " + link);
    }

    void mailActivation(Map<String, Object> u) {
        u.putIfAbsent("activationCode", randomHex(8));
        mail(u, str(u, "email"), "Activate your account", b.siteUrl() + "/activate?login=" + u.get("login") + "&code=" + u.get("activationCode"));
    }

    void mailEmailChange(Map<String, Object> u) {
        mail(u, str(u, "emailToValidate"), "Confirm your new e-mail", b.siteUrl() + "/email/confirm?login=" + u.get("login") + "&code=" + u.get("emailCode"));
    }

    void notify(Map<String, Object> u, String title, String content, String appLink, String linkName) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", newId());
        n.put("title", title);
        n.put("content", content);
        n.put("appLink", appLink);
        n.put("appLinkName", linkName);
        n.put("date", now());
        n.put("read", false);
        maps(u.get("notifications")).add(n);
    }

    List<Map<String, Object>> notifications(Map<String, Object> u) {
        return maps(u.get("notifications")).stream().sorted(byDateDesc("date")).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- configuration, consents

    Object configuration(Req r) {
        if (!"mobile".equals(r.q("appName"))) throw err(404, "unknown_app", "Unknown appName " + r.q("appName"));
        Map<String, Object> c = pick(config, CONFIG);
        for (String k : new String[] {"specialOp", "specialOpLight"})
            c.put(k, maps(config.get(k)).stream().map(this::specialOpJson).collect(Collectors.toList()));
        return c;
    }

    Map<String, Object> specialOpJson(Map<String, Object> op) {
        Map<String, Object> o = new LinkedHashMap<>(op);
        o.put("isOpen", inWindow(str(op, "startDate"), str(op, "endDate"), Instant.now()));
        return pick(o, SPECIAL_OP);
    }

    Object specialOpCategories(String id) {
        Map<String, Object> op = maps(config.get("specialOp")).stream().filter(o -> String.valueOf(o.get("id")).equals(id)).findFirst()
            .orElseThrow(() -> err(404, "special_op_not_found", "Unknown special operation " + id));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : maps(op.get("categories"))) {
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("id", c.get("id"));
            j.put("position", out.size() + 1);
            j.put("title", c.get("title"));
            j.put("specialOpUrlName", op.get("urlName"));
            out.add(j);
        }
        return out;
    }

    Object postConsents(Req r, String[] p) {
        Object body = r.json();
        if (!(body instanceof List)) throw err(400, "invalid_consents", "A list of consents is expected");
        for (Object o : list(body)) {
            if (!(o instanceof Map) || !(map(o).get("name") instanceof String) || !(map(o).get("value") instanceof Boolean))
                throw err(400, "invalid_consents", "Each consent needs a name and a boolean value");
        }
        for (Object o : list(body)) {
            Map<String, Object> c = new LinkedHashMap<>(map(o));
            c.put("installId", r.header("X-Ig-Install-Id"));
            if (r.user != null) {
                c.put("userId", r.user.get("id"));
                r.user.computeIfAbsent("consents", k -> new LinkedHashMap<>());
                map(r.user.get("consents")).put(str(c, "name"), c.get("value"));
            }
            c.put("receivedAt", now());
            consents.add(c);
        }
        return status(true);
    }

    // ---------------------------------------------------------------- catalogue views

    Map<String, Object> categoryJson(Map<String, Object> c) {
        Map<String, Object> o = new LinkedHashMap<>(c);
        o.put("categoriesChild", categories.stream().filter(x -> eq(x.get("parentId"), c.get("id"))).sorted(byNum("order"))
            .map(x -> x.get("id")).collect(Collectors.toList()));
        return pick(o, CATEGORY);
    }

    /** Categories depth first: each parent followed by its children, by order. */
    List<Map<String, Object>> treeOrder(Object parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : categories.stream().filter(c -> eq(c.get("parentId"), parent)).sorted(byNum("order")).collect(Collectors.toList())) {
            out.add(c);
            out.addAll(treeOrder(c.get("id")));
        }
        return out;
    }

    Set<Object> categorySubtree(long id) {
        Set<Object> out = new HashSet<>();
        out.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Map<String, Object> c : categories)
                if (c.get("parentId") != null && out.contains(lng(c, "parentId")) && out.add(lng(c, "id"))) grew = true;
        }
        return out;
    }

    List<Map<String, Object>> validatedReviews(Map<String, Object> m) {
        return reviews.stream().filter(v -> eq(v.get("merchantId"), m.get("id")) && "validated".equals(v.get("status"))).collect(Collectors.toList());
    }

    static double reviewValue(Map<String, Object> v) {
        List<Map<String, Object>> s = maps(v.get("reviewScores"));
        return s.isEmpty() ? 0 : Math.round(s.stream().mapToDouble(x -> num(x, "value")).average().orElse(0) * 2);
    }

    Map<String, Object> merchantJson(Map<String, Object> m, boolean large) {
        Map<String, Object> o = new LinkedHashMap<>(m);
        double pct = num(m, "cashbackPercentValue"), fix = num(m, "cashbackFixedValue");
        boolean up = m.get("cashbackUpEndDate") != null && inWindow(null, str(m, "cashbackUpEndDate"), Instant.now());
        if (!up) o.remove("cashbackUpEndDate");
        o.put("hasCashback", pct > 0 || fix > 0);
        o.put("hasCashbackUp", up);
        o.put("cashbackRateForSort", pct > 0 ? pct : fix);
        o.putIfAbsent("cashbackHasTo", false);
        o.put("nbAllVouchers", vouchers.stream().filter(v -> eq(v.get("merchantId"), m.get("id")) && activeVoucher(v)).count());
        o.put("isUmcMerchant", activeUmcs(null).stream().anyMatch(u -> merchantOf(u) == m));
        if (!large) return pick(o, MERCHANT_SMALL);
        List<Map<String, Object>> rv = validatedReviews(m);
        o.put("nbReviews", rv.size());
        o.put("scoreUser", rv.isEmpty() ? 0 : Math.round(rv.stream().mapToDouble(Api::reviewValue).average().orElse(0) * 10) / 10.0);
        List<Map<String, Object>> infos = new ArrayList<>();
        for (Map.Entry<String, Object> bit : map(config.get("scoreLabelsBitMask")).entrySet()) {
            long mask = Long.parseLong(bit.getKey());
            if ((lng(m, "scoreLabels") & mask) != mask) continue;
            double avg = rv.stream().flatMap(v -> maps(v.get("reviewScores")).stream()).filter(s -> bit.getValue().equals(s.get("type")))
                .mapToDouble(s -> num(s, "value")).average().orElse(0);
            infos.add(Map.of("type", mask, "value", Math.round(avg * 2)));
        }
        o.put("scoreInfos", infos);
        return pick(o, MERCHANT_LARGE);
    }

    String trackingTemplate(String type, Object id) {
        return str(map(server.get("tracking")), type).replace("{id}", String.valueOf(id));
    }

    Map<String, Object> voucherJson(Map<String, Object> v) {
        Map<String, Object> o = new LinkedHashMap<>(v);
        Map<String, Object> m = merchantById(lng(v, "merchantId"));
        if (m != null) o.put("merchantUrlName", m.get("urlName"));
        o.put("trackingUrl", trackingTemplate("voucher", v.get("id")));
        clicks.stream().filter(c -> "voucher".equals(c.get("type")) && eq(c.get("objectId"), v.get("id"))).reduce((a, c) -> c)
            .ifPresent(c -> o.put("lastUseDate", c.get("date")));
        return pick(o, VOUCHER);
    }

    Object merchantList(Req r, String[] p) {
        boolean large = "mobile-large-v2".equals(r.q("group"));
        List<String> ids = r.qs("merchantIdList").stream().flatMap(s -> Arrays.stream(s.split(","))).filter(s -> !s.isBlank()).collect(Collectors.toList());
        List<Map<String, Object>> list;
        if (!ids.isEmpty()) {
            list = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> m = merchantById(toInt(id, "merchantIdList", -1));
                if (m != null && visible(m, r.q("visibility")) && !list.contains(m)) list.add(m);
            }
        } else {
            list = merchants.stream().filter(m -> visible(m, r.q("visibility")))
                .sorted(byNum("popularity").reversed().thenComparing(m -> str(m, "name"))).collect(Collectors.toList());
        }
        return list.stream().map(m -> merchantJson(m, large)).collect(Collectors.toList());
    }

    Object searchMerchants(Req r, String[] p) {
        String term = norm(r.q("token"));
        if (term.isEmpty()) return List.of();
        List<Map<String, Object>> hits = new ArrayList<>();
        Map<Map<String, Object>, Integer> rank = new HashMap<>();
        for (Map<String, Object> m : merchants) {
            if (!visible(m, r.q("visibility"))) continue;
            String name = norm(str(m, "name"));
            int k = name.startsWith(term) ? 0 : name.contains(term) || norm(str(m, "urlName")).contains(term) ? 1
                : list(m.get("categories")).stream().map(c -> categories.stream().filter(x -> eq(x.get("id"), c)).findFirst().orElse(null))
                    .anyMatch(c -> c != null && norm(str(c, "name")).contains(term)) ? 2 : -1;
            if (k >= 0) { hits.add(m); rank.put(m, k); }
        }
        hits.sort(Comparator.comparing((Map<String, Object> m) -> rank.get(m)).thenComparing(byNum("popularity").reversed()));
        return page(hits, r.qInt("offset", 0), r.qInt("limit", 10)).stream().map(m -> merchantJson(m, "mobile-large-v2".equals(r.q("group"))))
            .collect(Collectors.toList());
    }

    Comparator<Map<String, Object>> voucherSort(String sort, String direction) {
        Comparator<Map<String, Object>> c;
        if (sort == null || sort.equals("popularity")) c = byNum("popularity");
        else if (sort.equals("publishDate")) c = Comparator.comparing((Map<String, Object> v) -> Objects.requireNonNullElse(instant(str(v, "updatedDate")), Instant.EPOCH));
        else throw err(400, "invalid_sort", "Unknown sort " + sort);
        if (direction == null || direction.equals("desc")) return c.reversed();
        if (direction.equals("asc")) return c;
        throw err(400, "invalid_sort", "Unknown sortDirection " + direction);
    }

    Object merchantVouchers(Req r, String[] p) {
        Map<String, Object> m = visibleMerchant(p[0], r.q("visibility"));
        return vouchers.stream().filter(v -> eq(v.get("merchantId"), m.get("id")) && activeVoucher(v))
            .sorted(voucherSort(r.q("sort"), r.q("sortDirection"))).map(this::voucherJson).collect(Collectors.toList());
    }

    Object voucherList(Req r, String[] p) {
        String ids = r.q("voucherIdList");
        if (ids != null) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : ids.split(",")) {
                if (id.isBlank()) continue;
                Map<String, Object> v = voucherById(toInt(id.trim(), "voucherIdList", -1));
                if (v != null) out.add(voucherJson(v));
            }
            return out;
        }
        String cat = r.q("categoryId");
        Set<Object> sub = cat == null ? null : categorySubtree(toInt(cat, "categoryId", -1));
        List<Map<String, Object>> list = vouchers.stream().filter(this::activeVoucher)
            .filter(v -> sub == null || sub.contains(lng(v, "categoryId")))
            .sorted(voucherSort(r.q("sort"), r.q("sortDirection"))).collect(Collectors.toList());
        return page(list, r.qInt("offset", 0), r.qInt("limit", 10)).stream().map(this::voucherJson).collect(Collectors.toList());
    }

    Object searchVouchers(Req r, String[] p) {
        String term = norm(r.q("term"));
        if (term.isEmpty()) return List.of();
        List<Map<String, Object>> hits = vouchers.stream().filter(this::activeVoucher).filter(v -> {
            Map<String, Object> m = merchantById(lng(v, "merchantId"));
            return norm(str(v, "title")).contains(term) || norm(str(v, "description")).contains(term) || norm(str(v, "code")).equals(term)
                || norm(str(m, "name")).contains(term);
        }).sorted(Comparator.comparing((Map<String, Object> v) -> norm(str(v, "title")).contains(term) ? 0 : 1).thenComparing(byNum("popularity").reversed()))
            .collect(Collectors.toList());
        return page(hits, r.qInt("offset", 0), r.qInt("limit", 10)).stream().map(this::voucherJson).collect(Collectors.toList());
    }

    /** Merchants a user may like: not yet favourites, sharing categories with the favourites (or with 'like'), then popular. */
    List<Map<String, Object>> suggestedMerchants(Map<String, Object> u, Map<String, Object> like, int limit, String visibility) {
        List<Object> fav = list(u.get("favorites"));
        Set<Object> cats = new HashSet<>();
        for (Map<String, Object> m : like != null ? List.of(like) : merchants.stream().filter(m -> fav.contains(m.get("id"))).collect(Collectors.toList()))
            cats.addAll(list(m.get("categories")));
        return merchants.stream().filter(m -> visible(m, visibility) && !fav.contains(m.get("id")))
            .filter(m -> like == null || list(m.get("categories")).stream().anyMatch(cats::contains))
            .sorted(Comparator.comparing((Map<String, Object> m) -> list(m.get("categories")).stream().anyMatch(cats::contains) ? 0 : 1)
                .thenComparing(byNum("popularity").reversed()))
            .limit(Math.max(0, limit)).collect(Collectors.toList());
    }

    Object suggestedVouchers(Req r, String[] p) {
        List<Object> fav = list(r.user.get("favorites")), wishes = list(r.user.get("wishes"));
        List<Map<String, Object>> list = vouchers.stream().filter(v -> activeVoucher(v) && !wishes.contains(v.get("id")))
            .sorted(Comparator.comparing((Map<String, Object> v) -> fav.contains(v.get("merchantId")) ? 0 : 1).thenComparing(byNum("popularity").reversed()))
            .collect(Collectors.toList());
        return page(list, r.qInt("offset", 0), r.qInt("limit", 10)).stream().map(this::voucherJson).collect(Collectors.toList());
    }

    boolean targetLive(Map<String, Object> f) {
        if ("merchant".equals(f.get("objectType"))) { Map<String, Object> m = merchantById(lng(f, "objectId")); return m != null && visible(m, "apps"); }
        if ("voucher".equals(f.get("objectType"))) { Map<String, Object> v = voucherById(lng(f, "objectId")); return v != null && activeVoucher(v); }
        return false;
    }

    Object mea(Req r, String[] p) {
        List<String> sections = Arrays.asList(required(r.q("sectionIdList"), "sectionIdList").split(","));
        boolean past = "past".equals(r.q("time"));
        if (r.q("time") != null && !past && !"current".equals(r.q("time"))) throw err(400, "invalid_time", "time is past or current");
        String soc = r.q("specialOpCategoryId");
        Instant now = Instant.now();
        List<Map<String, Object>> list = featured.stream().filter(f -> sections.contains(str(f, "section")))
            .filter(f -> soc == null || eq(f.get("specialOpCategoryId"), (long) toInt(soc, "specialOpCategoryId", -1)))
            .filter(f -> past ? f.get("dateEnd") != null && !now.isBefore(instant(str(f, "dateEnd")))
                              : inWindow(str(f, "dateStart"), str(f, "dateEnd"), now) && targetLive(f))
            .collect(Collectors.toList());
        if ("timeLeft".equals(r.q("sort"))) {
            list.sort(Comparator.comparing((Map<String, Object> f) -> {
                Instant end = instant(str(f, "dateEnd"));
                return end == null ? Long.MAX_VALUE : Math.abs(Duration.between(now, end).getSeconds());
            }));
        } else if (r.q("sort") == null || "order".equals(r.q("sort"))) {
            list.sort(Comparator.comparing((Map<String, Object> f) -> sections.indexOf(str(f, "section"))).thenComparing(byNum("order")));
        } else throw err(400, "invalid_sort", "Unknown sort " + r.q("sort"));
        return list.stream().map(f -> pick(f, FEATURED)).collect(Collectors.toList());
    }

    List<Map<String, Object>> activeUmcs(Map<String, Object> user) {
        return umcs.stream().filter(u -> inWindow(str(u, "dateStart"), str(u, "dateEnd"), Instant.now()))
            .filter(u -> u.get("users") == null || (user != null && list(u.get("users")).contains(user.get("id"))))
            .sorted(Comparator.comparing((Map<String, Object> u) -> instant(str(u, "dateEnd")))).collect(Collectors.toList());
    }

    Map<String, Object> merchantOf(Map<String, Object> umc) {
        return "merchant".equals(umc.get("objectType")) ? merchantById(lng(umc, "objectId")) : null;
    }

    /** A tracking click: the URL points back at this server (/track/...), which sends the shopper on to the shop page. */
    Map<String, Object> click(Req r, String type, String id) {
        if (type.equals("vouchers")) type = "voucher"; // the app's name for an offer's market object
        long oid = toInt(id, "id", -1);
        Map<String, Object> m;
        if (type.equals("merchant")) {
            m = merchantById(oid);
            if (m == null || !visible(m, "apps")) throw err(404, "merchant_not_found", "Unknown merchant " + id);
        } else if (type.equals("voucher")) {
            Map<String, Object> v = voucherById(oid);
            if (v == null || !activeVoucher(v)) throw err(404, "voucher_not_found", "Unknown or ended offer " + id);
            m = merchantById(lng(v, "merchantId"));
        } else throw err(404, "unknown_market_object", "Unknown type " + type);
        String mea = r.q("meaId");
        if (mea != null && featured.stream().noneMatch(f -> eq(f.get("id"), (long) toInt(mea, "meaId", -1))))
            throw err(404, "featured_not_found", "Unknown meaId " + mea);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", newId());
        c.put("userId", r.user.get("id"));
        c.put("type", type);
        c.put("objectId", oid);
        c.put("merchantId", m.get("id"));
        if (mea != null) c.put("meaId", Long.parseLong(mea));
        c.put("date", now());
        c.put("url", trackingTemplate(type, oid) + "?click=" + c.get("id"));
        clicks.add(c);
        return c;
    }

    // ---------------------------------------------------------------- users

    /** UserJson, computed from the user's data, operations, reviews, godsons and the configuration. */
    Map<String, Object> userJson(Map<String, Object> u) {
        List<Map<String, Object>> ops = maps(u.get("operations"));
        double validated = 0, pending = 0, total = 0, reviewsBal = 0, sponsor = 0, subscription = 0;
        int nbCashback = 0, nbMobile = 0, nbAddons = 0, nbPayments = 0;
        for (Map<String, Object> o : ops) {
            String type = str(o, "type"), st = str(o, "status");
            double v = num(o, "value");
            boolean payment = type.startsWith("payment");
            if (payment) {
                if (st.equals("accepted") || st.equals("pending")) validated += v;
                if (st.equals("accepted")) nbPayments++;
                continue;
            }
            if (st.equals("pending")) pending += v;
            if (!st.equals("accepted")) continue;
            validated += v;
            total += v;
            if (type.equals("review")) reviewsBal += v;
            if (type.equals("sponsorship")) sponsor += v;
            if (type.equals("bonus") && bool(o, "subscription")) subscription += v;
            if (type.equals("cashback")) {
                nbCashback++;
                if ("mobile".equals(o.get("device"))) nbMobile++;
                if ("addon".equals(o.get("device"))) nbAddons++;
            }
        }
        Map<String, Object> civ = map(u.get("civility"));
        Map<String, Object> pp = u.get("pendingPayment") == null ? null : map(u.get("pendingPayment"));
        double min = nbPayments == 0 ? num(config, "firstPaymentMinAmount") : serverNum("paymentMinAmount");
        String canPay = pp != null || round2(validated) < min ? "cannot" : civ.get("birthday") == null ? "canButNoBirthdate" : "can";
        List<Map<String, Object>> godsons = maps(u.get("godsons"));
        long active = godsons.stream().filter(g -> "accepted".equals(g.get("status"))).count();
        long nbReviews = userReviews(u).stream().filter(v -> "validated".equals(v.get("status"))).count();
        Map<String, Object> thresholds = map(server.get("statusThresholds"));
        String status = total >= num(thresholds, "platinum") ? "platinum" : total >= num(thresholds, "gold") ? "gold"
            : total >= num(thresholds, "silver") ? "silver" : "bronze";

        Map<String, Double> counters = Map.of("purchases", (double) nbCashback, "earnings", total, "payments", (double) nbPayments,
            "sponsorship", (double) active, "reviews", (double) nbReviews, "addons", (double) nbAddons, "application", (double) nbMobile);
        Map<String, Object> stickers = new LinkedHashMap<>();
        stickers.put("subscription", 1);
        stickers.put("avatar", u.get("image") != null ? 1 : 0);
        stickers.put("certification", bool(u, "isCertified") ? 1 : 0);
        stickers.put("informations", civ.get("birthday") != null && civ.get("address") != null && civ.get("phone") != null ? 1 : 0);
        stickers.put("interests", bool(civ, "isPerso") ? 1 : 0);
        stickers.put("favorites", list(u.get("favorites")).size() >= 3 ? 1 : 0);
        for (Map.Entry<String, Object> e : map(config.get("stickers")).entrySet()) {
            double c = counters.getOrDefault(e.getKey(), 0.0);
            stickers.put(e.getKey(), maps(e.getValue()).stream().filter(l -> num(l, "trigger") <= c).mapToLong(l -> lng(l, "level")).max().orElse(0));
        }

        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", u.get("id"));
        j.put("nbNotifications", maps(u.get("notifications")).stream().filter(n -> !bool(n, "read")).count());
        j.put("nbValidatedCashbackActions", nbCashback);
        j.put("nbPaymentsDone", nbPayments);
        j.put("nbValidatedMobileActions", nbMobile);
        j.put("nbValidatedAddonsActions", nbAddons);
        j.put("optinNotificationsMobile", u.get("optinNotificationsMobile"));
        j.put("nbActiveGodchildren", active);
        j.put("nbGodchildren", godsons.size());
        j.put("nbValidatedReviews", nbReviews);
        j.put("premiumSponsoBonus", u.get("premiumSponsoBonus"));
        j.put("cguVersion", u.get("cguVersion"));
        for (String k : new String[] {"login", "epi", "email", "image"}) j.put(k, u.get(k));
        j.put("status", status);
        j.put("displayName", displayName(u));
        j.put("emailToValidate", u.get("emailToValidate"));
        j.put("premiumRemDate", u.get("premiumRemDate"));
        j.put("canHavePayment", canPay);
        j.put("balanceTotal", round2(total));
        j.put("balanceReviews", round2(reviewsBal));
        j.put("balanceSponsorship", round2(sponsor));
        j.put("balancePending", round2(pending));
        j.put("balanceValidated", round2(validated));
        j.put("balanceSubscriptionValidated", round2(subscription));
        for (String k : new String[] {"isEmailValidated", "isCertified", "isCertifiedBypass", "isPremium", "isActivated", "shouldReviewApp"})
            j.put(k, bool(u, k));
        j.put("favorites", u.get("favorites"));
        j.put("wishes", u.get("wishes"));
        j.put("stickers", stickers);
        j.put("civility", pick(civ, CIVILITY));
        if (pp != null) j.put("pendingPayment", pick(pp, "id,type,status,amount"));
        j.put("lastOperations", ops.stream().sorted(byDateDesc("date")).limit(5).map(o -> operationJson(u, o)).collect(Collectors.toList()));
        j.put("lastGodsons", godsons.stream().sorted(byDateDesc("date")).limit(3).map(g -> pick(g, "email,date,amount,status")).collect(Collectors.toList()));
        j.put("lastGodsonsInvitations", maps(u.get("invitations")).stream().sorted(byDateDesc("date")).limit(3).map(i -> invitationJson(u, i))
            .collect(Collectors.toList()));
        j.put("lastReviewableActions", ops.stream().filter(o -> canReview(u, o)).sorted(byDateDesc("date")).limit(3)
            .map(o -> pick(o, "id,date,title,merchantId")).collect(Collectors.toList()));
        return j;
    }

    Map<String, Object> reviewOf(Map<String, Object> u, Map<String, Object> op) {
        return reviews.stream().filter(v -> eq(v.get("userId"), u.get("id")) && eq(v.get("actionId"), op.get("id"))).findFirst().orElse(null);
    }

    boolean canReview(Map<String, Object> u, Map<String, Object> op) {
        return "cashback".equals(op.get("type")) && op.get("merchantId") != null && List.of("pending", "accepted").contains(str(op, "status"))
            && reviewOf(u, op) == null;
    }

    Map<String, Object> operationJson(Map<String, Object> u, Map<String, Object> o) {
        Map<String, Object> j = new LinkedHashMap<>(o);
        List<Map<String, Object>> ops = maps(u.get("operations"));
        j.put("availableTypes", ops.stream().map(x -> str(x, "type")).distinct().sorted().collect(Collectors.toList()));
        j.put("availableStatuses", ops.stream().map(x -> str(x, "status")).distinct().sorted().collect(Collectors.toList()));
        j.put("canReview", canReview(u, o));
        Map<String, Object> rv = reviewOf(u, o);
        if (rv != null) j.put("review", userReviewJson(rv));
        return pick(j, OPERATION);
    }

    Object operationsPage(Req r, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> all = maps(r.user.get("operations")).stream().filter(filter).sorted(byDateDesc("date")).collect(Collectors.toList());
        return Map.of("total", all.size(), "operations", page(all, r.qInt("offset", 0), r.qInt("limit", 10)).stream()
            .map(o -> operationJson(r.user, o)).collect(Collectors.toList()));
    }

    boolean isGodson(Map<String, Object> u, String email) {
        return maps(u.get("godsons")).stream().anyMatch(g -> email.equalsIgnoreCase(str(g, "email")));
    }

    boolean relaunchable(Map<String, Object> inv) {
        Instant d = instant(str(inv, "date"));
        return d == null || d.plus(Duration.ofDays((long) serverNum("relaunchDays"))).isBefore(Instant.now());
    }

    Map<String, Object> invitationJson(Map<String, Object> u, Map<String, Object> i) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("canRelaunch", relaunchable(i) && !isGodson(u, str(i, "email")));
        j.put("date", i.get("date"));
        j.put("email", i.get("email"));
        return j;
    }

    static final java.util.regex.Pattern PHONE = java.util.regex.Pattern.compile("\\+?[0-9][0-9 .]{5,19}");

    Object updateCivility(Req r, String[] p) {
        String civility = r.need("civility"), first = r.need("firstname").trim(), last = r.need("lastname").trim();
        if (!List.of("M", "Mme").contains(civility)) throw err(400, "invalid_civility", "civility is M or Mme");
        if (first.isEmpty() || last.isEmpty()) throw err(400, "invalid_name", "First and last names are required");
        String birth = r.f("birthdate"), phone = r.f("phone"), zip = r.f("zipcode"), country = r.f("country");
        Instant bd = null;
        if (birth != null && !birth.isBlank()) {
            bd = instant(birth.trim());
            if (bd == null || bd.isAfter(Instant.now().minus(Duration.ofDays(16 * 365)))) throw err(400, "invalid_birthdate", "Invalid birth date");
        }
        if (phone != null && !phone.isBlank() && !PHONE.matcher(phone.trim()).matches()) throw err(400, "invalid_phone", "Invalid phone number");
        if (zip != null && !zip.isBlank() && !zip.trim().matches("[0-9A-Za-z -]{3,10}")) throw err(400, "invalid_zipcode", "Invalid zip code");
        if (country != null && !country.isBlank() && !country.trim().matches("[A-Za-z]{2}")) throw err(400, "invalid_country", "Country is a 2-letter code");
        Map<String, Object> civ = map(r.user.get("civility"));
        civ.put("civility", civility);
        civ.put("firstname", first);
        civ.put("lastname", last);
        civ.put("birthday", bd == null ? null : birth.trim());
        for (String k : new String[] {"address", "zipcode", "city", "country", "phone"}) {
            String v = r.f(k);
            civ.put(k, v == null || v.isBlank() ? null : v.trim());
        }
        if (r.f("isPerso") != null) civ.put("isPerso", Boolean.parseBoolean(r.f("isPerso")));
        civ.values().removeIf(Objects::isNull);
        return userJson(r.user);
    }

    Object changeEmail(Req r, String[] p) {
        Object body = r.json();
        if (!(body instanceof Map)) throw err(400, "invalid_body", "{email, password} expected");
        String email = str(map(body), "email"), password = str(map(body), "password");
        checkPassword(r.user, password);
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(400, "invalid_email", "Invalid e-mail");
        email = email.trim();
        if (email.equalsIgnoreCase(str(r.user, "email"))) throw err(400, "same_email", "This is already your e-mail");
        Map<String, Object> other = userByLogin(email);
        if (other != null && other != r.user) throw err(409, "email_already_used", "E-mail already used");
        r.user.put("emailToValidate", email);
        r.user.put("emailCode", randomHex(8));
        mailEmailChange(r.user);
        return userJson(r.user);
    }

    Object certify(Req r, String[] p) {
        if (!bool(config, "isCertificationEnabled")) throw err(403, "certification_disabled", "Certification is closed");
        if (bool(r.user, "isCertified")) throw err(400, "already_certified", "Already certified");
        String civility = r.need("civility"), phone = r.need("phone").trim();
        if (!List.of("M", "Mme").contains(civility)) throw err(400, "invalid_civility", "civility is M or Mme");
        if (!PHONE.matcher(phone).matches()) throw err(400, "invalid_phone", "Invalid phone number");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("civility", civility);
        c.put("firstname", r.need("firstname").trim());
        c.put("lastname", r.need("lastname").trim());
        c.put("phone", phone);
        c.put("code", str(server, "smsCode"));
        certifications.put(lng(r.user, "id"), c);
        mail(r.user, phone, "SMS: your code is " + c.get("code"), null);
        return true;
    }

    Object uploadImage(Req r, String[] p) {
        byte[] part = multipartPart(r, "image");
        if (part == null) throw err(400, "missing_parameter", "Missing part image");
        byte[] img = part;
        if (!isImage(img)) {
            try { img = Base64.getMimeDecoder().decode(part); } catch (IllegalArgumentException e) { img = new byte[0]; }
        }
        if (!isImage(img)) throw err(400, "invalid_image", "The image must be a JPEG or PNG");
        String name = r.user.get("id") + "-" + newId() + ".jpg";
        avatars.put(name, img);
        r.user.put("image", b.baseUrl() + "/images/avatar/" + name);
        return userJson(r.user);
    }

    static boolean isImage(byte[] d) {
        return d.length > 3 && ((d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8 || (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G');
    }

    static byte[] multipartPart(Req r, String name) {
        String ct = r.header("Content-Type");
        int bi = ct == null ? -1 : ct.indexOf("boundary=");
        if (bi < 0) throw err(400, "invalid_body", "multipart/form-data expected");
        byte[] boundary = ("--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String partText : body.split(java.util.regex.Pattern.quote(sep))) {
            int h = partText.indexOf("\r\n\r\n");
            if (h < 0 || !partText.substring(0, h).contains("name=\"" + name + "\"")) continue;
            String content = partText.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    Object cancelPayment(Req r, String[] p) {
        if (!List.of("voucher", "transfer").contains(p[0])) throw err(404, "not_found", "No payment type " + p[0]);
        Object body = r.json();
        if (!(body instanceof Map)) throw err(400, "invalid_body", "{id, password} expected");
        checkPassword(r.user, str(map(body), "password"));
        Map<String, Object> pp = r.user.get("pendingPayment") == null ? null : map(r.user.get("pendingPayment"));
        if (pp == null || !String.valueOf(pp.get("id")).equals(str(map(body), "id"))) throw err(404, "payment_not_found", "No such pending payment");
        if (!p[0].equals(pp.get("type"))) throw err(400, "payment_type_mismatch", "This payment is a " + pp.get("type"));
        r.user.remove("pendingPayment");
        maps(r.user.get("operations")).removeIf(o -> eq(o.get("id"), pp.get("operationId")));
        notify(r.user, "Payment cancelled", String.format("Your payment of %.2f EUR was cancelled.", num(pp, "amount")), "ralralix://account", "My account");
        return status(true);
    }

    /** Creates the pending payment of the whole validated balance (the site's payment page). */
    Map<String, Object> requestPayment(Map<String, Object> u, String type, String password, String iban) {
        checkPassword(u, password);
        if (!List.of("transfer", "voucher").contains(type)) throw err(400, "invalid_type", "Choose a transfer or a voucher");
        Map<String, Object> j = userJson(u);
        if (u.get("pendingPayment") != null) throw err(400, "payment_pending", "A payment is already being processed");
        if (!bool(u, "isActivated")) throw err(403, "account_not_activated", "Activate your account first");
        if ("canButNoBirthdate".equals(j.get("canHavePayment"))) throw err(400, "birthdate_required", "Add your birth date to your profile first");
        if (!"can".equals(j.get("canHavePayment"))) throw err(400, "balance_too_low", "Your validated balance is too low");
        if (type.equals("transfer") && (iban == null || !iban.replace(" ", "").matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}")))
            throw err(400, "invalid_iban", "Invalid IBAN");
        double amount = num(j, "balanceValidated");
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("id", newId());
        op.put("date", now());
        op.put("type", type.equals("transfer") ? "payment" : "payment-voucher");
        op.put("status", "pending");
        op.put("title", type.equals("transfer") ? "Bank transfer" : "Gift voucher");
        op.put("value", -amount);
        maps(u.get("operations")).add(op);
        Map<String, Object> pp = new LinkedHashMap<>();
        pp.put("id", newId());
        pp.put("type", type);
        pp.put("status", "pending");
        pp.put("amount", amount);
        pp.put("operationId", op.get("id"));
        u.put("pendingPayment", pp);
        notify(u, "Payment requested", String.format("Your payment of %.2f EUR is being processed.", amount), "ralralix://account/payment", "My payments");
        return pp;
    }

    List<Map<String, Object>> userReviews(Map<String, Object> u) {
        return reviews.stream().filter(v -> eq(v.get("userId"), u.get("id"))).sorted(byDateDesc("date")).collect(Collectors.toList());
    }

    Map<String, Object> userReviewJson(Map<String, Object> v) {
        Map<String, Object> j = new LinkedHashMap<>(v);
        Map<String, Object> m = merchantById(lng(v, "merchantId"));
        j.put("value", (long) reviewValue(v));
        j.putIfAbsent("userCom", 0);
        if (m != null) { j.put("merchantUrlName", m.get("urlName")); j.put("merchantName", m.get("name")); }
        j.putIfAbsent("refusalExplanations", List.of());
        return pick(j, USER_REVIEW);
    }

    Map<String, Object> merchantReviewJson(Map<String, Object> v) {
        Map<String, Object> j = new LinkedHashMap<>(v);
        Map<String, Object> m = merchantById(lng(v, "merchantId"));
        j.put("value", (long) reviewValue(v));
        j.put("merchantUrlName", m.get("urlName"));
        Map<String, Object> u = v.get("userId") == null ? null : userById(lng(v, "userId"));
        if (u != null) {
            j.put("userDisplayName", displayName(u));
            j.put("userSubscribeDate", u.get("subscribeDate"));
            j.put("userTotalReviews", String.valueOf(userReviews(u).stream().filter(x -> "validated".equals(x.get("status"))).count()));
            j.put("userImage", u.get("image"));
        }
        return pick(j, MERCHANT_REVIEW);
    }

    /** Checks title, content and criteria of a review form against the configuration and the merchant's score labels. */
    void fillReview(Map<String, Object> review, Map<String, Object> body, Map<String, Object> merchant) {
        String title = str(body, "title"), content = str(body, "content");
        if (title == null || title.isBlank()) throw err(400, "missing_title", "A title is required");
        if (content == null || content.trim().length() < num(config, "reviewMinLength"))
            throw err(400, "review_too_short", "At least " + lng(config, "reviewMinLength") + " characters");
        if (!(body.get("hasRecommended") instanceof Boolean)) throw err(400, "missing_parameter", "hasRecommended is required");
        List<String> allowed = new ArrayList<>();
        for (Map.Entry<String, Object> bit : map(config.get("scoreLabelsBitMask")).entrySet()) {
            long mask = Long.parseLong(bit.getKey());
            if ((lng(merchant, "scoreLabels") & mask) == mask) allowed.add(String.valueOf(bit.getValue()));
        }
        List<Map<String, Object>> scores = new ArrayList<>();
        for (Map<String, Object> s : maps(body.get("scores"))) {
            if (!allowed.contains(str(s, "type")) || num(s, "value") < 1 || num(s, "value") > 5)
                throw err(400, "invalid_score", "Criteria are " + allowed + ", rated 1 to 5");
            scores.add(pick(s, "type,value"));
        }
        review.put("title", title.trim());
        review.put("content", content.trim());
        review.put("hasRecommended", body.get("hasRecommended"));
        review.put("reviewScores", scores);
        review.put("status", "pending");
        review.put("date", now());
        review.remove("refusalExplanations");
    }

    Object addReview(Req r, String[] p) {
        Object raw = r.json();
        if (!(raw instanceof Map)) throw err(400, "invalid_body", "A review is expected");
        Map<String, Object> body = map(raw);
        Map<String, Object> op = maps(r.user.get("operations")).stream().filter(o -> eq(o.get("id"), body.get("purchaseActionId"))).findFirst()
            .orElseThrow(() -> err(404, "operation_not_found", "Unknown purchase"));
        if (reviewOf(r.user, op) != null) throw err(409, "already_reviewed", "This purchase already has a review");
        if (!canReview(r.user, op)) throw err(400, "not_reviewable", "This operation cannot be reviewed");
        if (!eq(op.get("merchantId"), body.get("merchantId"))) throw err(400, "merchant_mismatch", "The purchase was made at another merchant");
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("id", newId());
        review.put("merchantId", op.get("merchantId"));
        review.put("userId", r.user.get("id"));
        review.put("actionId", op.get("id"));
        review.put("nbUseful", 0);
        review.put("userCom", config.get("reviewAmount"));
        fillReview(review, body, merchantById(lng(op, "merchantId")));
        reviews.add(review);
        notify(r.user, "Review received", "Thank you, your review of " + op.get("title") + " is being checked.", "ralralix://account", "My reviews");
        return userReviewJson(review);
    }

    Object updateReview(Req r, String[] p) {
        Object raw = r.json();
        if (!(raw instanceof Map)) throw err(400, "invalid_body", "A review is expected");
        Map<String, Object> body = map(raw);
        Map<String, Object> review = userReviews(r.user).stream().filter(v -> eq(v.get("id"), body.get("reviewId"))).findFirst()
            .orElseThrow(() -> err(404, "review_not_found", "Unknown review"));
        fillReview(review, body, merchantById(lng(review, "merchantId")));
        return userReviewJson(review);
    }

    Object claimEgg(Req r, String[] p) {
        String contest = required(r.q("contestId"), "contestId"), login = r.q("login");
        Map<String, Object> egg = maps(config.get("easterEggs")).stream().filter(e -> contest.equals(e.get("id"))).findFirst()
            .orElseThrow(() -> err(404, "unknown_contest", "Unknown contest " + contest));
        if (!inWindow(str(egg, "dateStart"), str(egg, "dateEnd"), Instant.now())) throw err(410, "contest_closed", "This contest is closed");
        Tok tok = b.tokenOf(r.header("Authorisation"));
        Map<String, Object> u = login == null ? null : userByLogin(login);
        if (login != null && u == null) throw err(404, "unknown_user", "Unknown login " + login);
        if (bool(egg, "isOnlyLogged") && u == null) throw err(401, "login_required", "Log in to play");
        if (tok != null && u != null && tok.kind().equals("user") && tok.userId() != lng(u, "id")) throw err(403, "wrong_user", "Token of another user");
        String who = u != null ? "user-" + u.get("id") : "install-" + r.header("X-Ig-Install-Id");
        if (!eggClaims.add(contest + "/" + who)) throw err(409, "already_claimed", "Already played");
        return status(true);
    }
}
