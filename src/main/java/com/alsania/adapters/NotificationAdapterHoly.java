/*
 * Reuses MessageAdapterHoly for notifications and changes only which entries count as new: an
 * entry is new when its status is exactly the string "0".
 */
package com.alsania.adapters;

import android.content.Context;

import com.alsania.models.MessagesWithLimitBean;

import java.util.List;

/**
 * School notifications, paged (ActivityNotifications, FragmentNotification). The adapter shows the caller's own
 * list; a null element is the loading row of the next page. Each row shows the notification title, its text,
 * and its date and time with how long ago it was sent; a notification that arrived unread (status "0") is
 * marked new. The caller reports it read to the school when it loads it. A long text is folded with
 * "More" / "Less". The search filter matches the title, the text, the date and the time.
 */
public class NotificationAdapterHoly extends MessageAdapterHoly {

    public NotificationAdapterHoly(Context context, List<MessagesWithLimitBean> messagesList) {
        super(context, messagesList);
    }

    /**
     * "0" = not read before this load.
     */
    @Override
    boolean isNew(MessagesWithLimitBean notification) {
        // Written as "0".equals(...), so an entry with a null status simply counts as not new
        // instead of throwing.
        return "0".equals(notification.getStatus());
    }
}
