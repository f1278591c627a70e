package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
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
 * Part of the stand-in for the school's backend (see BackendServer): the student's teachers and
 * the homework sent to each of them (type 1 audio, 2 pictures): list, save, delete. The uploaded
 * files themselves are kept by BackendServer under oss/.
 */
final class HomeworkHandler {

    private HomeworkHandler() {
    }

    static void register(Map<String, Route> routes) {
        routes.put("student/student/teachers", HomeworkHandler::teachers);
        routes.put("student/student/homeworks", HomeworkHandler::homeworks);
        routes.put("student/student/save-homework", HomeworkHandler::save);
        routes.put("student/student/del-homework", HomeworkHandler::delete);
    }

    /** The teachers of the student (its comma-separated "teachers" uids). */
    private static JsonObject teachers(Call call) {
        JsonArray shown = new JsonArray();
        for (String uid : str(call.requireStudent(), "teachers").split(",")) {
            JsonObject teacher = find(TeacherHandler.teachers(), "uid", uid.trim());
            if (teacher != null) {
                shown.add(TeacherHandler.shown(teacher));
            }
        }
        return with("teachers", shown);
    }

    /** teacher_uid and type: the student's homework of that kind for that teacher, newest first. */
    private static JsonObject homeworks(Call call) {
        JsonObject student = call.requireStudent();
        JsonArray all = state.getAsJsonArray("homeworks");
        JsonArray shown = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject homework = all.get(i).getAsJsonObject();
            if (str(homework, "uid").equals(str(student, "uid"))
                    && str(homework, "teacher_uid").equals(call.param("teacher_uid"))
                    && str(homework, "type").equals(call.param("type"))) {
                shown.add(pick(homework, "id", "title", "create_at", "sound_time", "url", "type"));
            }
        }
        return with("homeworks", shown);
    }

    /** title, teacher_uid, type (1 audio, 2 picture), url (the uploaded file) and sound_time. */
    private static JsonObject save(Call call) {
        JsonObject student = call.requireStudent();
        JsonArray all = state.getAsJsonArray("homeworks");
        JsonObject homework = new JsonObject();
        homework.addProperty("id", BackendServer.nextId(all));
        homework.addProperty("uid", str(student, "uid"));
        homework.addProperty("title", call.need("title", "请填写作业名称"));
        homework.addProperty("teacher_uid", call.need("teacher_uid", "请选择老师"));
        String type = call.need("type", "作业类型错误");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Fail("作业类型错误");
        }
        homework.addProperty("type", type);
        homework.addProperty("url", BackendServer.url(call.need("url", "请先上传文件")));
        homework.addProperty("sound_time", call.param("sound_time"));
        homework.addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        all.add(homework);
        call.alert = "提交成功";
        return with("id", homework.get("id"));
    }

    /** id: deletes one of the student's homework. */
    private static JsonObject delete(Call call) {
        JsonObject student = call.requireStudent();
        for (JsonElement element : state.getAsJsonArray("homeworks")) {
            JsonObject homework = element.getAsJsonObject();
            if (str(homework, "id").equals(call.param("id")) && str(homework, "uid").equals(str(student, "uid"))) {
                state.getAsJsonArray("homeworks").remove(homework);
                call.alert = "删除成功";
                return new JsonObject();
            }
        }
        throw new Fail("作业不存在");
    }
}
