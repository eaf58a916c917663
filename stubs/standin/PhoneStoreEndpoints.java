// A stand-in of the app's server: the phone store (PhoneShopPresenter, PhoneListPresenter,
// AddressListPresenter, AddressPresenter, OrderPresenter, OrderListPresenter, WuLiuPresenter).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brands, phones, the history orders every user starts with and the logistics of shipped orders
 * come from data/phones.json. Per user (LoginBean.ID, sent as Prefix, ID, LoginIp or OneAgent) it
 * keeps the addresses (the first one added is the default) and the orders: a pre-order is kept
 * unpaid (state 1) until the payment is cancelled, which drops it. Addresses and orders are found
 * by their own id too, for the calls that send only that.
 */
class PhoneStoreEndpoints {

    private static final String STORE = "#phone-store";

    static void register(final StandInServer s) {
        // getPhoneShop -> PhoneShopAllBean: page 1 (Role 0) is the whole home page, a later page
        // (Role 1) only that page of the grid. Prefix sorts the grid as in getPhoneList.
        s.register("SG13QXBp/OIHSAFIEWSDASD/", req -> {
            JsonObject store = store(s);
            List<JsonObject> page = page(sorted(all(s), req.intParam("Prefix", 1)), req.intParam("RegiMoney", 1), store.get("pageSize").getAsInt());
            Reply reply = Reply.ok("获取成功").with("Info", page == null ? new JsonArray() : array(page));
            if (req.intParam("Role", 0) == 0) {
                List<JsonObject> featured = new ArrayList<>();
                for (JsonElement id : store.getAsJsonArray("featured")) featured.add(phone(s, id.getAsString()));
                JsonObject allCate = new JsonObject();
                JsonArray names = new JsonArray();
                for (JsonElement c : store.getAsJsonArray("categories")) names.add(c.getAsJsonObject().get("Cate"));
                allCate.add("data", names);
                reply.with("Cate", store.get("categories")).with("New", store.get("new"))
                        .with("rm", array(featured)).with("AllCate", allCate);
            }
            return reply;
        });
        // getPhoneList -> PhoneAllBean: Role 1 the phones of brand UserName, else all; Sale a
        // keyword in the name or brand; Prefix 1/2 price up/down, 3/4 memory up/down; RegiMoney the page.
        s.register("SG13QXBp/OIHSAFIEW/", req -> {
            String brand = req.intParam("Role", 0) == 1 ? req.param("UserName") : null;
            String word = req.param("Sale");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : all(s)) {
                if (brand != null && !brand.equals(str(p, "brandName"))) continue;
                if (word != null && !word.trim().isEmpty() && !(str(p, "projectName") + str(p, "brandName")).toLowerCase().contains(word.trim().toLowerCase())) continue;
                hits.add(p);
            }
            int pageNo = req.intParam("RegiMoney", 1);
            List<JsonObject> page = page(sorted(hits, req.intParam("Prefix", 1)), pageNo, store(s).get("pageSize").getAsInt());
            if (page == null) return pageNo <= 1 ? Reply.error(1, "没有找到相关手机") : Reply.error(-5, "已全部加载");
            return Reply.ok("获取成功").with("Info", array(page));
        });
        // getAddressList (Prefix = user) -> AddressAllBean {Info: [AddressBean]}.
        s.register("SG13QXBp/HODIUHUO/", req -> {
            JsonArray list = addresses(s, req.param("Prefix"));
            return list.size() == 0 ? Reply.error(1, "暂无收货地址") : Reply.ok("获取成功").with("Info", list);
        });
        // addAddress (ID = user, AgentLogo = "region detail", Mobile, UserName) -> CommonBean.
        s.register("SG13QXBp/UIODS/", req -> {
            String user = req.param("ID");
            if (user == null || user.isEmpty()) return Reply.error(1, "请先登录");
            JsonArray list = addresses(s, user);
            JsonObject a = new JsonObject();
            a.addProperty("ID", "A" + nextId(s));
            fill(a, req);
            a.addProperty("Active", list.size() == 0);
            list.add(a);
            owners(s, "addressOwner").put(str(a, "ID"), user);
            return Reply.ok("添加成功");
        });
        // updateAddress (Prefix = address, NextAgent = make it the default, AgentLogo, Mobile,
        // UserName) -> DefaultAddressAllBean {Info: the address}.
        s.register("SG13QXBp/OBSADUIO/", req -> {
            String user = owners(s, "addressOwner").get(req.param("Prefix"));
            if (user == null) return Reply.error(1, "地址不存在");
            JsonObject a = null;
            boolean makeDefault = Boolean.parseBoolean(req.param("NextAgent"));
            for (JsonElement e : addresses(s, user)) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "ID").equals(req.param("Prefix"))) a = o;
                else if (makeDefault) o.addProperty("Active", false);
            }
            fill(a, req);
            a.addProperty("Active", makeDefault);
            return Reply.ok("更新成功").with("Info", a);
        });
        // delAddress (Prefix = address) -> CommonBean; a deleted default passes to the first left.
        s.register("SG13QXBp/OIDSBHBNLDSA/", req -> {
            String user = owners(s, "addressOwner").remove(req.param("Prefix"));
            if (user == null) return Reply.error(1, "地址不存在");
            JsonArray list = addresses(s, user);
            boolean wasDefault = false;
            for (int i = 0; i < list.size(); i++) {
                if (str(list.get(i).getAsJsonObject(), "ID").equals(req.param("Prefix"))) {
                    wasDefault = list.remove(i).getAsJsonObject().get("Active").getAsBoolean();
                    break;
                }
            }
            if (wasDefault && list.size() > 0) list.get(0).getAsJsonObject().addProperty("Active", true);
            return Reply.ok("删除成功");
        });
        // getPreOrder (Prefix = JSON [{prodId, num}], LoginIp = user) -> OrderAllBean {Info: the
        // new unpaid order}.
        s.register("SG13QXBp/OISDOSH/", req -> {
            String user = req.param("LoginIp");
            if (user == null || user.isEmpty()) return Reply.error(1, "请先登录");
            JsonArray items = new JsonParser().parse(req.param("Prefix")).getAsJsonArray();
            if (items.size() == 0) return Reply.error(2, "请选择商品");
            JsonArray projects = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : items) {
                JsonObject p = phone(s, str(e.getAsJsonObject(), "prodId"));
                if (p == null) return Reply.error(3, "商品已下架");
                int num = e.getAsJsonObject().get("num").getAsInt();
                total = total.add(p.get("sellingPrice").getAsBigDecimal().multiply(new BigDecimal(num)));
                projects.add(p);
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "D" + System.currentTimeMillis() + nextId(s));
            order.addProperty("makePrice", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            order.add("projects", projects);
            order.addProperty("orderState", 1);
            order.addProperty("emsNo", "");
            order.addProperty("payTime", String.valueOf(System.currentTimeMillis()));
            orders(s, user).add(0, order);
            owners(s, "orderOwner").put(str(order, "orderId"), user);
            return Reply.ok("下单成功").with("Info", order);
        });
        // onlineAliPay (Prefix = order, Blance = amount, Sale = title, ID = address) -> AliPayBean
        // {Info: the order string for PayTask.payV2}.
        s.register("SGxTeXNBcGk/OISDOSweo/", req -> {
            JsonObject order = order(s, req.param("Prefix"));
            if (order == null) return Reply.error(1, "订单不存在");
            if (order.get("orderState").getAsInt() != 1) return Reply.error(2, "订单已支付");
            order.addProperty("addressId", req.param("ID"));
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", str(order, "orderId"));
            biz.addProperty("total_amount", req.param("Blance"));
            biz.addProperty("subject", req.param("Sale"));
            return Reply.ok("获取成功").with("Info", "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz);
        });
        // getPayCancel (UserName = order) -> CommonBean: drops the unpaid order.
        s.register("SGxTeXNBcGk/OIDHOSASF/", req -> {
            JsonObject order = order(s, req.param("UserName"));
            if (order == null) return Reply.error(1, "订单不存在");
            if (order.get("orderState").getAsInt() != 1) return Reply.error(2, "订单已支付");
            String user = owners(s, "orderOwner").remove(str(order, "orderId"));
            orders(s, user).remove(order);
            return Reply.ok("订单已取消");
        });
        // getOrderList (ID = user, Role = page) -> OrderListAllBean; an empty page is the end.
        s.register("SG13QXBp/OIDHSOIA/", req -> {
            List<JsonObject> page = page(orders(s, req.param("ID")), req.intParam("Role", 1), store(s).get("orderPageSize").getAsInt());
            return Reply.ok("获取成功").with("Info", page == null ? new JsonArray() : array(page));
        });
        // getWuliu (Prefix = waybill number) -> WuLiuAllBean {Info: {com, nu, data: [{context, time}]}}.
        s.register("SG13QXBp/OIDHOSI/", req -> {
            JsonObject all = store(s).getAsJsonObject("logistics");
            String no = req.param("Prefix");
            return no == null || !all.has(no) ? Reply.error(1, "暂无物流信息") : Reply.ok("查询成功").with("Info", all.get(no));
        });
    }

    private static JsonObject store(StandInServer s) throws IOException {
        return s.data("phones.json").getAsJsonObject();
    }

    /** The catalogue, with picture paths made into full addresses (PhoneBean.prodSrc is absolute). */
    private static List<JsonObject> all(StandInServer s) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store(s).getAsJsonArray("phones")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("prodSrc", "http://127.0.0.1:" + s.port() + "/" + str(p, "prodSrc"));
            list.add(p);
        }
        return list;
    }

    private static JsonObject phone(StandInServer s, String id) throws IOException {
        for (JsonObject p : all(s)) if (str(p, "prodSpareId").equals(id)) return p;
        return null;
    }

    private static List<JsonObject> sorted(List<JsonObject> phones, int prefix) {
        Comparator<JsonObject> by = prefix >= 3
                ? Comparator.comparingInt(p -> Integer.parseInt(str(p, "memoryName").replaceAll("\\D", "")))
                : Comparator.comparingDouble(p -> p.get("sellingPrice").getAsDouble());
        phones.sort(prefix % 2 == 0 ? by.reversed() : by);
        return phones;
    }

    /** Page n (from 1) of the list, or null past its end. */
    private static List<JsonObject> page(List<JsonObject> list, int n, int size) {
        int from = (Math.max(1, n) - 1) * size;
        return from >= list.size() ? null : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static void fill(JsonObject address, Request req) {
        address.addProperty("U_UserName", req.param("UserName"));
        address.addProperty("U_Tel", req.param("Mobile"));
        address.addProperty("U_Address", req.param("AgentLogo"));
    }

    private static JsonArray addresses(StandInServer s, String user) {
        return (JsonArray) s.user(user).computeIfAbsent("addresses", k -> new JsonArray());
    }

    /** The user's orders, newest first; a new user starts with the history orders of the data file. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> orders(StandInServer s, String user) throws IOException {
        Map<String, Object> u = s.user(user);
        if (!u.containsKey("orders")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store(s).getAsJsonArray("orders")) {
                JsonObject seed = e.getAsJsonObject();
                JsonObject order = new JsonObject();
                JsonArray projects = new JsonArray();
                BigDecimal total = BigDecimal.ZERO;
                for (JsonElement item : seed.getAsJsonArray("items")) {
                    JsonObject p = phone(s, str(item.getAsJsonObject(), "prodId"));
                    projects.add(p);
                    total = total.add(p.get("sellingPrice").getAsBigDecimal().multiply(item.getAsJsonObject().get("num").getAsBigDecimal()));
                }
                for (String key : new String[]{"orderId", "orderState", "emsNo", "payTime"}) order.add(key, seed.get(key));
                order.addProperty("makePrice", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                order.add("projects", projects);
                list.add(order);
            }
            u.put("orders", list);
        }
        return (List<JsonObject>) u.get("orders");
    }

    private static JsonObject order(StandInServer s, String id) throws IOException {
        String user = owners(s, "orderOwner").get(id);
        if (user == null) return null;
        for (JsonObject o : orders(s, user)) if (str(o, "orderId").equals(id)) return o;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> owners(StandInServer s, String kind) {
        return (Map<String, String>) s.user(STORE).computeIfAbsent(kind, k -> new HashMap<String, String>());
    }

    private static int nextId(StandInServer s) {
        Map<String, Object> store = s.user(STORE);
        int id = (Integer) store.getOrDefault("nextId", 1);
        store.put("nextId", id + 1);
        return id;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
