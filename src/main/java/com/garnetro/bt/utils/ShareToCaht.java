/*
 * Declares an empty public class with no fields or methods.
 */
package com.garnetro.bt.utils;

public class ShareToCaht {
}
