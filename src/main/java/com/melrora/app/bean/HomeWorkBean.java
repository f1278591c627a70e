package com.melrora.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher's homework of one type: audio (type 1) or pictures (type 2).
 */
public class HomeWorkBean {
    private List<HomeworksBean> homeworks;

    public List<HomeworksBean> getHomeworks() {
        return homeworks;
    }

    /** Serializable: AudioPlayerActivity receives it as the "homebean" extra. */
    public static class HomeworksBean implements Serializable {
        private String id;
        private String title;
        private String create_at;
        private String sound_time;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getSound_time() {
            return sound_time;
        }

        public String getUrl() {
            return url;
        }
    }
}
