/* Stand-in for the RongCloud IMKit/IMLib 2.x SDK (not served here): only the members this app calls. */
package io.rong.imkit.widget.adapter;

import android.content.Context;

/** The list of one folded conversation type; rows are drawn as in ConversationListAdapter. */
public class SubConversationListAdapter extends ConversationListAdapter {
    public SubConversationListAdapter(Context context) {
        super(context);
    }
}
