package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.BackendServer.Call;
import server.BackendServer.Fail;
import server.BackendServer.Route;

import static server.BackendServer.find;
import static server.BackendServer.pick;
import static server.BackendServer.state;
import static server.BackendServer.str;
import static server.BackendServer.with;

/**
 * Part of the stand-in for the school's backend (see BackendServer): the course types and the
 * student's classroom lessons (upcoming, all, history with its evaluations), the public classes
 * by category with their details, and the home page.
 */
final class CourseHandler {

    private CourseHandler() {
    }

    static void register(Map<String, Route> routes) {
        routes.put("api/classroom/type", CourseHandler::types);
        routes.put("api/classroom/mywill", CourseHandler::upcoming);
        routes.put("api/classroom/myall", CourseHandler::all);
        routes.put("api/classroom/historytype", CourseHandler::history);
        routes.put("course/course/comment", CourseHandler::comment);
        routes.put("course/course/list", CourseHandler::publicClasses);
        routes.put("course/course/detail", CourseHandler::publicClass);
        routes.put("portal/portal/index", CourseHandler::home);
    }

    /** The student's lessons sorted by start; upcoming: those not yet ended, finished: those ended. */
    private static List<JsonObject> lessons(JsonObject student, String keyword, Boolean finished) {
        String now = BackendServer.time(System.currentTimeMillis());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            if (!str(lesson, "uid").equals(str(student, "uid"))
                    || keyword != null && !keyword.equals(str(lesson, "type"))
                    || finished != null && finished != (str(lesson, "endtime").compareTo(now) <= 0)) {
                continue;
            }
            found.add(lesson);
        }
        found.sort(Comparator.comparing(lesson -> str(lesson, "starttime")));
        return found;
    }

    private static JsonArray upcomingShown(JsonObject student, String keyword) {
        JsonArray shown = new JsonArray();
        for (JsonObject lesson : lessons(student, keyword, false)) {
            shown.add(pick(lesson, "roomid", "teacher_id", "chairmanpwd", "confuserpwd", "roomname", "starttime",
                    "hour", "username"));
        }
        return shown;
    }

    /** The types for everyone; the student's upcoming lessons (of the type ?keyword=) for a session. */
    private static JsonObject types(Call call) {
        JsonObject data = with("types", state.get("types").deepCopy());
        JsonObject student = call.student();
        String keyword = call.params.containsKey("keyword") ? call.param("keyword") : null;
        data.add("lessons", student == null ? new JsonArray() : upcomingShown(student, keyword));
        return data;
    }

    /** The student's lessons not yet ended, soonest first. */
    private static JsonObject upcoming(Call call) {
        return with("lessons", upcomingShown(call.requireStudent(), null));
    }

    /** Every lesson the student booked. */
    private static JsonObject all(Call call) {
        JsonArray shown = new JsonArray();
        for (JsonObject lesson : lessons(call.requireStudent(), null, null)) {
            shown.add(pick(lesson, "roomid", "roomname", "starttime", "endtime", "hour", "username"));
        }
        return with("lessons", shown);
    }

    /** Without keyword the types; with keyword and page the type's ended lessons, latest first, 6 a page. */
    private static JsonObject history(Call call) {
        if (!call.params.containsKey("keyword")) {
            return with("types", state.get("types").deepCopy());
        }
        List<JsonObject> ended = lessons(call.requireStudent(), call.param("keyword"), true);
        JsonArray shown = new JsonArray();
        for (int i = ended.size() - 1; i >= 0; i--) {
            shown.add(pick(ended.get(i), "roomid", "roomname", "endtime", "hour", "url", "is_eva"));
        }
        return BackendServer.page("lessons", shown, call.param("page"), 6);
    }

    /** roomid and the stars accept, mentality, effect with content: evaluates an ended lesson once. */
    private static JsonObject comment(Call call) {
        JsonObject student = call.requireStudent();
        JsonObject lesson = null;
        for (JsonObject one : lessons(student, null, true)) {
            if (str(one, "roomid").equals(call.param("roomid"))) {
                lesson = one;
            }
        }
        if (lesson == null) {
            throw new Fail("课程不存在");
        }
        if (!"0".equals(str(lesson, "is_eva"))) {
            throw new Fail("已经评价过了");
        }
        JsonObject evaluation = new JsonObject();
        for (String star : new String[]{"accept", "mentality", "effect"}) {
            evaluation.addProperty(star, call.need(star, "请评分"));
        }
        evaluation.addProperty("content", call.param("content"));
        lesson.add("evaluation", evaluation);
        lesson.addProperty("is_eva", "1");
        call.alert = "评价成功";
        return new JsonObject();
    }

    /** categoryId ("" all, 1 小学, 2 初中, 3 高中) and page, 10 a page. */
    private static JsonObject publicClasses(Call call) {
        String category = call.param("categoryId");
        JsonArray shown = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (category.isEmpty() || category.equals(str(course, "categoryId"))) {
                shown.add(pick(course, "id", "img", "title", "create_at", "teacherName"));
            }
        }
        return BackendServer.page("courses", shown, call.param("page"), 10);
    }

    /** id: the public class (counted as watched once more) and the others of its category. */
    private static JsonObject publicClass(Call call) {
        JsonObject course = find(state.getAsJsonArray("courses"), "id", call.param("id"));
        if (course == null) {
            throw new Fail("课程不存在");
        }
        course.addProperty("hitNum", course.get("hitNum").getAsInt() + 1);
        JsonArray relateds = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("courses")) {
            JsonObject other = element.getAsJsonObject();
            if (other != course && str(other, "categoryId").equals(str(course, "categoryId"))) {
                relateds.add(pick(other, "id", "title", "video_time", "img", "video"));
            }
        }
        JsonObject data = with("course", pick(course, "id", "video", "title", "img", "categoryName", "create_at",
                "hitNum", "teacherName"));
        data.add("relateds", relateds);
        return data;
    }

    /** The banners, the recommended public classes and the trial video. */
    private static JsonObject home(Call call) {
        JsonArray recommends = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (course.has("recommend") && course.get("recommend").getAsBoolean()) {
                recommends.add(pick(course, "id", "img", "title", "teacherName"));
            }
        }
        JsonObject data = with("banners", state.get("banners").deepCopy());
        data.add("recommends", recommends);
        data.add("melrora", state.get("melrora").deepCopy());
        return data;
    }
}
