// A stand-in of the app's server: the personal centre's top-up and profile (PayPresenter,
// SettingPresenter, PersonCenterPresenter).
package standin;

import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Recharge cards (password: amount) come from data/cards.json; a card tops up once. The profile
 * is kept in the user record (by mobile) under the LoginBean field names UserName, Gender, Email,
 * Address and Pic; an uploaded picture replaces the user's file in the data folder's upload/, which
 * the server serves by GET, and Pic is its path with a version, so that a new one is loaded anew.
 */
class PersonEndpoints {

    private static final String CARDS = "#used-cards";

    static void register(final StandInServer s) {
        // doPay (Mobile = number topped up, ParentID = agent, Pwd = card password) -> CommonBean
        // {ShopID, Name: the agent's shop in data/account.json; Money: the new balance}.
        s.register("Vm9pcEFwaQ/SBDFbsdfeF/", req -> {
            String pwd = req.param("Pwd");
            JsonObject cards = s.data("cards.json").getAsJsonObject();
            if (pwd == null || !cards.has(pwd)) return Reply.error(1, "卡密不存在");
            if (!used(s).add(pwd)) return Reply.error(3, "该卡已被使用");
            Map<String, Object> user = s.user(req.param("Mobile"));
            BigDecimal balance = ShopEndpoints.balance(s, user).add(new BigDecimal(cards.get(pwd).getAsString()));
            user.put("Blance", balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            JsonObject account = s.data("account.json").getAsJsonObject();
            JsonObject agents = account.getAsJsonObject("agents");
            String agent = agents.has(req.param("ParentID")) ? req.param("ParentID") : account.get("defaultAgent").getAsString();
            JsonObject shop = agents.getAsJsonObject(agent).getAsJsonObject("Shop");
            return Reply.ok("充值成功").with("ShopID", shop.get("ID")).with("Name", shop.get("UserName")).with("Money", user.get("Blance"));
        });
        // doUpdateInfo, doUpdateInfoNoAvatar, doUpdateAvatar (multipart: userid, mobile, file,
        // address, username, gender, email; only the parts sent change) -> AvatarBean {Pic}.
        s.register("Vm9pcEFwaQ/IUODSfb/", req -> {
            String mobile = req.param("mobile");
            if (mobile == null || mobile.isEmpty()) return Reply.error(1, "请先登录");
            Map<String, Object> user = s.user(mobile);
            String[][] fields = {{"address", "Address"}, {"username", "UserName"}, {"gender", "Gender"}, {"email", "Email"}};
            for (String[] f : fields) {
                if (req.param(f[0]) != null) user.put(f[1], req.param(f[0]));
            }
            Request.Part file = req.files.get("file");
            if (file != null) {
                File dir = new File(StandInServer.DATA_DIR, "upload");
                dir.mkdirs();
                String name = mobile.replaceAll("\\W", "") + ".jpg";
                Files.write(new File(dir, name).toPath(), file.data);
                user.put("Pic", "upload/" + name + "?v=" + System.currentTimeMillis());
            }
            return Reply.ok("保存成功").with("Pic", user.get("Pic"));
        });
    }

    @SuppressWarnings("unchecked")
    private static Set<String> used(StandInServer s) {
        return (Set<String>) s.user(CARDS).computeIfAbsent("cards", k -> new HashSet<String>());
    }
}
