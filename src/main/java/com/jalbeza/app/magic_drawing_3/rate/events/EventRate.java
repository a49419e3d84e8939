/*
 * Declares an empty class with no fields, constructors or methods beyond the defaults.
 */
package com.jalbeza.app.magic_drawing_3.rate.events;

public class EventRate {
}
