package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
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
 * Part of the stand-in for the school's backend (see BackendServer): the teacher list with its
 * filters and search, the student's demands (a booked teacher or a published need), the teachers
 * recommended for a need, the grade prices, the lesson packages and the orders for them.
 */
final class TeacherHandler {

    /** The experience filter's codes "0".."5" name these labels, as the teachers carry them. */
    private static final List<String> EXPERIENCES = Arrays.asList("在校本科生", "在校研究生", "三年以内", "三至五年", "五至十年", "十年以上");
    /**
     * The experience a need asks for ("0" 不限, "1" 1-3年, "2" 3-5年, "3" 5年以上) as the teachers'
     * labels that fit it; null lets every teacher through.
     */
    private static final List<List<String>> NEED_EXPERIENCES = Arrays.asList(null, EXPERIENCES.subList(2, 3),
            EXPERIENCES.subList(3, 4), EXPERIENCES.subList(4, 6));
    /** The teacher fields a list shows. */
    private static final String[] TEACHER_FIELDS = {"uid", "name", "headimg", "grade", "subject", "sex", "experience",
            "description", "tag_first", "tag_second", "tag_third", "rating", "lesson", "university"};

    private TeacherHandler() {
    }

    static void register(Map<String, Route> routes) {
        routes.put("teacher/teacher/list", TeacherHandler::list);
        routes.put("teacher/teacher/find", TeacherHandler::search);
        routes.put("student/demand/create", TeacherHandler::create);
        routes.put("student/demand/list", TeacherHandler::demands);
        routes.put("student/demand/edit", TeacherHandler::edit);
        routes.put("student/demand/edit-demand", TeacherHandler::book);
        routes.put("student/demand/delete", TeacherHandler::delete);
        routes.put("student/demand/recommend", TeacherHandler::recommend);
        routes.put("order/courseprice/gradeprice", TeacherHandler::gradePrice);
        routes.put("order/courseprice/getprice", TeacherHandler::packages);
        routes.put("mobileapp/package/charge", TeacherHandler::charge);
    }

    static JsonArray teachers() {
        return state.getAsJsonArray("teachers");
    }

    static JsonObject shown(JsonObject teacher) {
        JsonObject shown = pick(teacher, TEACHER_FIELDS);
        shown.addProperty("is_preset", 0);
        return shown;
    }

    /** page (10 a page), grade and subject (labels), sex ("1" 男, "0" 女, "2" any), experience ("0".."5"). */
    private static JsonObject list(Call call) {
        String grade = call.param("grade");
        String subject = call.param("subject");
        String sex = call.param("sex");
        String experience = call.param("experience");
        List<String> experiences = experience.isEmpty() ? null : Collections.singletonList(experienceLabel(experience));
        JsonArray found = new JsonArray();
        for (JsonElement element : teachers()) {
            JsonObject teacher = element.getAsJsonObject();
            if (fits(teacher, grade, subject, sex, experiences)) {
                found.add(shown(teacher));
            }
        }
        return BackendServer.page("teachers", found, call.param("page"), 10);
    }

    /** Whether the teacher fits; an empty grade or subject, sex "" or "2" and null experiences let all through. */
    private static boolean fits(JsonObject teacher, String grade, String subject, String sex, List<String> experiences) {
        return (grade.isEmpty() || grade.equals(str(teacher, "grade")))
                && (subject.isEmpty() || subject.equals(str(teacher, "subject")))
                && (sex.isEmpty() || sex.equals("2") || sex.equals(str(teacher, "sex")))
                && (experiences == null || experiences.contains(str(teacher, "experience")));
    }

    private static String experienceLabel(String code) {
        try {
            return EXPERIENCES.get(Integer.parseInt(code));
        } catch (RuntimeException e) {
            throw new Fail("教学经验错误");
        }
    }

    /** page and keyword, found in the name, the description or the tags. */
    private static JsonObject search(Call call) {
        String keyword = call.param("keyword");
        JsonArray found = new JsonArray();
        for (JsonElement element : teachers()) {
            JsonObject teacher = element.getAsJsonObject();
            String text = str(teacher, "name") + " " + str(teacher, "description") + " " + str(teacher, "tag_first")
                    + " " + str(teacher, "tag_second") + " " + str(teacher, "tag_third");
            if (text.contains(keyword)) {
                found.add(shown(teacher));
            }
        }
        return BackendServer.page("teachers", found, call.param("page"), 10);
    }

