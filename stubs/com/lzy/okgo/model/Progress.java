package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's transfer progress; the app's callbacks only pass it on.
 */
public class Progress {
}
