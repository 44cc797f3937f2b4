/*
 * Immutable holder of the values the alert layout binds: heading, description, the two button
 * labels and four optional text colours. Everything is set once in the constructor and only read
 * through getters. Each colour reaches TextBinder, which tries it as a colour resource id first,
 * then as a colour value, and leaves the layout's colour when it is null.
 */
package com.galsaren.popupdialog.dto;

/**
 * What dialog_alert shows: texts, and colour resources for them (null keeps the layout's colour).
 */
public class AlertDialogData {
    private final String mHeading;
    private final String mDescription;
    /**
     * Integer rather than int, so null can mean keep the layout's colour.
     */
    private final Integer mHeadingTextColor;
    private final Integer mDescriptionTextColor;
    private final Integer mPositiveButtonTextColor;
    private final Integer mNegativeButtonTextColor;
    private final String mPositiveButtonText;
    private final String mNegativeButtonText;

    /**
     * Order: heading and description, then the four colours (heading, description, positive,
     * negative), then the positive and negative labels; heading and description are both strings,
     * so swapping them still compiles.
     */
    public AlertDialogData(String heading, String description, Integer headingTextColor,
            Integer descriptionTextColor, Integer positiveButtonTextColor,
            Integer negativeButtonTextColor, String positiveButtonText, String negativeButtonText) {
        mHeading = heading;
        mDescription = description;
        mHeadingTextColor = headingTextColor;
        mDescriptionTextColor = descriptionTextColor;
        mPositiveButtonTextColor = positiveButtonTextColor;
        mNegativeButtonTextColor = negativeButtonTextColor;
        mPositiveButtonText = positiveButtonText;
        mNegativeButtonText = negativeButtonText;
    }

    public String getHeading() {
        return mHeading;
    }

    public String getDescription() {
        return mDescription;
    }

    public Integer getHeadingTextColor() {
        return mHeadingTextColor;
    }

    public Integer getDescriptionTextColor() {
        return mDescriptionTextColor;
    }

    public Integer getPositiveButtonTextColor() {
        return mPositiveButtonTextColor;
    }

    public Integer getNegativeButtonTextColor() {
        return mNegativeButtonTextColor;
    }

    public String getPositiveButtonText() {
        return mPositiveButtonText;
    }

    public String getNegativeButtonText() {
        return mNegativeButtonText;
    }
}
