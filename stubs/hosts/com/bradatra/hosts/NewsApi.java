/*
 * Stand-in for the backend's news and system-message endpoints: news pages by id (newest first), details
 * with the likes it records per user, and system-message pages. Data: a few plain items kept in memory.
 */
package com.bradatra.hosts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NewsApi implements Backend.Endpoints {

    private static final Map<Backend, NewsApi> INSTANCES = new HashMap<>();

    /** A news item as the app reads it (NewsInfo / NewsDetails). */
    static final class News {
        int newsId;
        int flag;
        String title;
        String content;
        String source;
        int praise;
        boolean isPraise;
    }

    /** A system message as the app reads it (MessageInfo). */
    static final class Message {
        int msgId;
        long created_at;
        int flag;
        String title;
        String url;
    }

    private final Backend backend;
    private final Map<Integer, News> news = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    private final Map<Integer, Message> messages = new LinkedHashMap<>();

    NewsApi(Backend backend) {
        this.backend = backend;
        synchronized (INSTANCES) {
            INSTANCES.put(backend, this);
        }
    }

    /** The news endpoints of that backend. */
    public static NewsApi of(Backend backend) {
        synchronized (INSTANCES) {
            return INSTANCES.get(backend);
        }
    }

    /** Forgets all news, likes and messages. */
    public synchronized void reset() {
        news.clear();
        likes.clear();
        messages.clear();
    }

    public synchronized void addNews(int id, String title, String content, String source) {
        News n = new News();
        n.newsId = id;
        n.title = title;
        n.content = content;
        n.source = source;
        news.put(id, n);
    }

    public synchronized void addMessage(int id, String title, String url) {
        Message m = new Message();
        m.msgId = id;
        m.created_at = System.currentTimeMillis() / 1000;
        m.title = title;
        m.url = url;
        messages.put(id, m);
    }

    /** The uids of the users who liked that news item. */
    public synchronized Set<Integer> likesOf(int newsId) {
        Set<Integer> uids = likes.get(newsId);
        return uids == null ? new LinkedHashSet<Integer>() : new LinkedHashSet<>(uids);
    }

    @Override
    public synchronized StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        switch (path) {
            case "information/homeV1":
                return backend.ok(Backend.wrap(list(page(new ArrayList<>(news.keySet()), request), true)));
            case "information/detailsV1":
            case "information/getPraiseInfoV1":
                return details(request);
            case "information/doLikeV1":
                return like(request);
            case "foundation/getSystemMessageV1":
                return backend.ok(Backend.wrap(list(page(new ArrayList<>(messages.keySet()), request), false)));
            default:
                return null;
        }
    }

    /** A page of ids, newest first: action=new gives those above maxid, action=history those below minid. */
    private List<Integer> page(List<Integer> ids, StandInHosts.Request request) {
        boolean history = "history".equals(request.param("action"));
        int bound = number(request.param(history ? "minid" : "maxid"));
        int count = Math.max(1, number(request.param("pageCount")));
        List<Integer> matching = new ArrayList<>();
        for (int id : ids) {
            if (history ? id < bound : id > bound) matching.add(id);
        }
        matching.sort((a, b) -> b - a);
        List<Integer> page = new ArrayList<>(matching.subList(0, Math.min(count, matching.size())));
        // Older items left on the server after the page: the app asks for them by the last row's flag.
        boolean older = matching.size() > page.size();
        if (page.isEmpty()) return page;
        page.add(older ? -page.remove(page.size() - 1) : page.remove(page.size() - 1));
        return page;
    }

    /** The items of a page as {"list":[...]}, the last one flagged when older ones remain. */
    private Map<String, Object> list(List<Integer> page, boolean ofNews) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < page.size(); i++) {
            int id = Math.abs(page.get(i));
            boolean last = i == page.size() - 1;
            Object item;
            if (ofNews) {
                News n = copy(news.get(id), null);
                n.flag = last && page.get(i) < 0 ? 1 : 0;
                item = n;
            } else {
                Message m = messages.get(id);
                Message c = new Message();
                c.msgId = m.msgId;
                c.created_at = m.created_at;
                c.title = m.title;
                c.url = m.url;
                c.flag = last && page.get(i) < 0 ? 1 : 0;
                item = c;
            }
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private StandInHosts.Reply details(StandInHosts.Request request) {
        News n = news.get(number(request.param("id")));
        if (n == null) return backend.fail(Backend.CODE_FAILED, "资讯不存在");
        return backend.ok(Backend.wrap(copy(n, backend.userOf(request))));
    }

    private StandInHosts.Reply like(StandInHosts.Request request) {
        Backend.User user = backend.userOf(request);
        if (user == null) return backend.fail(Backend.CODE_FAILED, "请先登录");
        int id = number(request.param("id"));
        if (!news.containsKey(id)) return backend.fail(Backend.CODE_FAILED, "资讯不存在");
        Set<Integer> uids = likes.get(id);
        if (uids == null) likes.put(id, uids = new LinkedHashSet<>());
        if (!uids.add(user.uid)) return backend.fail(Backend.CODE_FAILED, "已赞过");
        return backend.ok(Backend.wrap(null));
    }

    /** The item with its like count, and whether that user liked it. */
    private News copy(News n, Backend.User user) {
        News c = new News();
        c.newsId = n.newsId;
        c.title = n.title;
        c.content = n.content;
        c.source = n.source;
        Set<Integer> uids = likes.get(n.newsId);
        c.praise = uids == null ? 0 : uids.size();
        c.isPraise = user != null && uids != null && uids.contains(user.uid);
        return c;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