    private static JsonArray demandsOf(JsonObject student) {
        JsonArray own = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("demands")) {
            if (str(element.getAsJsonObject(), "uid").equals(str(student, "uid"))) {
                own.add(element);
            }
        }
        return own;
    }

    private static JsonObject ownDemand(Call call) {
        JsonObject student = call.requireStudent();
        JsonObject demand = find(demandsOf(student), "id", call.param("id"));
        if (demand == null) {
            throw new Fail("需求不存在");
        }
        return demand;
    }

    private static void setTeacher(JsonObject demand, JsonObject teacher) {
        demand.addProperty("teacher_uid", str(teacher, "uid"));
        demand.addProperty("teacherName", str(teacher, "name"));
        demand.addProperty("teacherDescription", str(teacher, "description"));
        demand.addProperty("status", "3");
    }

    /**
     * Both forms post here. A teacher booking (TeacherOrderDialog): teacher_uid, preset_day, days,
     * content. A published need (PublishNeedActivity): id ("" = new, else the need to change),
     * subject, personality, detail, teacherSex, teacherExperience, level, days, startTime, endTime.
     */
    private static JsonObject create(Call call) {
        JsonObject student = call.requireStudent();
        JsonArray demands = state.getAsJsonArray("demands");
        if (call.params.containsKey("teacher_uid")) {
            JsonObject teacher = find(teachers(), "uid", call.param("teacher_uid"));
            if (teacher == null) {
                throw new Fail("老师不存在");
            }
            String days = call.need("days", "请选择上课时间");
            JsonObject demand = newDemand(demands, student);
            demand.addProperty("subject", str(teacher, "subject"));
            demand.addProperty("teacherSex", str(teacher, "sex"));
            demand.addProperty("days", days);
            demand.addProperty("preset_day", call.param("preset_day"));
            demand.addProperty("content", call.param("content"));
            demand.getAsJsonArray("recommends").add(str(teacher, "uid"));
            setTeacher(demand, teacher);
            demands.add(demand);
            call.alert = "预约成功";
            return with("id", demand.get("id"));
        }
        String id = call.param("id");
        JsonObject demand;
        if (id.isEmpty()) {
            demand = newDemand(demands, student);
        } else {
            demand = ownDemand(call);
        }
        demand.addProperty("subject", call.param("subject"));
        demand.addProperty("personality", call.param("personality"));
        demand.addProperty("detail", call.param("detail"));
        demand.addProperty("teacherSex", call.params.containsKey("teacherSex") ? call.param("teacherSex") : "2");
        demand.addProperty("teacherExperience", call.params.containsKey("teacherExperience") ? call.param("teacherExperience") : "0");
        demand.addProperty("level", call.params.containsKey("level") ? call.param("level") : "1");
        demand.addProperty("days", call.need("days", "请填写听课日期"));
        demand.addProperty("startTime", call.param("startTime"));
        demand.addProperty("endTime", call.param("endTime"));
        recommend(demand, str(student, "grade"));
        if (id.isEmpty()) {
            demands.add(demand);
            call.alert = "发布成功";
        } else {
            call.alert = "修改成功";
        }
        return with("id", demand.get("id"));
    }

    /** Recommends the teachers of the student's grade that fit the need; status "2" when any does. */
    private static void recommend(JsonObject demand, String grade) {
        String subject = str(demand, "subject");
        // As 我的需求 shows them, an unknown experience code is 不限.
        String code = str(demand, "teacherExperience");
        List<String> experiences = code.matches("[0-3]") ? NEED_EXPERIENCES.get(Integer.parseInt(code)) : null;
        JsonArray recommends = new JsonArray();
        for (JsonElement element : teachers()) {
            JsonObject teacher = element.getAsJsonObject();
            if (fits(teacher, grade, subject.equals("不限") ? "" : subject, str(demand, "teacherSex"), experiences)) {
                recommends.add(str(teacher, "uid"));
            }
        }
        demand.add("recommends", recommends);
        demand.addProperty("status", recommends.size() > 0 ? "2" : "1");
    }

    private static JsonObject newDemand(JsonArray demands, JsonObject student) {
        JsonObject demand = new JsonObject();
        demand.addProperty("id", BackendServer.nextId(demands));
        demand.addProperty("uid", str(student, "uid"));
        demand.addProperty("status", "1");
        demand.addProperty("subject", "");
        demand.addProperty("personality", "");
        demand.addProperty("detail", "");
        demand.addProperty("content", "");
        demand.addProperty("teacherSex", "2");
        demand.addProperty("teacherExperience", "0");
        demand.addProperty("level", "1");
        demand.addProperty("days", "");
        demand.addProperty("startTime", "");
        demand.addProperty("endTime", "");
        demand.addProperty("teacher_uid", "");
        demand.addProperty("teacherName", "");
        demand.addProperty("teacherDescription", "");
        demand.addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        demand.add("recommends", new JsonArray());
        return demand;
    }

    /** The student's demands, newest first. */
    private static JsonObject demands(Call call) {
        JsonObject student = call.requireStudent();
        JsonArray own = demandsOf(student);
        JsonArray shown = new JsonArray();
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject demand = own.get(i).getAsJsonObject().deepCopy();
            demand.remove("recommends");
            shown.add(demand);
        }
        JsonObject data = with("student", pick(student, "headimg"));
        data.getAsJsonObject("student").addProperty("headimg", BackendServer.url(str(student, "headimg")));
        data.add("demands", shown);
        return data;
    }

    /** id: the need with the student, for editing. */
    private static JsonObject edit(Call call) {
        JsonObject demand = ownDemand(call);
        JsonObject student = pick(call.requireStudent(), "name", "sex", "grade");
        student.addProperty("headimg", BackendServer.url(str(call.requireStudent(), "headimg")));
        JsonObject data = with("student", student);
        data.add("demand", pick(demand, "id", "detail", "subject", "personality", "teacherSex", "teacherExperience",
                "level", "days", "startTime", "endTime", "status"));
        return data;
    }

    private static JsonObject delete(Call call) {
        JsonObject demand = ownDemand(call);
        state.getAsJsonArray("demands").remove(demand);
        call.alert = "删除成功";
        return new JsonObject();
    }

    /** id: the teachers recommended for the need; is_preset 1 marks the one booked. */
    private static JsonObject recommend(Call call) {
        JsonObject demand = ownDemand(call);
        JsonArray shown = new JsonArray();
        for (JsonElement uid : demand.getAsJsonArray("recommends")) {
            JsonObject teacher = find(teachers(), "uid", uid.getAsString());
            if (teacher != null) {
                JsonObject one = shown(teacher);
                one.addProperty("is_preset", uid.getAsString().equals(str(demand, "teacher_uid")) ? 1 : 0);
                shown.add(one);
            }
        }
        return with("teachers", shown);
    }

    /** id and teacher_uid: books one of the teachers recommended for the need. */
    private static JsonObject book(Call call) {
        JsonObject demand = ownDemand(call);
        String uid = call.need("teacher_uid", "请选择老师");
        if (!str(demand, "teacher_uid").isEmpty()) {
            throw new Fail("已经预约老师了");
        }
        boolean recommended = false;
        for (JsonElement element : demand.getAsJsonArray("recommends")) {
            recommended |= element.getAsString().equals(uid);
        }
        JsonObject teacher = find(teachers(), "uid", uid);
        if (!recommended || teacher == null) {
            throw new Fail("该老师不在推荐列表中");
        }
        setTeacher(demand, teacher);
        call.alert = "预约成功";
        return new JsonObject();
    }

    /** The hourly prices of the grade's group. */
    private static JsonObject prices(String grade) {
        if (grade.isEmpty()) {
            throw new Fail("请先选择年级");
        }
        for (JsonElement element : state.getAsJsonArray("prices")) {
            JsonObject prices = element.getAsJsonObject();
            for (JsonElement one : prices.getAsJsonArray("grades")) {
                if (one.getAsString().equals(grade)) {
                    return prices;
                }
            }
        }
        throw new Fail("年级错误");
    }

    /** grade: the price of a lesson hour for each level (excellent, advanced, superfine). */
    private static JsonObject gradePrice(Call call) {
        String grade = call.param("grade");
        JsonObject data = pick(prices(grade), "excellent", "advanced", "superfine");
        data.addProperty("grade", grade);
        return data;
    }

    /** The hourly price of level 1..3 of the grade. */
    private static long rate(String grade, String level) {
        JsonObject prices = prices(grade);
        String[] levels = {"excellent", "advanced", "superfine"};
        try {
            return prices.get(levels[Integer.parseInt(level) - 1]).getAsLong();
        } catch (RuntimeException e) {
            throw new Fail("教师级别错误");
        }
    }

    /** grade and hierarchyid (1..3): the prices of the packages of 100, 50, 30 and 1 hours. */
    private static JsonObject packages(Call call) {
        String grade = call.param("grade");
        long rate = rate(grade, call.param("hierarchyid"));
        JsonObject data = new JsonObject();
        data.addProperty("grade", grade);
        data.addProperty("onehundred", String.valueOf(rate * 100));
        data.addProperty("fifty", String.valueOf(rate * 50));
        data.addProperty("thirty", String.valueOf(rate * 30));
        data.addProperty("one", String.valueOf(rate));
        return data;
    }

    /**
     * grade, rank (1..3), hours (the package's hours with its bonus) and money (the package price
     * in yuan): keeps an unpaid order; answers its number, the amount in fen and its name.
     */
    private static JsonObject charge(Call call) {
        JsonObject student = call.requireStudent();
        String grade = call.param("grade");
        String rank = call.param("rank");
        long rate = rate(grade, rank);
        JsonObject pack = null;
        for (JsonElement element : state.getAsJsonArray("packages")) {
            JsonObject one = element.getAsJsonObject();
            if (String.valueOf(one.get("hours").getAsInt() + one.get("bonus").getAsInt()).equals(call.param("hours"))) {
                pack = one;
            }
        }
        if (pack == null) {
            throw new Fail("课时套餐不存在");
        }
        long price = rate * pack.get("hours").getAsInt();
        if (!call.param("money").equals(String.valueOf(price))) {
            throw new Fail("订单金额错误");
        }
        JsonArray orders = state.getAsJsonArray("orders");
        String[] levels = {"优秀", "高级", "特级"};
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "MR" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.size() + 1));
        order.addProperty("uid", str(student, "uid"));
        order.addProperty("grade", grade);
        order.addProperty("rank", rank);
        order.addProperty("hours", call.param("hours"));
        order.addProperty("money", String.valueOf(price * 100));
        order.addProperty("ordername", grade + levels[Integer.parseInt(rank) - 1] + "老师" + call.param("hours") + "课时");
        order.addProperty("paid", false);
        orders.add(order);
        return pick(order, "order_id", "money", "ordername");
    }
}
