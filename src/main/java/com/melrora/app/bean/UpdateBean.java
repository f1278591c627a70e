/*
 * Three nested classes mirror the file's nesting, so a caller reads the student entry through
 * getAndroid().getStudent(), and either step yields null when that object is absent from the file.
 */
package com.melrora.app.bean;

/**
 * The app version file: {"android":{"student":{version_code, force, download}}}.
 */
public class UpdateBean {
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean {
        private StudentBean student;

        public StudentBean getStudent() {
            return student;
        }

        public static class StudentBean {
            /**
             * Primitives: absent keys read as 0 and false.
             */
            private int version_code;
            private boolean force;
            private String download;

            public int getVersion_code() {
                return version_code;
            }

            public boolean isForce() {
                return force;
            }

            public String getDownload() {
                return download;
            }
        }
    }
}
