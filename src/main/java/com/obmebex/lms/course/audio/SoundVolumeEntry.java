/*
 * Holds a fixed table of 96 sound names, each paired with a volume written as text, which a static
 * initializer fills when the class loads. SoundVolumeMap reads the table through count and at and
 * parses each volume into a float. A name missing from the table, or any row whose volume is
 * "1.0", leads to the same 1.0f result from SoundVolumeMap.getVolume.
 */
package com.obmebex.lms.course.audio;

public class SoundVolumeEntry {

	/**
	 * The sound asset name, matched exactly and with case by SoundVolumeMap.getVolume.
	 */
	public String name;
	/**
	 * Kept as text and later parsed with Float.parseFloat, so it must be a valid float literal;
	 * for example "0.75" becomes 0.75f.
	 */
	public String volume;

	public SoundVolumeEntry(String name, String volume) {
		this.name = name;
		this.volume = volume;
	}

	/**
	 * The array length must equal the number of rows assigned in populate. With 96 slots, the
	 * indices run from 0 to 95, so a new row needs a larger array, or its assignment throws
	 * ArrayIndexOutOfBoundsException. Any slot left unassigned stays null but is still counted by
	 * count().
	 */
	static SoundVolumeEntry[] entries = new SoundVolumeEntry[96];

	static {
		populate();
	}

