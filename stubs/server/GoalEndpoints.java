package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the CRM backend's customer-goals endpoint (the backend can't be had here):
 * apis/customer-goals/api/v1/progress_towards_customer_goal/&lt;company id&gt; answers, for each of
 * {@link CrmBackend}'s "customer_goals" records of that company (one a user), its goal with what
 * was sold (the user's won deals of the company) and what is forecast (those and the user's open
 * deals of the company), summed from the deals it holds; stages are won by their pipeline's
 * "won" category.
 */
public final class GoalEndpoints {
    static final String PROGRESS_PATH = "/apis/customer-goals/api/v1/progress_towards_customer_goal/";

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, PROGRESS_PATH, request -> {
            long companyId = Long.parseLong(request.path.substring(PROGRESS_PATH.length()).replace(".json", ""));
            Set<Long> won = new HashSet<>();
            Set<Long> closed = new HashSet<>();
            for (JsonObject pipeline : backend.records("pipelines")) {
                for (var stage : pipeline.getAsJsonArray("stages")) {
                    String category = stage.getAsJsonObject().get("category").getAsString();
                    if (category.equals("won") || category.equals("lost") || category.equals("unqualified")) {
                        (category.equals("won") ? won : closed).add(stage.getAsJsonObject().get("id").getAsLong());
                    }
                }
            }
            JsonArray items = new JsonArray();
            for (JsonObject goal : backend.records("customer_goals")) {
                if (goal.get("company_id").getAsLong() != companyId) {
                    continue;
                }
                long userId = goal.get("user_id").getAsLong();
                BigDecimal sold = BigDecimal.ZERO;
                BigDecimal open = BigDecimal.ZERO;
                for (JsonObject deal : backend.records("deals")) {
                    if (deal.get("entity_id").getAsLong() != companyId || deal.get("user_id").getAsLong() != userId) {
                        continue;
                    }
                    long stage = deal.get("pipeline_stage_id").getAsLong();
                    BigDecimal value = new BigDecimal(deal.get("decimal_value").getAsString());
                    if (won.contains(stage)) {
                        sold = sold.add(value);
                    } else if (!closed.contains(stage)) {
                        open = open.add(value);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("user_id", userId);
                data.add("start_at", goal.get("start_at"));
                data.add("end_at", goal.get("end_at"));
                data.add("goal", goal.get("goal"));
                data.addProperty("sold", sold.toPlainString());
                data.addProperty("forecasted", sold.add(open).toPlainString());
                data.add("currency", goal.get("currency"));
                JsonObject item = new JsonObject();
                item.add("data", data);
                items.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            return StandInServer.Response.json(200, answer.toString());
        });
    }
}
