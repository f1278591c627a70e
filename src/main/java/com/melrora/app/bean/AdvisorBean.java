/*
 * Holds the advisor's mobile, WeChat and email under a channel object. No class here has setters
 * or constructors, so its values can only be filled in by reflection and are null otherwise.
 */
package com.melrora.app.bean;

/**
 * The data of `kefu`: how to reach the student's advisor.
 */
public class AdvisorBean {
    private ChannelBean channel;

    public ChannelBean getChannel() {
        return channel;
    }

    public static class ChannelBean {
        private String mobile;
        private String wechat;
        private String email;

        public String getMobile() {
            return mobile;
        }

        public String getWechat() {
            return wechat;
        }

        public String getEmail() {
            return email;
        }
    }
}
