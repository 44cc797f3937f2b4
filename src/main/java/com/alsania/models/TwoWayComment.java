package com.alsania.models;

/**
 * A comment on a two-way message. The message screen declares a list of these but shows replies instead.
 */
public class TwoWayComment {
}
