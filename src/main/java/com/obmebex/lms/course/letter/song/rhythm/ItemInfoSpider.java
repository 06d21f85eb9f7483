/*
 * Holds an 18-row beat chart in the inherited data array. Each row has an index, an evenly spaced
 * decimal, a lane string, a lyric fragment and a fifth value equal to 30 times the second one:
 * 5.973 × 30 = 179.19.
 */
package com.obmebex.lms.course.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfoSpider extends JadeItemInfo {

	public ItemInfoSpider() {
		// The step between rows is 1.32817532468 (7.30117532468 - 5.973). Rows 16 to 18 have an
		// empty lane and a "-" lyric, so they match no lane when LetterSongRhythmWorld tests for L
		// or R.
		data = new JadeItemInfo[] {
			new JadeItemInfo("1", "5.973", "L", "the itchy bitchy", "179.19"),
			new JadeItemInfo("2", "7.30117532468", "R", "spider", "219.03525974"),
			new JadeItemInfo("3", "8.62935064935", "L", "went up the water", "258.880519481"),
			new JadeItemInfo("4", "9.95752597403", "R", "spount", "298.725779221"),
			new JadeItemInfo("5", "11.2857012987", "L", "down came the", "338.571038961"),
			new JadeItemInfo("6", "12.6138766234", "R", "rain and", "378.416298701"),
			new JadeItemInfo("7", "13.9420519481", "LR", "washed the spider", "418.261558442"),
			new JadeItemInfo("8", "15.2702272727", "LR", "out", "458.106818182"),
			new JadeItemInfo("9", "16.5984025974", "L", "out came the", "497.952077922"),
			new JadeItemInfo("10", "17.9265779221", "L", "sun and", "537.797337662"),
			new JadeItemInfo("11", "19.2547532468", "R", "dried up all the", "577.642597403"),
			new JadeItemInfo("12", "20.5829285714", "L", "rain and the", "617.487857143"),
			new JadeItemInfo("13", "21.9111038961", "R", "itchy bitchy", "657.333116883"),
			new JadeItemInfo("14", "23.2392792208", "LR", "spider", "697.178376623"),
			new JadeItemInfo("15", "24.5674545455", "LR", "went up the spout", "737.023636364"),
			new JadeItemInfo("16", "25.8956298701", "", "-", "776.868896104"),
			new JadeItemInfo("17", "27.2238051948", "", "-", "816.714155844"),
			new JadeItemInfo("18", "28.5519805195", "", "-", "856.559415584"),
		};
	}

}
