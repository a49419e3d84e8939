// Stand-in for libGDX's AssetManager (shrunk name j.c.a.r.e): loads Textures, fonts, atlases and file handles; a missing file throws.
package j.c.a.r;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class e {
    private final j.c.a.r.g.q.a resolver;
    private final Map<String, Object> loaded = new HashMap<>();
    private final Map<String, Class<?>> queue = new LinkedHashMap<>();

    public e() {
        this(null);
    }

    public e(j.c.a.r.g.q.a resolver) {
        this.resolver = resolver;
    }

    /** isLoaded */
    public boolean N(String fileName) {
        return loaded.containsKey(fileName);
    }

    /** load */
    public void O(String fileName, Class<?> type) {
        queue.put(fileName, type);
    }

    /** finishLoading */
    public void B() {
        while (!queue.isEmpty()) {
            Map.Entry<String, Class<?>> next = queue.entrySet().iterator().next();
            queue.remove(next.getKey());
            j.c.a.u.a file = resolver == null ? j.c.a.h_2.e.a(next.getKey()) : resolver.resolve(next.getKey());
            if (!file.d()) throw new RuntimeException("Couldn't load asset: " + next.getKey());
            Class<?> type = next.getValue();
            Object asset;
            if (type == com.badlogic.gdx.graphics.l_2.class) asset = new com.badlogic.gdx.graphics.l_2(file);
            else if (type == com.badlogic.gdx.graphics.g2d.b.class) asset = new com.badlogic.gdx.graphics.g2d.b();
            else if (type == com.badlogic.gdx.graphics.g2d.m_2.class) asset = new com.badlogic.gdx.graphics.g2d.m_2();
            else asset = file;
            loaded.put(next.getKey(), asset);
        }
    }

    /** get */
    public <T> T D(String fileName, Class<T> type) {
        Object asset = loaded.get(fileName);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
        return type.cast(asset);
    }

    public void dispose() {
        loaded.clear();
        queue.clear();
    }
}