	private static void populate() {
		// Order does not matter for lookup, because SoundVolumeMap keys by name, and a repeated
		// name would keep its last row. Values below 1.0 lower a sound, so "appear_1" plays at
		// three quarters of full volume.
		entries[0] = new SoundVolumeEntry("appear_1", "0.75");
		entries[1] = new SoundVolumeEntry("appear_2", "1.0");
		entries[2] = new SoundVolumeEntry("appear_4", "1.0");
		entries[3] = new SoundVolumeEntry("appear_5", "0.5");
		// The "bg_" names share the prefix that SoundCueMap uses to set its third music argument
		// to true.
		entries[4] = new SoundVolumeEntry("bg_chime", "1.0");
		entries[5] = new SoundVolumeEntry("bg_indoor", "1.0");
		entries[6] = new SoundVolumeEntry("bg_outdoor", "1.0");
		entries[7] = new SoundVolumeEntry("bg_puzzle", "1.0");
		entries[8] = new SoundVolumeEntry("bg_robot", "1.0");
		entries[9] = new SoundVolumeEntry("bg_sea", "1.0");
		entries[10] = new SoundVolumeEntry("bg_search", "1.0");
		entries[11] = new SoundVolumeEntry("bg_sleep", "1.0");
		entries[12] = new SoundVolumeEntry("bg_theatre", "1.0");
		entries[13] = new SoundVolumeEntry("bg_workshop", "1.0");
		entries[14] = new SoundVolumeEntry("bg_zoo", "1.0");
		entries[15] = new SoundVolumeEntry("bg_effect", "1.0");
		entries[16] = new SoundVolumeEntry("blend", "1.0");
		entries[17] = new SoundVolumeEntry("bounce_1", "0.75");
		entries[18] = new SoundVolumeEntry("bubble_1", "1.0");
		entries[19] = new SoundVolumeEntry("build_1", "1.0");
		entries[20] = new SoundVolumeEntry("button_1", "1.0");
		entries[21] = new SoundVolumeEntry("button_2", "0.3");
		entries[22] = new SoundVolumeEntry("catch_1", "1.0");
		entries[23] = new SoundVolumeEntry("circle_1", "0.7");
		entries[24] = new SoundVolumeEntry("circle_2", "1.0");
		entries[25] = new SoundVolumeEntry("claw_1", "1.0");
		entries[26] = new SoundVolumeEntry("click_1", "0.5");
		entries[27] = new SoundVolumeEntry("click_3", "1.0");
		entries[28] = new SoundVolumeEntry("close_1", "1.0");
		entries[29] = new SoundVolumeEntry("combine_1", "1.0");
		entries[30] = new SoundVolumeEntry("correct_1", "0.75");
		entries[31] = new SoundVolumeEntry("correct_2", "0.75");
		entries[32] = new SoundVolumeEntry("cry_1", "0.45");
		entries[33] = new SoundVolumeEntry("cut_1", "1.0");
		entries[34] = new SoundVolumeEntry("ding_1", "0.75");
		entries[35] = new SoundVolumeEntry("disappear_1", "0.5");
		entries[36] = new SoundVolumeEntry("disappear_2", "1.0");
		entries[37] = new SoundVolumeEntry("drop_1", "1.0");
		entries[38] = new SoundVolumeEntry("drop_2", "1.0");
		entries[39] = new SoundVolumeEntry("drop_3", "0.5");
		entries[40] = new SoundVolumeEntry("drop_4", "1.0");
		entries[41] = new SoundVolumeEntry("drop_5", "1.0");
		entries[42] = new SoundVolumeEntry("eat_1", "1.0");
		entries[43] = new SoundVolumeEntry("egg", "1.0");
		entries[44] = new SoundVolumeEntry("flip_1", "1.0");
		entries[45] = new SoundVolumeEntry("flower_1", "1.0");
		entries[46] = new SoundVolumeEntry("gear_rotate_1", "1.0");
		entries[47] = new SoundVolumeEntry("giggle_1", "1.0");
		entries[48] = new SoundVolumeEntry("install_1", "1.0");
		entries[49] = new SoundVolumeEntry("jump_1", "0.7");
		entries[50] = new SoundVolumeEntry("jump_2", "0.7");
		entries[51] = new SoundVolumeEntry("jump_3", "0.7");
		entries[52] = new SoundVolumeEntry("laugh_1", "0.25");
		entries[53] = new SoundVolumeEntry("move_1", "1.0");
		entries[54] = new SoundVolumeEntry("move_2", "1.0");
		entries[55] = new SoundVolumeEntry("move_3", "1.0");
		entries[56] = new SoundVolumeEntry("move_4", "1.0");
		entries[57] = new SoundVolumeEntry("move_5", "1.0");
		entries[58] = new SoundVolumeEntry("open_1", "1.0");
		entries[59] = new SoundVolumeEntry("open_2", "1.0");
		entries[60] = new SoundVolumeEntry("open_3", "1.0");
		entries[61] = new SoundVolumeEntry("pencil_1", "1.0");
		entries[62] = new SoundVolumeEntry("pop_1", "1.0");
		entries[63] = new SoundVolumeEntry("puzzle_1", "1.0");
		entries[64] = new SoundVolumeEntry("puzzle_2", "1.0");
		entries[65] = new SoundVolumeEntry("puzzle_3", "1.0");
		entries[66] = new SoundVolumeEntry("puzzle_4", "0.5");
		entries[67] = new SoundVolumeEntry("puzzle_5", "1.0");
		entries[68] = new SoundVolumeEntry("release_1", "1.0");
		entries[69] = new SoundVolumeEntry("sail_1", "1.0");
		entries[70] = new SoundVolumeEntry("settle_1", "1.0");
		entries[71] = new SoundVolumeEntry("settle_2", "1.0");
		entries[72] = new SoundVolumeEntry("settle_3", "1.0");
		entries[73] = new SoundVolumeEntry("shake_1", "1.0");
		entries[74] = new SoundVolumeEntry("shake_2", "1.0");
		entries[75] = new SoundVolumeEntry("shake_3", "0.8");
		entries[76] = new SoundVolumeEntry("ship_1", "1.0");
		entries[77] = new SoundVolumeEntry("slide_1", "1.0");
		entries[78] = new SoundVolumeEntry("slide_2", "1.0");
		entries[79] = new SoundVolumeEntry("spread_1", "1.0");
		entries[80] = new SoundVolumeEntry("spread_2", "1.0");
		entries[81] = new SoundVolumeEntry("spring_1", "1.0");
		entries[82] = new SoundVolumeEntry("star_2", "1.0");
		entries[83] = new SoundVolumeEntry("star_3", "1.0");
		entries[84] = new SoundVolumeEntry("star_4", "1.0");
		entries[85] = new SoundVolumeEntry("star_5", "1.0");
		entries[86] = new SoundVolumeEntry("switch_1", "0.5");
		// At 0.2, this is the lowest volume in the table.
		entries[87] = new SoundVolumeEntry("throw_1", "0.2");
		entries[88] = new SoundVolumeEntry("throw_2", "0.75");
		entries[89] = new SoundVolumeEntry("train_1", "1.0");
		entries[90] = new SoundVolumeEntry("wear_2", "1.0");
		entries[91] = new SoundVolumeEntry("wear_3", "1.0");
		entries[92] = new SoundVolumeEntry("wind_1", "1.0");
		entries[93] = new SoundVolumeEntry("wrong_answer_1", "1.0");
		entries[94] = new SoundVolumeEntry("wrong_answer_2", "1.0");
		entries[95] = new SoundVolumeEntry("x_ray_1", "0.5");
	}

    /**
     * Returns the array length, 96, whether or not each slot holds a row.
     */
    public static int count() {
        return entries.length;
    }

    /**
     * Indices outside 0 to 95 throw ArrayIndexOutOfBoundsException.
     */
    public static SoundVolumeEntry at(int index) {
        return entries[index];
    }
}
