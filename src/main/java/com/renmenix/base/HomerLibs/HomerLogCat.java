/*
 * Declares an empty public class with no fields or methods.
 */
package com.renmenix.base.HomerLibs;

public class HomerLogCat {
}
