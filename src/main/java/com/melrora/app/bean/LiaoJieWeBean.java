package com.melrora.app.bean;

/**
 * The data of `liaojie_we`: the introduction video and its cover.
 */
public class LiaoJieWeBean {
    private YouiluBean youilu;

    public YouiluBean getYouilu() {
        return youilu;
    }

    public static class YouiluBean {
        private String video;
        private String img;

        public String getVideo() {
            return video;
        }

        public String getImg() {
            return img;
        }
    }
}
