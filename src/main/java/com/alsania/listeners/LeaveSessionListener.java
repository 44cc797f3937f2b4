/*
 * Both lists arrive together in a single callback, along with a status flag and a message string.
 */
package com.alsania.listeners;

import com.alsania.models.LeaveReasonBean;
import com.alsania.models.LeaveSessionBean;

import java.util.List;

/**
 * Gets the leave sessions and reasons offered in the leave request form.
 */
public interface LeaveSessionListener {

    void onLeaveSessionLoaded(boolean status, List<LeaveSessionBean> sessionList, List<LeaveReasonBean> reasonList,
                              String message);
}
