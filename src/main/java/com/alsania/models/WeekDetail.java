/*
 * Holds one week of a lesson plan as six independent text fields, each read and written only
 * through its getter and setter. Nothing is checked, converted or derived: every field is null
 * after the no-argument constructor until its setter runs. mStrIsFile is kept as text, not as a
 * boolean, so whatever value a caller stores there is handed back exactly as stored.
 */
package com.alsania.models;

/**
 * One week (chapter) of a subject's weekly / lesson plan.
 */
public class WeekDetail {

    private String mStrChapterName;
    private String mStrWeekDuration;
    private String mStrClassNoteText;
    private String mStrUrl;
    private String mStrUrlEnd;
    private String mStrIsFile;

    public WeekDetail() {
    }

    public String getStrChapterName() {
        return mStrChapterName;
    }

    public void setStrChapterName(String strChapterName) {
        mStrChapterName = strChapterName;
    }

    public String getStrWeekDuration() {
        return mStrWeekDuration;
    }

    public void setStrWeekDuration(String strWeekDuration) {
        mStrWeekDuration = strWeekDuration;
    }

    public String getStrClassNoteText() {
        return mStrClassNoteText;
    }

    public void setStrClassNoteText(String strClassNoteText) {
        mStrClassNoteText = strClassNoteText;
    }

    public String getStrUrl() {
        return mStrUrl;
    }

    public void setStrUrl(String strUrl) {
        mStrUrl = strUrl;
    }

    public String getStrUrlEnd() {
        return mStrUrlEnd;
    }

    public void setStrUrlEnd(String strUrlEnd) {
        mStrUrlEnd = strUrlEnd;
    }

    public String getStrIsFile() {
        return mStrIsFile;
    }

    public void setStrIsFile(String strIsFile) {
        mStrIsFile = strIsFile;
    }
}
