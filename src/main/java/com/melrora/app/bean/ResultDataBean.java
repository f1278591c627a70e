package com.melrora.app.bean;

/**
 * The server's envelope: status 1 carries data, status 0 an alert.
 */
public class ResultDataBean<T> {
    private int status;
    private T data;
    private String alert;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getAlert() {
        return alert;
    }
}
