package com.melrora.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.melrora.app.bean.ResultDataBean;

import java.io.Reader;

/**
 * Binds the envelope with its data as the given class.
 */
public class GsonUtil {
    /** Returns null when the body can't be bound. */
    public <S> ResultDataBean<S> fromJsonObject(Reader reader, Class<S> clazz) {
        try {
            return new Gson().fromJson(reader, TypeToken.getParameterized(ResultDataBean.class, clazz).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
