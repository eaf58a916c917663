// A stand-in of the app's server: the find page (FindPresenter). The dial banners (DialRxPresenter)
// are getAllBanner of AccountEndpoints.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The find page's ads and news come from data/find.json, the same for every user. */
class DialEndpoints {

    static void register(final StandInServer s) {
        // getFindResult -> FindAllBean {Info: [AdvBean], New: [NewsBean]}. AdvBean Type "2" is the
        // running text, "1" a tile (Logo relative to the server); NewsBean Pic is a full address.
        s.register("Vm9pcEFwaQ/OSDFpwer/", req -> {
            String mobile = req.param("Mobile");
            if (mobile == null || mobile.isEmpty()) return Reply.error(1, "请先登录");
            JsonObject find = s.data("find.json").getAsJsonObject();
            JsonArray news = new JsonArray();
            for (JsonElement e : find.getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("Pic", "http://127.0.0.1:" + s.port() + "/" + n.get("Pic").getAsString());
                news.add(n);
            }
            return Reply.ok("获取成功").with("Info", find.get("ads")).with("New", news);
        });
    }
}
