package com.melrora.app.bean;

/**
 * The data of the login reply. Nothing of it is read; the raw reply is stored as "logindata".
 */
public class LoginBean {
}
