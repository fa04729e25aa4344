/*
 * Supplies Gson adapters for java.util.Date: the deserializer tries each DATE_FORMAT pattern in
 * declaration order and returns the first date that parses, while the serializer writes the date's
 * toString text.
 */
package com.branotor.branotor.networking;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {

    public enum DATE_FORMAT{
        FULL_STYLE(0, "yyyy-MM-dd'T'HH:mm:ss.SSS");
        private int index;
        private String name;
        /**
         * Filled by the static block below rather than by the constructor, because enum constants
         * are built before this field is initialized; keys are the constant indices.
         */
        private static Map map = new HashMap<>();

        DATE_FORMAT(int index, String name){
            this.index = index;
            this.name = name;
        }

        public int getIndex(){
            return this.index;
        }

        public String getName(){
            return this.name;
        }

        static {
            for (DATE_FORMAT d : DATE_FORMAT.values()){
                map.put(d.index, d);
            }
        }

        /**
         * Overloads the built-in valueOf(String) and returns null for an index with no constant,
         * so valueOf(0) gives FULL_STYLE and valueOf(1) gives null.
         */
        public static DATE_FORMAT valueOf(int index) {
            return (DATE_FORMAT) map.get(index);
        }
    }

    public static class DateJsonDeserializer implements JsonDeserializer<Date>{

        @Override
        public Date deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            for (DATE_FORMAT format : DATE_FORMAT.values()){
                try{
                    // A fresh formatter per attempt keeps one SimpleDateFormat from being shared
                    // across threads; with no zone in the pattern, the text is read in the default
                    // time zone.
                    return new SimpleDateFormat(format.getName(), Locale.US).parse(element.getAsString());
                } catch ( ParseException e ) {
                    e.printStackTrace();
                }
            }
            // Reached only when every pattern fails, so Gson receives a null Date.
            return null;
        }
    }

    public static class DateJsonSerializer implements JsonSerializer<Date>{

        @Override
        public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
            return new JsonPrimitive(date.toString());
        }
    }
}
