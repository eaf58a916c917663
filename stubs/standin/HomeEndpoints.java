// A stand-in of the app's server: the shop home and its sign-in (ShopPresenter).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Ads, news and the sign-in reward come from data/home.json, goods and categories from
 * data/shop.json, the brand tiles from data/phones.json's categories. Per user (the phone sent as
 * Mobile) it keeps the sign-in times ("signTimes", a List of "yyyy-MM-dd HH:mm:ss") and, through
 * {@link ShopEndpoints#balance}, the balance ("Blance") that each sign-in raises.
 */
class HomeEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(final StandInServer s) {
        // getShopListInfo -> ShopAllBean. CallType is the page; RegiMoney sorts the goods by
        // discount (1 up, 2 down), sales (3, 4) or price (5, 6). Page 1 also carries the ads
        // (Model), News, Category and the brand tiles (SjCate); later pages only goods (Comm).
        s.register("Vm9pcEFwaQ/IDOSS/", req -> {
            JsonObject shop = s.data("shop.json").getAsJsonObject();
            int page = req.intParam("CallType", 1);
            int order = req.intParam("RegiMoney", 0);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("goods")) goods.add(e.getAsJsonObject());
            if (order >= 1 && order <= 6) {
                String key = new String[]{"Discount", "SalesVolume", "Money"}[(order - 1) / 2];
                Comparator<JsonObject> by = Comparator.comparingDouble(g -> g.get(key).getAsDouble());
                goods.sort(order % 2 == 1 ? by : by.reversed());
            }
            int size = shop.get("pageSize").getAsInt();
            int from = (page - 1) * size;
            if (from >= goods.size()) return Reply.error(-5, "已全部加载");
            JsonArray comm = new JsonArray();
            for (JsonObject g : goods.subList(from, Math.min(goods.size(), from + size))) comm.add(absolute(s, g, "Pic"));
            Reply reply = Reply.ok("获取成功").with("Comm", comm);
            if (page > 1) return reply;
            JsonObject home = s.data("home.json").getAsJsonObject();
            JsonArray news = new JsonArray();
            for (JsonElement n : home.getAsJsonArray("news")) news.add(absolute(s, n.getAsJsonObject(), "Pic"));
            return reply.with("Model", home.get("ads")).with("News", news).with("Category", shop.get("categories"))
                    .with("SjCate", s.data("phones.json").getAsJsonObject().get("categories"));
        });
        // getSignResult -> SignAllBean {Info: this month's sign-ins, Money: the balance}. Role 0
        // asks; Role 1 signs today in and adds the reward, or is refused (Code 3) if already done.
        s.register("Vm9pcEFwaQ/OIISDHFOSA/", req -> {
            String mobile = req.param("Mobile");
            if (mobile == null || mobile.isEmpty()) return Reply.error(1, "请先登录");
            Map<String, Object> user = s.user(mobile);
            @SuppressWarnings("unchecked")
            List<String> times = (List<String>) user.computeIfAbsent("signTimes", k -> new ArrayList<String>());
            String now = LocalDateTime.now().format(TIME);
            boolean signed = false;
            for (String t : times) signed |= t.startsWith(now.substring(0, 10));
            String mess = signed ? "今日已签到" : "今日还未签到";
            if (req.intParam("Role", 0) == 1) {
                if (signed) return Reply.error(3, "今天已经签过到了,明天再来吧");
                String reward = s.data("home.json").getAsJsonObject().get("signReward").getAsString();
                times.add(now);
                user.put("Blance", ShopEndpoints.balance(s, user).add(new BigDecimal(reward)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                mess = "签到成功,奖励" + reward + "元";
            }
            JsonArray info = new JsonArray();
            for (String t : times) {
                if (!t.startsWith(now.substring(0, 7))) continue;
                JsonObject record = new JsonObject();
                record.addProperty("ID", String.valueOf(info.size() + 1));
                record.addProperty("UserID", mobile);
                record.addProperty("Time", t);
                info.add(record);
            }
            return Reply.ok(mess).with("Info", info).with("Money", ShopEndpoints.balance(s, user).toPlainString());
        });
    }

    /** A copy of the entry with its picture as a full address on this server. */
    private static JsonObject absolute(StandInServer s, JsonObject o, String key) {
        JsonObject copy = o.deepCopy();
        copy.addProperty(key, "http://127.0.0.1:" + s.port() + "/" + o.get(key).getAsString());
        return copy;
    }
}
