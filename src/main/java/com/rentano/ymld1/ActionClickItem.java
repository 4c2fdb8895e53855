/*
 * Wraps a click action in an object so that it can be handed to another method and run later
 * through runClick.
 */
package com.rentano.ymld1;

public interface ActionClickItem {
	public void runClick();
}
