/*
 * Stand-in for the Easemob chat UI's SmileUtils: turns the smiley codes of a chat text (e.g.
 * "[:)]") into emoji characters.
 */
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class SmileUtils {

	private static final String[][] SMILES = { { "[:)]", "\uD83D\uDE0A" }, { "[:D]", "\uD83D\uDE03" },
			{ "[;)]", "\uD83D\uDE09" }, { "[:(]", "\uD83D\uDE1E" }, { "[:'(]", "\uD83D\uDE22" },
			{ "[:P]", "\uD83D\uDE1B" }, { "[:O]", "\uD83D\uDE2E" }, { "[:@]", "\uD83D\uDE20" },
			{ "[(Y)]", "\uD83D\uDC4D" }, { "[(L)]", "\u2764" } };

	private SmileUtils() {
	}

	/**
	 * Inserts emoji characters where Easemob's SmileUtils sets smiley image spans; the context
	 * goes unused.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		SpannableStringBuilder smiled = new SpannableStringBuilder(text == null ? "" : text);
		for (String[] smile : SMILES) {
			int index = smiled.toString().indexOf(smile[0]);
			while (index >= 0) {
				smiled.replace(index, index + smile[0].length(), smile[1]);
				index = smiled.toString().indexOf(smile[0], index + smile[1].length());
			}
		}
		return smiled;
	}
}
