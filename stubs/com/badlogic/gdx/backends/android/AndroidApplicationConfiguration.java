// Stand-in for libGDX's AndroidApplicationConfiguration (backend android, 1.11.0): the app sets none of its fields, and the
// stand-in backend reads none.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
