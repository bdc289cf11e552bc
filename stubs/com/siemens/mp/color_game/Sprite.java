/*
 * Stand-in for the Sprite of the Siemens colour phones' game API, written from the game's own
 * calls. Frames, position and painting are handed on to the MIDP 2.0 Sprite.
 */
package com.siemens.mp.color_game;

import javax.microedition.lcdui.Image;

public class Sprite extends javax.microedition.lcdui.game.Sprite {
	private int collX = 0, collY = 0, collWidth = 0, collHeight = 0;

	public Sprite(Image img, int frameWidth, int frameHeight) {
		super(img, frameWidth, frameHeight);
		setCollisionRectangle(0, 0, frameWidth, frameHeight);
	}

	public Sprite(Sprite other) {
		super(other);
		setCollisionRectangle(other.collX, other.collY, other.collWidth, other.collHeight);
	}

	public void setCollisionRectangle(int x, int y, int width, int height) {
		defineCollisionRectangle(x, y, width, height);
		collX = x;
		collY = y;
		collWidth = width;
		collHeight = height;
	}

	/**
	 * 	Whether the collision rectangles overlap at the current positions; unlike MIDP's own
	 * 	collidesWith, invisible sprites collide too. Only rectangles are compared.
	 */
	public boolean collidesWith(Sprite other, boolean pixelLevel) {
		int left = getX() + collX, top = getY() + collY;
		int otherLeft = other.getX() + other.collX, otherTop = other.getY() + other.collY;
		return left < otherLeft + other.collWidth && otherLeft < left + collWidth
			&& top < otherTop + other.collHeight && otherTop < top + collHeight;
	}
}
