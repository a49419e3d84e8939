// Stand-in for libGDX's TextureAtlas (shrunk name com.badlogic.gdx.graphics.g2d.m_2): an empty holder.
package com.badlogic.gdx.graphics.g2d;

public class m_2 {
}
