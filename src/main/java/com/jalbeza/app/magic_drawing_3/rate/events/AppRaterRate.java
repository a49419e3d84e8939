/*
 * Holds a star count that is fixed at construction and exposed read-only.
 */
package com.jalbeza.app.magic_drawing_3.rate.events;

public class AppRaterRate {

	private int stars;

	public AppRaterRate(int stars){
		this.stars = stars;
	}

	public int getStars() {
		return stars;
	}

}
