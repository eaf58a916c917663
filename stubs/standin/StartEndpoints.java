// A stand-in of the app's server: the start screen's endpoints (StartPresenter, MainPresenter).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/** The start picture: each agent (ParentId) has its pictures in data/start.json. */
class StartEndpoints {

    static void register(final StandInServer s) {
        // getStartPic -> StartGetPicBean {pic}: a path under the server, which the app then GETs.
        // Each user sees the agent's pictures in turn.
        s.register("Vm9pcEFwaQ/SDOBEWLebn/", req -> {
            String agent = req.param("ParentId");
            if (agent == null || agent.isEmpty()) return Reply.error(1, "缺少代理商编号");
            JsonObject all = s.data("start.json").getAsJsonObject();
            JsonArray pics = all.getAsJsonArray(all.has(agent) ? agent : "default");
            Map<String, Object> user = s.user(req.param("Mobile"));
            int shown = (Integer) user.getOrDefault("startPicShown", 0);
            user.put("startPicShown", shown + 1);
            return Reply.ok("获取成功").with("pic", pics.get(shown % pics.size()).getAsString());
        });
    }
}
