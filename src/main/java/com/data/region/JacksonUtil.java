/*
 * Wraps one shared Jackson ObjectMapper for converting between JSON strings and objects. Neither
 * method throws: each prints any exception and returns null instead.
 */
package com.data.region;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JacksonUtil {

    private static ObjectMapper objectMapper = new ObjectMapper();
    static{
        // Without this setting, a JSON field with no matching property in valueType makes
        // readValue throw, and toObject would return null.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
    }

    public static <T> T toObject(String content, Class<T> valueType){
        T t = null;
        try{
            t = objectMapper.readValue(content,valueType);
        }catch(Exception e){
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 将对象转换成json字符串。
     */
    public static String toJson(Object object){
        String json = null;
        try{
            json = objectMapper.writeValueAsString(object);
        }catch(Exception e){
            e.printStackTrace();
        }
        return json;
    }
}
