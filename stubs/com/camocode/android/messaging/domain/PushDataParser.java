// Stand-in for the maker's messaging library PushDataParser: reads PushData from a push's string map.
// Keys: "title", "body", "thumbnail" (image URL), "key" (content key), "content" (a JSON object string
// of name -> file URL; absent means an empty map), "prod_push" ("true"/"false"). No "title" and no
// "body" means the message is not a push of this kind: getValue() returns null.
package com.camocode.android.messaging.domain;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class PushDataParser {
    private final Map<String, String> map;

    public PushDataParser(Map<String, String> map) {
        this.map = map;
    }

    public PushData getValue() throws JSONException {
        if (!map.containsKey("title") && !map.containsKey("body")) return null;
        PushData data = new PushData();
        data.title = map.get("title");
        data.body = map.get("body");
        data.thumbnail = map.get("thumbnail");
        data.key = map.get("key");
        data.prodPush = Boolean.parseBoolean(map.get("prod_push"));
        String content = map.get("content");
        if (content != null) {
            JSONObject json = new JSONObject(content);
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                data.content.put(name, json.getString(name));
            }
        }
        return data;
    }
}
