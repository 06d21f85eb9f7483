/*
 * Describes one audio cue row as scene, event, asset, kind and loop strings, and exposes a static
 * table of such rows by index through count and at; the table is created empty here.
 */
package com.obmebex.lms.course.audio;

public class CueEntry {
	public String scene;
	public String event;
	public String asset;
	public String kind; 
	public String loop;
	
	static CueEntry[] entries = new CueEntry[0];
	
	public CueEntry(String scene, String event, String asset, String kind, String loop) {
		this.scene = scene;
		this.event = event;
		this.asset = asset;
		this.kind = kind;
		this.loop = loop;
	}

    public static int count() {
        return entries.length;
    }

    public static CueEntry at(int index) {
        return entries[index];
    }
}
