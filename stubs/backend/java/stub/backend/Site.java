// Stand-in for the app's backend: the plain web site the app's web views open (/site/...: login/register form
// talking to the JavaScript bridge "Android", payment page, terms, FAQ, privacy), tracking
// redirects (/track/...), merchant shop pages (/shop/...), placeholder images (/images/...) and assets (/static/...).
package stub.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stub.backend.Backend.*;

final class Site {

    /** Every image but a merchant's logo and a light operation's banner: plain light grey, at a size that shows, with text readable on it. */
    static final byte[] PNG = png(320, 180, "#EEEEEE");
    static final String LOTTIE = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":200,\"h\":200,\"nm\":\"egg\",\"ddd\":0,\"assets\":[],\"layers\":[]}";

    private final Backend b;
    private final Api api;

    Site(Backend b) { this.b = b; this.api = b.api; }

    static String esc(Object o) {
        return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
    static String enc(Object o) { return URLEncoder.encode(String.valueOf(o), StandardCharsets.UTF_8); }
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
            + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }
    /** A call on the app's JavaScript bridge, skipped in a plain browser. */
    static String bridge(String call) { return "<script>if (window.Android) { Android." + call + "; }</script>"; }
    /** The bridge's argument form: '"a","b","c"' with each value URL-encoded (the app URL-decodes, then reads the quoted strings). */
    static String quoted(String... values) {
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < values.length; i++) sb.append(i > 0 ? "," : "").append('"').append(enc(values[i])).append('"');
        return sb.append("'").toString();
    }
    static String error(String msg) { return "<p id=\"error\" style=\"color:#b00\">" + esc(msg) + "</p>"; }

    Resp page(Req r) {
        String p = r.path.substring("/site".length());
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        boolean post = r.method.equals("POST");
        switch (p) {
            case "": case "/": return Resp.html(200, page("Site", "<ul>" + li("authentication") + li("cgu") + li("faq") + li("privacy-policy")
                + li("client-service") + "</ul>"));
            case "/authentication": return post ? authPost(r) : Resp.html(200, authForm(r, r.q("tab"), r.q("email"), null));
            case "/logged": return logged(r);
            case "/payment": return payment(r);
            case "/cgu": return Resp.html(200, page("Terms of use", "<p id=\"cgu-version\">Version " + esc(api.config.get("cguWebsiteVersion")) + "</p>"
                + "<p>Cashback is credited once the merchant confirms the order. Payments are made from the validated balance"
                + " (first payment from " + esc(api.config.get("firstPaymentMinAmount")) + " EUR). One account per person.</p>"));
            case "/faq": return Resp.html(200, page("FAQ", "<h2>When is my cashback validated?</h2><p>After the merchant's validation delay.</p>"
                + "<h2>How do I get paid?</h2><p>From your account, by bank transfer or gift voucher.</p>"
                + "<h2>How does sponsorship work?</h2><p>You earn " + esc(api.config.get("sponsoBonus")) + " EUR per active godson.</p>"));
            case "/privacy-policy": return Resp.html(200, page("Privacy policy", "<p>We keep your account data and the consents you give"
                + " (analytics, advertising, notifications). You can change them in the app at any time.</p>"));
            case "/client-service": case "/client-service/denied-commission": {
                Map<String, Object> u = userOf(r, false);
                return Resp.html(200, page("Client service", (u == null ? "" : "<p id=\"user\">" + esc(api.displayName(u)) + "</p>")
                    + (p.endsWith("commission") ? "<p>A cashback is denied when the order is cancelled or the cashback was not activated.</p>" : "")
                    + "<p>Write to us from this page: we answer within 48 hours.</p>"));
            }
            case "/sponsorship": {
                Map<String, Object> g = api.userByLogin(r.q("godfather"));
                String who = g == null ? "A member" : api.displayName(g);
                return Resp.html(200, page("Join us", "<p>" + esc(who) + " invites you: get " + esc(api.config.get("sponsoWelcomeBonus"))
                    + " EUR when you register.</p><p><a href=\"authentication?tab=register" + (g == null ? "" : "&godfather=" + enc(g.get("login")))
                    + "\">Register</a></p>"));
            }
            default:
                String url = p.startsWith("/merchant/") ? p.substring(10) : p.substring(1);
                Map<String, Object> m = api.merchantByUrl(url);
                if (m == null || !Api.visible(m, "site")) throw err(404, "not_found", "No page " + p);
                return Resp.html(200, page(str(m, "name"), "<p>" + esc(m.get("smallDescription")) + "</p><p>Cashback: "
                    + esc(Api.merchantRate(m)) + "</p><p><a href=\"" + esc(b.baseUrl() + "/shop/" + m.get("urlName")) + "\">Go to the shop</a></p>"));
        }
    }

    private static String li(String path) { return "<li><a href=\"/site/" + path + "\">" + path + "</a></li>"; }

    // ---------------------------------------------------------------- login / register (bridge: AuthenticationJsInterface)

    private String authForm(Req r, String tab, String email, String problem) {
        boolean register = "register".equals(tab);
        String keep = "&godfather=" + enc(r.q("godfather") == null ? "" : r.q("godfather")) + "&email=" + enc(email == null ? "" : email);
        String js = "<script>"
            + "function openedSocialSession(type, token, email) { var f = document.getElementById('social_form');"
            + " f.type.value = type; f.token.value = token; f.email.value = email; f.submit(); }"
            + "function canceledSocialSession(type) { document.getElementById('social_msg').textContent = type + ' sign-in cancelled'; }"
            + "</script>" + bridge("changedTab('" + (register ? "register" : "login") + "')");
        String tabs = "<p><a href=\"authentication?tab=login" + keep + "\">Log in</a> | <a href=\"authentication?tab=register" + keep + "\">Register</a></p>";
        String social = "<p><button type=\"button\" onclick=\"Android.getSocialToken('&quot;facebook&quot;,&quot;login&quot;')\">Facebook</button> "
            + "<button type=\"button\" onclick=\"Android.getSocialToken('&quot;google&quot;,&quot;login&quot;')\">Google</button> <span id=\"social_msg\"></span></p>"
            + "<form id=\"social_form\" method=\"post\" action=\"authentication\"><input type=\"hidden\" name=\"action\" value=\"social\">"
            + "<input type=\"hidden\" name=\"type\"><input type=\"hidden\" name=\"token\"><input type=\"hidden\" name=\"email\"></form>";
        String form = register
            ? "<form id=\"webview_form_register\" method=\"post\" action=\"authentication\"><input type=\"hidden\" name=\"action\" value=\"register\">"
              + "<input type=\"hidden\" name=\"godfather\" value=\"" + esc(r.q("godfather") == null ? r.f("godfather") : r.q("godfather")) + "\">"
              + "<p><label>Civility <select name=\"civility\"><option>Mme</option><option>M</option></select></label></p>"
              + "<p><label>First name <input id=\"register_user_firstname\" name=\"firstname\"></label></p>"
              + "<p><label>Last name <input id=\"register_user_lastname\" name=\"lastname\"></label></p>"
              + "<p><label>E-mail <input id=\"register_user_email\" name=\"email\" type=\"email\" value=\"" + esc(email) + "\"></label></p>"
              + "<p><label>Password <input id=\"register_user_password\" name=\"password\" type=\"password\"></label></p>"
              + "<p><label><input type=\"checkbox\" name=\"terms\" value=\"1\"> I accept the <a href=\"javascript:Android.openTerms()\">terms of use</a></label></p>"
              + "<p><button type=\"submit\">Register</button></p></form>"
            : "<form id=\"webview_form_login\" method=\"post\" action=\"authentication\"><input type=\"hidden\" name=\"action\" value=\"login\">"
              + "<p><label>E-mail or login <input id=\"login_user_email\" name=\"login\" value=\"" + esc(email) + "\"></label></p>"
              + "<p><label>Password <input id=\"login_user_password\" name=\"password\" type=\"password\"></label></p>"
              + "<p><button type=\"submit\">Log in</button></p></form>";
        return page(register ? "Register" : "Log in", js + tabs + (problem == null ? "" : error(problem)) + form + social
            + "<p><a href=\"javascript:Android.openHowTo()\">How it works</a> | <a href=\"javascript:Android.openInformations()\">Informations</a>"
            + " | <a href=\"javascript:Android.close()\">Close</a></p>");
    }

    private Resp authPost(Req r) {
        String action = r.f("action") == null ? "login" : r.f("action");
        try {
            Map<String, Object> u;
            String call, form = "";
            if (action.equals("register")) {
                u = register(r);
                call = "registeredUser(" + quoted("email", str(u, "key"), str(u, "login")) + ")";
            } else if (action.equals("social")) {
                String type = r.f("type");
                if (!List.of("facebook", "google").contains(type) || r.f("token") == null || r.f("token").isBlank())
                    throw err(400, "invalid_social", "Social sign-in failed");
                u = api.userByLogin(r.f("email"));
                if (u == null) throw err(404, "unknown_email", "No account with this e-mail: register first");
                List<Object> social = list(u.get("social"));
                boolean linked = social.contains(type);
                if (!linked) social.add(type);
                call = (linked ? "loggedUser(" : "linkedSocialUser(") + quoted(type, str(u, "key"), str(u, "login")) + ")";
            } else {
                u = api.userByLogin(r.f("login"));
                if (u == null || !String.valueOf(r.f("password")).equals(u.get("password"))) throw err(401, "bad_credentials", "Wrong e-mail or password");
                call = "loggedUser(" + quoted("email", str(u, "key"), str(u, "login")) + ")";
                // the form stays on the page (hidden), where the app's script reads the typed credentials to keep them
                form = "<form id=\"webview_form_login\" hidden><input id=\"login_user_email\" value=\"" + esc(r.f("login")) + "\">"
                    + "<input id=\"login_user_password\" type=\"password\" value=\"" + esc(r.f("password")) + "\"></form>";
            }
            String body = "<p id=\"result\" data-login=\"" + esc(u.get("login")) + "\" data-key=\"" + esc(u.get("key")) + "\">"
                + (action.equals("register") ? "Account created for " : "Logged in as ") + esc(u.get("login")) + "</p>"
                + form + bridge(call);
            return Resp.html(200, page("Welcome", body));
        } catch (ApiError e) {
            String tab = action.equals("register") ? "register" : "login";
            return Resp.html(200, authForm(r, tab, action.equals("register") || action.equals("social") ? r.f("email") : r.f("login"), e.getMessage())
                + bridge("alert(" + quoted(e.getMessage(), e.name) + ")"));
        }
    }

    private Map<String, Object> register(Req r) {
        String email = r.f("email") == null ? "" : r.f("email").trim(), password = r.f("password") == null ? "" : r.f("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(400, "invalid_email", "Invalid e-mail");
        if (api.userByLogin(email) != null) throw err(409, "email_already_used", "This e-mail already has an account");
        if (password.length() < 6) throw err(400, "password_too_short", "The password needs at least 6 characters");
        if (r.f("terms") == null) throw err(400, "terms_required", "Accept the terms of use");
        String base = email.substring(0, email.indexOf('@')).toLowerCase().replaceAll("[^a-z0-9.]", ""), login = base;
        for (int i = 2; api.userByLogin(login) != null; i++) login = base + i;
        Map<String, Object> civ = new LinkedHashMap<>();
        civ.put("civility", "M".equals(r.f("civility")) ? "M" : "Mme");
        if (r.f("firstname") != null && !r.f("firstname").isBlank()) civ.put("firstname", r.f("firstname").trim());
        if (r.f("lastname") != null && !r.f("lastname").isBlank()) civ.put("lastname", r.f("lastname").trim());
        civ.put("isPerso", true);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", api.users.stream().mapToLong(x -> lng(x, "id")).max().orElse(0) + 1);
        u.put("login", login);
        u.put("email", email);
        u.put("password", password);
        u.put("key", randomHex(16));
        u.put("isActivated", false);
        u.put("isEmailValidated", false);
        u.put("cguVersion", api.config.get("cguWebsiteVersion"));
        u.put("optinNotificationsMobile", 15L);
        u.put("subscribeDate", now());
        u.put("credentialsChangedAt", now());
        u.put("civility", civ);
        for (String k : new String[] {"favorites", "wishes", "operations", "godsons", "invitations", "notifications", "deviceTokens", "social"})
            u.put(k, new ArrayList<>());
        Map<String, Object> bonus = new LinkedHashMap<>();
        bonus.put("id", api.newId());
        bonus.put("date", now());
        bonus.put("type", "bonus");
        bonus.put("status", "pending");
        bonus.put("title", "Welcome bonus");
        bonus.put("value", api.config.get("sponsoWelcomeBonus"));
        bonus.put("subscription", true);
        maps(u.get("operations")).add(bonus);
        Map<String, Object> godfather = api.userByLogin(r.f("godfather"));
        if (godfather != null) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("email", email);
            g.put("date", now());
            g.put("amount", 0.0);
            g.put("status", "pending");
            maps(godfather.get("godsons")).add(g);
            api.notify(godfather, "Your godson joined", email + " joined thanks to you.", "ralralix://account/godsons", "My godsons");
        }
        api.users.add(u);
        api.notify(u, "Welcome", "Activate your account from the e-mail we sent.", "ralralix://account", "My account");
        api.mailActivation(u);
        return u;
    }

    // ---------------------------------------------------------------- logged links, payment (bridge: PaymentJsInterface)

    /** The user of the login + token pair in the query (or form); null or an error page. */
    private Map<String, Object> userOf(Req r, boolean required) {
        String login = r.q("login") != null ? r.q("login") : r.f("login"), token = r.q("token") != null ? r.q("token") : r.f("token");
        if (login == null || token == null) {
            if (required) throw err(401, "session_expired", "Session expired: open this page from the app again");
            return null;
        }
        Tok tok = b.tokenOf(token);
        Map<String, Object> u = tok == null ? null : api.userById(tok.userId());
        if (u == null || !u.equals(api.userByLogin(login))) throw err(401, "session_expired", "Session expired: open this page from the app again");
        return u;
    }

    private Resp logged(Req r) {
        Map<String, Object> u = userOf(r, true);
        String path = r.q("path") == null ? "/" : r.q("path");
        if (!path.startsWith("/") || path.startsWith("//") || path.contains(":") || path.contains("\\")) throw err(400, "invalid_path", "Invalid path");
        return Resp.redirect(b.baseUrl() + path + (path.contains("?") ? "&" : "?") + "login=" + enc(u.get("login")) + "&token=" + enc(r.q("token")));
    }

    private Resp payment(Req r) {
        Map<String, Object> u = userOf(r, true);
        String problem = null;
        if (r.method.equals("POST")) {
            try {
                Map<String, Object> pp = api.requestPayment(u, r.f("type"), r.f("password"), r.f("iban"));
                return Resp.html(200, page("Payment requested", "<p id=\"result\" data-payment=\"" + esc(pp.get("id")) + "\">Your payment of "
                    + String.format("%.2f", num(pp, "amount")) + " EUR is being processed.</p>" + bridge("paymentSuccess()")));
            } catch (ApiError e) {
                problem = e.getMessage();
            }
        }
        Map<String, Object> j = api.userJson(u);
        String body = "<p id=\"balance\">Validated balance: " + String.format("%.2f", num(j, "balanceValidated")) + " EUR</p>"
            + (problem == null ? "" : error(problem) + bridge("alert('" + enc(problem) + "')"));
        if (u.get("pendingPayment") != null) {
            body += "<p id=\"pending\">A payment of " + esc(map(u.get("pendingPayment")).get("amount")) + " EUR is being processed.</p>";
        } else {
            body += "<form id=\"payment_form\" method=\"post\" action=\"payment\">"
                + "<input type=\"hidden\" name=\"login\" value=\"" + esc(u.get("login")) + "\"><input type=\"hidden\" name=\"token\" value=\"" + esc(userToken(r)) + "\">"
                + "<p><label><input type=\"radio\" name=\"type\" value=\"transfer\" checked> Bank transfer</label>"
                + " <label><input type=\"radio\" name=\"type\" value=\"voucher\"> Gift voucher</label></p>"
                + "<p><label>IBAN <input name=\"iban\" value=\"\"></label></p>"
                + "<p><label>Password <input name=\"password\" type=\"password\"></label>"
                + " <a href=\"javascript:Android.recoverPassword()\">Forgotten password?</a></p>"
                + "<p><button type=\"submit\">Get paid</button></p></form>";
        }
        return Resp.html(200, page("Get paid", body));
    }

    private static String userToken(Req r) { return r.q("token") != null ? r.q("token") : r.f("token"); }

    // ---------------------------------------------------------------- tracking, shop, images, assets

    Resp track(Req r) {
        String[] parts = r.path.split("/");                // "", "track", type, id
        if (parts.length != 4) throw err(404, "not_found", "Unknown tracking link");
        long id = toInt(parts[3], "id", -1);
        Map<String, Object> m = parts[2].equals("merchant") ? api.merchantById(id)
            : parts[2].equals("voucher") && api.voucherById(id) != null ? api.merchantById(lng(api.voucherById(id), "merchantId")) : null;
        if (m == null) throw err(404, "not_found", "Unknown tracking link");
        String click = r.q("click");
        api.clicks.stream().filter(c -> String.valueOf(c.get("id")).equals(click)).findFirst().ifPresent(c -> c.put("visitedAt", now()));
        String q = (click == null ? "" : "&click=" + enc(click)) + (parts[2].equals("voucher") ? "&voucher=" + id : "");
        return Resp.redirect(b.baseUrl() + "/shop/" + m.get("urlName") + (q.isEmpty() ? "" : "?" + q.substring(1)));
    }

    Resp shop(Req r) {
        String[] parts = r.path.split("/");                // "", "shop", urlName
        Map<String, Object> m = parts.length >= 3 ? api.merchantByUrl(parts[2]) : null;
        if (m == null) throw err(404, "not_found", "Unknown shop");
        StringBuilder offers = new StringBuilder("<ul>");
        for (Map<String, Object> v : api.vouchers)
            if (Api.eq(v.get("merchantId"), m.get("id")) && api.activeVoucher(v))
                offers.append("<li>").append(esc(v.get("title"))).append(v.get("code") == null ? "" : " code <b>" + esc(v.get("code")) + "</b>").append("</li>");
        return Resp.html(200, page(str(m, "name"), "<p>" + esc(m.get("smallDescription")) + "</p>" + offers + "</ul>"));
    }

    Resp image(Req r) {
        String p = r.path;
        if (p.startsWith("/images/avatar/")) {
            byte[] img = api.avatars.get(p.substring("/images/avatar/".length()));
            if (img != null) return new Resp(200, Api.isImage(img) && img[0] == (byte) 0x89 ? "image/png" : "image/jpeg", img);
        }
        // a merchant's logo: a block in the merchant's own colour, so that logos tell merchants apart
        String logoPath = "/merchant/logo/";
        int logo = p.indexOf(logoPath);
        Map<String, Object> m = logo < 0 ? null : api.merchantById(toInt(p.substring(logo + logoPath.length()), "id", -1));
        if (m != null && m.get("logoColor") != null) return new Resp(200, "image/png", png(160, 80, str(m, "logoColor")));
        // a light operation's banner ("801-mobile.jpg"): a band in the operation's own colour
        String bannerPath = "/operation/light/";
        int banner = p.indexOf(bannerPath);
        String opId = banner < 0 ? null : p.substring(banner + bannerPath.length()).split("-")[0];
        Map<String, Object> op = opId == null ? null
            : maps(api.config.get("specialOpLight")).stream().filter(o -> String.valueOf(o.get("id")).equals(opId)).findFirst().orElse(null);
        return new Resp(200, "image/png", op != null && op.get("bannerColor") != null ? png(320, 120, str(op, "bannerColor")) : PNG);
    }

    static byte[] png(int width, int height, String colour) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    Resp asset(Req r) {
        if (r.path.endsWith(".json")) return new Resp(200, "application/json", LOTTIE.getBytes(StandardCharsets.UTF_8));
        throw err(404, "not_found", "No asset " + r.path);
    }
}
