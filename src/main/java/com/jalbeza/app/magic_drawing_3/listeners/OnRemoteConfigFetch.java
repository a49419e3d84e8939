/*
 * Single no-argument callback that implementers supply for a finished remote config fetch.
 */
package com.jalbeza.app.magic_drawing_3.listeners;

public interface OnRemoteConfigFetch {
	public void remoteConfigFetched();
}
