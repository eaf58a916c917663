// A stand-in of the app's server: the account steps and what MainActivity loads after log-in
// (CheckAccountPresenter, VerficationPresenter, LoginPresenter, MainPresenter).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users are kept by mobile number: Password (a user has one once registered), ID (LoginBean.ID, new
 * at sign-up), ParentId (the agent signed up under), EndTime (ms: sign-up + memberDays), the profile
 * texts, the last SMS code issued (SmsCode, used up by a sign-up or a new password) and the balance
 * ("Blance", as ShopEndpoints keeps it). The agents (ShopInfoBean and phone book), the banners and
 * the code length come from data/account.json; an unknown ParentId is served as defaultAgent.
 */
class AccountEndpoints {

    private static final String[] PROFILE = {"Pic", "UserName", "Gender", "Email", "Address"};
    private static final Random RANDOM = new Random();

    static void register(final StandInServer s) {
        // getCheckAccountResult -> CheckAccountBean {Attribution}; Mess "false" for a number not
        // registered, "true" for a registered one. A 7-digit prefix (the dial pad) is looked up too.
        s.register("Vm9pcEFwaQ/ODSIOSA/", req -> {
            String mobile = mobile(req);
            if (!mobile.matches("\\d{7}|\\d{11}")) return Reply.error(1, "号码格式不正确");
            JsonObject where = ShopEndpoints.attribution(s, mobile.length() == 7 ? mobile + "0000" : mobile);
            return Reply.ok(String.valueOf(s.user(mobile).containsKey("Password"))).with("Attribution", where);
        });
        // getVerficationResult -> VerificationBean {Num}: a new code, kept until it is used; the
        // console line stands for the SMS that carries it to the phone.
        s.register("Vm9pcEFwaQ/ODSFNBSAa/", req -> {
            String mobile = mobile(req);
            if (!mobile.matches("\\d{11}")) return Reply.error(1, "号码格式不正确");
            int digits = account(s).get("smsDigits").getAsInt();
            String code = String.format("%0" + digits + "d", RANDOM.nextInt((int) Math.pow(10, digits)));
            s.user(mobile).put("SmsCode", code);
            System.out.println("SMS to " + mobile + ": " + code);
            return Reply.ok("验证码已发送").with("Num", code);
        });
        // getRegisterResult (Password) -> CommonBean: a new user of agent ParentId.
        s.register("Vm9pcEFwaQ/HUyewk/", req -> {
            Map<String, Object> user = s.user(mobile(req));
            if (user.containsKey("Password")) return Reply.error(3, "该号码已注册");
            Reply refused = setPassword(user, req.param("Password"));
            if (refused != null) return refused;
            JsonObject account = account(s);
            user.put("ID", UUID.randomUUID().toString());
            user.put("ParentId", account.getAsJsonObject("agents").has(req.param("ParentId")) ? req.param("ParentId") : account.get("defaultAgent").getAsString());
            user.put("EndTime", System.currentTimeMillis() + account.get("memberDays").getAsLong() * 86400000L);
            for (String key : PROFILE) user.put(key, key.equals("Gender") ? "0" : "");
            return Reply.ok("注册成功");
        });
        // getForgetPwdResult (Pwd) -> CommonBean: the new password replaces the old one.
        s.register("Vm9pcEFwaQ/OIDSHSA/", req -> {
            Map<String, Object> user = s.user(mobile(req));
            if (!user.containsKey("Password")) return Reply.error(4, "该号码未注册");
            Reply refused = setPassword(user, req.param("Pwd"));
            return refused != null ? refused : Reply.ok("密码修改成功");
        });
        // getLoginResult -> LoginAllBean {Info: LoginBean, ShopInfo: the agent's ShopInfoBean}.
        s.register("Vm9pcEFwaQ/OSdfoapsdf/", req -> {
            Map<String, Object> user = s.user(mobile(req));
            if (!user.containsKey("Password")) return Reply.error(4, "该号码未注册");
            if (!user.get("Password").equals(req.param("Password"))) return Reply.error(5, "密码错误");
            return Reply.ok("登录成功").with("Info", loginBean(s, req, user)).with("ShopInfo", agent(s, (String) user.get("ParentId")).get("Shop"));
        });
        // getBlance -> BlanceBean {User: the whole LoginBean, Agent: ShopInfoBean}.
        s.register("Vm9pcEFwaQ/ISODFHkjl/", req -> {
            Map<String, Object> user = s.user(mobile(req));
            if (!user.containsKey("Password")) return Reply.error(4, "该号码未注册");
            return Reply.ok("获取成功").with("User", loginBean(s, req, user)).with("Agent", agent(s, (String) user.get("ParentId")).get("Shop"));
        });
        // getAllBanner -> DialogBannerAllBean {Info: [DialBannerBean]}; AdType names the screen.
        s.register("Vm9pcEFwaQ/dsaofiwhe/", req -> Reply.ok("获取成功").with("Info", account(s).get("banners")));
        // getDailBook -> CallBackTelAllBean {Name, Logo, Tels}: the numbers of agent ParentId.
        s.register("Vm9pcEFwaQ/SDOFBGS/", req -> {
            Reply reply = Reply.ok("获取成功");
            for (Map.Entry<String, JsonElement> e : agent(s, req.param("ParentId")).getAsJsonObject("Book").entrySet()) {
                reply.with(e.getKey(), e.getValue());
            }
            return reply;
        });
    }

    /** Sets the password once a code was issued to the number, and uses the code up. */
    private static Reply setPassword(Map<String, Object> user, String password) {
        if (!user.containsKey("SmsCode")) return Reply.error(6, "请先获取验证码");
        if (password == null || password.isEmpty()) return Reply.error(2, "密码不能为空");
        user.remove("SmsCode");
        user.put("Password", password);
        return null;
    }

    private static Map<String, Object> loginBean(StandInServer s, Request req, Map<String, Object> user) throws IOException {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("ID", user.get("ID"));
        bean.put("ParentId", user.get("ParentId"));
        bean.put("Mobile", mobile(req));
        bean.put("Blance", ShopEndpoints.balance(s, user).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        bean.put("EndTime", "/Date(" + user.get("EndTime") + ")/");
        for (String key : PROFILE) bean.put(key, user.get(key));
        return bean;
    }

    private static JsonObject agent(StandInServer s, String id) throws IOException {
        JsonObject account = account(s);
        JsonObject agents = account.getAsJsonObject("agents");
        return agents.getAsJsonObject(id != null && agents.has(id) ? id : account.get("defaultAgent").getAsString());
    }

    private static JsonObject account(StandInServer s) throws IOException {
        return s.data("account.json").getAsJsonObject();
    }

    private static String mobile(Request req) {
        String mobile = req.param("Mobile");
        return mobile == null ? "" : mobile.trim();
    }
}
