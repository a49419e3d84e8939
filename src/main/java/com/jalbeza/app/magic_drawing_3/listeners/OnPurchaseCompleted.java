/*
 * Single no-argument callback that implementers supply for a completed purchase.
 */
package com.jalbeza.app.magic_drawing_3.listeners;

public interface OnPurchaseCompleted {
	public void postPurchaseAction();
}
