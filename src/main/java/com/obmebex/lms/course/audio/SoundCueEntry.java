package com.obmebex.lms.course.audio;

/**
 * One row of the scene sound table read by SoundCueMap: the sound or music (kind "SOUND" or
 * "MUSIC") to play for a scene's event, and whether it loops ("false" plays it once).
 */
public class SoundCueEntry {
	public String scene;
	public String event;
	public String asset;
	public String kind;
	public String loop;

	/**
	 * Starts empty, so SoundCueMap plays nothing until this array is replaced.
	 */
	static SoundCueEntry[] entries = new SoundCueEntry[0];

	public SoundCueEntry(String scene, String event, String asset, String kind, String loop) {
		this.scene = scene;
		this.event = event;
		this.asset = asset;
		this.kind = kind;
		this.loop = loop;
	}

	public static int count() {
		return entries.length;
	}

	public static SoundCueEntry at(int index) {
		return entries[index];
	}
}
