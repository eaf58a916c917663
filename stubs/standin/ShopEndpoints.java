// A stand-in of the app's server: the goods shop and the call back (CategoryPresenter,
// SearchPresenter, ShopDetailPresenter, CallBackPresenter, CdrPresenter).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Categories and goods come from data/shop.json; the number regions and operators from
 * data/attribution.json. Per user (the phone sent as Mobile or Caller) it keeps the balance
 * ("Blance", text with two decimals, starting at shop.json's startBalance), the goods bought with a
 * balance discount, and the call-back calls placed (each lasting shop.json's callSeconds).
 */
class ShopEndpoints {

    static void register(final StandInServer s) {
        // getCategoryList -> SearchAllBean {Info: [CategoryBean]}.
        s.register("Vm9pcEFwaQ/OIDHSO/", req -> Reply.ok("获取成功").with("Info", shop(s).get("categories")));
        // getSearchList -> SearchAllBean {Info: hot categories, Comm: one page of goods}.
        s.register("Vm9pcEFwaQ/OISDBOAPOIS/", req -> search(s, req));
        // getShopDetailInfo (UserName = goods id) -> ShopDetailBean {Url, IsPay}.
        s.register("Vm9pcEFwaQ/POIDSHOSA/", req -> {
            JsonObject g = goods(s, req.param("UserName"));
            if (g == null) return Reply.error(1, "商品不存在");
            if (g.has("Ended")) return Reply.error(3, "该活动已结束");
            boolean bought = bought(s.user(req.param("Mobile"))).contains(str(g, "TmID"));
            return Reply.ok("获取成功").with("Url", url(g)).with("IsPay", bought);
        });
        // doDiscountPay (AgentLogo = goods id): takes the goods' discount off the balance once.
        s.register("Vm9pcEFwaQ/OISHOASF/", req -> {
            JsonObject g = goods(s, req.param("AgentLogo"));
            if (g == null) return Reply.error(1, "商品不存在");
            if (g.has("Ended")) return Reply.error(3, "该活动已结束");
            Map<String, Object> user = s.user(req.param("Mobile"));
            BigDecimal balance = balance(s, user);
            if (bought(user).add(str(g, "TmID"))) {
                BigDecimal discount = new BigDecimal(str(g, "Discount"));
                if (balance.compareTo(discount) < 0) {
                    bought(user).remove(str(g, "TmID"));
                    return Reply.error(5, "余额不足");
                }
                balance = balance.subtract(discount);
                user.put("Blance", balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
            return Reply.ok("抵扣成功").with("Money", user.get("Blance"));
        });
        // doDial: records the call for the Caller; answers the callee's region and operator.
        s.register("Vm9pcEFwaQ/YSDlsdf/", req -> {
            String caller = req.param("Caller");
            String callee = digits(req.param("Calle164"));
            if (caller == null || caller.isEmpty()) return Reply.error(1, "请先登录");
            if (!callee.matches("\\d{7,12}")) return Reply.error(2, "号码有误");
            JsonObject shop = shop(s);
            int seconds = shop.get("callSeconds").getAsInt();
            BigDecimal money = new BigDecimal(shop.get("ratePerMinute").getAsString()).multiply(new BigDecimal((seconds + 59) / 60));
            calls(s.user(caller)).add(new Object[]{callee, seconds, money});
            return Reply.ok("正在为您回拨").with("Attribution", attribution(s, callee));
        });
        // getCrdCheck -> CdrBean {Count, Secound, Money} of the Caller's recorded calls.
        s.register("Vm9pcEFwaQ/SODIFNasd/", req -> {
            String caller = req.param("Caller");
            if (caller == null || caller.isEmpty()) return Reply.error(1, "请先登录");
            List<Object[]> calls = calls(s.user(caller));
            int seconds = 0;
            BigDecimal money = BigDecimal.ZERO;
            for (Object[] call : calls) {
                seconds += (Integer) call[1];
                money = money.add((BigDecimal) call[2]);
            }
            return Reply.ok("查询成功").with("Count", String.valueOf(calls.size()))
                    .with("Secound", String.valueOf(seconds)).with("Money", money.toPlainString());
        });
    }

    /**
     * CallType 1-4: goods of that channel; otherwise all goods. FreeRoute: of that category only.
     * Prefix: the text is in the title, the introduction or the category name. Role sorts by
     * discount (1 up, 2 down), sales (3, 4) or price (5, 6). RegiMoney is the page.
     */
    private static Reply search(StandInServer s, Request req) throws IOException {
        JsonObject shop = shop(s);
        int type = req.intParam("CallType", 0);
        String text = req.param("Prefix");
        String category = req.param("FreeRoute");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (type >= 1 && type <= 4 && !g.getAsJsonArray("Channel").contains(new JsonPrimitive(type))) continue;
            if (category != null && !category.isEmpty() && !category.equals(str(g, "Category"))) continue;
            if (text != null && !text.isEmpty() && !(str(g, "Title") + str(g, "Introduce") + categoryName(shop, g)).contains(text)) continue;
            hits.add(g);
        }
        int order = req.intParam("Role", 0);
        if (order >= 1 && order <= 6) {
            String key = new String[]{"Discount", "SalesVolume", "Money"}[(order - 1) / 2];
            Comparator<JsonObject> by = Comparator.comparingDouble(g -> Double.parseDouble(str(g, key)));
            hits.sort(order % 2 == 1 ? by : by.reversed());
        }
        int size = shop.get("pageSize").getAsInt();
        int page = req.intParam("RegiMoney", 1);
        int from = (page - 1) * size;
        if (from >= hits.size()) {
            return page <= 1 ? Reply.error(1, "没有找到相关商品") : Reply.error(-5, "已全部加载");
        }
        JsonArray comm = new JsonArray();
        for (JsonObject g : hits.subList(from, Math.min(hits.size(), from + size))) {
            JsonObject copy = g.deepCopy();
            copy.addProperty("Pic", "http://127.0.0.1:" + s.port() + "/" + str(g, "Pic"));
            comm.add(copy);
        }
        JsonArray hot = new JsonArray();
        for (JsonElement c : shop.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("Hot").getAsBoolean()) hot.add(c);
        }
        return Reply.ok("获取成功").with("Info", hot).with("Comm", comm);
    }

    /** Province, City and Operator of a number: mobiles by their first 3 and 7 digits, landlines by area code. */
    static JsonObject attribution(StandInServer s, String number) throws IOException {
        JsonObject data = s.data("attribution.json").getAsJsonObject();
        String operator = "";
        JsonElement region = null;
        if (number.length() == 11 && number.startsWith("1")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("operators").entrySet()) {
                if (e.getValue().getAsJsonArray().contains(new JsonPrimitive(number.substring(0, 3)))) operator = e.getKey();
            }
            region = data.getAsJsonObject("regions").get(number.substring(0, 7));
        } else if (number.startsWith("0") && number.length() > 4) {
            operator = "固定电话";
            JsonObject areas = data.getAsJsonObject("areas");
            region = areas.has(number.substring(0, 4)) ? areas.get(number.substring(0, 4)) : areas.get(number.substring(0, 3));
        }
        JsonObject a = new JsonObject();
        a.addProperty("Province", region == null ? "" : region.getAsJsonArray().get(0).getAsString());
        a.addProperty("City", region == null ? "未知地区" : region.getAsJsonArray().get(1).getAsString());
        a.addProperty("Operator", operator);
        return a;
    }

    private static JsonObject shop(StandInServer s) throws IOException {
        return s.data("shop.json").getAsJsonObject();
    }

    private static JsonObject goods(StandInServer s, String id) throws IOException {
        for (JsonElement e : shop(s).getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "TmID").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String categoryName(JsonObject shop, JsonObject g) {
        for (JsonElement c : shop.getAsJsonArray("categories")) {
            if (str(c.getAsJsonObject(), "ID").equals(str(g, "Category"))) return str(c.getAsJsonObject(), "Cate");
        }
        return "";
    }

    private static String url(JsonObject g) {
        return ("true".equals(str(g, "IsTmall")) ? "https://detail.tmall.com/item.htm?id=" : "https://item.taobao.com/item.htm?id=") + str(g, "TmID");
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** The digits of a number as the phone book may write it ("+86 138-0013 8000"). */
    private static String digits(String number) {
        String d = number == null ? "" : number.replaceAll("\\D", "");
        return d.length() == 13 && d.startsWith("86") ? d.substring(2) : d;
    }

    static BigDecimal balance(StandInServer s, Map<String, Object> user) throws IOException {
        if (!user.containsKey("Blance")) user.put("Blance", shop(s).get("startBalance").getAsString());
        return new BigDecimal(String.valueOf(user.get("Blance")));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> bought(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("boughtGoods", k -> new HashSet<String>());
    }

    @SuppressWarnings("unchecked")
    private static List<Object[]> calls(Map<String, Object> user) {
        return (List<Object[]>) user.computeIfAbsent("calls", k -> new ArrayList<Object[]>());
    }
}
