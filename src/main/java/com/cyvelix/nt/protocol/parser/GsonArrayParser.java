/*
 * Parses a JSON array into an ArrayList of a given element type with Gson, as the array form of
 * JsonObjectParser.
 */
package com.cyvelix.nt.protocol.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

/**************************************************************
 * <p/>
 * 类描述：Gson 数组解析器
 */
public class GsonArrayParser<T extends Serializable>extends JsonObjectParser<ArrayList<T>> {

    Gson gson = new Gson();

    TypeToken<ArrayList<T>> type;

    /**
     * A TypeToken is required because the element type T is erased at runtime. A caller passes an
     * anonymous subclass such as new TypeToken<ArrayList<NtUserReply>>(){} so Gson can see the
     * full generic type.
     */
    public GsonArrayParser(TypeToken<ArrayList<T>> type) {
        this.type = type;
    }

    @Override
    public ArrayList<T> jsonParse(JsonReader reader)
            throws MalformedJsonException, JSONException, IOException,
            ParseException, InternalException
    {
        return gson.fromJson(reader, type.getType());
    }

}
