/*
 * Adds nothing to AlertDialogData; the constructor passes all eight values through in the same
 * order, so colours and labels follow the same rules.
 */
package com.galsaren.popupdialog.dto;

/**
 * What dialog_ios shows: the same texts and colour resources as dialog_alert (null keeps the layout's colour).
 */
public class IOSDialogData extends AlertDialogData {

    public IOSDialogData(String heading, String description, Integer headingTextColor,
            Integer descriptionTextColor, Integer positiveButtonTextColor,
            Integer negativeButtonTextColor, String positiveButtonText, String negativeButtonText) {
        super(heading, description, headingTextColor, descriptionTextColor, positiveButtonTextColor,
                negativeButtonTextColor, positiveButtonText, negativeButtonText);
    }
}
