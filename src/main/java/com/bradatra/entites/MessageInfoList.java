package com.bradatra.entites;

import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * Wraps the system message list from the response; the list may be null.
 */
public class MessageInfoList extends DataSupport {

    private List<MessageInfo> list;

    public List<MessageInfo> getList() {
        return list;
    }
}
