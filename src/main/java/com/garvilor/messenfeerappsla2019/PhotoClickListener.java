/*
 * Callback that receives the grid position of a chosen photo.
 */
package com.garvilor.messenfeerappsla2019;

public interface PhotoClickListener {

	void openPhoto(int position);
}
