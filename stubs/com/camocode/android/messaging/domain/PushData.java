// Stand-in for the maker's messaging library PushData: the fields of one push message.
package com.camocode.android.messaging.domain;

import java.util.HashMap;
import java.util.Map;

public class PushData {
    public String title;
    public String body;
    public String thumbnail;
    public String key;
    /** Never null; non-empty marks a "new content" push. */
    public Map<String, String> content = new HashMap<>();
    public boolean prodPush;

    @Override
    public String toString() {
        return "PushData{title=" + title + ", body=" + body + ", thumbnail=" + thumbnail + ", key=" + key
                + ", content=" + content + ", prodPush=" + prodPush + "}";
    }
}
