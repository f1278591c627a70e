package com.melrora.app.bean;

/**
 * The data of the register reply. Nothing of it is read.
 */
public class RegisterBean {
}
