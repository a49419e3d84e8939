/*
 * Immutable value pairing a star rating with a free-text message; both are set only by the
 * constructor and read back through getters.
 */
package com.jalbeza.app.magic_drawing_3.rate.events;

public class AppRaterFeedback {

	public AppRaterFeedback (int stars, String message){
		this.stars = stars; 
		this.message = message;
	}

	private String message;

	private int stars;

	public String getMessage() {
		return message;
	}

	public int getStars() {
		return stars;
	}

}
