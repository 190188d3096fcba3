/*
 * Declares an empty public class with no fields or methods.
 */
package com.cysarix.onlineschool.bean;

public class gffg {}
