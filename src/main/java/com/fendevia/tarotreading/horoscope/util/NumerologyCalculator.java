package com.fendevia.tarotreading.horoscope.util;

/**
 * Numerology sums for NumerologyActivity. A digit string or a name is summed and the sum is
 * reduced digit by digit until one digit is left, except that the master numbers 11, 22 and 33
 * are kept, as NumerologyResultactivity expects (it reads 11, 22 and 33 after 9).
 */
public class NumerologyCalculator {

    /**
     * Sums every digit of the text, for example "531990" gives 27 and then 9. Other characters
     * are skipped.
     */
    public static int calculateFromDigits(String digits) {
        int sum = 0;
        for (char c : digits.toCharArray()) {
            if (Character.isDigit(c)) {
                sum += c - '0';
            }
        }
        return reduce(sum);
    }

    /**
     * Sums the letters of the name by the Pythagorean table (a, j, s are 1 ... i, r are 9), in
     * either case; spaces and other characters count nothing.
     */
    public static int calculateFromName(String name) {
        int sum = 0;
        for (char c : name.toLowerCase().toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                sum += (c - 'a') % 9 + 1;
            }
        }
        return reduce(sum);
    }

    private static int reduce(int number) {
        while (number > 9 && number != 11 && number != 22 && number != 33) {
            number = AppUtil.sumOfDigits(number);
        }
        return number;
    }
}
