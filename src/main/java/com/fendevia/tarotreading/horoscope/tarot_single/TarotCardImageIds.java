/*
 * Holds four public arrays of drawable resource IDs, each listing fourteen consecutive card images
 * in ascending order, together covering card_22 through card_77. The class extends
 * SubscriptionActivity but adds no behaviour of its own, and because the arrays are instance
 * fields, reading them needs an instance of the class.
 */
package com.fendevia.tarotreading.horoscope.tarot_single;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;

class TarotCardImageIds extends SubscriptionActivity {
	/**
	 * Declared before the 22–35 block, but field order does not affect lookup: index i gives
	 * card_(36+i), so index 0 is card_36 and index 13 is card_49.
	 */
	public Integer[] cardIds36to49 = {
			R.drawable.card_36, R.drawable.card_37,
			R.drawable.card_38, R.drawable.card_39,
			R.drawable.card_40, R.drawable.card_41,
			R.drawable.card_42, R.drawable.card_43,
			R.drawable.card_44, R.drawable.card_45,
			R.drawable.card_46, R.drawable.card_47,
			R.drawable.card_48, R.drawable.card_49 };
	
	/**
	 * Index i gives card_(22+i); for example, index 5 is card_27.
	 */
	public Integer[] cardIds22to35 = {
			R.drawable.card_22, R.drawable.card_23,
			R.drawable.card_24, R.drawable.card_25,
			R.drawable.card_26, R.drawable.card_27,
			R.drawable.card_28, R.drawable.card_29,
			R.drawable.card_30, R.drawable.card_31,
			R.drawable.card_32, R.drawable.card_33,
			R.drawable.card_34, R.drawable.card_35
	};

	/**
	 * Index i gives card_(50+i), so the last index, 13, is card_63.
	 */
	public Integer[] cardIds50to63 = {
			R.drawable.card_50, R.drawable.card_51,
			R.drawable.card_52, R.drawable.card_53,
			R.drawable.card_54, R.drawable.card_55,
			R.drawable.card_56, R.drawable.card_57,
			R.drawable.card_58, R.drawable.card_59,
			R.drawable.card_60, R.drawable.card_61,
			R.drawable.card_62, R.drawable.card_63 };

	/**
	 * Index i gives card_(64+i), ending at card_77 for index 13.
	 */
	public Integer[] cardIds64to77 = {
			R.drawable.card_64, R.drawable.card_65,
			R.drawable.card_66, R.drawable.card_67,
			R.drawable.card_68, R.drawable.card_69,
			R.drawable.card_70, R.drawable.card_71,
			R.drawable.card_72, R.drawable.card_73,
			R.drawable.card_74, R.drawable.card_75,
			R.drawable.card_76, R.drawable.card_77};
}
