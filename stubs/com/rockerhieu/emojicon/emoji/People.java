// Stand-in for the emojicon library's com.rockerhieu.emojicon.emoji.People: the faces page of emoji.
package com.rockerhieu.emojicon.emoji;

public class People {

	/** U+1F600 起的一组表情 */
	public static final Emojicon[] DATA = new Emojicon[48];

	static {
		for (int i = 0; i < DATA.length; i++)
			DATA[i] = Emojicon.fromCodePoint(0x1F600 + i);
	}
}
