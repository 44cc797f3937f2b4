package com.alsania.models;

/**
 * A "know your child" entry. The screen declares a list of these but fills its list view from plain strings.
 */
public class KnowYourChild {
}
